/*
 * Two-way lookup between d constants and small ints: DEFAULT is 0, VERY_LOW is 1 and HIGHEST is 2.
 * The static block fills the HashMap first and derives the reverse SparseArray from it, so a
 * mapping only needs to be added to the map.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import u3.d;

public final class PriorityMapping {
    public static final SparseArray<d> priorityByValue = new SparseArray<>();
    public static final HashMap<d, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(d.DEFAULT, 0);
        valueByPriority.put(d.VERY_LOW, 1);
        valueByPriority.put(d.HIGHEST, 2);
        for (d priority : valueByPriority.keySet()) {
            // HashMap iteration order is unspecified. SparseArray.append falls back to an ordered
            // insert when a key is not larger than the last one, so the keys still end up sorted.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(d priority) {
        Integer value = valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        }
        // Reached for any constant other than the three mapped ones, and for null.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static d fromValue(int priority) {
        d p = priorityByValue.get(priority);
        if (p != null) {
            return p;
        }
        // For example, fromValue(3) finds no entry and throws.
        throw new IllegalArgumentException("Unknown Priority for value " + priority);
    }
}
