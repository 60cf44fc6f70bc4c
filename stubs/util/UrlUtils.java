package util;

/** R8's outlined string concatenation of three parts, under the name HttpRequest calls. */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
