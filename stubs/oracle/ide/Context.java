/* Stand-in for the host IDE's API: what the host hands around, a node and its project. */
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context {
    private Workspace m_Workspace;
    private Project m_Project;
    private Node m_Node;

    public Context(Workspace workspace, Project project) {
        m_Workspace = workspace;
        m_Project = project;
    }

    public Context(Context context) {
        this(context.m_Workspace, context.m_Project);
        m_Node = context.m_Node;
    }

    public static Context newIdeContext() {
        return new Context(null, null);
    }

    public Workspace getWorkspace() {
        return m_Workspace;
    }

    public Project getProject() {
        return m_Project;
    }

    public void setProject(Project project) {
        m_Project = project;
    }

    public Node getNode() {
        return m_Node;
    }

    public void setNode(Node node) {
        m_Node = node;
    }
}
