package app.player.ui;

import android.view.View;
import android.widget.EditText;

import app.crypto.StringTable;
import app.dao.QueueItem;
import app.playback4.PlaylistViewModel;
import strings.StringDecoder;
import com.fenleno.car.mp3carplayer.ui.fragments.ProfilesFragment;

import java.util.Iterator;

/**
 * Adds a profile named by the trimmed input, unless a profile with exactly that path already
 * exists.
 */
public final class AddProfileClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;
    public final EditText input;
    public final PlaylistViewModel viewModel;

    @Override
    public final void onClick(View view) {
        final String[] strArr = StringTable.data;
        ProfilesFragment editText = this.fragment;
        String trim = this.input.getText() == null ? StringDecoder.decode(-88137023826606L, strArr) : this.input.getText().toString().trim();
        // Blank or whitespace-only input does nothing.
        if (trim.length() > 0) {
            PlaylistViewModel viewModel = this.viewModel;
            Iterator it = viewModel.profileRepository.database.getProfileDao().getAll().iterator();
            while (true) {
                // The profile is added only after every existing one was compared without a match.
                // The add is followed by a refresh and by clearing the input.
                if (!it.hasNext()) {
                    viewModel.profileRepository.addProfile(trim);
                    viewModel.refreshTracks();
                    this.input.setText(StringDecoder.decode(-88141318793902L, strArr));
                    break;
                } else if (((QueueItem) it.next()).path.equals(trim)) {
                    editText.showToast(2132017664);
                    break;
                }
            }
        }
    }

    public AddProfileClickListener(ProfilesFragment playerFragment, EditText editText, PlaylistViewModel playlistViewModel) {
        this.fragment = playerFragment;
        this.input = editText;
        this.viewModel = playlistViewModel;
    }
}
