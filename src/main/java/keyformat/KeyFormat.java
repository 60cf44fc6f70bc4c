/*
 * Builds a fixed 24-slot mask once, at class load. Every fifth slot (indexes 4, 9, 14 and 19) is a
 * '-' slot; the other 20 accept any character of HEX_DIGITS, in upper or lower case.
 */
package keyformat;

import slots.Slot;

/**
 * Input mask of a licence key, XXXX-XXXX-XXXX-XXXX-XXXX: five groups of four hex digits.
 */
public final class KeyFormat {
    public static final String HEX_DIGITS = "0123456789ABCDEFabcdef";
    public static final Slot[] SLOTS = build();

    private KeyFormat() {
    }

    private static Slot[] build() {
        Slot[] slots = new Slot[24];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i % 5 == 4 ? new Slot(true, '-', null) : new Slot(false, null, HEX_DIGITS);
        }
        return slots;
    }
}
