/* Stand-in for the host IDE's API: a JSP-like page's context; quick start while the project's metadata is not ready. */
package oracle.jdevimpl.webapp.jsp;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;

public class JspXmlContext extends JDevXmlContext {
    private final boolean m_ProjectMetadataInitialized;

    public JspXmlContext(Context ideContext, boolean projectMetadataInitialized) {
        super(ideContext);
        m_ProjectMetadataInitialized = projectMetadataInitialized;
    }

    public boolean isQuickStartEnabled() {
        return !m_ProjectMetadataInitialized;
    }
}
