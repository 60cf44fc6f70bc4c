/*
 * A dialog preference whose dialog content is always the number-picker layout. The four
 * constructors only forward to DialogPreference, so the preference can be inflated from XML with
 * or without style attributes.
 */
package com.fenleno.car.mp3carplayer.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.fenleno.car.mp3carplayer.R;

/**
 * Number picker preference.
 */
public class NumberPickerPreference extends DialogPreference {

    public NumberPickerPreference(Context context) {
        super(context);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NumberPickerPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getDialogLayoutResource() {
        return R.layout.dialog_preference_number_picker;
    }
}
