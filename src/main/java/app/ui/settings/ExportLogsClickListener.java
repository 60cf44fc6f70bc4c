/*
 * On a preference click, zips every file of a folder under the app's files directory into a
 * time-named archive in the cache directory, then offers it through a send chooser. The date
 * pattern, the folder and archive names, the provider authority, the intent action, type and
 * extras, and the chooser title all come from StringDecoder. Nothing happens unless the fragment
 * is resumed. A failed zip is logged and the send step is skipped. Every path returns true, so the
 * click always counts as handled.
 */
package app.ui.settings;

import strings.StringDecoder;

import android.content.Intent;
import android.net.Uri;
import androidx.preference.Preference;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.crypto.StringTable;

public final class ExportLogsClickListener implements Preference.OnPreferenceClickListener {
    public static final Logger LOGGER = LoggerFactory.getLogger("SettingsFragment");
    public final Fragment fragment;

    public ExportLogsClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment owner = fragment;
        // Only a resumed fragment proceeds, so requireContext and startActivity run only while the
        // screen is showing. A click at any other time does nothing.
        if (owner.isResumed()) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(StringDecoder.decode(-92088393738926L, StringTable.entries));
            LocalDateTime now = LocalDateTime.now();
            String currentTs = now.format(formatter);
            
            File logsDirPath = new File(owner.requireContext().getFilesDir(), StringDecoder.decode(-92152818248366L, StringTable.entries));
            // The archive name is the current time in the decoded pattern plus a decoded suffix. A
            // second export whose formatted time is the same overwrites the first, since
            // FileOutputStream truncates an existing file.
            File exportArchive = new File(owner.requireContext().getCacheDir(), new StringBuilder(currentTs).append(StringDecoder.decode(-92174293084846L, StringTable.entries)).toString());
            String sourcePath = logsDirPath.getPath();
            String archivePath = exportArchive.getPath();

            // Pack every file of the source directory into the archive in the cache directory.
            // The streams are closed on every path, also when a read or write fails.
            try (FileOutputStream fileStream = new FileOutputStream(archivePath);
                 ZipOutputStream zipStream = new ZipOutputStream(fileStream)) {
                File sourceDir = new File(sourcePath);
                // listFiles returns null when the folder is missing or is not a directory, and
                // then no entries are added.
                File[] files = sourceDir.listFiles();
                if (files != null) {
                    LOGGER.debug(StringDecoder.decode(-93441308437166L, StringTable.entries), sourceDir.getName());
                    for (File file : files) {
                        LOGGER.debug(StringDecoder.decode(-93518617848494L, StringTable.entries), file.getName());
                        byte[] buffer = new byte[1024];
                        try (FileInputStream input = new FileInputStream(file)) {
                            // Each entry is named by the file name alone, so the archive is flat.
                            zipStream.putNextEntry(new ZipEntry(file.getName()));
                            int read;
                            // Copies in chunks of up to 1024 bytes until read returns -1.
                            while ((read = input.read(buffer)) > 0) {
                                zipStream.write(buffer, 0, read);
                            }
                            zipStream.closeEntry();
                            input.close();
                        }
                    }
                }
                zipStream.close();
            } catch (IOException exception) {
                LOGGER.error(StringDecoder.decode(-93587337325230L, StringTable.entries), exception.getMessage());
                // A failed archive is incomplete, so it is not offered for sending.
                return true;
            }

            // getUriForFile throws IllegalArgumentException unless the decoded authority names a
            // FileProvider whose paths include the cache directory.
            Uri attachmentUri = FileProvider.getUriForFile(owner.requireContext(), StringDecoder.decode(-92195767921326L, StringTable.entries), exportArchive);
            Intent sendIntent = new Intent(StringDecoder.decode(-92401926351534L, StringTable.entries));
            sendIntent.setType(StringDecoder.decode(-92517890468526L, StringTable.entries));

            // One recipient and the attachment Uri go in as extras, and the third extra pairs two
            // further decoded strings.
            String[] recipients = new String[]{StringDecoder.decode(-92642444520110L, StringTable.entries)};
            sendIntent.putExtra(StringDecoder.decode(-92741228767918L, StringTable.entries), recipients);
            sendIntent.putExtra(StringDecoder.decode(-92857192884910L, StringTable.entries), attachmentUri);
            sendIntent.putExtra(StringDecoder.decode(-92977451969198L, StringTable.entries), StringDecoder.decode(-93102006020782L, StringTable.entries));

            // createChooser makes the system show an app picker even when the user has a default
            // handler for this intent.
            owner.startActivity(Intent.createChooser(sendIntent, StringDecoder.decode(-93196495301294L, StringTable.entries)));
        }
        return true;
    }
}
