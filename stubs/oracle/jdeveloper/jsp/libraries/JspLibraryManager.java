/* Stand-in for the host IDE's API: the IDE's JSP tag libraries are the TLDs under META-INF/ on the host's class path. */
package oracle.jdeveloper.jsp.libraries;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.xml.bind.DomBean;

public final class JspLibraryManager {
    private static JspLibraryManager s_Instance;

    private final Map<String, JspLibrary> m_Libraries = new HashMap<String, JspLibrary>();

    private JspLibraryManager() throws IOException {
        for (Enumeration<URL> e = JspLibraryManager.class.getClassLoader().getResources("META-INF/"); e.hasMoreElements();) {
            URL[] tlds = URLFileSystem.list(e.nextElement(), (dir, name) -> name.endsWith(".tld"));
            for (int i = 0; tlds != null && i < tlds.length; i++) {
                String uri = new DomBean(DomBean.parse(tlds[i]).getDocumentElement()).getChildText("uri");
                if (uri != null) {
                    m_Libraries.putIfAbsent(uri, new JspLibrary(uri, tlds[i]));
                }
            }
        }
    }

    public static synchronized JspLibraryManager getInstance() {
        if (s_Instance == null) {
            try {
                s_Instance = new JspLibraryManager();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the IDE's tag libraries", e);
            }
        }
        return s_Instance;
    }

    /** The IDE's library for the URI, or null. */
    public JspLibrary getLibraryFromURI(String uri) {
        return m_Libraries.get(uri);
    }

    /** The IDE's annotations of a well-known library; the stand-in host ships none. */
    public static URL getKnownLibraryAnnotations(JspLibrary library) {
        return null;
    }
}
