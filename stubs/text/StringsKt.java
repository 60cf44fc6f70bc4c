package text;

/** Adapter: Kotlin's kotlin.text.StringsKt under the name DownloadWorker uses (with Kotlin's default argument). */
public final class StringsKt {
    private StringsKt() {
    }

    public static String substringAfterLast(String text, String delimiter) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, text);
    }
}
