/*
 * Supplies the default English text for the facelets extension as a list resource bundle, and
 * gives callers static helpers that look strings up by key. The table in _contents pairs each key
 * constant declared at the bottom with its text, and getContents hands that table to the
 * ResourceBundle machinery. The static helpers go through one cached ResourceBundle obtained by
 * base name. That lets the standard lookup pick a locale variant such as Bundle_ja, falling back
 * to this class for any key the variant lacks.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class Bundle extends ListResourceBundle {
  /**
   * Cached result of the first getBundle call. It is resolved with the default locale current at
   * that moment, and later locale changes do not replace it.
   */
  private static ResourceBundle instance;

  public Bundle() {
  }

  /**
   * Lazily loads the bundle by this class's fully qualified name, so ResourceBundle picks the
   * locale-specific subclass, if one exists for the default locale, with this class as its parent.
   * Every later call returns the same cached object.
   */
  static public final ResourceBundle getBundle() {
    if (instance == null)
      instance =
        ResourceBundle.getBundle("oracle.jdevimpl.j2ee.facelets.Bundle");
    return instance;
  }

  /**
   * Plain lookup. getString throws MissingResourceException when the key is in neither the chosen
   * bundle nor its parents, so callers should pass one of the key constants below.
   */
  static public String get(String key) {
    return getBundle().getString(key);
  }

  /**
   * Same lookup as get, offered under a second name.
   */
  static public String res(String key) {
    return get(key);
  }
  
  /**
   * Uses the looked-up text as a MessageFormat pattern, so {0}, {1} and so on are replaced by the
   * arguments in order. A single quote in the text starts a quoted section rather than printing.
   * None of the texts in this table contain braces, so formatting them returns the text as stored.
   */
  static public String format(String key, Object... arguments) {
    return MessageFormat.format(get(key), arguments);
  }

  /**
   * Called by ListResourceBundle to build its key lookup. Bundle_en inherits this method, so it
   * serves the very same table.
   */
  public Object[][] getContents() {
    return _contents;
  }

  /**
   * Each row is a {key, text} pair. The keys refer to constants declared further down, which works
   * because they are compile-time constant strings and are inlined, so no row sees a null key
   * whatever the declaration order.
   */
  static final Object[][] _contents = new Object[][] {
    { Bundle.EXTENSION_NAME, "j2ee-facelets" },
    { Bundle.EXTENSION_OWNER, "Oracle" },

    { Bundle.CONFIGURE_FACES_CONFIG_FOR_FACELETS_TASK_NAME,
      "Configure faces-config.xml for facelets." },

    { Bundle.CONFIGURE_PROJECT_FOR_FACELETS_PROGRESS_TEXT,
      "Configuring project." },

    { Bundle.CONFIGURE_PROJECT_FOR_FACELETS_STEP_TEXT,
      "Configuring web.xml and faces-config.xml for facelets." },

    { Bundle.DEFAULT_SUFFIX_NOT_XHTML_ERROR,
      "The default suffix is already set and is not xhtml. Facelets cannot be added to this project." },

    { Bundle.FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR,
      "The facelets.VIEW_MAPPINGS context param in the web.xml is not *.xhtml." },

    { Bundle.APPLICATION_HAS_VIEWHANDLER_AND_ITS_NOT_FACELETS_ERROR,
      "The faces webapp is configured with a view handler, and its not the faclet view handler." },

    { Bundle.FACELETS_WIZARD_GALLERY_FOLDER_NAME, "Facelets" },

    { Bundle.FACELETS_WIZARD_GALLERY_ITEM_NAME, "Facelets Page" },

    { Bundle.FACELETS_WIZARD_GALLERY_ITEM_DESC,
      "Launches the Create Facelets Page dialog, in which you create a new skeleton XHTML (.xhtml) file.\n\nTo enable this option, you must select a project or a file within a project in the Application Navigator." },

    { Bundle.FACELETS_WIZARD_TITLE,
      "Create Facelets Page" },

    { Bundle.FACELETS_WIZARD_DESCRIPTION_TEXT,
      "Enter the name, and directory for the Facelets Page." },

    { Bundle.FACELETS_UI_NAMESPACE_DISPLAY_NAME_KEY,
      "Facelets Templating" },

    { Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR,
      "Cannot create Facelets files in a project that is configured for JSF." },

    { Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE,
      "Project Configuration Error" },


    { Bundle.FACELETS_NAMESPACE_DISPLAY_NAME_KEY,
      "Facelets" },
  };

  /**
   * Each key constant holds a string equal to its own name, so a key seen in a missing-resource
   * message matches the constant to search for.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";

  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";

  public static final String CONFIGURE_FACES_CONFIG_FOR_FACELETS_TASK_NAME =
    "CONFIGURE_FACES_CONFIG_FOR_FACELETS_TASK_NAME";

  public static final String CONFIGURE_PROJECT_FOR_FACELETS_PROGRESS_TEXT =
    "CONFIGURE_PROJECT_FOR_FACELETS_PROGRESS_TEXT";

  public static final String CONFIGURE_PROJECT_FOR_FACELETS_STEP_TEXT =
    "CONFIGURE_PROJECT_FOR_FACELETS_STEP_TEXT";

  public static final String DEFAULT_SUFFIX_NOT_XHTML_ERROR =
    "DEFAULT_SUFFIX_NOT_XHTML_ERROR";

  public static final String FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR =
    "FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR";

  public static final String APPLICATION_HAS_VIEWHANDLER_AND_ITS_NOT_FACELETS_ERROR =
    "APPLICATION_HAS_VIEWHANDLER_AND_ITS_NOT_FACELETS_ERROR";

  public static final String FACELETS_WIZARD_GALLERY_FOLDER_NAME =
    "FACELETS_WIZARD_GALLERY_FOLDER_NAME";

  public static final String FACELETS_WIZARD_GALLERY_ITEM_NAME =
    "FACELETS_WIZARD_GALLERY_ITEM_NAME";

  public static final String FACELETS_WIZARD_GALLERY_ITEM_DESC =
    "FACELETS_WIZARD_GALLERY_ITEM_DESC";

  public static final String FACELETS_WIZARD_TITLE =
    "FACELETS_WIZARD_TITLE";

  public static final String FACELETS_WIZARD_DESCRIPTION_TEXT =
    "FACELETS_WIZARD_DESCRIPTION_TEXT";

  public static final String FACELETS_UI_NAMESPACE_DISPLAY_NAME_KEY =
    "FACELETS_UI_NAMESPACE_DISPLAY_NAME_KEY";

  public static final String CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR =
    "CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR";

  public static final String CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE =
    "CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE";
    
  public static final String FACELETS_NAMESPACE_DISPLAY_NAME_KEY = 
    "FACELETS_NAMESPACE_DISPLAY_NAME_KEY"; 
  
}
