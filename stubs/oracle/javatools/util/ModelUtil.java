/* Stand-in for the host IDE's API. */
package oracle.javatools.util;

public final class ModelUtil {
    private ModelUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean hasLength(String s) {
        return s != null && s.length() > 0;
    }
}
