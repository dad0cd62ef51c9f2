/* Stand-in for the host IDE's API: the project's public_html/WEB-INF/faces-config.xml; one shared model per file, read again when the file changes. */
package oracle.jdeveloper.webapp.faces.config;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.faces.MergedFacesConfigIncludingRIProxy;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public final class FacesConfigManager {
    private static final Map<URL, FacesConfig> s_Models = new HashMap<URL, FacesConfig>();
    private static final Map<URL, String> s_Stamps = new HashMap<URL, String>();

    private FacesConfigManager() {
    }

    public static URL getFacesConfigURL(Project project) {
        return URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/faces-config.xml");
    }

    /** The faces-config node, or null when the project has no faces-config.xml. */
    public static FacesConfigNode findConfigNode(Project project) {
        URL url = getFacesConfigURL(project);
        return URLFileSystem.exists(url) ? new FacesConfigNode(url) : null;
    }

    /** The shared model of the project's faces-config.xml, empty while the file does not exist. */
    public static FacesConfig findOrCreate(Context context) throws IOException {
        return getFacesConfig(getFacesConfigURL(context.getProject()));
    }

    public static FacesConfig getMergedFacesConfig(Context context) throws IOException {
        return new MergedFacesConfigIncludingRIProxy(context);
    }

    public static synchronized FacesConfig getFacesConfig(URL url) throws IOException {
        File file = URLFileSystem.toFile(url);
        String stamp = file.lastModified() + ":" + file.length();
        FacesConfig model = s_Models.get(url);
        if (model == null || !stamp.equals(s_Stamps.get(url))) {
            model = new FacesConfig(url);
            s_Models.put(url, model);
            s_Stamps.put(url, stamp);
        }
        return model;
    }
}
