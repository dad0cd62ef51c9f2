/* Stand-in for the host IDE's API: a change of one key of a project's settings. */
package oracle.ide.model;

public class ProjectChangeEvent {
    private final Project m_Project;

    public ProjectChangeEvent(Project project, String key) {
        m_Project = project;
    }

    public Project getProject() {
        return m_Project;
    }
}
