package app.multikey;

/**
 * Null-safe equality for the optional parts of a key.
 */
public final class EqualityHelper {
    private EqualityHelper() {
    }

    /**
     * Equal when both are null, or when a.equals(b) says so.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
