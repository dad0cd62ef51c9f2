/* Stand-in for the host IDE's API: reads a library's TLD, once. */
package oracle.jdevimpl.webapp.taglib;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.javatools.xml.bind.DomBean;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.webapp.taglib.model.Taglib;

public final class JDevTaglibUtils {
    private static final Map<String, Taglib> s_Models = new HashMap<String, Taglib>();

    private JDevTaglibUtils() {
    }

    /** The library's TLD model, or null when it has no TLD or the TLD cannot be read. */
    public static synchronized Taglib getTaglibModel(JspLibrary library) {
        if (library.getTldURL() == null) {
            return null;
        }
        String key = library.getTldURL().toExternalForm();
        if (!s_Models.containsKey(key)) {
            try {
                s_Models.put(key, new Taglib(DomBean.parse(library.getTldURL()).getDocumentElement()));
            } catch (IOException e) {
                System.err.println(e.getMessage());
                s_Models.put(key, null);
            }
        }
        return s_Models.get(key);
    }
}
