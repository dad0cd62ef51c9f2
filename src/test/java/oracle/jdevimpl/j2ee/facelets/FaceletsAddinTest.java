/*
 * Starts the addin through TestHost and checks what it registers with the host: the Facelets
 * namespace as EL core syntax in two places, the facelet-taglib DTD, and seven extension classes
 * spread over the host's registries. registrations() flattens those registries into simple class
 * names so the tests can check by name and count. A second test parses a taglib through the
 * registered DTD. The last test runs initialize again with the oracle home pointed at an empty
 * folder and expects a printed error and seven more registrations.
 */
package oracle.jdevimpl.j2ee.facelets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ide.util.MetaClass;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.model.Project;
import oracle.jdeveloper.el.xdf.ELIndexingSystem;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.html.BrowseablePathProviderManager;
import oracle.jdeveloper.webapp.html.HtmlSourceNodeHookManager;
import oracle.jdeveloper.xml.dtd.DtdRegistry;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarRegistry;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;
import oracle.jdevimpl.webapp.model.content.NamespaceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceletsAddinTest {
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Concatenates the seven registry lists and keeps the text after the last dot of each class
     * name, so "a.b.C" becomes "C". Duplicates are kept, which lets the count grow with each
     * initialize.
     */
    private static List<String> registrations() {
        List<String> names = new ArrayList<String>();
        List<MetaClass> all = new ArrayList<MetaClass>(HtmlSourceNodeHookManager.getHtmlSourceNodeHookManager().getRegisteredMitigators());
        all.addAll(FaceletsConfigurationManager.getFaceletsConfigurationManager().getRegisteredRecognizers());
        all.addAll(FaceletsConfigurationManager.getFaceletsConfigurationManager().getRegisteredSuffixExaminers());
        all.addAll(DelegatingXMLSourceNode.getRegisteredFactories().keySet());
        all.addAll(JspProjectMetadataRegistry.getRegisteredFactories());
        all.addAll(JspProjectGrammarRegistry.getRegisteredFactories());
        all.addAll(BrowseablePathProviderManager.getBrowseablePathProviderManager().getRegisteredProviders());
        for (MetaClass metaClass : all) {
            names.add(metaClass.getClassName().substring(metaClass.getClassName().lastIndexOf('.') + 1));
        }
        return names;
    }

    @Test
    public void startRegistersTheAddinWithTheHost() throws Exception {
        TestHost.start();
        assertTrue(ELIndexingSystem.isFaceletsCoreSyntax(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE));
        assertTrue(NamespaceManager.getInstance().isFaceletsCoreSyntax(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE));
        // The public ID has to resolve to the DTD inside the Facelets jar under the oracle home,
        // not to the system URL in the document.
        assertTrue(DtdRegistry.resolve(FaceletsConstants.PUBLIC_ID_1_0, null).toExternalForm()
                   .endsWith("/oracle_common/modules/jsf.facelets_1.1.14/jsf-facelets.jar!/facelet-taglib_1_0.dtd"));
        for (String name : new String[] { "FaceletsMetadataResolverDatabindingMitigator", "DefaultFaceletsConfigurationRecognizer",
                                           "DefaultFaceletsSuffixExaminer", "FaceletsXMLSourceNodeDelegateFactory",
                                           "FaceletsJspProjectMetadataRegistryEntryFactory", "FaceletsJspProjectGrammarProviderFactory",
                                           "FaceletBrowseablePathProvider" }) {
            assertTrue(name, registrations().contains(name));
        }
        // Every registered delegate factory is checked, not only the Facelets one, and each must
        // have priority exactly 0.5.
        for (Map.Entry<MetaClass, Double> factory : DelegatingXMLSourceNode.getRegisteredFactories().entrySet()) {
            assertEquals(0.5, factory.getValue(), 0.0);
        }
    }

    /**
     * The DOCTYPE names the Facelets taglib public ID, so the parse succeeds only if that ID
     * resolves through the registered DTD; the root's text content is then the namespace "urn:a".
     */
    @Test
    public void faceletTaglibParsesThroughTheRegisteredDtd() throws Exception {
        TestHost.start();
        Project project = TestHost.project(m_Folder.getRoot(), "a.taglib.xml",
            "<!DOCTYPE facelet-taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN\" " +
            "\"http://java.sun.com/dtd/facelet-taglib_1_0.dtd\"><facelet-taglib><namespace>urn:a</namespace></facelet-taglib>");
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(TestHost.context(project, "a.taglib.xml"));
        assertEquals("urn:a", xmlContext.getModel().getDocument().getDocumentElement().getTextContent());
    }

    /**
     * Pointing ide.oracle.home at an empty folder makes the DTD lookup fail. The property is
     * restored in finally so that later tests see the real home again.
     */
    @Test
    public void missingFaceletsJarIsPrintedAndTheRestStillRegisters() throws Exception {
        TestHost.start();
        int before = registrations().size();
        String home = System.getProperty("ide.oracle.home");
        // The trailing "/" is appended to the folder path used as the home.
        System.setProperty("ide.oracle.home", new File(m_Folder.getRoot(), "home").getPath() + "/");
        String printed;
        try {
            printed = TestHost.stderrOf(() -> new FaceletsAddin().initialize());
        } finally {
            System.setProperty("ide.oracle.home", home);
        }
        // The printed error has to name registerFacelettaglibDTD. The count check below then shows
        // that the seven other registrations still ran after it.
        assertTrue(printed, printed.contains("registerFacelettaglibDTD"));
        assertEquals(before + 7, registrations().size());
    }
}
