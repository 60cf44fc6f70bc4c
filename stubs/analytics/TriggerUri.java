package analytics;

/** Stand-in for the analytics service's trigger URI record (Firebase measurement). */
public class TriggerUri {
    public int sourceId;
    public long timestamp;
}
