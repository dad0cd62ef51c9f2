/* Stand-in for the host IDE's API: runs its tasks in order; the first that fails stops the list. */
package oracle.bali.xml.addin.config;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigurationTaskList {
    private final List<ConfigurationTask> m_Tasks = new ArrayList<ConfigurationTask>();

    public abstract String getTaskDescription();

    protected abstract void initTaskList();

    protected void addTask(ConfigurationTask task) {
        m_Tasks.add(task);
    }

    public void configureProject(ConfigurationContext context) throws ConfigurationException {
        m_Tasks.clear();
        initTaskList();
        for (ConfigurationTask task : m_Tasks) {
            task.configureProject(context);
        }
    }
}
