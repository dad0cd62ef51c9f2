/* Stand-in for the host IDE's API: a TLD as a grammar (its tags and their attributes) and as metadata (its display name). */
package oracle.jdevimpl.webapp.jsp.libraries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdeveloper.webapp.taglib.model.Attribute;
import oracle.jdeveloper.webapp.taglib.model.Tag;
import oracle.jdeveloper.webapp.taglib.model.Taglib;

public class TldMetadataGrammar implements Grammar, MetadataProvider {
    public static final QualifiedName DISPLAY_NAME =
        QualifiedName.getQualifiedName("http://xmlns.oracle.com/bali/xml/metadata", "displayName");

    private final String m_Namespace;
    private final Taglib m_Taglib;
    private final Map<String, ElementDef> m_Elements = new LinkedHashMap<String, ElementDef>();

    public TldMetadataGrammar(String namespace, Taglib taglib) {
        m_Namespace = namespace;
        m_Taglib = taglib;
        for (Tag tag : taglib.getTags()) {
            m_Elements.put(tag.getName(), new TagElement(tag));
        }
    }

    public String getTargetNamespace() {
        return m_Namespace;
    }

    public Collection getElementDefs() {
        return m_Elements.values();
    }

    public ElementDef getElementDefByName(String elementName) {
        return m_Elements.get(elementName);
    }

    public Annotation getAnnotation() {
        return null;
    }

    /** The namespace's display name is the TLD's display-name, else its short-name. */
    public Object getMetadataItem(XmlKey key, QualifiedName itemName) {
        if (key.getElementName() == null && DISPLAY_NAME.equals(itemName)) {
            String displayName = m_Taglib.getChildText("display-name");
            return displayName != null ? displayName : m_Taglib.getChildText("short-name");
        }
        return null;
    }

    private static final class TagElement implements ElementDef {
        private final Tag m_Tag;
        private final Map<String, AttributeDef> m_Attributes = new LinkedHashMap<String, AttributeDef>();

        TagElement(Tag tag) {
            m_Tag = tag;
            for (Attribute attribute : tag.getAttributes()) {
                m_Attributes.put(attribute.getName(), new TagAttribute(attribute));
            }
        }

        public String getName() {
            return m_Tag.getName();
        }

        public Collection getAttributeDefs() {
            return m_Attributes.values();
        }

        public AttributeDef getAttributeDefByName(String attributeName) {
            return m_Attributes.get(attributeName);
        }

        public Annotation getAnnotation() {
            return null;
        }
    }

    private static final class TagAttribute implements AttributeDef {
        private final Attribute m_Attribute;

        TagAttribute(Attribute attribute) {
            m_Attribute = attribute;
        }

        public String getName() {
            return m_Attribute.getName();
        }

        /** The deferred-value type, else string. */
        public SimpleType getType() {
            String type = m_Attribute.getDeferredValue() == null ? null : m_Attribute.getDeferredValue().getType();
            String name = type != null ? type : "string";
            return () -> name;
        }

        public boolean isRequired() {
            return "true".equalsIgnoreCase(m_Attribute.getRequired()) || "yes".equalsIgnoreCase(m_Attribute.getRequired());
        }

        public Annotation getAnnotation() {
            return null;
        }
    }
}
