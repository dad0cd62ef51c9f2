/* Stand-in for the host IDE's API: a project's HTML root is its public_html folder. */
package oracle.jdeveloper.model;

import java.io.File;
import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public final class J2eeSettings {
    private final Project m_Project;

    private J2eeSettings(Project project) {
        m_Project = project;
    }

    public static J2eeSettings getInstance(Project project) {
        return new J2eeSettings(project);
    }

    public URL getHtmlRootDirectory() {
        return URLFactory.newDirURL(new File(m_Project.getDirectory(), "public_html"));
    }
}
