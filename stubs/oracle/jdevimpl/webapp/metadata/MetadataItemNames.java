/* Stand-in for the host IDE's API: the web app metadata items; each names the same item as the tag metadata one. */
package oracle.jdevimpl.webapp.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public final class MetadataItemNames {
    public static final QualifiedName FACELETS_LIBRARY_NAMESPACE =
        oracle.jdevimpl.webapp.taglib.metadata.MetadataItemNames.FACELETS_LIBRARY_NAMESPACE;

    private MetadataItemNames() {
    }
}
