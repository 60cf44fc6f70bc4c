package app.perf.remoteconfig;

import android.content.Context;
import android.util.Pair;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import T3.b_2;

/**
 * One Runnable for three unrelated jobs, chosen by taskId. The target and argument types must
 * match the case, or the casts throw ClassCastException.
 */
public final class SwitchTask implements Runnable {

    public final Object argument;
    public final Object target;
    public final int taskId;

    public SwitchTask(Object target, int i, Object argument) {
        this.taskId = i;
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
            case 1:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
                b_2 innerFuture = (b_2)this.argument;
                G7.l_2.f(constraintTrackingWorker, "this$0");
                G7.l_2.f(innerFuture, "$innerFuture");
                final Object obj = constraintTrackingWorker.z;
                // The check of A and the future update run under the worker's lock z, so they stay
                // consistent with other code holding z.
                synchronized (obj) {
                    if (constraintTrackingWorker.A) {
                        b1.c_2<androidx.work.d_2.a_2> future = constraintTrackingWorker.B;
                        G7.l_2.e(future, "future");
                        String str = d1.a_2.a;
                        future.j(new androidx.work.d_2.a_2.b_2());
                    } else {
                        constraintTrackingWorker.B.l(innerFuture);
                    }
                    s7.j_2 unit = s7.j_2.a;
                }
                return;
            // Any taskId other than 0 or 1 lands here; the argument must be a Pair of an Integer
            // and a b_2.
            default:
                com.google.android.exoplayer2.drm.c_2 drmListener = ((com.google.android.exoplayer2.t_2.a_2)this.target).this$0.h;
                Pair<Integer, com.google.android.exoplayer2.source.i_2.b_2> pair = (Pair)this.argument;
                drmListener.d0((Integer)pair.first, (com.google.android.exoplayer2.source.i_2.b_2)pair.second);
                return;
        }
    }
}
