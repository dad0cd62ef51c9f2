/*
 * Keeps one lazily initialised set of grammar and metadata providers per project for Facelets
 * editing. The static getter creates a helper on the first request for a project, stores it in a
 * static map guarded by synchronizing on that map, and removes it when the project closes. The
 * public getters call initIfNecessary, which builds a taglib grammar provider, a faces grammar
 * provider over it and a chain of metadata providers, then syncs the tag library support. A static
 * project-change listener reruns that sync on the Swing event thread after library, dependency or
 * path settings change.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Timer;

import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.SimpleGrammarProvider;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.grammar.schema.OracleSchema;
import oracle.bali.xml.grammar.schema.OracleSchemaFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataSchemaRegistry;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.grammar.GrammarMetadataProvider;
import oracle.ide.Context;
import oracle.ide.model.DependencyConfiguration;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeEvent;
import oracle.ide.model.ProjectChangeListener;
import oracle.jdeveloper.faces.model.FacesConfig;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.webapp.taglib.jsf.grammar.FacesGrammarProvider;
import oracle.jdevimpl.config.JProjectPaths;
import oracle.jdevimpl.j2ee.facelets.FaceletsConstants;
import oracle.jdevimpl.webapp.faces.MergedFacesConfigIncludingRIProxy;
import oracle.jdevimpl.webapp.faces.metadata.DeviceBasedRenderKitDeterminer;
import oracle.jdevimpl.webapp.faces.metadata.FacesConfigMetadataProvider;
import oracle.jdevimpl.webapp.faces.metadata.FacesMetadataMapper;
import oracle.jdevimpl.webapp.grammar.GrammarFactory;
import oracle.jdevimpl.webapp.jsp.libraries.JspLibraryProjectUtils;
import oracle.jdevimpl.webapp.jsp.libraries.TldContext;
import oracle.jdevimpl.webapp.jsp.libraries.grammar.JDevTldGrammarFactory;
import oracle.jdevimpl.webapp.jsp.metadata.AbstractJspProjectMetadataResolverImpl;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataEvaluator;
import oracle.jdevimpl.webapp.metadata.MetadataItemNames;
import oracle.jdevimpl.webapp.metadata.MetadataUtils;
import oracle.jdevimpl.webapp.metadata.MultiplexMetadataProvider;
import oracle.jdevimpl.webapp.taglib.grammar.TldGrammarFactory;
import oracle.jdevimpl.webapp.util.ProjectClosingUtil;

/**
 * Instances of this class are created per-project and its sole
 * purpose is to keep track of the GrammarProvider and MetadataProvider for
 * that project.
 *
 * The metadata provider is used to query properties.
 *
 */
public final class FaceletsProjectGrammarAndMetadataHelper
{

    /**
     * Lookup, creation and insertion share one lock, so concurrent calls for a project create at
     * most one helper; the observer registered alongside drops the entry when the project closes,
     * so a reopened project gets a fresh helper. The helper keeps the context of the call that
     * created it.
     */
    public static FaceletsProjectGrammarAndMetadataHelper getFaceletsProjectGrammarAndMetadataHelper(JDevXmlContext xmlContext)
    {
        Project project = xmlContext.getProject();

        FaceletsProjectGrammarAndMetadataHelper faceletsGrammarProviderHelper;
        // Creating a proxy needs to be synchronized..
        synchronized (m_FaceletsGrammarProviderHelpers)
        {
            faceletsGrammarProviderHelper =
                    m_FaceletsGrammarProviderHelpers.get(project);

            if (faceletsGrammarProviderHelper == null)
            {
                faceletsGrammarProviderHelper =
                        new FaceletsProjectGrammarAndMetadataHelper(xmlContext);
                m_FaceletsGrammarProviderHelpers.put(project,
                        faceletsGrammarProviderHelper);

                ProjectClosingUtil.Observer observer = new ProjectClosingUtil.Observer()
                {

                    public void projectClosed(Project project)
                    {
                        synchronized (m_FaceletsGrammarProviderHelpers)
                        {
                            // Takes the same lock as creation, so removal cannot interleave with a
                            // lookup or insertion.
                            m_FaceletsGrammarProviderHelpers.remove(project);
                        }
                    }
                };
                ProjectClosingUtil.addObserver(observer, project);
            }
        }
        return faceletsGrammarProviderHelper;
    }

    /**
     * Each public getter runs initIfNecessary first, so the first call to any of them builds every
     * provider.
     */
    public GrammarProvider getRootGrammarProvider()
    {
        initIfNecessary();
        return m_FacesGrammarProvider;
    }

    public MetadataProvider getRootMetadataProvider()
    {
        initIfNecessary();
        return m_MultiplexMetadataProvider;
    }

    public InnerExtendedFacesJspTagMapperImpl getExtendedFacesJspTagMapper()
    {
        initIfNecessary();
        return m_ExtendedFacesJspTagMapper;
    }

    // package level API
    JDevXmlContext getXmlContext()
    {
        return m_XmlContext;
    }

    /**
     * The package getters skip initIfNecessary and return null until a public getter has
     * initialised the helper.
     */
    SimpleGrammarProvider getTaglibGrammarProvider()
    {
        return m_TaglibGrammarProvider;
    }

    /**
     * Returns the same multiplex provider as getRootMetadataProvider, whereas
     * getBaseMetadataProvider returns the taglib-only one.
     */
    MultiplexMetadataProvider getTaglibMetadataProvider()
    {
        return m_MultiplexMetadataProvider;
    }

    MultiplexMetadataProvider getBaseMetadataProvider()
    {
        return m_TaglibOnlyMetadataProvider;
    }

    // ---- Private stuff

    private FaceletsProjectGrammarAndMetadataHelper(JDevXmlContext xmlContext)
    {
        // Only the TLD context and the tag library support are built here; all providers wait for
        // initIfNecessary, and the support object receives this helper so it can reach them.
        m_XmlContext = xmlContext;
        m_FaceletsTldContext = new FaceletsTldContext(xmlContext);
        m_FaceletsTagLibrarySupport =
            new FaceletsTagLibrarySupport(this, m_FaceletsTldContext);
    }

    /**
     * Passed to both the faces grammar provider and the faces-config metadata provider in
     * initIfNecessary; it answers metadata questions from the taglib-only provider and grammar
     * questions from the root faces grammar provider.
     */
    private final class InnerExtendedFacesJspTagMapperImpl
        extends AbstractJspProjectMetadataResolverImpl
    {
        private JspProjectMetadataEvaluator m_MetadataEvaluator;

        public InnerExtendedFacesJspTagMapperImpl(Context context)
        {
            super(context);
        }

        @Override
        protected JspProjectMetadataEvaluator getMetadataEvaluator()
        {
            // Created on first use over the taglib-only provider, so items that exist only in the
            // faces-config or Facelets annotation providers are not visible to it.
            if (m_MetadataEvaluator == null)
            {
                // We should only look at metadata that has to do with
                // "facelets" and only "facelets"
                m_MetadataEvaluator =
                        new JspProjectMetadataEvaluator(m_TaglibOnlyMetadataProvider,
                                                        MetadataSchemaRegistry.getInstance().getMetadataGrammarResolver(),
                                                        null,
                                                        m_Project);
            }
            return m_MetadataEvaluator;
        }

        protected MetadataProvider getMetadataProvider()
        {
            return m_TaglibOnlyMetadataProvider;
        }

        protected GrammarProvider getGrammarProvider()
        {
            // Calling this during initIfNecessary does not recurse: the monitor is reentrant and
            // m_Inited is already true, so it returns the field as it stands, possibly still null.
            return getRootGrammarProvider();
        }

        protected Boolean getDefaultIsFacesTagLib(XmlKey nsKey)
        {
            // A missing item counts as false; only a stored TRUE for the Facelets library
            // namespace item marks the namespace as a faces tag library.
            Boolean isTagLibNS = (Boolean)getMetadataEvaluator().getMetadataItem(nsKey,
                                                                                 MetadataItemNames.FACELETS_LIBRARY_NAMESPACE,
                                                                                 null);
            return isTagLibNS != null && isTagLibNS;
        }

        protected Object determineTagProperty(String propertyName,
                                              XmlKey tagKey,
                                              String propertyGetter,
                                              QualifiedName metadataItem)
        {
            // propertyName and propertyGetter are ignored; the value is read straight from the
            // taglib-only metadata under metadataItem, with the string void substituted when
            // nothing is stored.
            Object propertyValue =
                getMetadataProvider().getMetadataItem(tagKey, metadataItem);
            if (propertyValue == null)
            {
                propertyValue = "void";
            }
            return propertyValue;
        }


        /*
         * Does this tag correspond to a specific subtype such as converter,
         * validator, event listener etc ?
         */
        protected Boolean determineIsSpecificSubtype(XmlKey tagKey,
                                                     String[] classNames,
                                                     boolean checkTag)
        {
            // This method does not really make sense for Facelets, so we will
            // set it to FALSE.
            return Boolean.FALSE;
        }
    }

    /**
     * Supplies the TLD machinery with a project context derived from the XML context, plus lazily
     * built schema and TLD grammar factories.
     */
    private class FaceletsTldContext implements TldContext
    {
        private final Context m_Context;
        private OracleSchemaFactory m_TldSchemaFactory;
        private JDevTldGrammarFactory m_TldGrammarFactory;

        FaceletsTldContext(JDevXmlContext context)
        {
             m_Context = JDevXmlContext.createContext(context);
        }

        public OracleSchemaFactory getSchemaFactory()
        {
            // On the first call, builds the factory and adds every webapp schema to the taglib
            // grammar provider, which must already exist, so this depends on initIfNecessary
            // having created it.
            if (m_TldSchemaFactory == null)
            {
                m_TldSchemaFactory = new OracleSchemaFactory();

                // Pre-build all schemas.
                URL webappSchema =
                    GrammarFactory.getWebAppGrammarSchemaLocation();
                try
                {
                    OracleSchema[] schemas =
                        m_TldSchemaFactory.buildSchemas(webappSchema);
                    for (int i = 0; i < schemas.length; i++)
                    {
                        m_TaglibGrammarProvider.addGrammar(schemas[i]);
                    }
                }
                catch (Exception e)
                {
                }
            }

            return m_TldSchemaFactory;
        }

        public Context getProjectContext()
        {
            return m_Context;
        }

        public TldGrammarFactory getTldGrammarFactory()
        {
            if (m_TldGrammarFactory == null)
            {
                m_TldGrammarFactory =
                        JDevTldGrammarFactory.getFactory(getProjectContext());
            }

            return m_TldGrammarFactory;
        }

        /**
         * Clears the cached schemas and rebuilds the factory straight away, so the webapp schemas
         * are registered again. If the factory was null, getSchemaFactory() builds it first just to
         * clear it.
         */
        public void resetSchemaFactory()
        {
            OracleSchemaFactory schemaFactory = getSchemaFactory();
            schemaFactory.clearCache();
            m_TldSchemaFactory = null;
            // in preparation for next call of getSchemaFactory
            getSchemaFactory();
        }
    }

    private void initIfNecessary()
    {
        // All state built here is guarded by m_Lock. Because m_Inited is set before the work, an
        // exception is only printed and never retried, and later getters return whatever fields
        // were assigned before the failure, possibly null. The final synchGrammarAndMetadata call
        // runs only once every provider field is assigned.
        synchronized (m_Lock)
        {
            if (!m_Inited)
            {
                m_Inited = true;

                try
                {
                    // Created first because the taglib-only metadata provider resolves grammars
                    // through it, and the facelets.xsd grammar and webapp schemas are added to it.
                    m_TaglibGrammarProvider = new SimpleGrammarProvider(null);

                    Context context = m_XmlContext.createContext();
                    FacesConfig mergedFacesConfig =
                        new MergedFacesConfigIncludingRIProxy(context);

                    m_TaglibOnlyMetadataProvider = new MultiplexMetadataProvider(new GrammarMetadataProvider(null,
                                                                                                             new GrammarResolver(m_TaglibGrammarProvider)));

                    // The mapper must exist before the faces grammar provider and the faces-config
                    // metadata provider, since both take it.
                    m_ExtendedFacesJspTagMapper =
                            new InnerExtendedFacesJspTagMapperImpl(context);

                    m_FacesGrammarProvider = new FacesGrammarProvider(m_TaglibGrammarProvider,
                                                                      m_ExtendedFacesJspTagMapper,
                                                                      mergedFacesConfig);

                    m_FacesConfigMetadataProvider = new FacesConfigMetadataProvider(mergedFacesConfig,
                                                                                    new DeviceBasedRenderKitDeterminer(m_XmlContext),
                                                                                    FacesMetadataMapper.getRegisteredMetadataMappers(),
                                                                                    m_TaglibOnlyMetadataProvider);
                    m_FacesConfigMetadataProvider.setFacesJspTagMapper(m_ExtendedFacesJspTagMapper);

                    // The root metadata provider wraps the faces-config provider and adds the
                    // Facelets annotations under the Facelets webapp namespace only when that
                    // resource loads.
                    m_MultiplexMetadataProvider = new MultiplexMetadataProvider(m_FacesConfigMetadataProvider);
                    // Support for facelets metadata
                    MetadataProvider faceletsMetadataProvider =
                        MetadataUtils.loadStandaloneMetadataProvider(FaceletsTagLibrarySupport.class.getResource("FaceletsAnnotations.xml"),
                                                                     null);
                    if (faceletsMetadataProvider != null)
                    {
                        m_MultiplexMetadataProvider.addMetadataProvider(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE,
                                                                        faceletsMetadataProvider);
                    }

                    // Support for facelets extensions.
                    Grammar faceletsGrammar = JspLibraryProjectUtils.loadWellKnowGrammarFromSchema(FaceletsTagLibrarySupport.class.getResource("facelets.xsd"),
                                                                                                   FaceletsConstants.FACELETS_WEBAPP_NAMESPACE,
                                                                                                   m_FaceletsTldContext);
                    if (faceletsGrammar != null)
                    {
                        m_TaglibGrammarProvider.addGrammar(faceletsGrammar);
                    }
                    
                    // Add projects facelet metadata provider
                    m_FaceletsTagLibrarySupport.synchGrammarAndMetadata();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean m_Inited;
    private SimpleGrammarProvider m_TaglibGrammarProvider;
    private FacesGrammarProvider m_FacesGrammarProvider;

    private MultiplexMetadataProvider m_TaglibOnlyMetadataProvider;
    private FacesConfigMetadataProvider m_FacesConfigMetadataProvider;
    private MultiplexMetadataProvider m_MultiplexMetadataProvider;

    private InnerExtendedFacesJspTagMapperImpl m_ExtendedFacesJspTagMapper;

    private final JDevXmlContext m_XmlContext;

    private final FaceletsTagLibrarySupport m_FaceletsTagLibrarySupport;
    private final FaceletsTldContext m_FaceletsTldContext;

    private final Object m_Lock = new Object();

    /**
     * One helper per open project; every access synchronizes on this map itself.
     */
    private static final HashMap<Project, FaceletsProjectGrammarAndMetadataHelper> m_FaceletsGrammarProviderHelpers =
        new HashMap<Project, FaceletsProjectGrammarAndMetadataHelper>();

    /**
     * Holds the pending resync timer per project; it is a synchronized map because both the
     * listener and the timer actions change it.
     */
    private static final Map<Project, Timer> m_ProjectToTimerMap =
        Collections.synchronizedMap(new HashMap<Project, Timer>());

    /**
     * Registered once when the class loads, so changes to these four configuration keys in any
     * project reach this one listener, which ignores projects that have no helper.
     */
    static
    {
        ProjectChangeListener projectChangeListener =
            new ProjectChangeListener()
        {
            public void projectPropertiesChanged(ProjectChangeEvent event)
            {
                final Project project = event.getProject();
                final FaceletsProjectGrammarAndMetadataHelper faceletsGrammarProviderHelper;
                synchronized (m_FaceletsGrammarProviderHelpers)
                {
                faceletsGrammarProviderHelper =
                            m_FaceletsGrammarProviderHelpers.get(project);
                }

                if (faceletsGrammarProviderHelper != null)
                {
                    // Don't react instantly
                    Timer oldTimer = m_ProjectToTimerMap.remove(project);
                    if (oldTimer != null)
                    {
                        oldTimer.stop();
                    }

                    ActionListener actionListener = new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // So, the project's paths may have changed.
                            // Consequently, the classpath search would have
                            // changed.
                            // Attempt to find grammar and metadatp providers
                            // again.
                            faceletsGrammarProviderHelper.m_FaceletsTagLibrarySupport.synchGrammarAndMetadata();
                            m_ProjectToTimerMap.remove(project);
                        }
                    };
                    // A zero-delay, non-repeating Swing timer runs the sync once on the event
                    // dispatch thread after the current event finishes, and the action then clears
                    // its own map entry.
                    Timer relookAtClassPathTimer = new Timer(0, actionListener);
                    relookAtClassPathTimer.setRepeats(false); // only once.
                    m_ProjectToTimerMap.put(project,
                                            relookAtClassPathTimer);
                    relookAtClassPathTimer.start();
                }
            }
        };
        Project.addProjectChangeListener("oracle.jdevimpl.config.JProjectLibraries",
                                         projectChangeListener);
        Project.addProjectChangeListener(DependencyConfiguration.DATA_KEY + "/" +
                                         "dependencyList",
                                         projectChangeListener);
        Project.addProjectChangeListener(JProjectPaths.DATA_KEY,
                                         projectChangeListener);
        // Listen to changes to the output classes on the project configuation
        // property change listener.
        Project.addProjectChangeListener(PathsConfiguration.DATA_KEY,
                                         projectChangeListener);
    }
}
