/*
 * Turns a preference row into a tap target that forwards each tap to clickListener and, after a
 * fast streak of taps, calls multiClickListener. onBindViewHolder puts RowClickListener on the
 * bound row and keeps that row in view. The listener keeps clickCount and lastClickTime, and a
 * long enough streak posts ResetClickRunnable on the main-thread handler, which zeroes the count
 * and passes the kept view to multiClickListener. onDetached drops a reset still waiting in the
 * handler.
 */
package com.fenleno.car.mp3carplayer.ui.preferences.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

public class MultiClickPreference extends Preference {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View.OnClickListener multiClickListener;
    public final ResetClickRunnable resetClickRunnable = new ResetClickRunnable();
    public View.OnClickListener clickListener;
    public View view;
    public long lastClickTime;
    public int clickCount;

    public MultiClickPreference(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MultiClickPreference(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiClickPreference(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiClickPreference(@NonNull final Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final View view = holder.itemView;
        this.view = view;
        view.setClickable(true);
        view.setOnClickListener(new RowClickListener());
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        this.handler.removeCallbacks(this.resetClickRunnable);
    }

    /**
     * Calls clickListener on every click and counts clicks that follow each other within a
     * second; the seventh posts resetClickRunnable.
     */
    public final class RowClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View v) {
            final long now = SystemClock.uptimeMillis();
            // Taps at 0, 400 and 900 ms give counts 1, 2 and 3; a tap 1500 ms after the last one
            // starts over at 1.
            clickCount = now - lastClickTime < 1000 ? clickCount + 1 : 1;
            lastClickTime = now;
            if (clickCount >= 7) {
                // Removing first keeps at most one reset queued, so taps that land before it runs
                // don't trigger multiClickListener again.
                handler.removeCallbacks(resetClickRunnable);
                handler.post(resetClickRunnable);
            }
            // The posted reset runs only after this click handler returns, so the plain click
            // listener sees the seventh tap first.
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    }

    public final class ResetClickRunnable implements Runnable {
        @Override
        public final void run() {
            final MultiClickPreference multiClickPreference = MultiClickPreference.this;
            // Zeroing lets the next tap start a fresh streak at 1 instead of firing again at
            // eight.
            multiClickPreference.clickCount = 0;
            final View.OnClickListener multiClickListener = multiClickPreference.multiClickListener;
            if (multiClickListener != null) {
                multiClickListener.onClick(multiClickPreference.view);
            }
        }
    }
}
