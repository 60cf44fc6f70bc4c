/*
 * Serves three roles over a single untyped owner. As an insets listener it copies system-window
 * insets into a BaseTransientBottomBar; as a ValueSource it forwards provide to the owner; as a
 * javax.inject Provider it returns the owner's rootPath as a Context. Both provider paths reject a
 * null result with the same NullPointerException message.
 */
package app.di;

import android.content.Context;
import android.view.View;

import insets.BaseTransientBottomBar;

import insets.InsetsListener;
import androidx.core.view.WindowInsetsCompat;

import javax.inject.Provider;

import supply.ValueSource;

import values.ProvidedValue;

/**
 * The expected type of owner depends on the role: BaseTransientBottomBar for insets, ValueSource
 * for provide, FileSearcher for get. A mismatch throws ClassCastException.
 */
public final class AppContextProvider implements Provider, InsetsListener, ValueSource {
    public final Object owner;

    public AppContextProvider(Object owner) {
        this.owner = owner;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        BaseTransientBottomBar bar = (BaseTransientBottomBar) this.owner;
        // Copies the bottom, left and right insets into the bar before f() runs. The insets are
        // returned unchanged.
        bar.m = bottomInset;
        bar.n = insets.getSystemWindowInsetLeft();
        bar.o = insets.getSystemWindowInsetRight();
        bar.f();
        return insets;
    }

    @Override
    public Object provide() {
        // The cast runs before the null check, so a null result reaches the throw below, while a
        // non-null value of another type fails here at the cast.
        ProvidedValue value = (ProvidedValue) ((ValueSource) this.owner).provide();
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    @Override
    public Object get() {
        // Reads rootPath as a Context; a null value is rejected with NullPointerException.
        Context context = (Context) ((FileSearcher) this.owner).rootPath;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }
}
