/*
 * Function that MainViewModel uses to turn each stored profile row into a ProfileItem for display.
 * A row is marked active when its id equals the active id from the model's preferences.
 */
package app.playback4;

import com.fenleno.car.mp3carplayer.ui.viewmodels.MainViewModel;

import java.util.function.Function;

import app.dao.QueueItem;
import routes.ProfileItem;

import org.slf4j.Logger;

public final class ProfileItemMapper implements Function {
    public final MainViewModel viewModel;

    public ProfileItemMapper(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Expects a QueueItem; any other input throws ClassCastException.
     */
    @Override
    public final Object apply(Object entity) {
        QueueItem item = (QueueItem)entity;
        Logger LOG = MainViewModel.LOG;
        MainViewModel vm = this.viewModel;
        vm.getClass();
        // id is narrowed to int, but the active check compares the full long id.
        int id = (int)item.id;
        // The row's path is shown as the profile name.
        String name = item.path;
        // For example, id 4294967297 gives ProfileItem id 1, but that row is active only when
        // getActiveId matches the full value.
        boolean isActive = vm.preferences.getActiveId() == item.id;
        return new ProfileItem(id, name, isActive);
    }
}
