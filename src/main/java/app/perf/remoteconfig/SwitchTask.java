package app.perf.remoteconfig;

import android.content.Context;

/**
 * Loads the preferences file for FirebasePerfPrefs (taskId 0). The target and argument types must
 * match the case, or the casts throw ClassCastException.
 */
public final class SwitchTask implements Runnable {

    public final Object argument;
    public final Object target;
    public final int taskId;

    public SwitchTask(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                FirebasePerfPrefs firebasePerfPrefs = (FirebasePerfPrefs)this.target;
                Context context = (Context)this.argument;
                // initSharedPreferences can queue several of these before the first runs, so later
                // ones must see the field already set and do nothing.
                if (firebasePerfPrefs.sharedPreferences != null || context == null) {
                    return;
                }
                firebasePerfPrefs.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                return;
        }
    }
}
