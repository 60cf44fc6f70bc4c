/*
 * Maps an intent to its action string, giving distinctUntilChanged its comparison key.
 */
package callbacks;

import android.content.Intent;

import io.reactivex.rxjava3.functions.Function;

/**
 * Key of an app-bus intent for distinctUntilChanged: its action, so a repeat of the same broadcast
 * is passed on once.
 */
public final class KeySelector implements Function<Intent, String> {
    @Override
    public String apply(Intent intent) {
        // distinctUntilChanged drops only back-to-back repeats: A, A, B, A passes A, B, A; a null
        // action becomes "null".
        return String.valueOf(intent.getAction());
    }
}
