package slots;

/**
 * Stand-in for an input-mask library's slot (the library is not served): one position of a mask,
 * either a fixed character or a place for one character out of an allowed set.
 */
public final class Slot {
    public final boolean hardcoded;
    public final Character value;
    public final String allowed;
    public Slot next;
    public Slot previous;

    public Slot(boolean hardcoded, Character value, String allowed) {
        this.hardcoded = hardcoded;
        this.value = value;
        this.allowed = allowed;
    }

    public Slot(Slot source) {
        this(source.hardcoded, source.value, source.allowed);
    }

    public boolean accepts(char c) {
        return !hardcoded && allowed.indexOf(c) >= 0;
    }
}
