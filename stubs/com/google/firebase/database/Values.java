// Stand-in for Firebase Realtime Database (in-memory, for this build): app values <-> tree values, orderings.
package com.google.firebase.database;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tree values are sorted maps (children in Firebase key order), String, Long, Double, Boolean;
 * null means "no data". Beans map as in Firebase: public getX()/isX() and public fields are
 * properties, named with the leading capitals lower-cased (getuId -> "uId", getURL -> "url");
 * reading sets them through setX(), a public field, or the field behind a getter.
 */
final class Values {
    static final String SERVER_VALUE = ".sv";

    /** Keys that are 32-bit integers first, numerically; then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = index(a), ib = index(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null || ib != null) return ia != null ? -1 : 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static Map<String, Object> sortedMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** key as a 32-bit integer if it is written as one ("7", "-3"; not "07"), else null. */
    static Integer index(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})") || key.equals("-0")) return null;
        long n = Long.parseLong(key);
        return n == (int) n ? (int) n : null;
    }

    /** The tree value for an app value; existing is the data it replaces (for ServerValue.increment). */
    static Object toTree(Object value, Object existing) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) { // whole numbers are stored as Long
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Number || value instanceof Character || value.getClass().isArray()) {
            throw new DatabaseException("Serializing " + value.getClass().getName() + " is not supported");
        }
        Map<?, ?> children;
        if (value instanceof Map) {
            children = (Map<?, ?>) value;
            if (children.containsKey(SERVER_VALUE)) return serverValue(children.get(SERVER_VALUE), existing);
        } else if (value instanceof Collection) {
            Map<String, Object> items = new LinkedHashMap<>();
            for (Object item : (Collection<?>) value) items.put(String.valueOf(items.size()), item);
            children = items;
        } else {
            children = beanToMap(value);
        }
        Map<String, Object> node = sortedMap();
        for (Map.Entry<?, ?> e : children.entrySet()) {
            if (!(e.getKey() instanceof String)) throw new DatabaseException("Map keys must be Strings: " + e.getKey());
            String key = (String) e.getKey();
            Object child = toTree(e.getValue(), existing instanceof Map ? ((Map<?, ?>) existing).get(key) : null);
            if (child != null) node.put(key, child);
        }
        return node.isEmpty() ? null : node;
    }

    private static Object serverValue(Object op, Object existing) {
        Object delta = op instanceof Map ? ((Map<?, ?>) op).get("increment") : null;
        if (!(delta instanceof Number)) throw new DatabaseException("Unsupported server value: " + op);
        if (!(existing instanceof Number)) return toTree(delta, null);
        if (existing instanceof Long && delta instanceof Long) {
            try {
                return Math.addExact((Long) existing, (Long) delta);
            } catch (ArithmeticException overflow) {
                // falls through to a double sum, as Firebase does
            }
        }
        return toTree(((Number) existing).doubleValue() + ((Number) delta).doubleValue(), null);
    }

    /** Firebase's order of values for orderByChild: null, false, true, numbers, strings, objects. */
    static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    /** Length of the List Firebase makes of these children (integer keys, over half of 0..max present), or -1. */
    private static int listLength(Map<?, ?> node) {
        int max = -1;
        for (Object key : node.keySet()) {
            Integer i = index((String) key);
            if (i == null || i < 0) return -1;
            max = Math.max(max, i);
        }
        return max < 2 * node.size() ? max + 1 : -1;
    }

    /** What DataSnapshot.getValue() returns: HashMap, ArrayList or the leaf. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> children = (Map<?, ?>) node;
        int length = listLength(children);
        if (length >= 0) {
            List<Object> list = new ArrayList<>(Collections.nCopies(length, null));
            for (Map.Entry<?, ?> e : children.entrySet()) list.set(index((String) e.getKey()), toPlain(e.getValue()));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : children.entrySet()) map.put((String) e.getKey(), toPlain(e.getValue()));
        return map;
    }

    /** The tree value node as an instance of type (a Class, or a List/Map type with its element type). */
    static Object convert(Object node, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        Class<?> boxed = MethodType.methodType(raw).wrap().returnType(); // int -> Integer, ...
        if (node == null) return null;
        if (raw == Object.class) return toPlain(node);
        if (boxed.isInstance(node) && (node instanceof String || node instanceof Boolean)) return node;
        if (node instanceof Number && (boxed == Long.class || boxed == Integer.class)) {
            double d = ((Number) node).doubleValue();
            if (boxed == Long.class && d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) return ((Number) node).longValue();
            if (boxed == Integer.class && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return ((Number) node).intValue();
            throw new DatabaseException("Numeric value " + node + " out of range for " + raw.getName());
        }
        if (node instanceof Number && boxed == Double.class) return ((Number) node).doubleValue();
        if (node instanceof Number && boxed == Float.class) return ((Number) node).floatValue();
        if (node instanceof String && raw.isEnum()) {
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(node)) return constant;
            }
            throw new DatabaseException("No enum constant " + raw.getName() + "." + node);
        }
        if (!(node instanceof Map) || boxed.getName().startsWith("java.lang.")) {
            throw new DatabaseException("Failed to convert a value of type " + node.getClass().getName() + " to " + raw.getName());
        }
        Map<?, ?> children = (Map<?, ?>) node;
        if (raw.isAssignableFrom(ArrayList.class)) {
            Type itemType = typeArgument(type, 0);
            List<Object> list = new ArrayList<>();
            int length = listLength(children);
            if (length >= 0) {
                for (int i = 0; i < length; i++) list.add(convert(children.get(String.valueOf(i)), itemType));
            } else {
                for (Object child : children.values()) list.add(convert(child, itemType));
            }
            return list;
        }
        // The key type argument is never checked: a Map of any key type is filled with String
        // keys. Firebase's mapper throws unless the Map's keys are Strings.
        if (raw.isAssignableFrom(HashMap.class)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : children.entrySet()) map.put((String) e.getKey(), convert(e.getValue(), typeArgument(type, 1)));
            return map;
        }
        return mapToBean(children, raw);
    }

    private static Type typeArgument(Type type, int i) {
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[i] : Object.class;
    }

    private static String propertyName(String withoutPrefix) {
        char[] chars = withoutPrefix.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /** Property name -> public getter or public field (the getter wins). */
    private static Map<String, Member> readableProperties(Class<?> cls) {
        // Annotations are not read here, so @Exclude does not hide a property and @PropertyName
        // does not rename one; Firebase's mapper honours both when writing and reading beans.
        Map<String, Member> properties = new HashMap<>();
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) properties.put(f.getName(), f);
        }
        for (Method m : cls.getMethods()) {
            String name = m.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix > 0 && name.length() > prefix && m.getParameterCount() == 0 && m.getReturnType() != void.class
                    && !Modifier.isStatic(m.getModifiers()) && !m.isBridge() && m.getDeclaringClass() != Object.class) {
                properties.put(propertyName(name.substring(prefix)), m);
            }
        }
        return properties;
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Member> p : readableProperties(bean.getClass()).entrySet()) {
            try {
                Member m = p.getValue();
                map.put(p.getKey(), m instanceof Method ? ((Method) m).invoke(bean) : ((Field) m).get(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read " + p.getKey() + " of " + bean.getClass().getName() + ": " + e);
            }
        }
        return map;
    }

    private static Object mapToBean(Map<?, ?> children, Class<?> cls) {
        Object bean;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor: " + e);
        }
        Map<String, Member> readable = readableProperties(cls);
        for (Map.Entry<?, ?> e : children.entrySet()) {
            String name = (String) e.getKey();
            try {
                Method setter = setter(cls, name);
                Field field = setter == null ? field(cls, name, readable.containsKey(name)) : null;
                if (setter != null) {
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                } else if (field != null) {
                    field.set(bean, convert(e.getValue(), field.getGenericType()));
                } // else: no setter or field for it, ignored as Firebase does
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set " + name + " of " + cls.getName() + ": " + ex);
            }
        }
        return bean;
    }

    private static Method setter(Class<?> cls, String property) {
        for (Method m : cls.getMethods()) {
            String name = m.getName();
            if (name.startsWith("set") && name.length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && propertyName(name.substring(3)).equals(property)) {
                return m;
            }
        }
        return null;
    }

    /** A public field named property, or a non-public one behind a public getter. */
    private static Field field(Class<?> cls, String property, boolean hasGetter) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (f.getName().equals(property) && !Modifier.isStatic(mod) && (Modifier.isPublic(mod) || hasGetter)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
