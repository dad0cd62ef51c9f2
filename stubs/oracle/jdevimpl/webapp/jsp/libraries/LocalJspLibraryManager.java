/* Stand-in for the host IDE's API: the JSP tag libraries a project's settings hold. */
package oracle.jdevimpl.webapp.jsp.libraries;

import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;

public final class LocalJspLibraryManager {
    private final Project m_Project;

    private LocalJspLibraryManager(Project project) {
        m_Project = project;
    }

    public static LocalJspLibraryManager getManager(Project project) {
        return new LocalJspLibraryManager(project);
    }

    /** The project's library for the URI, or null when the project does not have it. */
    public JspLibrary getLibraryFromURI(String uri) {
        if (!m_Project.getSettingList(JSPTagUtils.TAG_LIBRARIES).contains(uri)) {
            return null;
        }
        JspLibrary library = JspLibraryManager.getInstance().getLibraryFromURI(uri);
        return library != null ? library : new JspLibrary(uri, null);
    }
}
