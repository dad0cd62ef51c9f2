/* Stand-in for the host IDE's API: one step of configuring a project. */
package oracle.bali.xml.addin.config;

public abstract class ConfigurationTask {
    public abstract String getTaskDescription();

    protected abstract void configureProjectImpl(ConfigurationContext context) throws ConfigurationException;

    public void configureProject(ConfigurationContext context) throws ConfigurationException {
        configureProjectImpl(context);
    }
}
