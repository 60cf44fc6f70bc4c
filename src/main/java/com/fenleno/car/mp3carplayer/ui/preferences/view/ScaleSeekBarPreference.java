/*
 * Provides a preference holding an integer between minValue and maxValue, shown on a seek bar
 * beside a reading equal to baseValue plus stepSize times that integer. Progress on the bar runs
 * from 0 to maxValue minus minValue, so conversions add or subtract minValue. seekBarListener only
 * refreshes the text during a drag and commits through applyProgress afterwards; applyProgress
 * asks the change listener and either stores via setValue or moves the bar back. onSetInitialValue
 * seeds the value through setValue, and onBindViewHolder copies the current state into each newly
 * bound row.
 */
package com.fenleno.car.mp3carplayer.ui.preferences.view;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import attrs.Styleables;

import com.fenleno.car.mp3carplayer.R;

import java.util.Arrays;
import java.util.Locale;

import app.crypto.StringTable;

import androidx.preference.PreferenceViewHolder;

public final class ScaleSeekBarPreference extends Preference {
    public final int minValue;
    public final float baseValue;
    public final float stepSize;
    public final int maxValue;
    public final SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, progress changes only
     * refresh the text and nothing is stored.
     */
    public boolean tracking;
    /**
     * Last stored value; once set through setValue it lies between minValue and maxValue.
     */
    public int value;
    public SeekBar seekBar;
    public TextView valueText;

    public ScaleSeekBarPreference(final Context context) {
        this(context, null);
    }

    public ScaleSeekBarPreference(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarPreferenceStyle);
    }

    public ScaleSeekBarPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScaleSeekBarPreference(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout must contain R.id.seekbar and R.id.seekbar_value, or the null checks in
        // onBindViewHolder throw.
        setLayoutResource(2131558433);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.scaleSeekBarPreference, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, StringDecoder.decode(-1563368041134L, StringTable.entries));
        // Styleable indices 2, 3, 1 and 0 give base, step, min and max, defaulting to 0, 0.1, 0
        // and 100.
        this.baseValue = obtainStyledAttributes.getFloat(2, 0.0f);
        this.stepSize = obtainStyledAttributes.getFloat(3, 0.1f);
        this.minValue = obtainStyledAttributes.getInt(1, 0);
        this.maxValue = obtainStyledAttributes.getInt(0, 100);
        // Recycled only after all four reads, as a TypedArray can't be read once recycled.
        obtainStyledAttributes.recycle();
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(@NonNull final SeekBar seekBar, final int i, final boolean b) {
                Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(-1425929087662L, StringTable.entries));
                final ScaleSeekBarPreference scaleSeekBarPreference1 = ScaleSeekBarPreference.this;
                // A user change outside a drag, such as from keys, is committed at once; during a
                // drag or on a change made in code only the text follows.
                if (b) {
                    if (!scaleSeekBarPreference1.tracking) {
                        applyProgress(scaleSeekBarPreference1, seekBar);
                        return;
                    }
                }
                // Progress is offset by minValue: with min 5, progress 3 shows the reading for 8.
                scaleSeekBarPreference1.updateValueText(i + scaleSeekBarPreference1.minValue);
            }

            @Override
            public final void onStartTrackingTouch(@NonNull final SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(-1460288826030L, StringTable.entries));
                ScaleSeekBarPreference.this.tracking = true;
            }

            @Override
            public final void onStopTrackingTouch(@NonNull final SeekBar seekBar) {
                Intrinsics.checkNotNullParameter(seekBar, StringDecoder.decode(-1494648564398L, StringTable.entries));
                final ScaleSeekBarPreference scaleSeekBarPreference = ScaleSeekBarPreference.this;
                scaleSeekBarPreference.tracking = false;
                // A drag that ends on the stored value commits nothing and never asks the change
                // listener.
                if (seekBar.getProgress() + scaleSeekBarPreference.minValue != scaleSeekBarPreference.value) {
                    applyProgress(scaleSeekBarPreference, seekBar);
                }
            }
        };
    }

    public static final void applyProgress(final ScaleSeekBarPreference preference, final SeekBar seekBar) {
        final int minValue = preference.minValue;
        final int newValue = seekBar.getProgress() + minValue;
        if (newValue != preference.value) {
            if (preference.callChangeListener(newValue)) {
                // notify is false, so the row isn't rebound; the bar already shows the new
                // position.
                preference.setValue(newValue, false);
            } else {
                // The change listener rejected the value, so the bar goes back to the stored one
                seekBar.setProgress(preference.value - minValue);
                preference.updateValueText(preference.value);
            }
        }
    }

    /**
     * Clamps to the range from minValue to maxValue before comparing, so 150 with max 100 stores
     * 100. Equal values return early, and notifyChanged() runs only when notify is true.
     */
    public final void setValue(int i, final boolean notify) {
        final int minValue = this.minValue;
        if (i < minValue) {
            i = minValue;
        }
        final int maxValue = this.maxValue;
        if (i > maxValue) {
            i = maxValue;
        }
        if (i != this.value) {
            this.value = i;
            updateValueText(i);
            // persistInt is reached only for a changed value, so setting the same value again
            // writes nothing.
            persistInt(i);
            if (notify) {
                notifyChanged();
            }
        }
    }

    public final void updateValueText(final int i) {
        // With base 0 and step 0.1, a value of 25 gives 2.5; Locale.US below fixes number
        // formatting whatever the device locale.
        final float f = this.baseValue + this.stepSize * i;
        final TextView valueText = this.valueText;
        if (valueText != null) {
            final Locale us = Locale.US;
            final String format = String.format(us, StringDecoder.decode(-2499670911662L, StringTable.entries), Arrays.copyOf(new Object[]{f}, 1));
            StringDecoder.decode(-2525440715438L, StringTable.entries);
            valueText.setText((CharSequence) format);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull final PreferenceViewHolder holder) {
        StringDecoder.decode(-1786706340526L, StringTable.entries);
        super.onBindViewHolder(holder);
        final View seekBarView = holder.findViewById(R.id.seekbar);
        Intrinsics.checkNotNull(seekBarView, StringDecoder.decode(-1816771111598L, StringTable.entries));
        // Rows can be rebound to new views, so both references are refreshed on every bind.
        this.seekBar = (SeekBar) seekBarView;
        final View valueView = holder.findViewById(R.id.seekbar_value);
        Intrinsics.checkNotNull(valueView, StringDecoder.decode(-2074469149358L, StringTable.entries));
        this.valueText = (TextView) valueView;
        final SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this.seekBarListener);
            final SeekBar seekBar2 = this.seekBar;
            if (seekBar2 != null) {
                // With min 10 and max 50 the bar runs 0 to 40, and value 30 sits at progress 20.
                seekBar2.setMax(this.maxValue - this.minValue);
                final SeekBar seekBar3 = this.seekBar;
                if (seekBar3 != null) {
                    seekBar3.setProgress(this.value - this.minValue);
                    this.updateValueText(this.value);
                    final SeekBar seekBar4 = this.seekBar;
                    if (seekBar4 != null) {
                        // Keeps the bar's touch handling in step with the preference's enabled
                        // state.
                        seekBar4.setEnabled(this.isEnabled());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-2452426271406L, StringTable.entries));
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-2413771565742L, StringTable.entries));
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-2375116860078L, StringTable.entries));
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(-2336462154414L, StringTable.entries));
        throw null;
    }

    @Nullable
    @Override
    public final Object onGetDefaultValue(@NonNull final TypedArray typedArray, final int n) {
        StringDecoder.decode(-2491080977070L, StringTable.entries);
        // An XML default is read as an int, 0 when the attribute holds none.
        return typedArray.getInt(n, 0);
    }

    @Override
    public final void onSetInitialValue(@Nullable final Object o) {
        // No default given: the stored int is used, 0 if nothing is stored. With min 5, that 0 is
        // clamped to 5, which differs from the initial 0 and is persisted.
        if (o == null) {
            this.setValue(this.getPersistedInt(0), true);
            return;
        }
        // A supplied default goes through the same clamping and is persisted when it differs from
        // the current value.
        this.setValue((int) o, true);
    }
}
