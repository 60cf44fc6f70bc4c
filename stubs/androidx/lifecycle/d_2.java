package androidx.lifecycle;

/**
 * Stand-in under the first commit's R8 name of androidx.lifecycle.DefaultLifecycleObserver.
 */
public interface d_2 extends DefaultLifecycleObserver {
}
