/*
 * Opens a URL decoded from StringTable, using an intent whose action is decoded from the same
 * table. If starting the activity throws, for example because no app handles the intent, a short
 * license error toast is shown instead.
 */
package app.license.listeners;

import strings.StringDecoder;
import app.crypto.StringTable;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fenleno.car.mp3carplayer.R;
import com.fenleno.car.mp3carplayer.ui.LicenseActivity;

public final class LicenseLinkClickListener implements View.OnClickListener {
    public final LicenseActivity activity;

    public LicenseLinkClickListener(LicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String[] table = StringTable.table;
        // The URL is decoded outside the try, so only failures from building or starting the
        // intent fall back to the toast.
        String url = StringDecoder.decode(-88326002387630L, table);
        try {
            Intent intent = new Intent(StringDecoder.decode(-88489211144878L, table));
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.toast_license_error, Toast.LENGTH_SHORT).show();
        }
    }
}
