/*
 * RxJava consumer with two behaviours picked by kind. The target's type, and the argument's type
 * for the default kind, must match the kind, or the casts throw ClassCastException.
 */
package app.media2;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Consumer;
import app.model.TrackMetadata;
import app.playback4.LikedTracksViewModel;
import app.sheet.DispatchRunnable;

public final class ForwardingConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ForwardingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        // Kind 0 forwards an item to an ItemCallback. Any other kind treats target as
        // LikedTracksViewModel.
        switch (kind) {
            case 0:
                ((CoverRepository.ItemCallback) target).onItemReady((TrackMetadata) arg);
                return;
            default:
                Intent intent = (Intent) arg;
                LikedTracksViewModel viewModel = (LikedTracksViewModel) target;
                // The work is handed to the view model's executor as DispatchRunnable(1,
                // viewModel) rather than run on the calling thread.
                viewModel.executor.execute(new DispatchRunnable(1, viewModel));
                return;
        }
    }
}
