package androidx.lifecycle;

/**
 * Stand-in under the first commit's R8 name of androidx.lifecycle.MutableLiveData: the real class,
 * with j = postValue and i = setValue.
 */
public class s_2<T> extends MutableLiveData<T> {
    public void j(T value) {
        postValue(value);
    }

    public void i(T value) {
        setValue(value);
    }
}
