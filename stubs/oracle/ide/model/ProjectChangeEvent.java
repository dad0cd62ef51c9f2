/* Stand-in for the host IDE's API: a change of one key of a project's settings. */
package oracle.ide.model;

public class ProjectChangeEvent {
    private final Project m_Project;
    private final String m_Key;

    public ProjectChangeEvent(Project project, String key) {
        m_Project = project;
        m_Key = key;
    }

    public Project getProject() {
        return m_Project;
    }

    public String getKey() {
        return m_Key;
    }
}
