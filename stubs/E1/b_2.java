package E1;

/** Stand-in: a WorkManager 2.9 internal under its shrunk name, named only by the ConstraintTrackingWorker start-up the shrinker merged into app.library.DelegatingRunnable (mode != 0), which nothing runs; the real WorkManager does that work itself. (a three-part concatenation) */
public final class b_2 {
    public static String b(String first, String second, String third) {
        return first + second + third;
    }
}
