/* Stand-in for the host IDE's API: a page's path under the project's HTML root; a faces page's goes through the
   Faces Servlet's /faces/ mapping. */
package oracle.jdeveloper.jsp;

import oracle.ide.Context;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.html.XHtmlSourceNode;

public class ContextualBrowseablePathSupport {
    private final XHtmlSourceNode m_Node;

    public ContextualBrowseablePathSupport(XHtmlSourceNode node) {
        m_Node = node;
    }

    /** Whether the page is served by the Faces Servlet; the stand-in host knows plain pages only. */
    protected boolean isFacesPage(Context context) {
        return false;
    }

    /** Null for a page outside the HTML root. */
    public String getBrowseablePath(Context context) {
        String root = J2eeSettings.getInstance(context.getProject()).getHtmlRootDirectory().toExternalForm();
        String page = m_Node.getURL().toExternalForm();
        if (!page.startsWith(root)) {
            return null;
        }
        return (isFacesPage(context) ? "faces/" : "") + page.substring(root.length());
    }
}
