/*
 * Decides whether a file URL should be treated as a facelets page in a project, judged only by its
 * suffix against the project's web app settings. hasFaceletsSuffix tries three sources in order
 * and stops at the first match. It checks the subclass hook hasFaceletsSuffixAdditional first,
 * then the facelets view-mappings context parameter, then the faces default-suffix parameter.
 * Without a readable web app every URL gets false.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.logging.Level;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.webapp.facelets.FaceletsSuffixExaminer;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.util.WebAppNodeObserver;

public class DefaultFaceletsSuffixExaminer
  extends FaceletsSuffixExaminer {
  public DefaultFaceletsSuffixExaminer() {
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean hasFaceletsSuffix(URL url, Project project) {
    final WebAppNode webAppNode =
      WebAppNodeObserver.getObserver(project).getWebAppNode();

    if( webAppNode != null ) {
      WebApp webApp = null;

      try {
        webApp = webAppNode.getWebApp();
      }
      catch(IOException e) {
        FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected " +
          "exception access the web app", e);
      }

      if( webApp != null ) {
        // Checked first, so a subclass returning true bypasses the parameter checks entirely.
        if( hasFaceletsSuffixAdditional(webApp, url) ) {
          return(true);
        }

        final Param faceletsViewMappingsParam =
          webApp.findContextParam(FaceletsConstants.FACELETS_VIEW_MAPPINGS_PARAM_NAME);

        if( faceletsViewMappingsParam != null ) {        
          final String strFaceletsViewMappingsParam =
            faceletsViewMappingsParam.getParamValue();

          if( strFaceletsViewMappingsParam != null ) {
            final String suffix = URLFileSystem.getSuffix(url);

            // The suffix gets a "*" prefix, so ".xhtml" matches an entry of the mapping list "*.xhtml;*.jsp".
            // Suffixes shorter than two characters, a lone ".", are skipped.
            if( (suffix != null) && (suffix.length() >= 2) &&
                (Arrays.asList(strFaceletsViewMappingsParam.split("[;\\s]+")).contains("*" + suffix)) ) {
              return(true);
            }
          }
        }

        // Reached only when the view mappings did not match. The suffix must equal the parameter
        // value exactly and case-sensitively, so .xhtml matches a default suffix of .xhtml, but
        // .XHTML does not, and neither does *.xhtml.
        final Param defaultSuffixParam =
          webApp.findContextParam(FaceletsConstants.FACES_DEFAULT_SUFFIX_PARAM_NAME);

        if( defaultSuffixParam != null ) {
          final String strDefaultSuffixParam =
            defaultSuffixParam.getParamValue();

          if( strDefaultSuffixParam != null ) {
            final String suffix = URLFileSystem.getSuffix(url);

            if( (suffix != null) && (suffix.length() >= 2) &&
                (strDefaultSuffixParam.equals(suffix)) ) {
              return(true);
            }
          }
        }
      }
    }

    return(false);
  }

  /**
   * Extension point that returns false by default. It receives the already loaded web app, so
   * overrides can consult other parameters without reloading it.
   */
  protected boolean hasFaceletsSuffixAdditional(WebApp webapp, URL url) {
    return(false);
  }
}
