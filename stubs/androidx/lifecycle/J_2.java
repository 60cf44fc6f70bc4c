package androidx.lifecycle;

/** Stand-in under the first commit's R8 name of ViewModelProvider: a = get. */
public class J_2 extends ViewModelProvider {
    public J_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
