/* Stand-in for the host IDE's API. */
package oracle.ide.net;

import java.net.URL;

public interface URLFilenameFilter {
    boolean accept(URL directory, String name);
}
