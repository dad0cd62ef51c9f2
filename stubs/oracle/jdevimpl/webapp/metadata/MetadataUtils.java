/* Stand-in for the host IDE's API: reads a plain metadata file. Its root's child elements are the items of the
   namespace it is registered for, by their element name; an item's value is its text, or, with a key attribute,
   the root's bundle's text for that key. */
package oracle.jdevimpl.webapp.metadata;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class MetadataUtils {
    private MetadataUtils() {
    }

    /** The file's items, or null for a null URL. */
    public static MetadataProvider loadStandaloneMetadataProvider(URL url, ClassLoader loader) throws IOException {
        if (url == null) {
            return null;
        }
        Element root = DomBean.parse(url).getDocumentElement();
        ClassLoader bundleLoader = loader != null ? loader : MetadataUtils.class.getClassLoader();
        return (key, itemName) -> {
            if (key.getElementName() != null) {
                return null;
            }
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element && itemName.equals(QualifiedName.getQualifiedName(node.getNamespaceURI(), node.getLocalName()))) {
                    Element item = (Element)node;
                    return item.hasAttribute("key")
                        ? ResourceBundle.getBundle(root.getAttribute("bundle"), Locale.getDefault(), bundleLoader).getString(item.getAttribute("key"))
                        : item.getTextContent().trim();
                }
            }
            return null;
        };
    }
}
