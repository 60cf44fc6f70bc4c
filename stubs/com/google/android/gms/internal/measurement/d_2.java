package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * Stand-in for an analytics-service record (Firebase measurement, not served here) that
 * ConfigStoreHolderProvider's copy role clones: a list of values, copied on clone.
 */
public class d_2 implements Cloneable {
    public ArrayList<Object> values = new ArrayList<>();

    @Override
    public Object clone() {
        d_2 copy = new d_2();
        copy.values = new ArrayList<>(values);
        return copy;
    }
}
