/* Stand-in for the host IDE's API: an XML Schema's top-level elements and their attributes, with xs:appinfo as annotations. */
package oracle.bali.xml.grammar.schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.SimpleType;
import oracle.javatools.xml.bind.DomBean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OracleSchema implements Grammar {
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    private final Element m_Schema;
    private final Map<String, ElementDef> m_Elements = new LinkedHashMap<String, ElementDef>();

    public OracleSchema(Element schema) {
        m_Schema = schema;
        for (Element element : DomBean.getChildElements(schema, "element")) {
            m_Elements.put(element.getAttribute("name"), new SchemaElement(element));
        }
    }

    public String getTargetNamespace() {
        return m_Schema.getAttribute("targetNamespace");
    }

    public Collection getElementDefs() {
        return m_Elements.values();
    }

    public ElementDef getElementDefByName(String elementName) {
        return m_Elements.get(elementName);
    }

    public Annotation getAnnotation() {
        return annotation(m_Schema);
    }

    /** The xs:appinfo elements of the component's xs:annotation. */
    private static Annotation annotation(Element component) {
        List<Node> appinfo = new ArrayList<Node>();
        for (Element annotation : DomBean.getChildElements(component, "annotation")) {
            appinfo.addAll(DomBean.getChildElements(annotation, "appinfo"));
        }
        return () -> appinfo;
    }

    private static final class SchemaElement implements ElementDef {
        private final Element m_Element;
        private final Map<String, AttributeDef> m_Attributes = new LinkedHashMap<String, AttributeDef>();

        SchemaElement(Element element) {
            m_Element = element;
            NodeList attributes = element.getElementsByTagNameNS(XSD, "attribute");
            for (int i = 0; i < attributes.getLength(); i++) {
                Element attribute = (Element)attributes.item(i);
                m_Attributes.put(attribute.getAttribute("name"), new SchemaAttribute(attribute));
            }
        }

        public String getName() {
            return m_Element.getAttribute("name");
        }

        public Collection getAttributeDefs() {
            return m_Attributes.values();
        }

        public AttributeDef getAttributeDefByName(String attributeName) {
            return m_Attributes.get(attributeName);
        }

        public Annotation getAnnotation() {
            return annotation(m_Element);
        }
    }

    private static final class SchemaAttribute implements AttributeDef {
        private final Element m_Attribute;

        SchemaAttribute(Element attribute) {
            m_Attribute = attribute;
        }

        public String getName() {
            return m_Attribute.getAttribute("name");
        }

        /** The type as the schema names it, without its prefix; string when none is given. */
        public SimpleType getType() {
            String type = m_Attribute.getAttribute("type");
            String name = type.isEmpty() ? "string" : type.substring(type.indexOf(':') + 1);
            return () -> name;
        }

        public boolean isRequired() {
            return "required".equals(m_Attribute.getAttribute("use"));
        }

        public Annotation getAnnotation() {
            return annotation(m_Attribute);
        }
    }
}
