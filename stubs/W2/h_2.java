package W2;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The tree's name for the Play services TaskCompletionSource: c(result) is trySetResult. */
public class h_2<T> extends TaskCompletionSource<T> {
    public boolean c(T result) {
        return trySetResult(result);
    }
}
