/* Stand-in for the host IDE's API: a JSP tag library, by its URI and TLD. */
package oracle.jdeveloper.jsp.libraries;

import java.net.URL;

public class JspLibrary {
    private final String m_URI;
    private final URL m_TldURL;

    public JspLibrary(String uri, URL tldURL) {
        m_URI = uri;
        m_TldURL = tldURL;
    }

    public String getURI() {
        return m_URI;
    }

    /** The TLD, or null when the IDE has none for this library. */
    public URL getTldURL() {
        return m_TldURL;
    }
}
