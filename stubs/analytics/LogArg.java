package analytics;

/** Stand-in for the analytics service's log argument (Firebase measurement): a wrapped value. */
public final class LogArg {
    public final String value;

    public LogArg(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
