package internal;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the names the copied preference code calls.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void e(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void f(Object value, String parameter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void d(Object value, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value, message);
    }

    public static void l(String property) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
