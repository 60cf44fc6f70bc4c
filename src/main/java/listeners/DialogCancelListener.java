/*
 * On cancel, clears the fragment's alertDialog field, so the fragment no longer holds the closed
 * dialog and ButtonClickListener skips its dismiss.
 */
package listeners;

import android.content.DialogInterface;

import com.fenleno.car.mp3carplayer.ui.fragments.main.AudioPlayerFragment;

/** The source-lost dialog was cancelled: the screen forgets it. */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AudioPlayerFragment fragment;

    public DialogCancelListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.alertDialog = null;
    }
}
