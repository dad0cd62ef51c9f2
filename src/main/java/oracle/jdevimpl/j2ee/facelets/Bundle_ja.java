/*
 * Supplies the text for the Japanese (ja) locale, which ResourceBundle finds when Bundle.getBundle
 * runs under such a default locale. Its table is keyed by Bundle's key constants, so a lookup
 * through Bundle.get resolves here first and falls back to Bundle's table only for keys missing
 * from this one; every key in Bundle's table is present here. The class extends ListResourceBundle
 * directly rather than Bundle, so it inherits neither Bundle's static helpers nor its table, and
 * it declares its own copy of the key constants.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.ListResourceBundle;

public class Bundle_ja extends ListResourceBundle  {
  public Bundle_ja() {
  }


  /**
   * ListResourceBundle calls this to build its key lookup, so this table alone decides what the ja
   * locale returns before falling back to the parent.
   */
  public Object[][] getContents() {
    return _contents;
  }

  static final Object[][] _contents = new Object[][] {
    { Bundle.EXTENSION_NAME, "j2ee-facelets" },
    { Bundle.EXTENSION_OWNER, "Oracle" },

    { Bundle.CONFIGURE_FACES_CONFIG_FOR_FACELETS_TASK_NAME,
      "Facelet\u306efaces-config.xml\u3092\u69cb\u6210\u3057\u307e\u3059\u3002" },

    { Bundle.CONFIGURE_PROJECT_FOR_FACELETS_PROGRESS_TEXT,
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u69cb\u6210\u3057\u3066\u3044\u307e\u3059\u3002" },

    { Bundle.CONFIGURE_PROJECT_FOR_FACELETS_STEP_TEXT,
      "Facelet\u306eweb.xml\u304a\u3088\u3073faces-config.xml\u3092\u69cb\u6210\u3057\u3066\u3044\u307e\u3059\u3002" },

    { Bundle.DEFAULT_SUFFIX_NOT_XHTML_ERROR,
      "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u63a5\u5c3e\u8f9e\u306f\u3059\u3067\u306b\u8a2d\u5b9a\u3055\u308c\u3066\u304a\u308a\u3001xhtml\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002Facelet\u306f\u3053\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3002" },

    { Bundle.FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR,
      "web.xml\u306efacelets.VIEW_MAPPINGS\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u304c*.xhtml\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

    { Bundle.APPLICATION_HAS_VIEWHANDLER_AND_ITS_NOT_FACELETS_ERROR,
      "Faces Web\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\u30d3\u30e5\u30fc\u30fb\u30cf\u30f3\u30c9\u30e9\u3067\u69cb\u6210\u3055\u308c\u3066\u304a\u308a\u3001Facelet\u30d3\u30e5\u30fc\u30fb\u30cf\u30f3\u30c9\u30e9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

    { Bundle.FACELETS_WIZARD_GALLERY_FOLDER_NAME,
      "Facelet" },

    { Bundle.FACELETS_WIZARD_GALLERY_ITEM_NAME,
      "Facelet\u30da\u30fc\u30b8" },

    { Bundle.FACELETS_WIZARD_GALLERY_ITEM_DESC,
      "\u300cFacelet\u30da\u30fc\u30b8\u306e\u4f5c\u6210\u300d\u30c0\u30a4\u30a2\u30ed\u30b0\u3092\u8d77\u52d5\u3057\u3001\u65b0\u898f\u30b9\u30b1\u30eb\u30c8\u30f3XHTML(.xhtml)\u30d5\u30a1\u30a4\u30eb\u3092\u4f5c\u6210\u3057\u307e\u3059\u3002\n\n\u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6709\u52b9\u306b\u3059\u308b\u306b\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ca\u30d3\u30b2\u30fc\u30bf\u3067\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u307e\u305f\u306f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u5185\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },

    { Bundle.FACELETS_WIZARD_TITLE,
      "Facelet\u30da\u30fc\u30b8\u306e\u4f5c\u6210" },

    { Bundle.FACELETS_WIZARD_DESCRIPTION_TEXT,
      "Facelet\u30da\u30fc\u30b8\u306e\u540d\u524d\u3068\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u5165\u529b\u3057\u307e\u3059\u3002" },

    { Bundle.FACELETS_UI_NAMESPACE_DISPLAY_NAME_KEY,
      "Facelet\u30c6\u30f3\u30d7\u30ec\u30fc\u30c8\u4f5c\u6210" },

    { Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR,
      "JSF\u7528\u306b\u69cb\u6210\u3055\u308c\u305f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3067Facelet\u30d5\u30a1\u30a4\u30eb\u3092\u4f5c\u6210\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002" },

    { Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE,
      "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u69cb\u6210\u30a8\u30e9\u30fc" },

    { Bundle.FACELETS_NAMESPACE_DISPLAY_NAME_KEY,
      "Facelet" },
  };

  /**
   * These constants repeat Bundle's key strings value for value. As a result, Bundle_ja.X and
   * Bundle.X name the same entry, and either can be passed to Bundle.get.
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
