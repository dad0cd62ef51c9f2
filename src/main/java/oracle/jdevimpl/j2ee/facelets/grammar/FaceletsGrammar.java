/*
 * Builds an XML grammar for one Facelets tag-library namespace out of tag declarations, drawing
 * attribute lists from the merged faces configuration or from the JSP library registered for the
 * namespace. Package-level add methods each create a FaceletsElementDef in the grammar's
 * namespace, attach metadata, handler class and attributes, and register it through addElementDef.
 * Registered elements are read back through the Grammar lookups, while top-level attributes and
 * types stay empty. The grammar identifier is built lazily from the namespace and location given
 * to the constructor.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarIdentifier;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.Type;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.faces.model.component.Component;
import oracle.jdeveloper.faces.model.converter.Converter;
import oracle.jdeveloper.faces.model.property.Property;
import oracle.jdeveloper.faces.model.validator.Validator;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.webapp.taglib.model.Attribute;
import oracle.jdeveloper.webapp.taglib.model.Tag;
import oracle.jdeveloper.webapp.taglib.model.Taglib;
import oracle.jdevimpl.j2ee.facelets.FaceletsELSupportingDatabindingHandler;
import oracle.jdevimpl.j2ee.facelets.FaceletsUtils;
import oracle.jdevimpl.webapp.taglib.JDevTaglibUtils;
import oracle.jdevimpl.webapp.taglib.metadata.MetadataItemNames;

/**
 * Facelet tag library grammar
 */
public class FaceletsGrammar extends
    AbstractGrammarComponent implements
                                Grammar
{

    /**
     * Tags the grammar's own component metadata as a Facelets library namespace that supports
     * databinding, and names FaceletsELSupportingDatabindingHandler as its databinding handler;
     * the last two keys are qualified names in the bali metadata namespace.
     */
    public FaceletsGrammar(String namespace, URL location,
                           FacesConfig mergedFacesConfig)
    {
        m_Namespace = namespace;
        m_Location = location;
        m_MergedFacesConfig = mergedFacesConfig;
        addComponentMetadata(MetadataItemNames.FACELETS_LIBRARY_NAMESPACE,
                             "true");
        addComponentMetadata(QualifiedName.getQualifiedName("http://xmlns.oracle.com/bali/xml/metadata",
                                                            "supportsDatabinding"),
                             "true");
        addComponentMetadata(QualifiedName.getQualifiedName("http://xmlns.oracle.com/bali/xml/metadata",
                                                            "databindingHandler"),
                             FaceletsELSupportingDatabindingHandler.class.getName());
    }

    /**
     * Gets a read-only collection of the elements defined by this grammar.
     */
    public Collection getElementDefs()
    {
        // Wraps the live list, so callers see elements added later but cannot add or remove any;
        // order follows the addElementDef calls, and duplicate names appear more than once.
        return Collections.unmodifiableList(m_ElementDefs);
    }

    /**
     * Gets an element by name.
     *
     * @param elementName the name of the element
     * @return the element, or null if no such element
     */
    public ElementDef getElementDefByName(String elementName)
    {
        // Reads the name map, which holds the most recently added definition when two add calls
        // used the same name, even though getElementDefs still lists both.
        return m_NameToElementDefMap.get(elementName);
    }

    /**
     * Gets a read-only collection of the top level attributes defined by this
     * grammar.
     */
    public Collection getAttributeDefs()
    {
        // No top-level attributes or types are defined here; attributes exist only on the element
        // definitions.
        return Collections.emptyList();
    }

    /**
     * Gets an attribute by name.
     *
     * @param attributeName the name of the attribute
     * @return the top level attribute, or null if no such attribute
     */
    public AttributeDef getAttributeDefByName(String attributeName)
    {
        return null;
    }

    /**
     * Gets a read-only collection of the data types defined by this grammar.
     */
    public Collection getTypes()
    {
        return Collections.emptyList();
    }

    /**
     * Gets a data type by name.
     *
     * @param typeName the name of the data type
     * @return the data type, or null if no such data type
     */
    public Type getTypeByName(String typeName)
    {
        return null;
    }

    /**
     * Gets the variety of the grammar.
     */
    public int getGrammarVariety()
    {
        return 3;
    }

    /**
     * Gets a grammar identifier corresponding to this grammar.
     */
    public GrammarIdentifier getGrammarIdentifier()
    {
        // Built on the first call and then cached; the location must be non-null because
        // toExternalForm is called on it, and the cache stays valid since namespace and location
        // are assigned only in the constructor.
        if (m_GrammarIdentifier == null)
        {
            m_GrammarIdentifier = GrammarIdentifier.getGrammarIdentifier(m_Namespace,
                                                                         m_Location.toExternalForm());
        }
        return m_GrammarIdentifier;
    }

    /**
     * Gets the jurl that can be used to read the grammar.
     */
    public URL getLocation()
    {
        return m_Location;
    }

    /**
     * Gets the name. This is used to display the grammar in the UI.
     */
    public String getName()
    {
        return "Facelets Grammer for " + m_Namespace;
    }

    /**
     * Gets the namespace for this grammar. Attributes do not have a namespace.
     */
    public String getTargetNamespace()
    {
        return m_Namespace;
    }

    @Override
    protected String getMetadataElementName()
    {
        return "grammarMetadata";
    }

    /**
     * Add a component to the grammar
     *
     * @param name
     * @param componentType
     * @param optionalRendererType
     * @param optionalHandlerClass
     */
    void addComponent(String name,
                      String componentType,
                      String optionalRendererType,
                      String optionalHandlerClass)
    {
        // The component type and the UI-component flag are always recorded, while renderer type
        // and handler class are set only when non-null, so passing null leaves them unset.
        FaceletsElementDef faceletsElementDef = new FaceletsElementDef(name,
                                                                       m_Namespace);
        faceletsElementDef.addComponentMetadata(MetadataItemNames.FACES_COMPONENT_TYPE,
                                                componentType);
        // By definition, it is a UIComponent.
        faceletsElementDef.addComponentMetadata(MetadataItemNames.FACES_UI_COMPONENT,
                                                Boolean.toString(true));
        if (optionalRendererType != null)
        {
            faceletsElementDef.addComponentMetadata(MetadataItemNames.FACES_RENDERER_TYPE,
                                                    optionalRendererType);
        }
        if (optionalHandlerClass != null)
        {
            faceletsElementDef.setHandlerClass(optionalHandlerClass);
        }
        // When the merged config has no component of this type, the error is logged and the
        // element is still registered, just without properties.
        Component component =
            m_MergedFacesConfig.getComponentByType(componentType);
        if (component != null)
        {
            addProperties(name,
                          component.getProperties(),
                          faceletsElementDef);
        }
        else
        {
            FaceletsUtils.getLogger().severe("Facelets Tag Library Error: " +
                                             "Tag name, " + name +
                                             ", componentType not found : " +
                                             componentType);
        }
        // Every component element ends up with a binding attribute: one copied from the
        // component's properties is kept, otherwise addBindingProperty supplies it, so properties
        // value and binding add nothing here while value alone gets one added.
        if (faceletsElementDef.getAttributeDefByName("binding") == null)
        {
            // Going to add a binding property
            faceletsElementDef.addBindingProperty();
        }
        addElementDef(faceletsElementDef);
    }

    /**
     * Scans the merged config's converters and takes the first whose ID equals converterId, which
     * must be non-null since equals is called on it; a miss is only logged, and unlike
     * addComponent no binding attribute is added.
     */
    void addConvertor(String name,
                      String converterId,
                      String optionalHandlerClass)
    {
        FaceletsElementDef faceletsElementDef = new FaceletsElementDef(name,
                                                                       m_Namespace);
        faceletsElementDef.addComponentMetadata(MetadataItemNames.FACES_CONVERTER,
                                                Boolean.toString(true));
        boolean foundConverter = false;
        for (Converter converter :
             m_MergedFacesConfig.getConverters())
        {
            if (converterId.equals(converter.getConverterID()))
            {
                foundConverter = true;
                addProperties(name,
                              converter.getProperties(),
                              faceletsElementDef);
                break;
            }
        }
        if (!foundConverter)
        {
            FaceletsUtils.getLogger().severe("Facelets Tag Library Error: " +
                                             "Tag name, " + name +
                                             ", converterId not found : " +
                                             converterId);
        }
        if (optionalHandlerClass != null)
        {
            faceletsElementDef.setHandlerClass(optionalHandlerClass);
        }
        addElementDef(faceletsElementDef);
    }

    /**
     * Mirrors addConvertor for validators: the first validator whose ID equals the non-null
     * validatorId supplies the properties, and a miss is only logged.
     */
    void addValidator(String name,
                      String validatorId,
                      String optionalHandlerClass)
    {
        FaceletsElementDef faceletsElementDef = new FaceletsElementDef(name,
                                                                       m_Namespace);
        faceletsElementDef.addComponentMetadata(MetadataItemNames.FACES_VALIDATOR,
                                                Boolean.toString(true));
        boolean foundValidator = false;
        for (Validator validator :
             m_MergedFacesConfig.getValidators())
        {
            if (validatorId.equals(validator.getValidatorID()))
            {
                foundValidator = true;
                addProperties(name,
                              validator.getProperties(),
                              faceletsElementDef);
                break;
            }
        }
        if (!foundValidator)
        {
            FaceletsUtils.getLogger().severe("Facelets Tag Library Error: " +
                                             "Tag name, " + name +
                                             ", validatorId not found : " +
                                             validatorId);
        }
        if (optionalHandlerClass != null)
        {
            faceletsElementDef.setHandlerClass(optionalHandlerClass);
        }
        addElementDef(faceletsElementDef);
    }

    /**
     * Registers a bare element with no metadata or attributes, so getElementDefByName still finds
     * the tag name, and logs a severe error for the source-based tag.
     */
    void addSource(String name,
                   String source)
    {
        FaceletsElementDef faceletsElementDef = new FaceletsElementDef(name,
                                                                       m_Namespace);
        FaceletsUtils.getLogger().severe("Facelets Tag Library Error: " +
                                         "Tag name, " + name +
                                         ", source not handled.");
        addElementDef(faceletsElementDef);
    }

    /**
     * Attributes come from the JSP library registered under this namespace URI: the first tag
     * whose name equals the element name supplies all its attributes; with no library, taglib
     * model or matching tag, the element carries only its handler class.
     */
    void addHandlerClass(String name,
                         String handlerClass)
    {
        FaceletsElementDef faceletsElementDef = new FaceletsElementDef(name,
                                                                       m_Namespace);
        faceletsElementDef.setHandlerClass(handlerClass);
        JspLibrary library =
            JspLibraryManager.getInstance().getLibraryFromURI(m_Namespace);
        if (library != null)
        {
            // Copy the attributes of the matching tag from the library's taglib model.
            Taglib taglib = JDevTaglibUtils.getTaglibModel(library);
            if (taglib != null)
            {
                for (Tag tag : taglib.getTags())
                {
                    if (ModelUtil.areEqual(tag.getName(),
                                           name))
                    {
                        for (Attribute attribute : tag.getAttributes())
                        {
                            faceletsElementDef.addAttribute(attribute);
                        }
                        break;
                    }
                }
            }
        }
        addElementDef(faceletsElementDef);

    }

    /**
     * Adds properties to the element definition
     *
     * @param name
     * @param properties
     * @param faceletsElementDef
     */
    private void addProperties(String name,
                               List<Property> properties,
                               FaceletsElementDef faceletsElementDef)
    {
        // Copies each property onto the element except those with a null or empty name, which are
        // logged and skipped; for properties named value, empty and id, only value and id are
        // added.
        for (Property property : properties)
        {
            String propertyName = property.getPropertyName();
            if (propertyName == null || propertyName.length() == 0)
            {
                FaceletsUtils.getLogger().severe("Facelets Tag Library Error: " +
                                                 "Tag name, " + name +
                                                 ", empty property name " +
                                                 "property ignored");
            }
            else
            {
                faceletsElementDef.addProperty(property);
            }
        }
    }

    /**
     * Add an element def to this grammar
     * @param faceletsElementDef
     */
    private void addElementDef(FaceletsElementDef faceletsElementDef)
    {
        // The list and the map must be updated together, or getElementDefs and getElementDefByName
        // would disagree.
        m_ElementDefs.add(faceletsElementDef);
        m_NameToElementDefMap.put(faceletsElementDef.getName(),
                                  faceletsElementDef);
    }

    private final ArrayList<FaceletsElementDef> m_ElementDefs =
        new ArrayList<FaceletsElementDef>();
    // Mapping of name to FaceletsElementDef
    private final HashMap<String, FaceletsElementDef>  m_NameToElementDefMap =
        new HashMap<String, FaceletsElementDef>();
    private GrammarIdentifier m_GrammarIdentifier;
    private String m_Namespace;
    private URL m_Location;
    /**
     * Read only by addComponent, addConvertor and addValidator, which dereference it, so it must
     * be non-null before any of them runs.
     */
    private FacesConfig m_MergedFacesConfig;

}
