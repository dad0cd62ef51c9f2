/* Stand-in for the host IDE's API: a task on files under the project's HTML root. */
package oracle.bali.xml.addin.config;

import java.io.File;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

public abstract class FileTask extends ConfigurationTask {
    protected abstract void configureFilesInProject(Project project, File htmlRootDir) throws Exception;

    @Override
    protected void configureProjectImpl(ConfigurationContext context) throws ConfigurationException {
        Project project = context.getProject();
        try {
            configureFilesInProject(project, URLFileSystem.toFile(J2eeSettings.getInstance(project).getHtmlRootDirectory()));
        } catch (Exception e) {
            throw new ConfigurationException(e.getMessage(), e);
        }
    }
}
