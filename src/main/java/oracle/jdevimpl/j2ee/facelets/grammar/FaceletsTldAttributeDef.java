package oracle.jdevimpl.j2ee.facelets.grammar;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.jdeveloper.webapp.grammar.GrammarFactory;
import oracle.jdeveloper.webapp.taglib.model.Attribute;
import oracle.jdeveloper.webapp.taglib.model.DeferredValue;

/**
 * This class represents the values specified in a
 * Facelets taglib's tag element's attribute element.
 */
public class FaceletsTldAttributeDef extends AbstractGrammarComponent
  implements AttributeDef 
{

  /////////////////////////////////////////////////////////////////////////////
  // Member variables
  /////////////////////////////////////////////////////////////////////////////

  private boolean       m_Required;
  private SimpleType    m_AttrSimpleType;
  private QualifiedName m_QualifiedName;
  private String        m_GrammarNamespace;

  /////////////////////////////////////////////////////////////////////////////
  // Constructor
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public FaceletsTldAttributeDef
    (
      Attribute attribute,
      String    grammarNamespace
    )
  {
    // Set before the type lookup below, which reads m_GrammarNamespace when building the Java and
    // EL types.
    m_GrammarNamespace = grammarNamespace;

    String name = attribute.getName();
    // The attribute is named by its local name only, with no namespace.
    m_QualifiedName = QualifiedName.getQualifiedName(null, name);

    // determine the java type
    m_AttrSimpleType = getDeferredValueSimpleType(attribute);

    // Only "true" or "yes" in any case marks the attribute required. Null, "false", "no" and any
    // other text leave m_Required at its default of false.
    String requiredString = attribute.getRequired();
    if (requiredString != null)
    {
      if (requiredString.equalsIgnoreCase("true") ||
          requiredString.equalsIgnoreCase("yes"))
      {
        m_Required = true;
      }
      else
      {
        if (requiredString.equalsIgnoreCase("false") ||
            requiredString.equalsIgnoreCase("no"))
        {
          m_Required = false;
        }
      }
    }
    
  } // end constructor

  /////////////////////////////////////////////////////////////////////////////
  // AttributeDef interface methods
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Get the qualified name, containing a namespace and a local name, of the
   * attribute.
   */
  public QualifiedName getQualifiedName()
  {
    return m_QualifiedName;
  }

  /**
   * Returns the default value for this AttributeDef instance or null.
   */
  public String getDefaultValue()
  {
    return null;
  }

  /**
   * Returns the fixed value for this AttributeDef instance or null.
   */
  public String getFixedValue()
  {
    return null;
  }

  /**
   * Returns the type of the attribute.
   */
  public SimpleType getType()
  {
    return m_AttrSimpleType;
  }

  /**
   * Whether or not this attribute is required.
   * <p>
   * @return true if this attribute is required.
   */
  public boolean isRequired()
  {
    return m_Required;
  }

  /////////////////////////////////////////////////////////////////////////////

  /**
   * Whether or not this instance represents an attribute reference. An
   * attribute reference is simply a named grammar component that delegates
   * all methods to an attribute.
   * <p>
   * @return true if this instance represents an attribute reference.
   */
  public boolean isReference()
  {
    return false;
  }

  /**
   * Get the referenced attribute.
   * <p>
   * @return the referenced attribute or null if this instance is not a
   *         attribute refence.
   */
  public AttributeDef getReferencedAttributeDef()
  {
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////
  // NamedGrammarComponent interface method
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the name of the grammar component in the specific grammar
   * specific context of the document the grammar component is defined in.
   * <p>
   * @return the name of the grammar component.
   */
  public String getName()
  {
    return m_QualifiedName.getName();
  }

  /**
   * Returns the namespace that the grammar component is defined in. Null
   * if it is not namespace specific.
   * <p>
   * @return the namespace.
   */
  public String getTargetNamespace()
  {
    return m_QualifiedName.getNamespace();
  }

  /////////////////////////////////////////////////////////////////////////////
  // AbstractGrammarComponent method
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the metadata element name for the grammar component instance.
   */
  protected String getMetadataElementName()
  {
    return "attributeMetadata";
  }

  /////////////////////////////////////////////////////////////////////////////
  // Private helper methods
  /////////////////////////////////////////////////////////////////////////////

  /**
   * Get the grammar SimpleType instance corresponding to the TLD's
   * attribute element's DeferredValue element.
   */
  private SimpleType getDeferredValueSimpleType
    (
      final Attribute attribute
    )
  {
    // With no deferred-value element, or one with no type, the attribute gets the plain type from
    // getStringType(), without the EL union.
    DeferredValue deferredValue = attribute.getDeferredValue();

    if (deferredValue != null)
    {
      String typeName = deferredValue.getType();

      if (typeName == null || typeName.length() == 0)
      {
        return getStringType();
      }
      else
      {
        SimpleType result;
        String array = "";
        // The text from the first "[]" on is kept as the array suffix, so "int[][]" gives typeName
        // "int" and array "[][]".
        int index = typeName.indexOf("[]");
        if (index != -1)
        {
          array = typeName.substring(index);
          typeName = typeName.substring(0, index);
        }

        // check if type is a TLD type and if so do a translation
        if (m_TypeToJavaMap.containsKey(typeName))
        {
          typeName = m_TypeToJavaMap.get(typeName);
        }

        // The array suffix is added back after the translation, so primitive arrays resolve to
        // arrays of the wrapper type.
        result = GrammarFactory.getJavaType(typeName + array, m_GrammarNamespace);

        // add the EL expression union to it
        result = GrammarFactory.getJsfElUnion(result, m_GrammarNamespace);

        return result;
      }
    }
    else
    {
      return getStringType();
    }
  } // end getDeferredValueSimpleType()

  /**
   * This is called from the constructor, so an override in a subclass runs before that subclass's
   * own fields are set.
   */
  protected SimpleType getStringType()
  {
    return oracle.jdeveloper.xml.dtd.grammar.GrammarFactory.getBuiltInType(11);
  }
  
  /**
   * Maps primitive names, plus "string", to the wrapper class names passed to
   * GrammarFactory.getJavaType(). It is filled once in the static block below.
   */
  private static Map<String,String> m_TypeToJavaMap = new HashMap<String,String>();
  static
  {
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

} // end class FaceletsTldAttributeDef
