// Stand-in for Firebase Realtime Database (in-memory, for this build): the tree, the listeners, push ids.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * The data is a tree of sorted maps with String, Long, Double and Boolean leaves; empty maps are
 * never stored. It is persistent: a write copies the maps on its path and replaces the root, so
 * snapshots share the rest and stay unchanged. Listener calls are posted to the main looper.
 */
final class Repo {
    /**
     * Only serverTimeOffset, fixed at 0; Firebase also provides .info/connected, which is absent
     * here.
     */
    private static final Object INFO = Collections.singletonMap(".info",
            Collections.singletonMap("serverTimeOffset", 0L));
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime = -1;
    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root;

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        Object last; // the data last posted to the listener
        boolean active = true;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    private Repo() {
    }

    /** base + "/" + path, without empty segments: "" is the root, "a/b" a location. */
    static String join(String base, String path) {
        StringBuilder joined = new StringBuilder(base);
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (joined.length() > 0) joined.append('/');
            joined.append(segment);
        }
        return joined.toString();
    }

    /** The node at path below node, or null. */
    static Object walk(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Writes under .info are accepted and stored in root, not INFO; Firebase throws for them.
     */
    static synchronized void set(String path, Object value) {
        Object node = Values.toTree(value, walk(root, path));
        root = with(root, path.isEmpty() ? new String[0] : path.split("/"), 0, node);
        for (Registration r : registrations) {
            if (r.once) continue;
            Object now = read(r.query);
            if (!Objects.equals(now, r.last)) {
                r.last = now;
                post(r);
            }
        }
    }

    /** A copy of node with value put at keys[i..]; maps left empty disappear. */
    private static Object with(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> copy = Values.sortedMap();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), e.getValue());
        }
        Object child = with(copy.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            copy.remove(keys[i]);
        } else {
            copy.put(keys[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** The data a query sees: the node itself, or its children filtered, ordered and limited. */
    private static Object read(Query q) {
        Object node = walk((q.path + "/").startsWith(".info/") ? INFO : root, q.path);
        if (q.isPlain()) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked") Map.Entry<String, Object> child = (Map.Entry<String, Object>) e;
            if (!q.hasEqual || Values.compare(sortValue(q, child), q.equal) == 0) children.add(child);
        }
        // by the ordered value, then by key (the map's order, kept by the stable sort)
        children.sort((a, b) -> Values.compare(sortValue(q, a), sortValue(q, b)));
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            if (q.limit > 0 && result.size() == q.limit) break;
            result.put(child.getKey(), child.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    /** Without orderByChild children are in key order (no priorities here, so all compare equal). */
    private static Object sortValue(Query q, Map.Entry<String, Object> child) {
        return q.orderBy == null ? null : walk(child.getValue(), q.orderBy);
    }

    static synchronized DataSnapshot snapshot(Query q) {
        return new DataSnapshot(new DatabaseReference(q.path), read(q));
    }

    static synchronized void listen(Query q, ValueEventListener listener, boolean once) {
        Registration r = new Registration(q, listener, once);
        r.last = read(q);
        registrations.add(r);
        post(r);
    }

    /** Drops listener at q's location: with q's ordering/filter, or any of them if q has none. */
    static synchronized void unlisten(Query q, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener.equals(listener) && r.query.path.equals(q.path) && (q.isPlain() || q.sameSpec(r.query))) {
                r.active = false;
                it.remove();
            }
        }
    }

    /**
     * Only onDataChange is ever posted; Firebase calls onCancelled when a read is denied.
     */
    private static void post(Registration r) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(r.query.path), r.last);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (Repo.class) {
                if (!r.active) return;
                if (r.once) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
            r.listener.onDataChange(snapshot);
        });
    }

    static synchronized void reset() {
        for (Registration r : registrations) r.active = false;
        registrations.clear();
        root = null;
    }

    /** 20 chars: 8 for the time in ms, 12 random ones, all from an alphabet in ASCII order, so ids sort by time. */
    static synchronized String nextPushId() {
        // Clamped so ids keep rising if the clock goes back; Firebase's generator takes the clock
        // as it is.
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        boolean bumped = false;
        if (now == lastPushTime) { // same ms: count the random part up by one to keep the order
            for (int i = lastRandom.length - 1; i >= 0 && !bumped; i--) {
                bumped = lastRandom[i] < 63;
                lastRandom[i] = bumped ? lastRandom[i] + 1 : 0;
            }
            if (!bumped) now++;
        }
        if (!bumped) {
            for (int i = 0; i < lastRandom.length; i++) lastRandom[i] = RANDOM.nextInt(64);
        }
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now >>>= 6) id[i] = PUSH_CHARS.charAt((int) (now & 63));
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(id);
    }
}
