/* Stand-in for the host IDE's API: a document of the IDE, known by its URL. */
package oracle.ide.model;

import java.net.URL;

public class Node {
    private final URL m_URL;

    public Node(URL url) {
        m_URL = url;
    }

    public URL getURL() {
        return m_URL;
    }
}
