/* Stand-in for the host IDE's API: a task on the project's web.xml, created when missing; written when the task says it changed it. */
package oracle.bali.xml.addin.config;

import oracle.ide.model.Project;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

public abstract class WebXmlTask extends ConfigurationTask {
    protected abstract boolean configureWebXml(Project project, WebAppNode webAppNode, WebApp webApp) throws Exception;

    @Override
    protected void configureProjectImpl(ConfigurationContext context) throws ConfigurationException {
        Project project = context.getProject();
        WebAppNode webAppNode = WebAppNode.findInElement(project);
        webAppNode = webAppNode != null ? webAppNode : new WebAppNode(project);
        try {
            WebApp webApp = webAppNode.getWebApp();
            if (configureWebXml(project, webAppNode, webApp)) {
                webAppNode.save(webApp);
            }
        } catch (Exception e) {
            throw new ConfigurationException(e.getMessage(), e);
        }
    }
}
