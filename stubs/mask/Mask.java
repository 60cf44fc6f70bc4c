package mask;

import slots.Slot;

/**
 * Stand-in for an input-mask library's mask (the library is not served). format() lays typed text
 * over the slots: each open slot takes the next allowed character, characters it does not allow are
 * dropped, fixed slots are written once a later character follows them, and a terminated mask drops
 * what does not fit.
 */
public final class Mask {
    public boolean terminated;
    public boolean editable;
    public Character placeholder;
    public boolean hideHardcoded;
    public boolean showEmpty;
    public boolean forbidOverflow;
    public SlotChain slots;

    public String format(CharSequence input) {
        StringBuilder out = new StringBuilder();
        StringBuilder pending = new StringBuilder();
        int i = 0;
        for (Slot slot : slots) {
            if (slot.hardcoded) {
                pending.append(slot.value);
                // A typed copy of the fixed character stands for it.
                if (i < input.length() && input.charAt(i) == slot.value) {
                    i++;
                }
                continue;
            }
            while (i < input.length() && !slot.accepts(input.charAt(i))) {
                i++;
            }
            if (i == input.length()) {
                break;
            }
            out.append(pending).append(input.charAt(i++));
            pending.setLength(0);
        }
        if (!terminated) {
            out.append(input.subSequence(Math.min(i, input.length()), input.length()));
        }
        return out.toString();
    }
}
