/*
 * Holds two fixed int arrays of attribute ids: primaryIds with two entries and allIds with seven.
 */
package attrs;

public final class AttrIds {
    public static final int[] primaryIds;
    public static final int[] allIds;

    static {
        primaryIds = new int[]{2130969261, 2130969733};
        allIds = new int[]{16842931, 2130969274, 2130969275, 2130969276, 2130969325, 2130969335, 2130969336};
    }
}
