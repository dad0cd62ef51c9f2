/* Stand-in for the host IDE's API: the project a configuration task works on. */
package oracle.bali.xml.addin.config;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.model.Project;

public class ConfigurationContext {
    private final Context m_Context;

    private ConfigurationContext(Context context) {
        m_Context = context;
    }

    /** The stand-in host shows no progress, so the parent component is not used. */
    public static ConfigurationContext getConfigurationContext(Context context, Component parent) {
        return new ConfigurationContext(context);
    }

    public Project getProject() {
        return m_Context.getProject();
    }
}
