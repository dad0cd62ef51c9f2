/* Stand-in for the host IDE's API: adds a JSP tag library to a project's settings. */
package oracle.jdeveloper.jsp.utils;

import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.libraries.JspLibrary;

public final class JSPTagUtils {
    public static final String TAG_LIBRARIES = "taglibs";

    private JSPTagUtils() {
    }

    public static void updateProjectWithTagLibrary(JspLibrary library, Project project) {
        project.addToSettingList(TAG_LIBRARIES, library.getURI());
    }
}
