/*
 * Clicking adds a profile named by the trimmed text of the input field, unless the name is empty
 * or matches the path of an entry from the profile DAO. On a new name it asks the view model's
 * track counter to add the profile, refreshes, and resets the input; on a match it shows a toast
 * through the fragment.
 */
package app.player.ui;

import android.view.View;
import android.widget.EditText;

import app.crypto.StringTable;
import app.dao.QueueItem;
import app.playback4.ProfilesViewModel;
import strings.StringDecoder;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;

import java.util.Iterator;

public final class AddProfileClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;
    public final EditText input;
    public final ProfilesViewModel viewModel;

    @Override
    public final void onClick(View view) {
        final String[] strArr = StringTable.data;
        String name = this.input.getText() == null ? StringDecoder.decode(-88137023826606L, strArr) : this.input.getText().toString().trim();
        // A blank or whitespace-only entry does nothing and shows no message.
        if (name.length() > 0) {
            ProfilesViewModel viewModel = this.viewModel;
            Iterator it = viewModel.trackCounter.database.getProfileDao().getAll().iterator();
            while (true) {
                // This branch is reached only after every stored entry was compared with equals,
                // which is exact and case-sensitive.
                if (!it.hasNext()) {
                    viewModel.trackCounter.addProfile(name);
                    viewModel.refreshTracks();
                    this.input.setText(StringDecoder.decode(-88141318793902L, strArr));
                    break;
                } else if (((QueueItem) it.next()).path.equals(name)) {
                    this.fragment.showToast(2132017664);
                    break;
                }
            }
        }
    }

    public AddProfileClickListener(ProfilesFragment fragment, EditText editText, ProfilesViewModel playlistViewModel) {
        this.fragment = fragment;
        this.input = editText;
        this.viewModel = playlistViewModel;
    }
}
