package app.support;

public final class OrderedSetProvider {
    private OrderedSetProvider() {
    }

    public static boolean isNonEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
