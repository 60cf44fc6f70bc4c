package androidx.lifecycle;

import android.app.Application;

/**
 * Stand-in under the first commit's R8 name of androidx.lifecycle.AndroidViewModel: the real class,
 * with j = getApplication and h = onCleared.
 */
public class b_2 extends AndroidViewModel {
    public b_2(Application application) {
        super(application);
    }

    public Application j() {
        return getApplication();
    }

    public void h() {
    }

    @Override
    protected void onCleared() {
        h();
    }
}
