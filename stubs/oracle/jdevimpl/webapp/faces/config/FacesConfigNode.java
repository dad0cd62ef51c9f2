/* Stand-in for the host IDE's API: a faces-config.xml node. */
package oracle.jdevimpl.webapp.faces.config;

import java.io.IOException;
import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;

public class FacesConfigNode extends Node {
    public FacesConfigNode(URL url) {
        super(url);
    }

    /** The model, or null when the file cannot be read. */
    public FacesConfig getFacesConfig(Project project) {
        try {
            return FacesConfigManager.getFacesConfig(getURL());
        } catch (IOException e) {
            System.err.println(e.getMessage());
            return null;
        }
    }
}
