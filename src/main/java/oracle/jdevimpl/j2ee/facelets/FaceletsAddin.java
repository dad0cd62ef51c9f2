/*
 * Sets up Facelets support in the IDE when the addin initializes. It registers the Facelets core
 * EL syntax under the Facelets webapp namespace and maps the Facelets taglib DTD ids to a DTD
 * inside a jar under the Oracle home. It also registers the browsable path provider, metadata
 * mitigator, configuration recognizer, suffix examiner, XML node delegate factory, metadata
 * registry entry factory and grammar provider factory. Every hook except the DTD is given as a
 * MetaClass that names a class by string with this addin's class loader, so renaming or moving one
 * of those classes also needs the matching string changed here.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.net.URL;

import javax.ide.util.MetaClass;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.el.xdf.ELIndexingSystem;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.html.BrowseablePathProviderManager;
import oracle.jdeveloper.webapp.html.HtmlSourceNodeHookManager;
import oracle.jdeveloper.xml.dtd.DtdRegistry;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarRegistry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;
import oracle.jdevimpl.webapp.model.content.NamespaceManager;

/**
 * The Facelets Addin
 *
 */
public final class FaceletsAddin implements Addin {

    /**
     *  {@inheritDoc}
     */
    @Override
    public void initialize() {
        // register the Facelets core syntax with the IDE
        ELIndexingSystem.registerFaceletsCoreSyntax(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE);
        NamespaceManager.getInstance().registerFaceletsCoreSyntax(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE);

        // and the taglib dtd
        registerFacelettaglibDTD();

        //register the browseable path provider
        registerBrowseablePathProvider();

        // register support for Facelets specific metadata resolution
        HtmlSourceNodeHookManager htmlSourceNodeHookManager = HtmlSourceNodeHookManager.getHtmlSourceNodeHookManager();

        // Every class named by string below is resolved through the loader that loaded this addin.
        final ClassLoader classLoader = getClass().getClassLoader();

        htmlSourceNodeHookManager.registerMetadataResolverDatabindingMitigator(new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.FaceletsMetadataResolverDatabindingMitigator"));

        // register the Facelets configuration recognizer and suffix examiner
        FaceletsConfigurationManager faceletConfMgr = FaceletsConfigurationManager.getFaceletsConfigurationManager();
        faceletConfMgr.registerFaceletsConfigurationRecognizer(
            new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.DefaultFaceletsConfigurationRecognizer"));
        faceletConfMgr.registerSuffixExaminer(new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.DefaultFaceletsSuffixExaminer"));

        // register support for creating Xml nodes delegates for Facelets
        DelegatingXMLSourceNode.registerXMLSourceNodeDelegateFactory(
            new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.FaceletsXMLSourceNodeDelegateFactory"), 0.5);

        // register the Facelets project metadata registry entry factory
        JspProjectMetadataRegistry.registerJspProjectMetadataRegistryEntryFactory(
            new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.FaceletsJspProjectMetadataRegistryEntryFactory"));

        // register the Facelets grammar provider factory
        JspProjectGrammarRegistry.registerJspProjectGrammarProviderFactory(
            new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.FaceletsJspProjectGrammarProviderFactory"));
    }

    private void registerFacelettaglibDTD() {

        try {
            // The jar is located relative to the Oracle home directory; the assert that follows
            // only runs when assertions are enabled.
            URL jsfFaceletsJarURL = URLFactory.newFileURL(Ide.getOracleHomeDirectory() + "../oracle_common/modules/jsf.facelets_1.1.14/jsf-facelets.jar");

            // If the lib dir is not found, all bets are off.
            assert (URLFileSystem.exists(jsfFaceletsJarURL));

            URL faceletsTaglibDtdURL = URLFactory.newJarURL(jsfFaceletsJarURL, "facelet-taglib_1_0.dtd");

            // Maps the system id to the DTD entry inside the jar, then maps the public id onto
            // that system id, so a taglib declaring either id resolves to the same bundled DTD.
            DtdRegistry.registerSystemId(FaceletsConstants.SYSTEM_ID_1_0, faceletsTaglibDtdURL, true, true);
            DtdRegistry.registerPublicId(FaceletsConstants.PUBLIC_ID_1_0, FaceletsConstants.SYSTEM_ID_1_0);
        } catch (Throwable ex) {
            // Any failure, including an AssertionError from the existence check, is printed and
            // swallowed, so initialize goes on with the remaining registrations.
            ex.printStackTrace();
        }
    }

    private void registerBrowseablePathProvider() {
        final ClassLoader classLoader = getClass().getClassLoader();
        BrowseablePathProviderManager browseablePathProviderManager = BrowseablePathProviderManager.getBrowseablePathProviderManager();
        // Passes the provider's class name rather than an instance, resolved through the same
        // class loader as the other hooks.
        browseablePathProviderManager.registerBrowseablePathProvider(new MetaClass(classLoader, "oracle.jdevimpl.j2ee.facelets.FaceletBrowseablePathProvider"));
    }
}
