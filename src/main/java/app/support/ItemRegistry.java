/*
 * Groups the data holder for one launchable app with a shared logger; the outer class cannot be
 * instantiated.
 */
package app.support;

import android.graphics.drawable.Drawable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The launchable apps the app picker lists, one entry each.
 */
public final class ItemRegistry {
    public static final Logger LOG = LoggerFactory.getLogger(ItemRegistry.class);

    private ItemRegistry() {
    }

    /** One launchable app: its label, package name and icon. */
    public static final class AppEntry {
        /**
         * Plain mutable fields, filled by whatever builds the list; none is checked for null here.
         */
        public String label;
        public String packageName;
        public Drawable icon;
    }
}
