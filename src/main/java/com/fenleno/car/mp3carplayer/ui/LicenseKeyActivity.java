/*
 * Licence key entry screen built around a masked text field whose slots are copied from
 * KeyFormat's layout. A client-side length, checksum and prefix test enables the submit button
 * only for keys that pass. The view model's loading, state and error LiveData drive the progress
 * bar, the screen and the input's error text. Submission goes through LicenseKeySubmitListener,
 * which receives the text field.
 */
package com.fenleno.car.mp3carplayer.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenleno.car.mp3carplayer.R;

import keyformat.KeyFormat;

import app.license.listeners.InputErrorObserver;
import app.license.listeners.LicenseKeyStatusObserver;
import app.license.listeners.LicenseKeySubmitListener;
import app.license.listeners.LocaleBaseActivity;
import app.license.listeners.ProgressVisibilityObserver;

import mask.Mask;
import mask.SlotChain;

import slots.Slot;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

import app.playback4.LicenseViewModel;

import watcher.MaskCallback;
import watcher.MaskWatcher;

public class LicenseKeyActivity extends LocaleBaseActivity {

    /**
     * Never assigned in this class; onDestroy dismisses it if it is showing.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public static final int STATE_NONE = 0;
    public LicenseViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_key_layout);

        Button submitButton = this.findViewById(R.id.submitButton);
        TextInputLayout input = this.findViewById(R.id.textInputLayout);
        TextInputEditText textField = this.findViewById(R.id.textField);

        ProgressBar progressBar = this.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(this).get(LicenseViewModel.class);
        viewModel.loadingLiveData.observe(this, new ProgressVisibilityObserver(progressBar));
        viewModel.stateLiveData.observe(this, new LicenseKeyStatusObserver(this));
        viewModel.errorData.observe(this, new InputErrorObserver(input));

        // Build the input mask from the license key slot layout
        Slot[] keyFormatSlots = KeyFormat.SLOTS;
        SlotChain keySlots = new SlotChain();
        // Assigns the chain size and fills the chain only when the layout has slots, so an empty
        // layout leaves an empty chain.
        if ((keySlots.size = keyFormatSlots.length) != 0) {
            SlotChain.fill(keyFormatSlots, keySlots);
        }
        MaskWatcher maskWatcher = new MaskWatcher();
        maskWatcher.callback = new MaskCallback();
        maskWatcher.formatting = false;
        maskWatcher.selfEdit = false;
        Mask mask = new Mask();
        mask.terminated = true;
        mask.editable = true;
        // Tail of the copy chain while linking; it stays null for an empty layout.
        Slot last = null;
        mask.placeholder = null;
        mask.hideHardcoded = false;
        mask.showEmpty = false;
        mask.forbidOverflow = false;
        mask.terminated = true;
        SlotChain maskSlots = new SlotChain(0);
        maskSlots.size = 0;
        if (keySlots.size != 0) {
            // Copy every slot and link the copies into a new chain
            for (Slot source : keySlots) {
                Slot copy = new Slot(source);
                int size = maskSlots.size;
                // The first copy becomes the head, and each later copy is doubly linked to the
                // previous one, so the order matches keySlots.
                if (size == 0) {
                    maskSlots.head = copy;
                } else {
                    last.next = copy;
                    copy.previous = last;
                }
                size++;
                maskSlots.size = size;
                last = copy;
            }
            // Only set when at least one slot was copied.
            maskSlots.tail = last;
        }
        mask.slots = maskSlots;
        maskWatcher.mask = mask;
        // Replaces the MaskCallback assigned earlier with a fresh instance.
        maskWatcher.callback = new MaskCallback();

        // Registered before the validator below, so the mask watcher is notified first on each
        // change.
        textField.addTextChangedListener(maskWatcher);

        textField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that InputErrorObserver may have shown.
                input.setError(null);
            }

            @Override public void afterTextChanged(Editable s) {
                String key = s.toString();
                boolean valid = false;
                // Requires 24 characters that shrink to 20 once dashes are removed, which means
                // exactly four dashes.
                if (key.length() != 0 && key.length() == 24 && key.replace("-", "").length() == 20) {
                    String digits = key.replace("-", "").toUpperCase(Locale.ROOT);
                    int length = digits.length();
                    // Splits the text into 16-character chunks with a shorter last one; 20
                    // characters give chunks of 16 and 4.
                    int fullChunks = length / 16;
                    int partialChunk = length % 16 == 0 ? 0 : 1;
                    ArrayList<String> chunks = new ArrayList<>(fullChunks + partialChunk);
                    int end;
                    for (int start = 0; start >= 0 && start < length; start = end) {
                        end = start + 16;
                        CharSequence chunk = digits.subSequence(start, end >= 0 && end <= length ? end : length);
                        chunks.add(chunk.toString());
                    }
                    // A 20-character key always gives two chunks: a 16-character body and a
                    // 4-character hex checksum.
                    if (chunks.size() == 2) {
                        String body = chunks.get(0);
                        String checksum = chunks.get(1);
                        int bodyLength = body.length();
                        int sum1 = 223;
                        int sum2 = 87;
                        // Two running byte sums, seeded with 223 and 87, are each kept within
                        // 0..255. For example, a first character 'A' (65) gives sum1 =
                        // (65+223)&0xff = 32 and sum2 = (87+32)&0xff = 119.
                        for (int i = 0; i < bodyLength; i++) {
                            sum1 = body.charAt(i) + sum1 & 0xff;
                            sum2 = sum2 + sum1 & 0xff;
                        }
                        // The 16-bit value, with sum2 in the high byte and sum1 in the low byte,
                        // must equal the checksum chunk read as hex.
                        if (((sum2 << 8) + sum1 & 0xffff) == Integer.parseInt(checksum, 16)) {
                            String prefix = chunks.get(0).substring(0, 8);
                            Pattern pattern = Pattern.compile("[A-F\\d]{8}");
                            // Body characters 0..7 must be hex; the uppercasing above lets
                            // lowercase input pass.
                            if (pattern.matcher(prefix).matches()) {
                                long value = Long.parseLong(prefix, 16);
                                String check = chunks.get(0).substring(8, 10);
                                // Precedence makes this ((value ^ ((value >> 24) & 0xff)) | 200) &
                                // 0xff, which is compared with body characters 8..9 read as hex.
                                // For example, prefix 12345678 gives 0x78 ^ 0x12 = 0x6A, then 0x6A
                                // | 0xC8 = 0xEA, so those characters must be EA.
                                if ((int) ((value ^ value >> 24 & 0xffL | 200) & 0xffL)
                                        == Integer.parseInt(check, 16)) {
                                    valid = true;
                                }
                            }
                        }
                    }
                }
                // Runs on every change, so the button is disabled again as soon as the text stops
                // passing.
                submitButton.setEnabled(valid);
            }
        });

        submitButton.setOnClickListener(new LicenseKeySubmitListener(this, textField));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing a showing dialog before the activity goes away avoids leaking its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
