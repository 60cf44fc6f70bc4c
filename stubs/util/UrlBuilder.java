package util;

/** R8's outlined string concatenation of two parts, under the name HttpRequest calls. */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
