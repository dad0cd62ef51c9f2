/*
 * Fixed definition of the unqualified binding attribute. It is not required, has no default or
 * fixed value, uses built-in type 11, and stores any metadata under an attributeMetadata element.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleType;
import oracle.jdeveloper.xml.dtd.grammar.GrammarFactory;

public class FaceletsBindingAttributeDef extends AbstractGrammarComponent implements AttributeDef {

  public FaceletsBindingAttributeDef() {
    // The type is looked up once in the constructor and returned unchanged by getType.
    m_AttrSimpleType = GrammarFactory.getBuiltInType(11);
  }

  public QualifiedName getQualifiedName() {
    return m_QualifiedName;
  }

  public String getDefaultValue() {
    return null;
  }

  public String getFixedValue() {
    return null;
  }

  public SimpleType getType() {
    return m_AttrSimpleType;
  }

  public boolean isRequired() {
    return false;
  }

  public boolean isReference() {
    return false;
  }

  public AttributeDef getReferencedAttributeDef() {
    return null;
  }

  public String getName() {
    return m_QualifiedName.getName();
  }

  public String getTargetNamespace() {
    return m_QualifiedName.getNamespace();
  }

  @Override
  protected String getMetadataElementName() {
    return "attributeMetadata";
  }

  private SimpleType m_AttrSimpleType;
  /**
   * The null namespace lets FaceletsElementDef find this attribute by its plain name, binding.
   */
  private QualifiedName m_QualifiedName = QualifiedName.getQualifiedName(null, "binding");
}
