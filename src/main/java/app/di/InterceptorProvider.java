package app.di;

import android.content.Context;

import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.R1_2;
import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.x_2;

import javax.inject.Provider;
import app.player2.PlayerSettings;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * module holds a handler map and contextProvider a fallback for resolve() and register(). get()
 * needs contextProvider to be a context provider instead.
 */
public final class InterceptorProvider implements Provider {
    public Object module;

    public Object contextProvider;

    public p_2 resolve(R1_2 entriesField, p_2 constructor) {
        x1_2.g(entriesField);
        // Anything other than s_2 is returned unchanged.
        if (constructor instanceof s_2) {
            s_2 call = (s_2) constructor;
            ArrayList<p_2> arguments = call.v;
            HashMap handlers = (HashMap) this.module;
            String name = call.e;
            // A registered handler wins, otherwise the fallback handles the call
            return (handlers.containsKey(name) ? (x_2) handlers.get(name) : (N_2) this.contextProvider)
                    .a(name, entriesField, arguments);
        }
        return constructor;
    }

    /**
     * Each key maps by its string form, and a later config with the same key replaces the earlier
     * one.
     */
    public void register(x_2 config) {
        for (S_2 key : (ArrayList<S_2>) config.a) {
            String str = key.toString();
            ((HashMap) module).put(str, config);
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) contextProvider).get();
        return new PlayerSettings(context);
    }
}
