/*
 * Element definition for a Facelets tag, named by namespace and tag name. It declares no child
 * elements and gets a wildcard content type. Attribute definitions come from JSF properties, TLD
 * attributes or the fixed binding attribute. Each one is kept in a list, which preserves insertion
 * order, and in a map keyed by qualified name for lookup. The handler class is stored as
 * elementMetadata annotation metadata.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SubstitutionGroup;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.Wildcard;
import oracle.jdeveloper.faces.model.property.Property;
import oracle.jdeveloper.webapp.taglib.model.Attribute;
import oracle.jdeveloper.xml.dtd.grammar.GrammarFactory;
import oracle.jdevimpl.webapp.grammar.AttributeComplexType;
import oracle.jdevimpl.webapp.grammar.WildcardContent;
import oracle.jdevimpl.webapp.taglib.metadata.MetadataItemNames;

final class FaceletsElementDef extends AbstractGrammarComponent implements ElementDef
{
  public FaceletsElementDef(String name, String namespace)
  {
    m_QualifiedName = QualifiedName.getQualifiedName(namespace, name);
  }


  public QualifiedName getQualifiedName()
  {
    return m_QualifiedName;
  }

  public Collection getAttributeDefs()
  {
    // A read-only view of the live list, so attributes added later still show up in it.
    return Collections.unmodifiableCollection(m_AttributeDefs);
  }

  public AttributeDef getAttributeDefByName(String attributeName)
  {
    // Looks up the name with a null namespace, matching the unqualified names of property-based
    // and binding attribute definitions.
    return m_QualifiedNameToFaceletsAttributeDefMap.get(QualifiedName.getQualifiedName(null, attributeName));
  }

  public AttributeDef getAttributeDefByName(String namespace, String attributeName)
  {
    return m_QualifiedNameToFaceletsAttributeDefMap.get(QualifiedName.getQualifiedName(namespace, attributeName));
  }

  public AttributeDef getAttributeDefByName(QualifiedName qName)
  {
    return m_QualifiedNameToFaceletsAttributeDefMap.get(qName);
  }

  /**
   * No child elements are declared, so every child lookup below returns null or empty.
   */
  public Collection getElementDefs()
  {
    return Collections.emptySet();
  }

  public ElementDef getElementDefByName(String elementName)
  {
    return null;
  }

  public ElementDef getElementDefByName(String namespace, String elementName)
  {
    return null;
  }

  public ElementDef getElementDefByName(QualifiedName qName)
  {
    return null;
  }

  public Type getType()
  {
    if (m_Type == null)
    {
      // Built lazily and cached. The attribute wildcard and the wildcard content type both use
      // this element's namespace.
      Wildcard attrWildcard = new WildcardContent(getTargetNamespace(), 0, Collections.EMPTY_LIST, 1);

      m_Type = new AttributeComplexType("JSP", GrammarFactory.getWildcardType(getTargetNamespace()), attrWildcard, this);
    }

    return m_Type;
  }

  public SubstitutionGroup getSubstitutionGroup()
  {
    return m_SubstitutionGroup;
  }

  /**
   * Membership changes are ignored; every element definition returns the same shared, static
   * group.
   */
  public void addToSubstitutionGroup(ElementDef elementDef)
  {
  }

  public void removeFromSubstitutionGroup(ElementDef elementDef)
  {
  }

  public boolean isReference()
  {
    return false;
  }

  public ElementDef getReferencedElementDef()
  {
    return null;
  }

  public Collection getParentElementDefs()
  {
    return Collections.emptySet();
  }

  public boolean isAbstract()
  {
    return false;
  }

  public String getDefaultValue()
  {
    return null;
  }

  public String getFixedValue()
  {
    return null;
  }

  public int getMinOccurs()
  {
    return 0;
  }

  public int getMaxOccurs()
  {
    return -1;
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
    return "elementMetadata";
  }

  /**
   * The list keeps every definition added. A later definition with the same qualified name
   * replaces the earlier one in the map only, so the map and the list can then disagree.
   */
  void addProperty(Property property)
  {
    FaceletsAttributeDef faceletsAttributeDef = new FaceletsAttributeDef(property, m_QualifiedName.getNamespace());
    m_AttributeDefs.add(faceletsAttributeDef);
    m_QualifiedNameToFaceletsAttributeDefMap.put(faceletsAttributeDef.getQualifiedName(), faceletsAttributeDef);
  }
  

  void addBindingProperty()
  {  
    FaceletsBindingAttributeDef faceletsAttributeDef = new FaceletsBindingAttributeDef();
    m_AttributeDefs.add(faceletsAttributeDef);
    m_QualifiedNameToFaceletsAttributeDefMap.put(faceletsAttributeDef.getQualifiedName(), faceletsAttributeDef);
  }

  void addAttribute(Attribute attribute)
  {
    FaceletsTldAttributeDef faceletsAttributeDef = new FaceletsTldAttributeDef(attribute, m_QualifiedName.getNamespace());
    m_AttributeDefs.add(faceletsAttributeDef);
    m_QualifiedNameToFaceletsAttributeDefMap.put(faceletsAttributeDef.getQualifiedName(), faceletsAttributeDef);
  }

  void setHandlerClass(String handlerClass)
  {
    // An empty handler class is dropped, and the value has to be set before the annotation is
    // first built to appear in it.
    addComponentMetadata(MetadataItemNames.FACELETS_HANDLER_CLASS_NAME, handlerClass);
  }


  private final ArrayList<AttributeDef> m_AttributeDefs = new ArrayList<AttributeDef>();

  private final HashMap<QualifiedName, AttributeDef> m_QualifiedNameToFaceletsAttributeDefMap = new HashMap<QualifiedName, AttributeDef>();

  private QualifiedName m_QualifiedName;

  private Type m_Type;

  private static final SubstitutionGroup m_SubstitutionGroup = new SubstitutionGroup();
}
