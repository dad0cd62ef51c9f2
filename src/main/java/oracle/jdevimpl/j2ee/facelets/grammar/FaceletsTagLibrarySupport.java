package oracle.jdevimpl.j2ee.facelets.grammar;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.logging.Level;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.grammar.GrammarMetadataProvider;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.util.Tuple;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.jsp.libraries.JspLibrary;
import oracle.jdeveloper.jsp.libraries.JspLibraryManager;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdeveloper.webapp.utils.ProjectRunClassPathClassLoaderUtils;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.j2ee.facelets.FaceletsConstants;
import oracle.jdevimpl.j2ee.facelets.FaceletsUtils;
import oracle.jdevimpl.webapp.jsp.libraries.JspLibraryProjectUtils;
import oracle.jdevimpl.webapp.jsp.libraries.TldContext;
import oracle.jdevimpl.webapp.jsp.libraries.TldMetadataGrammar;
import oracle.jdevimpl.webapp.jsp.libraries.metadata.TldMetadataUtils;
import oracle.jdevimpl.webapp.metadata.MetadataUtils;
import oracle.jdevimpl.webapp.util.WebAppNodeObserver;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The FaceletsTagLibrarySupport class provides the content for the facelets taglibs.
 */
final class FaceletsTagLibrarySupport
{
    /**
     * The helper supplies the grammar and metadata providers this class updates, and tldContext is
     * used when loading TLD and schema grammars.
     */
    public FaceletsTagLibrarySupport(
        final FaceletsProjectGrammarAndMetadataHelper faceletsGrammarProviderHelper,
        final TldContext tldContext
        )
    {
        m_FaceletsProjectGrammarAndMetadataHelper = faceletsGrammarProviderHelper;
        m_TldContext = tldContext;
    }
    
    /**
     * Update the grammar and metadata information to reflect the current set
     * of facelets taglibs.
     */
    public void synchGrammarAndMetadata()
    {
        final Project project = m_FaceletsProjectGrammarAndMetadataHelper.getXmlContext().getProject();
        final HashSet<URL> tagLibraryLocations = new HashSet<URL>();
        collectClasspathTaglibraries(project, tagLibraryLocations);
        collectWebDotXmlTaglibraries(project, tagLibraryLocations);
        // Equal sets mean no taglib was added or removed, so the providers are left untouched.
        if (m_LastTagLibraryLocations.equals(tagLibraryLocations))
            return;
        
        // There has been a change, so collect the new and removed facelets taglib uris.
        final HashSet<URL> addedTagLibraryLocations = new HashSet<URL>(tagLibraryLocations);
        // Added locations are those that are new since the last call, and removed ones are those
        // that have gone. A location present in both sets appears in neither list and is not
        // reprocessed.
        addedTagLibraryLocations.removeAll(m_LastTagLibraryLocations);
        final HashSet<URL> removedTagLibraryLocations = new HashSet<URL>(m_LastTagLibraryLocations);
        removedTagLibraryLocations.removeAll(tagLibraryLocations);
        // The new set is recorded before the libraries are processed. A location whose processing
        // fails and is logged below is not retried until the set of locations changes again.
        m_LastTagLibraryLocations = tagLibraryLocations;

        // Now that we know which taglib location have changed, update the metadata accordingly
        if ( ! addedTagLibraryLocations.isEmpty())
            processTagLibraryLocation(addedTagLibraryLocations, project, true);
        if ( ! removedTagLibraryLocations.isEmpty())
            processTagLibraryLocation(removedTagLibraryLocations, project, false);
    }
    
    /**
     * Update the metadata with the contents of the facelets taglibs.
     * @param tagLibraryLocations The locations to process.
     * @param project The project that identifies the model root.
     * @param add If true, the taglib content is added to the metadata.
     * If false, the taglib content is removed from the metadata.
     */
    private void processTagLibraryLocation(
        final HashSet<URL> tagLibraryLocations, 
        final Project project, 
        final boolean add )
    {
        // One context is shared by every location. setNode below points it at the current taglib
        // before each task, and the log messages read the node from it.
        final Context context = Context.newIdeContext();
        context.setProject(project);
        
        for (URL tagLibraryLocation : tagLibraryLocations)
        {
            Node node = null;
            try
            {
                node = NodeFactory.findOrCreate(tagLibraryLocation);
            }
            catch (InstantiationException e)
            {
                FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected exception creating a node");
            }
            catch (IllegalAccessException e)
            {
                FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected exception creating a node");
            }
            // A failed node creation leaves node null, which fails this test, so that location is
            // skipped after the warning. Locations that are not XML source nodes are skipped too.
            if (node instanceof XMLSourceNode)
            {
                context.setNode(node);
                final JDevXmlContext tagLibraryXmlContext = JDevXmlContext.getXmlContext(context);
                new ReadOnlyTask()
                {
                    protected Object runImpl(AbstractModel model)
                    {
                        Document document = model.getDocument();
                        Element current = document.getDocumentElement();
                        // A library-class element takes precedence: when present, any namespace
                        // and tag elements in the same file are not read.
                        final Element libraryClassElement = findFirstChild(current, "library-class");
                        if (libraryClassElement != null)
                        {
                            final String libraryClassName = getValueOfNode(libraryClassElement);
                            try
                            {
                                // Library classes are recognised by name only and are never
                                // loaded. Each known name maps to a fixed namespace, and unknown
                                // names are only logged, so nothing is added or removed for them.
                                if ("com.sun.facelets.tag.jsf.html.HtmlLibrary".equals(libraryClassName))
                                    processJspLibrary(tagLibraryLocation, "http://java.sun.com/jsf/html", add);
                                else if ("com.sun.facelets.tag.jsf.core.CoreLibrary".equals(libraryClassName))
                                    processJspLibrary(tagLibraryLocation, "http://java.sun.com/jsf/core", add);
                                else if ("com.sun.facelets.tag.ui.UILibrary".equals(libraryClassName))
                                    processUILibrary(tagLibraryLocation, add);
                                else if ("com.sun.facelets.tag.jstl.core.JstlCoreLibrary".equals(libraryClassName))
                                    processJstlCore(tagLibraryLocation, add);
                                else if ("com.sun.facelets.tag.jstl.fn.JstlFnLibrary".equals(libraryClassName))
                                {
                                    // No implementation for jstl-fn
                                }
                                else
                                	FaceletsUtils.getLogger().severe("Facelets Tag Library Error: Unknown library name : " + libraryClassName);
                            }
                            catch (final Throwable t)
                            {
                            	// Any failure is logged here so that one bad library does not stop
                            	// the remaining locations from being processed.
                            	FaceletsUtils.getLogger().log(Level.SEVERE, "Error while processing facelets", t);
                            }
                        }
                        else
                        {
                        	final Element namespaceElement = findFirstChild(current, "namespace");
                        	if (namespaceElement == null)
                        		FaceletsUtils.getLogger().severe("Facelets Tag Library Error: Missing namespace element : " + context.getNode().getURL());
                        	else
                        	{
                        		// On removal the namespace is read from the file as it is now,
                        		// while the grammar to remove is looked up by location in
                        		// m_LocationToDataMap.
                        		final String namespace = getValueOfNode(namespaceElement);
                        		try
                        		{
                        			if (add)
                        			{
                        				FaceletsUtils.getLogger().info("Facelets Tag Library Info: Processing " +
                        						context.getNode().getURL());
                        				FaceletsUtils.getLogger().info("  namespace = " + namespace);
                        				final FacesConfig mergedFacesConfig = FacesConfigManager.getMergedFacesConfig(context);
                        				final FaceletsGrammar faceletsGrammar = 
                        				    new FaceletsGrammar(namespace, tagLibraryLocation, mergedFacesConfig);
                        				// Only top-level tag elements contribute to the grammar.
                        				// namespace is expected and skipped, and anything else is
                        				// logged.
                        				for (org.w3c.dom.Node child = current.getFirstChild(); child != null; child = child.getNextSibling() )
                        				{
                        					if (child.getNodeType() == Element.ELEMENT_NODE ) 
                        					{
                        						final String nodeName = child.getNodeName();
                        						if ( "tag".equals(nodeName))
                        							processTag((Element) child, faceletsGrammar, context);
                        						else if ( ! "namespace".equals(nodeName) )
                                                    FaceletsUtils.getLogger().severe( "Facelets Tag Library Error: Unhandled node name, " +
                                                        		nodeName + ", for " + context.getNode().getURL());
                        					}
                        				}
                        				
                        				// Now that the grammar is constructed for the tag lib, add the library
                        				// to the tag lib grammar and metadata providers.
                        				if ("http://xmlns.oracle.com/dss/adf/faces".equals(namespace) ||
                        						"http://xmlns.oracle.com/dss/trinidad/faces".equals(namespace) ||
                        						"http://xmlns.oracle.com/adf/faces/rich".equals(namespace) ||
                        						"http://myfaces.apache.org/trinidad".equals(namespace) ||
                        						"http://myfaces.apache.org/trinidad/html".equals(namespace))
                        					processAddJspLibraryNFaceletsGrammar(tagLibraryLocation, namespace, faceletsGrammar);
                        				else
                        				{
                        					// For namespaces outside the list above, the facelets
                        					// grammar is registered, together with annotation
                        					// metadata when the namespace maps to a known JSP
                        					// library that has an annotations file. Otherwise the
                        					// metadata half stays null and processAdd skips it.
                        					final JspLibraryManager jspLibraryManager = JspLibraryManager.getInstance();
                        					MetadataProvider loadedMetadataProvider = null;
                        					final JspLibrary jspLibrary = jspLibraryManager.getLibraryFromURI(namespace);
                        					if (jspLibrary != null)
                        					{
                        						final URL annotationsFile = JspLibraryManager.getKnownLibraryAnnotations(jspLibrary);
                        						if (annotationsFile != null)
                        							loadedMetadataProvider = MetadataUtils.loadStandaloneMetadataProvider(annotationsFile, null);
                        					}	
                        							
                        					// A null metadata provider is allowed; processAdd then
                        					// registers only the grammar.
                        					processAdd(new Tuple<Grammar, MetadataProvider>(faceletsGrammar, loadedMetadataProvider),
                        							tagLibraryLocation, namespace);
                        				}
                        			}
                        			else
                        				processRemove(tagLibraryLocation, namespace);
                        		}
                        		catch (final Throwable t)
                        		{
                        			FaceletsUtils.getLogger().log(Level.SEVERE, "Error while processing facelets", t);
                        		}
                        	}
                        }
                        // The task's result is not used.
                        return null;
                    }
                }.run(tagLibraryXmlContext.getModel());
            }
        }
    }
    
    /**
     * Adds one tag element of a namespace-style taglib to faceletsGrammar. A tag without tag-name
     * is logged and contributes nothing.
     */
    private void processTag(final Element tagElement, FaceletsGrammar faceletsGrammar, final Context context)
    {
    	final Element tagNameElement = findFirstChild(tagElement, "tag-name");
    	if (tagNameElement == null)
			FaceletsUtils.getLogger().info("Facelets Tag Library Error: Missing tag-name element : " + context.getNode().getURL());
    	else
    	{
    		final String tagName = getValueOfNode(tagNameElement);
    		for (org.w3c.dom.Node child = tagElement.getFirstChild(); child != null; child = child.getNextSibling() )
    		{
    			if ( child.getNodeType() == Element.ELEMENT_NODE )
    			{
    				final Element tagTypeElement = (Element) child;
    				final String tagType = child.getNodeName();
    				// tag-name is skipped here so that it does not count as the element the tag is
    				// processed by.
    				if ( "tag-name".equals(tagType) )
    					continue;
    				else if ( "component".equals(tagType))
    				{
    					final Element componentTypeElement = findFirstChild(tagTypeElement, "component-type");
    					if (componentTypeElement == null)
    						FaceletsUtils.getLogger().info("Facelets Tag Library Error: Tag name, " + tagName + ", component element missing component-type for " +
    								context.getNode().getURL());
    					else
    					{
        					final String componentType = getValueOfNode(componentTypeElement);
        					// renderer-type and handler-class are optional and passed on as null
        					// when absent.
        					final String rendererType = getOptionalValueOfNode(findFirstChild(tagTypeElement, "renderer-type"));
        					final String handlerClass = getOptionalValueOfNode(findFirstChild(tagTypeElement, "handler-class"));
        					faceletsGrammar.addComponent(tagName, componentType, rendererType, handlerClass);
    					}
    				}
    				else if ( "converter".equals(tagType) )
    				{
    					final Element converterIdElement = findFirstChild(tagTypeElement, "converter-id");
    					if (converterIdElement == null)
    						FaceletsUtils.getLogger().info("Facelets Tag Library Error: Tag name, " + tagName + ", converter element missing converter-id for " +
    								context.getNode().getURL());
    					else
    					{
        					final String converterId = getValueOfNode(converterIdElement);
        					final String handlerClass = getOptionalValueOfNode(findFirstChild(tagTypeElement, "handler-class"));
        					faceletsGrammar.addConvertor(tagName, converterId, handlerClass);
    					}
    				}
    				else if ( "validator".equals(tagType) )
    				{
    					final Element validatorIdElement = findFirstChild(tagTypeElement, "validator-id");
    					if (validatorIdElement == null)
    						FaceletsUtils.getLogger().info("Facelets Tag Library Error: Tag name, " + tagName + ", validator element missing validator-id for " +
    								context.getNode().getURL());
    					else
    					{
        					final String validatorId = getValueOfNode(validatorIdElement);
        					final String handlerClass = getOptionalValueOfNode(findFirstChild(tagTypeElement, "handler-class"));
        					faceletsGrammar.addValidator(tagName, validatorId, handlerClass);
    					}
    				}
    				else if ( "source".equals(tagType) )
    				{
    					// A source element with no leading text yields null, which is passed on as
    					// is.
    					final String source = getValueOfNode(tagTypeElement);
    					faceletsGrammar.addSource(tagName, source);
    				}
    				else if ( "handler-class".equals(tagType) )
    				{
    					final String handlerClass = getValueOfNode(tagTypeElement);
    					faceletsGrammar.addHandlerClass(tagName, handlerClass);
    				}
    				else if ( "function".equals(tagType) )
    					; // Recognized, nothing to do.
    				else
    					FaceletsUtils.getLogger().info("Facelets Tag Library Error: Unknown tag type, " + tagType + ", for " + context.getNode().getURL());
    				// Only the first element child after tag-name is handled. Any later component,
    				// converter, validator, source or handler-class element of the same tag is
    				// ignored, so a tag that declares both a component and a handler-class
    				// registers only whichever comes first.
    				return;
    			}
    		}
    	}
    }

    /**
     * Process one of the known jsp libraries such as html and core.
     * @param tagLibraryLocation The location of the library.
     * @param namespace The namespace associated with the library.
     * @param add If true, add the tag lib data to the grammar and metadata providers.
     * If false, remove the tag lib content.
     * @throws Exception On error.
     */
    private void processJspLibrary(final URL tagLibraryLocation, final String namespace, final boolean add) throws Exception
    {
        if (add)
            processAdd(loadJspLibraryGrammarAndMetadata(namespace), tagLibraryLocation, namespace);
        else
            processRemove(tagLibraryLocation, namespace);
    }

    /**
     * Create a metadata provider based on a grammar.
     * @param faceletsGrammar The grammar passed in.
     * @return Returns the metadata provider based on the grammar.
     */
    private MetadataProvider extractFaceletsGrammarMetadataProvider(final FaceletsGrammar faceletsGrammar)
    {
        // If addGrammar fails, the error is logged and a provider over an empty grammar set is
        // still returned.
        final SimpleGrammarProvider simpleGrammarProvider = new SimpleGrammarProvider();
        try
        {
            simpleGrammarProvider.addGrammar(faceletsGrammar);
        }
        catch (GrammarException e)
        {
            FaceletsUtils.getLogger().log(Level.SEVERE, "Unexpected exception in extractFaceletsGrammarMetadataProvider", e);
        }
        
        return new GrammarMetadataProvider(new GrammarResolver(simpleGrammarProvider));
    }

    /**
     * Process one of the known jsp libraries from different vendors but is processed as a facelets taglib
     * such as oraclefaces or myfaces.
     * @param tagLibraryLocation The locations of the library.
     * @param namespace The namespace that identifies the library.
     * @param faceletsGrammar The grammar part of the taglib.
     * @throws Exception On error.
     */
    private void processAddJspLibraryNFaceletsGrammar(
        final URL tagLibraryLocation, 
        final String namespace,
        final FaceletsGrammar faceletsGrammar) throws Exception
    {
    	// Add the facelets metadata to the jsp metadata for this taglib before adding the taglib to
    	// the taglib metadata provider.
        m_FaceletsProjectGrammarAndMetadataHelper.getBaseMetadataProvider().addMetadataProvider(
             namespace, extractFaceletsGrammarMetadataProvider(faceletsGrammar));
        // The TLD-based grammar and metadata are registered for the namespace, while the facelets
        // grammar built from the file contributes only through the base metadata provider.
        processAdd(loadJspLibraryGrammarAndMetadata(namespace), tagLibraryLocation, namespace);
    }
    
    /**
     * Process the facelets ui library.
     * @param tagLibraryLocation The location of the facelets ui library.
     * @param add If true, add the tag lib data to the grammar and metadata providers.
     * If false, remove the tag lib content.
     * @throws Exception On error.
     */
    private void processUILibrary(final URL tagLibraryLocation, final boolean add) throws Exception
    {
        if (add)
        {
            // Both resources are looked up relative to this class's package, so facelets_ui.xsd
            // and FaceletsUIAnnotations.xml must sit beside it.
            final Grammar loadedGrammar = JspLibraryProjectUtils.loadWellKnowGrammarFromSchema(FaceletsTagLibrarySupport.class.getResource("facelets_ui.xsd"), FaceletsConstants.FACELETS_UI_LIBRARY_NAMESPACE, m_TldContext);
            final MetadataProvider loadedMetadataProvider = MetadataUtils.loadStandaloneMetadataProvider(FaceletsTagLibrarySupport.class.getResource("FaceletsUIAnnotations.xml"), null);
            final Tuple<Grammar, MetadataProvider> data = new Tuple<Grammar, MetadataProvider>(loadedGrammar, loadedMetadataProvider);
            processAdd(data, tagLibraryLocation, FaceletsConstants.FACELETS_UI_LIBRARY_NAMESPACE);
        }
        else
            processRemove(tagLibraryLocation, FaceletsConstants.FACELETS_UI_LIBRARY_NAMESPACE);
    }
    
    /**
     * Process the jstl core library.
     * @param tagLibraryLocation The location of the jstl core library.
     * @param add If true, add the tag lib data to the grammar and metadata providers.
     * If false, remove the tag lib content.
     * @throws Exception On error.
     */
    private void processJstlCore(final URL tagLibraryLocation, final boolean add) throws Exception
    {
        if (add)
        {
            final Grammar loadedGrammar = JspLibraryProjectUtils.loadWellKnowGrammarFromSchema(FaceletsTagLibrarySupport.class.getResource("jstl_c.xsd"), "http://java.sun.com/jstl/core", m_TldContext);
            MetadataProvider loadedMetadataProvider = null;
            final JspLibraryManager jspLibraryManager = JspLibraryManager.getInstance();
            final JspLibrary jstlLibrary = jspLibraryManager.getLibraryFromURI("http://java.sun.com/jstl/core");
            final URL annotationsFile = JspLibraryManager.getKnownLibraryAnnotations(jstlLibrary);
            // The annotations file is optional. Without it only the schema grammar is registered.
            if (annotationsFile != null)
                loadedMetadataProvider = MetadataUtils.loadStandaloneMetadataProvider(annotationsFile, null);
            final Tuple<Grammar, MetadataProvider> data = new Tuple<Grammar, MetadataProvider>(loadedGrammar, loadedMetadataProvider);
            processAdd(data, tagLibraryLocation, "http://java.sun.com/jstl/core");
        }
        else
            processRemove(tagLibraryLocation, "http://java.sun.com/jstl/core");
    }
    
    /**
     * Add the taglib content to the grammar and metadata providers.
     * @param data The data being added.
     * @param tagLibraryLocation The location of the tag lib.
     * @param namespace The namespace that identifies the tag lib.
     * @throws Exception On error.
     */
    private void processAdd(
        final Tuple<Grammar, MetadataProvider> data, 
        final URL tagLibraryLocation, final String namespace) throws Exception
    {
        // The entry is recorded before registration so that processRemove can find exactly what
        // was registered for this location.
        m_LocationToDataMap.put(tagLibraryLocation, data);
        if (data.object2() != null)
            m_FaceletsProjectGrammarAndMetadataHelper.getTaglibMetadataProvider().addMetadataProvider(namespace, data.object2());
        if (data.object1() != null)
            m_FaceletsProjectGrammarAndMetadataHelper.getTaglibGrammarProvider().addGrammar(data.object1());
    }
    
    /**
     * Remove the taglib content from the grammar and metadata providers.
     * @param tagLibraryLocation The location of the tag lib.
     * @param namespace The namespace that identifies the tag lib.
     * @throws Exception On error.
     */
    private void processRemove(
        final URL tagLibraryLocation, 
        final String namespace) throws Exception
    {
        // Every removal must follow a processAdd for the same location. The assert checks this
        // only when assertions are enabled.
        final Tuple<Grammar, MetadataProvider> data = m_LocationToDataMap.remove(tagLibraryLocation);
        assert data != null;
        // These null checks mirror processAdd, so only the parts that were registered for this
        // location are unregistered.
        if (data.object1() != null)
            m_FaceletsProjectGrammarAndMetadataHelper.getTaglibGrammarProvider().removeGrammar(data.object1());
        if (data.object2() != null)
            m_FaceletsProjectGrammarAndMetadataHelper.getTaglibMetadataProvider().removeMetadataProvider(namespace);
        // The facelets metadata that processAddJspLibraryNFaceletsGrammar put in the base provider goes too.
        m_FaceletsProjectGrammarAndMetadataHelper.getBaseMetadataProvider().removeMetadataProvider(namespace);
    }
    
    /**
     * Load the grammar and metadata for the specified jsp library.
     * @param jspLibraryURI The jsp library's namespace.
     * @return Returns the grammar and metadata providers for the spec <code>jspLibraryURI</code>.
     * @throws Exception On error.
     */
    private Tuple<Grammar, MetadataProvider> loadJspLibraryGrammarAndMetadata(final String jspLibraryURI ) throws Exception
    {
        final JspLibraryManager jspLibraryManager = JspLibraryManager.getInstance();
        final JspLibrary jspLibrary = jspLibraryManager.getLibraryFromURI(jspLibraryURI);
        // The grammar is built for the library's own URI rather than for the string used to look
        // it up.
        final String namespace = jspLibrary.getURI();
        final TldMetadataGrammar tldMetadataGrammar = TldMetadataUtils.createGrammarMetadataProvider(namespace, jspLibrary, m_TldContext);
        // The same TLD object serves as both grammar and metadata provider, so processRemove
        // unregisters it from both.
        return new Tuple<Grammar, MetadataProvider>(tldMetadataGrammar, tldMetadataGrammar);
    }
    
    /**
     * Retrieve the value of the of the xml node if present, returning null if not.
     * @param node The node that should have a text node as its first child.
     * @return If the <code>node</code> has a text node as its first child, its text content is return.
     * Otherwise, null is returned. 
     */
    private static String getOptionalValueOfNode(org.w3c.dom.Node node)
    {
        // Absent optional elements give null instead of failing on a null node.
        return node != null ? getValueOfNode(node) : null;
    }
    
    /**
     * Retrieve the value of the of the xml node.
     * @param node The node that should have a text node as its first child.
     * @return If the <code>node</code> has a text node as its first child, its text content is return.
     * Otherwise, null is returned. 
     */
    private static String getValueOfNode(org.w3c.dom.Node node)
    {
        final org.w3c.dom.Node childNode = node.getFirstChild();
        // Only a text node that is the very first child counts. A leading comment or CDATA section
        // gives null. Surrounding whitespace is trimmed, so "<tag-name> foo </tag-name>" yields
        // "foo".
        if ((childNode != null) && (childNode.getNodeType() == org.w3c.dom.Node.TEXT_NODE))
            return childNode.getNodeValue().trim();
        return null;
    }
    
    /**
     * Return the first Element that is a parent's child.
     * @param parent The parent whose children are being iterated through.
     * @param childName The name the Element must have.
     * @return Return the first Element child with the name <code>childName</code>,
     * or null if there is none.
     */
    private static Element findFirstChild(
        final Element parent,
        final String childName)
    {
        for (org.w3c.dom.Node node = parent.getFirstChild(); node != null; node = node.getNextSibling() )
        {
            if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
            {
                final Element element = (Element) node;
                // getTagName includes any prefix, so a prefixed child such as "f:tag" does not
                // match "tag". Only direct children are searched.
                if (childName.equals(element.getTagName()))
                    return element;
            }
        }
        
        return null;
    }
    
    /**
     * Collect all of the facelets tag libraries on the class path and place them in <code>tagLibraryLocations</code>
     * @param project The project for which the facelets taglibs are being searched for.
     * @param tagLibraryLocations The set that the URLs are collected in.
     */
    private static void collectClasspathTaglibraries(
        final Project project, 
        final HashSet<URL> tagLibraryLocations )
    {
        try
        {
            // The search uses the project's run-time class path, so only taglibs visible there are
            // found.
            ClasspathLibraryLocator.search(ProjectRunClassPathClassLoaderUtils.getClassLoader(project, null), tagLibraryLocations);
        }
        catch (IOException e)
        {
            // On an I/O error the warning is logged and the web.xml locations are still collected.
            FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected exception search class path for facelet tag libraries", e);
        }
    }
    
    /**
     * Collect all of the facelets tag libraries defined in the web.xml and place them in <code>tagLibraryLocations</code>
     * @param project The project for which the facelets taglibs defined in web.xml are being searched for.
     * @param tagLibraryLocations The set that the URLs are collected in.
     */
    private static void collectWebDotXmlTaglibraries(
        final Project project, 
        final HashSet<URL> tagLibraryLocations )
    {
        final WebAppNode webAppNode = WebAppNodeObserver.getObserver(project).getWebAppNode();
        // Without a web.xml node, or when it cannot be read, only class path taglibs are used.
        if (webAppNode != null)
        {
            WebApp webApp = null;
            try
            {
                webApp = webAppNode.getWebApp();
            }
            catch (IOException e)
            {
                FaceletsUtils.getLogger().log(Level.WARNING, "Unexpected exception access the web app", e);
            }
            if (webApp != null)
            {
                final Param librariesParam = webApp.findContextParam(FaceletsConstants.FACELETS_LIBRARIES_PARAM_NAME);
                if (librariesParam != null)
                {
                    final String value = librariesParam.getParamValue();
                    // A missing or empty facelets.LIBRARIES value adds no locations.
                    if (value != null && value.length() != 0)
                    {
                    	final URL htmlRootDirectory = J2eeSettings.getInstance(project).getHtmlRootDirectory();
                        // The context parameter is a semicolon separated list, and each entry is
                        // resolved against the HTML root. For example
                        // "/WEB-INF/a.taglib.xml;/WEB-INF/b.taglib.xml" gives two URLs.
                        // StringTokenizer drops empty entries, so "a;;b" also gives two. Entries
                        // are not trimmed, and duplicates collapse in the set.
                        final StringTokenizer stringTokenizer = new StringTokenizer(value, ";");
                        while (stringTokenizer.hasMoreTokens())
                            tagLibraryLocations.add(URLFactory.newURL(htmlRootDirectory, stringTokenizer.nextToken()));
                    }
                }
            }
        }
    }

    // the last set of taglib locations that this class knows about
    private HashSet<URL> m_LastTagLibraryLocations = new HashSet<URL>();
    
    /**
     * Map of a taglib location to the grammar and metadata used in the model provider system
     * for that tag lib.
     */
    private final HashMap<URL, Tuple<Grammar, MetadataProvider>> m_LocationToDataMap =
        new HashMap<URL, Tuple<Grammar, MetadataProvider>>();
    /**
     * The providers updated by processAdd and processRemove are obtained through this helper.
     */
    private final FaceletsProjectGrammarAndMetadataHelper m_FaceletsProjectGrammarAndMetadataHelper;
    private final TldContext m_TldContext;
}
