/* Stand-in for the host IDE's API: the merged faces-config; the stand-in host has no other configuration files, so it is the project's own. */
package oracle.jdevimpl.webapp.faces;

import java.io.IOException;

import oracle.ide.Context;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;

public class MergedFacesConfigIncludingRIProxy extends FacesConfig {
    public MergedFacesConfigIncludingRIProxy(Context context) throws IOException {
        super(FacesConfigManager.getFacesConfigURL(context.getProject()));
    }
}
