/*
 * Holds the strings the Facelets support shares: the taglib DTD ids the addin registers, the view
 * handler class the Faces config task adds, the web.xml context param names that task checks, and
 * the webapp namespace the document scanner binds to the facelets prefix.
 */
package oracle.jdevimpl.j2ee.facelets;

public final class FaceletsConstants {


  public static final String PUBLIC_ID_1_0 =
    "-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN";

  public static final String SYSTEM_ID_1_0 =
    "http://java.sun.com/dtd/facelet-taglib_1_0.dtd";

  public static final String FACELETS_VIEW_HANDLER =
    "com.sun.facelets.FaceletViewHandler";

  public static final String FACES_DEFAULT_SUFFIX_PARAM_NAME =
    "javax.faces.DEFAULT_SUFFIX";

  public static final String FACELETS_LIBRARIES_PARAM_NAME =
    "facelets.LIBRARIES";

  public static final String FACELETS_VIEW_MAPPINGS_PARAM_NAME =
    "facelets.VIEW_MAPPINGS";

  public static final String TRINIDAD_ALTERNALTE_VIEW_HANDLER_PARAM_NAME =
    "org.apache.myfaces.trinidad.ALTERNATE_VIEW_HANDLER";


  /**
   * Namespace to be used for referencing core tag library features in Facelets documents.
   */
  public static final String FACELETS_UI_LIBRARY_NAMESPACE =
    "http://java.sun.com/jsf/facelets";

   /**
    * Namespace to be used in facelets webapps
    */
   public static final String FACELETS_WEBAPP_NAMESPACE =
    "http://xmlns.oracle.com/jdev/webapp/facelets";


  public static final String FACELETS_RUNTIME_LIBRARY_NAME =
    "Facelets Runtime";


  /**
   * Private so the class is never instantiated; it only holds constants.
   */
  private FaceletsConstants() {
    super();
  }
}
