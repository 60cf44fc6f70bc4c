/*
 * Licence screen that wires a LicenseViewModel to a link text, a check button and an action
 * button. The link text is turned into a single URL span. The check button's click listener and
 * the observer on the view model's state LiveData both receive the same progress bar, so either
 * can change its visibility. The bar starts hidden.
 */
package com.fenleno.car.mp3carplayer.ui;

import strings.StringDecoder;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fenleno.car.mp3carplayer.R;

import app.license.listeners.ActionClickListener;
import app.license.listeners.LocaleBaseActivity;
import app.license.listeners.LicenseCheckClickListener;
import app.license.listeners.LicenseLinkClickListener;
import app.license.listeners.LicenseStatusObserver;

import app.playback4.LicenseViewModel;

import app.crypto.StringTable;

public class LicenseActivity extends LocaleBaseActivity {

    /**
     * Passed as the integer argument of ActionClickListener.
     */
    public static final int STATE_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.license_layout);

        Button checkButton = this.findViewById(R.id.checkButton);
        Button actionButton = this.findViewById(R.id.actionButton);
        TextView linkText = this.findViewById(R.id.linkText);

        LicenseViewModel viewModel = new ViewModelProvider(this).get(LicenseViewModel.class);
        ProgressBar progressBar = this.findViewById(R.id.progressbar);
        // Starts hidden; only the observer and the click listener below receive a reference to it.
        progressBar.setVisibility(View.GONE);

        CharSequence currentText = linkText.getText();
        SpannableString current = new SpannableString(currentText);
        // The span covers the whole existing text, from 0 to its length, so a tap anywhere on it
        // targets the one decoded URL; an empty text gets an empty span.
        current.setSpan(new URLSpan(StringDecoder.decode(-88321707420334L, StringTable.TABLE)), 0, current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the span attached to the displayed text.
        linkText.setText(current, TextView.BufferType.SPANNABLE);
        linkText.setOnClickListener(new LicenseLinkClickListener(this));

        viewModel.stateLiveData.observe(this, new LicenseStatusObserver(this, progressBar));

        // Enabled only when the licence manager reports neither licensed nor in grace period. The
        // provider is queried twice, and this state is read once at creation and not refreshed
        // later.
        checkButton.setEnabled(!viewModel.licenseManagerProvider.get().isLicensed() && !viewModel.licenseManagerProvider.get().isInGracePeriod());
        checkButton.setOnClickListener(new LicenseCheckClickListener(progressBar, viewModel));

        actionButton.setOnClickListener(new ActionClickListener(STATE_NONE, this));
    }
}
