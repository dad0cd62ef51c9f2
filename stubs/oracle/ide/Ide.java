/* Stand-in for the host IDE's API: the Oracle home comes from the ide.oracle.home system property. */
package oracle.ide;

import java.awt.Component;

public final class Ide {
    private Ide() {
    }

    public static String getOracleHomeDirectory() {
        return System.getProperty("ide.oracle.home");
    }

    /** The stand-in host runs without a window. */
    public static Component getMainWindow() {
        return null;
    }
}
