/*
 * Works out whether a project is set up for facelets by reading two configurations. The faces
 * config must register the facelets view handler, and the web app must map the faces servlet and
 * set the default-suffix and facelets view-mappings context parameters in a matching way.
 * getFaceletsConfiguration runs the view handler check first and only then asks
 * getWebAppFaceletsConfiguration for the web app verdict, folding its two not-configured results
 * into one. Both read through project-level lookups and keep no state between calls, and a failure
 * to read the web app is logged and treated as not configured.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.application.ViewHandler;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager.FaceletsConfiguration;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationRecognizer;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.ServletMapping;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;
import oracle.jdevimpl.webapp.jsp.taglibraries.jsf.FacesWebAppUtils;
import oracle.jdevimpl.webapp.util.WebAppNodeObserver;

public class DefaultFaceletsConfigurationRecognizer
  extends FaceletsConfigurationRecognizer {
  public DefaultFaceletsConfigurationRecognizer() {
  }

  /**
   * Returns NOT_CONFIGURED unless the view handler check passes. Otherwise it maps the web app
   * result one to one, except that NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING is also turned
   * into NOT_CONFIGURED here.
   */
  @SuppressWarnings("unchecked")
  public FaceletsConfiguration getFaceletsConfiguration(Context context) {
    FaceletsConfiguration rtnFaceletsConfiguration;

    if( isFaceletsConfigured(context) == false ) {
      rtnFaceletsConfiguration = FaceletsConfiguration.NOT_CONFIGURED;
    }
    else {
      WebAppFaceletsConfiguration webAppFaceletsConfiguration =
        getWebAppFaceletsConfiguration(context);

      if( (webAppFaceletsConfiguration == WebAppFaceletsConfiguration.NOT_CONFIGURED) ||
          (webAppFaceletsConfiguration ==
           WebAppFaceletsConfiguration.NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING) ) {
        rtnFaceletsConfiguration = FaceletsConfiguration.NOT_CONFIGURED;
      }
      else if( webAppFaceletsConfiguration ==
               WebAppFaceletsConfiguration
               .CONFIGURED_FOR_FACELETS_AND_JSPS ) {
        rtnFaceletsConfiguration =
            FaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS;
      }
      else {
        // The other three values compared above have been ruled out. The assert checks for
        // JUST_FOR_FACELETS only when assertions are enabled; without them any remaining value
        // also lands in this branch.
        assert(webAppFaceletsConfiguration ==
        WebAppFaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS);

        rtnFaceletsConfiguration =
          FaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS;
      } 
    }

    return(rtnFaceletsConfiguration);
  }

  @Override
  public WebAppFaceletsConfiguration getWebAppFaceletsConfiguration(Context context) {
    final Project project = context.getProject();

    boolean foundServletMapping        = false;
    boolean foundDefaultServletMapping = false;

    final WebAppNode webAppNode =
      WebAppNodeObserver.getObserver(project).getWebAppNode();

    if( webAppNode != null ) {
      WebApp webApp = null;

      // An IOException leaves webApp null, which skips every check below and yields
      // NOT_CONFIGURED.
      try {
        webApp = webAppNode.getWebApp();
      }
      catch(IOException ex) {
        FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected " +
          "exception access the web app", ex);
      }

      if( webApp != null ) {
        // Without a servlet recognised as the faces servlet no mapping can match, so both flags
        // stay false.
        final String facesServletName =
          FacesWebAppUtils.findFacesServletName(webApp);

        if( facesServletName != null ) {
          final ElementList servletMappingsElementList =
            webApp.getServletMappings();

          if( servletMappingsElementList.isEmpty() == false ) {
            final Iterator servletMappingsElementListIterator =
              servletMappingsElementList.iterator();

            while( servletMappingsElementListIterator.hasNext() ) {
              final ServletMapping servletMapping =
                (ServletMapping)servletMappingsElementListIterator.next();

              if( facesServletName.equals(servletMapping.getServletName()) ) {
                foundServletMapping = true;

                if( "/faces/*".equals(servletMapping.getUrlPattern()) ) {
                  foundDefaultServletMapping = true;
                  break;
                }
              }
            }
          }

          // if there is a servlet mapping, i.e. the webapp is already
          // configured for faces, continue the tests. Otherwise return later,
          // NOT_CONFIGURED or NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING
          if( foundServletMapping ) {
            // Looked up once and shared by both branches below. A param whose value is null
            // compares unequal to every suffix string.
            final Param defaultSuffixParam =
              webApp.findContextParam(FaceletsConstants.FACES_DEFAULT_SUFFIX_PARAM_NAME);

            if( foundDefaultServletMapping ) {
              if( (defaultSuffixParam == null) || (".jsp".equals(defaultSuffixParam.getParamValue())) ) {
                // The "facelets.VIEW_MAPPINGS" context param allows facelets
                // and jsps to both be handled. Its value may be a blank space
                // separated list of view mappings, like:
                //   2 mappings: "*.xhtml *.jsp"
                //   1 mapping:  "*.foo"
                // so xhtml is included if "*.xhtml" is a substring of it.
                // A missing param is treated as configured for both.
                final Param faceletsViewMappingsParam =
                  webApp.findContextParam(FaceletsConstants.FACELETS_VIEW_MAPPINGS_PARAM_NAME);

                if( faceletsViewMappingsParam == null ) {
                  return(WebAppFaceletsConfiguration.
                           CONFIGURED_FOR_FACELETS_AND_JSPS);
                }

                final String strFaceletsViewMappingsParam =
                  faceletsViewMappingsParam.getParamValue();

                if( (strFaceletsViewMappingsParam != null) &&
                    strFaceletsViewMappingsParam.contains("*.xhtml") ) {
                  return(WebAppFaceletsConfiguration.
                           CONFIGURED_FOR_FACELETS_AND_JSPS);
                }
              }
              else if( ".xhtml".equals(defaultSuffixParam.getParamValue()) ) {
                return(WebAppFaceletsConfiguration.
                         CONFIGURED_JUST_FOR_FACELETS);
              } 
            }
            else if( (defaultSuffixParam != null) &&
                     (".xhtml".equals(defaultSuffixParam.getParamValue())) ) {
              return(WebAppFaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS);
            }
          }
        }
      }
    }

    return(foundDefaultServletMapping ?
             WebAppFaceletsConfiguration.NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING :
             WebAppFaceletsConfiguration.NOT_CONFIGURED);
  }

  /**
   * Overridable hook for the first check in getFaceletsConfiguration. The default implementation
   * only inspects the faces config view handlers.
   */
  protected boolean isFaceletsConfigured(Context context) {
    return(_isFacesConfigConfigured(context));
  }

  /**
   * Returns true as soon as any view handler in the application element names the facelets view
   * handler class exactly. Other view handlers listed alongside it do not matter. A missing config
   * node, config or application element, or no matching handler, gives false.
   */
  private boolean _isFacesConfigConfigured(Context context) {
    final Project project = context.getProject();

    final FacesConfigNode facesConfigNode =
      FacesConfigManager.findConfigNode(project);

    if( facesConfigNode != null ) {
      final FacesConfig facesConfig = facesConfigNode.getFacesConfig(project);

      if( facesConfig != null ) {
        final Application application = facesConfig.getApplication();

        if( application != null ) {
          for(ViewHandler viewHandler : application.getViewHandlers()) {
            if( FaceletsConstants.FACELETS_VIEW_HANDLER.equals(
                  viewHandler.getClassName()) ) {
              return(true);
            }
          }
        }
      }
    }

    return(false);
  }
}
