/* Stand-in for the host IDE's API: decides how a project is set up for Facelets. */
package oracle.jdeveloper.webapp.facelets;

import oracle.ide.Context;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager.FaceletsConfiguration;

public abstract class FaceletsConfigurationRecognizer {
    public enum WebAppFaceletsConfiguration {
        NOT_CONFIGURED,
        NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING,
        CONFIGURED_FOR_FACELETS_AND_JSPS,
        CONFIGURED_JUST_FOR_FACELETS
    }

    public abstract FaceletsConfiguration getFaceletsConfiguration(Context context);

    public abstract WebAppFaceletsConfiguration getWebAppFaceletsConfiguration(Context context);
}
