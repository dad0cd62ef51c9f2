/* Stand-in for the host IDE's API: the names of the tag metadata items. */
package oracle.jdevimpl.webapp.taglib.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public final class MetadataItemNames {
    public static final String NAMESPACE = "http://xmlns.oracle.com/jdev/webapp/metadata";

    public static final QualifiedName FACELETS_LIBRARY_NAMESPACE = item("faceletsLibraryNamespace");
    public static final QualifiedName FACELETS_HANDLER_CLASS_NAME = item("faceletsHandlerClassName");
    public static final QualifiedName FACES_COMPONENT_TYPE = item("facesComponentType");
    public static final QualifiedName FACES_UI_COMPONENT = item("facesUIComponent");
    public static final QualifiedName FACES_RENDERER_TYPE = item("facesRendererType");
    public static final QualifiedName FACES_CONVERTER = item("facesConverter");
    public static final QualifiedName FACES_VALIDATOR = item("facesValidator");
    public static final QualifiedName TYPE = item("type");
    public static final QualifiedName DEFERRED_METHOD = item("deferredMethod");
    public static final QualifiedName DEFERRED_VALUE = item("deferredValue");
    public static final QualifiedName DEFERRED_VALUE_TYPE = item("deferredValueType");

    private MetadataItemNames() {
    }

    private static QualifiedName item(String name) {
        return QualifiedName.getQualifiedName(NAMESPACE, name);
    }
}
