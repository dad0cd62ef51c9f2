/* Stand-in for the host IDE's API: answers an item from the appinfo annotation of the grammar, element or attribute a key names. */
package oracle.bali.xml.metadata.grammar;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GrammarMetadataProvider implements MetadataProvider {
    private final MetadataProvider m_Base;
    private final GrammarResolver m_Resolver;

    public GrammarMetadataProvider(GrammarResolver resolver) {
        this(null, resolver);
    }

    public GrammarMetadataProvider(MetadataProvider base, GrammarResolver resolver) {
        m_Base = base;
        m_Resolver = resolver;
    }

    public Object getMetadataItem(XmlKey key, QualifiedName itemName) {
        for (Grammar grammar : m_Resolver.getGrammars(key.getNamespace())) {
            GrammarComponent component = grammar;
            if (key.getElementName() != null) {
                ElementDef element = grammar.getElementDefByName(key.getElementName());
                component = element == null || key.getAttributeName() == null ? element : element.getAttributeDefByName(key.getAttributeName());
            }
            Object value = component == null ? null : findItem(component, itemName);
            if (value != null) {
                return value;
            }
        }
        return m_Base == null ? null : m_Base.getMetadataItem(key, itemName);
    }

    private static String findItem(GrammarComponent component, QualifiedName itemName) {
        if (component.getAnnotation() == null || component.getAnnotation().getApplicationInformation() == null) {
            return null;
        }
        for (Node appinfo : component.getAnnotation().getApplicationInformation()) {
            NodeList items = ((Element)appinfo).getElementsByTagNameNS(itemName.getNamespace(), itemName.getName());
            if (items.getLength() > 0) {
                return items.item(0).getTextContent().trim();
            }
        }
        return null;
    }
}
