/* Stand-in for the host IDE's API. */
package oracle.jdevimpl.webapp.common.html;

public final class HtmlUtils {
    private HtmlUtils() {
    }

    /** A colour component, 0 to 255, as two hex digits. */
    public static String toHexString(int value) {
        return String.format("%02X", value);
    }
}
