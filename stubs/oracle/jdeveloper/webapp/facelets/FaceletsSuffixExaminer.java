/* Stand-in for the host IDE's API: decides whether a file of a project is a Facelets file. */
package oracle.jdeveloper.webapp.facelets;

import java.net.URL;

import oracle.ide.model.Project;

public abstract class FaceletsSuffixExaminer {
    public abstract boolean hasFaceletsSuffix(URL url, Project project);
}
