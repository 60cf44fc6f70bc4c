package collection;

import androidx.collection.SimpleArrayMap;

/** The tree's name for androidx.collection.SimpleArrayMap (with the getOrDefault of its later versions). */
public class CompactMap<K, V> extends SimpleArrayMap<K, V> {
    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? valueAt(index) : defaultValue;
    }
}
