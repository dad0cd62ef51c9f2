/* Stand-in for the host IDE's API: finds a project's web.xml node. */
package oracle.jdevimpl.webapp.util;

import oracle.ide.model.Project;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

public final class WebAppNodeObserver {
    private final Project m_Project;

    private WebAppNodeObserver(Project project) {
        m_Project = project;
    }

    public static WebAppNodeObserver getObserver(Project project) {
        return new WebAppNodeObserver(project);
    }

    /** The web.xml node, or null when the project has none. */
    public WebAppNode getWebAppNode() {
        return WebAppNode.findInElement(m_Project);
    }
}
