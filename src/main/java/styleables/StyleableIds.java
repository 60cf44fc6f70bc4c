/*
 * Holds one fixed array of twelve int resource ids in a public static field.
 */
package styleables;

public final class StyleableIds {
    public static final int[] ids = new int[]{
        16842948, 16842987, 16842993,
        2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
        2130969273, 2130969616, 2130969698, 2130969713
    };
}
