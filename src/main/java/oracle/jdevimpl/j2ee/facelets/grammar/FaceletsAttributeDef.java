/*
 * Attribute definition built from a JSF Property. The constructor reads the required and
 * literal-only flags from property-metadata extensions. It records the property class as type
 * metadata, defaulting to java.lang.String and boxing primitive names. Unless the attribute is
 * literal-only, it also marks it as a deferred method or deferred value and as supporting
 * databinding. getType lazily builds an EL union over the property's Java type, with a built-in
 * type as the fallback.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.faces.model.property.Property;
import oracle.jdeveloper.faces.model.property.PropertyExtension;
import oracle.jdeveloper.webapp.grammar.GrammarFactory;
import oracle.jdevimpl.webapp.taglib.metadata.MetadataItemNames;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FaceletsAttributeDef extends AbstractGrammarComponent implements AttributeDef
{
  public FaceletsAttributeDef(Property property, String grammarNamespace)
  {
    m_Property = property;
    m_GrammarNamespace = grammarNamespace;

    // Reads m_Property, so it must run after the field is assigned above.
    m_Required = getPropertyMetadataBoolean("required", Boolean.FALSE);

    String name = property.getPropertyName();
    // The attribute name is unqualified, with a null namespace, which is how FaceletsElementDef
    // looks up names that come without a namespace.
    m_QualifiedName = QualifiedName.getQualifiedName(null, name);

    // initialize Annotation
    String type = "java.lang.String";

    // For example, a property class of int is recorded as java.lang.Integer, and an empty class
    // leaves the type as java.lang.String.
    if (ModelUtil.hasLength(property.getPropertyClass()))
    {
      type = property.getPropertyClass();
    }

    if (type != null) {
      if (m_TypeToJavaMap.containsKey(type))
      {
        type = m_TypeToJavaMap.get(type);
      }

      addComponentMetadata(MetadataItemNames.TYPE, type);
    }

    m_LiteralOnly = getPropertyMetadataBoolean("literal-only", Boolean.FALSE);
    if (!m_LiteralOnly)
    {
      String propertyClass = m_Property.getPropertyClass();

      if (!ModelUtil.hasLength(propertyClass))
      {
        // no op, no value and no method being allowed
      }
      else
      {
        // A MethodExpression class marks a deferred method. Any other class marks a deferred value
        // whose type is the raw property class, so int stays int here although the TYPE metadata
        // holds java.lang.Integer.
        if ("javax.el.MethodExpression".equals(propertyClass))
        {
          addComponentMetadata(MetadataItemNames.DEFERRED_METHOD, "true");
        }
        else
        {
          addComponentMetadata(MetadataItemNames.DEFERRED_VALUE, "true");
          addComponentMetadata(MetadataItemNames.DEFERRED_VALUE_TYPE, propertyClass);
        }
      }

      // Added for every attribute that is not literal-only, even one with no property class.
      addComponentMetadata(QualifiedName.getQualifiedName("http://xmlns.oracle.com/bali/xml/metadata", "supportsDatabinding"), "true");

    }
  }


  public QualifiedName getQualifiedName()
  {
    return m_QualifiedName;
  }


  public String getDefaultValue()
  {
    return m_Property.getDefaultValue();
  }

  public String getFixedValue()
  {
    return null;
  }

  public SimpleType getType()
  {
    if (m_SimpleType == null)
    {
      m_SimpleType = getDeferredValueSimpleType();
    }

    return m_SimpleType;
  }

  public boolean isRequired()
  {
    return m_Required;
  }

  public boolean isReference()
  {
    return false;
  }

  public AttributeDef getReferencedAttributeDef()
  {
    return null;
  }

  public String getName()
  {
    return m_QualifiedName.getName();
  }

  public String getTargetNamespace()
  {
    return m_QualifiedName.getNamespace();
  }

  @Override
  protected String getMetadataElementName()
  {
    return "attributeMetadata";
  }

  /**
   * Scans every extension, and only property-metadata elements with exactly one element of the
   * given name count. The trimmed text goes through Boolean.valueOf, so anything but a
   * case-insensitive true yields false. A later match overrides an earlier one, and the default
   * holds when nothing matches.
   */
  private boolean getPropertyMetadataBoolean(String propertyMetadataName, boolean defaultValue) {
    boolean result = defaultValue;
    for (PropertyExtension propertyExtension : m_Property.getPropertyExtensions()) {

      Element extensionElement = (Element)propertyExtension.getExtension();
      if (extensionElement != null && "property-metadata".equals(extensionElement.getTagName())) {

        NodeList requiredNodes = extensionElement.getElementsByTagName(propertyMetadataName);

        if (requiredNodes.getLength() == 1) {

          String requiredString = DomUtils.getTextNodeValue(requiredNodes.item(0));

          if (requiredString != null) {
            requiredString = requiredString.trim();
            result = Boolean.valueOf(requiredString);
          }

        }
      }
    }

    return result;
  }

  private SimpleType getDeferredValueSimpleType()
  {
    SimpleType results = null;

    if (!m_LiteralOnly)
    {
      String propertyClass = m_Property.getPropertyClass();

      if (propertyClass == null || propertyClass.length() == 0)
      {
        // no op, no value and no method being allowed
      }
      else
      {
        if ("javax.el.MethodExpression".equals(propertyClass))
        {
          // no op, no value being allowed
        }
        else
        {
          String dims = "";

          // Splits off array dimensions before boxing. For example, int[][] gives base int and
          // dims [][], the base maps to java.lang.Integer, and the Java type is looked up as
          // java.lang.Integer[][].
          int dimIndex = propertyClass.indexOf("[]");
          if (dimIndex != -1)
          {
            dims = propertyClass.substring(dimIndex);
            propertyClass = propertyClass.substring(0, dimIndex);
          }

          if (m_TypeToJavaMap.containsKey(propertyClass))
          {
            propertyClass = m_TypeToJavaMap.get(propertyClass);
          }

          SimpleType propertyType = GrammarFactory.getJavaType(propertyClass + dims, m_GrammarNamespace);

          // The Java type is wrapped in a JSF EL union in the grammar namespace, so attribute
          // values can be either literals or EL.
          results = GrammarFactory.getJsfElUnion(propertyType, m_GrammarNamespace);
        }
      }
    }

    // Literal-only attributes, attributes with no property class and MethodExpression attributes
    // all fall back to built-in type 11.
    if (results == null)
    {
      results = oracle.jdeveloper.xml.dtd.grammar.GrammarFactory.getBuiltInType(11);
    }

    return results;
  }


  /**
   * Shared by all instances; maps primitive names and lowercase string to their java.lang class
   * names.
   */
  private static Map<String,String> m_TypeToJavaMap = new HashMap<String,String>();

  static {
    m_TypeToJavaMap.put("boolean", "java.lang.Boolean");
    m_TypeToJavaMap.put("char", "java.lang.Character");
    m_TypeToJavaMap.put("byte", "java.lang.Byte");
    m_TypeToJavaMap.put("short", "java.lang.Short");
    m_TypeToJavaMap.put("int", "java.lang.Integer");
    m_TypeToJavaMap.put("long", "java.lang.Long");
    m_TypeToJavaMap.put("float", "java.lang.Float");
    m_TypeToJavaMap.put("double", "java.lang.Double");
    m_TypeToJavaMap.put("string", "java.lang.String");
  }

  private boolean m_Required;
  private SimpleType m_SimpleType;
  private QualifiedName m_QualifiedName;
  private boolean m_LiteralOnly;
  private String m_GrammarNamespace;
  private Property m_Property;
}
