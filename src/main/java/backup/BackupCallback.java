/*
 * Receives the document URI picked for a backup, turns every default shared preference into sorted
 * text and writes it through the content resolver as UTF-8.
 */
package backup;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes the app's settings, one "key=value" line each, to the chosen backup file.
 */
public final class BackupCallback implements ActivityResultCallback<Uri> {
    public final Fragment fragment;

    public BackupCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled picker delivers null, and nothing is written.
        if (uri == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        Map<String, ?> values = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getAll();
        // TreeMap sorts by key so the output order is stable; e.g. {volume=5, autostart=true}
        // writes "autostart=true\nvolume=5\n". Values go through String.valueOf, so a string set
        // appears in its toString form.
        for (Map.Entry<String, ?> entry : new TreeMap<>(values).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        try (OutputStream out = fragment.requireContext().getContentResolver().openOutputStream(uri)) {
            // A null stream is routed into the same failure path as a write error.
            if (out == null) {
                throw new IOException("no stream for " + uri);
            }
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Any IO failure only shows a short toast; the exception goes no further.
            Toast.makeText(fragment.requireContext(), 2132017661, Toast.LENGTH_SHORT).show();
        }
    }
}
