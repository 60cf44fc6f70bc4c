package internal;

/**
 * Adapter under the first commit's name of kotlin.jvm.internal.Intrinsics: the null checks the
 * code calls by their short names hand on to the real ones.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String parameterName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void d(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void l(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
