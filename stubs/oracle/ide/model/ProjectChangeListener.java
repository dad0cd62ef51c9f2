/* Stand-in for the host IDE's API. */
package oracle.ide.model;

public interface ProjectChangeListener {
    void projectPropertiesChanged(ProjectChangeEvent event);
}
