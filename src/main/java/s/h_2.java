package s;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.Map;

/** ArrayMap under the minified name FCMService casts a push's data to; field A is its size. */
public class h_2<K, V> extends ArrayMap<K, V> {
    /** size(), kept in step with every change. */
    public int A;

    public h_2() {
    }

    public h_2(Map<? extends K, ? extends V> map) {
        putAll(map);
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        A = size();
        return previous;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        super.putAll(map);
        A = size();
    }

    @Override
    public V removeAt(int index) {
        V removed = super.removeAt(index);
        A = size();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        A = size();
    }
}
