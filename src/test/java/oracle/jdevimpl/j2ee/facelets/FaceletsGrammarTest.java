/*
 * Checks that Facelets tag libraries in a project become grammars and metadata in the host's XML
 * editing context. page() builds a configured project with the shared faces-config and a page,
 * adds the given taglib files and returns the page's context. tags() flattens each namespace's
 * grammars into strings that can be compared. A handler on the "oracle.j2ee.facelets" logger
 * collects messages, so tests can assert on reported taglib mistakes. Changes to taglibs are
 * expected to show only after a project paths change, and the helper is expected to be cached
 * until the project closes.
 */
package oracle.jdevimpl.j2ee.facelets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.bali.xml.grammar.AttributeDef;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Grammar;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdevimpl.config.JProjectPaths;
import oracle.jdevimpl.j2ee.facelets.grammar.FaceletsProjectGrammarAndMetadataHelper;
import oracle.jdevimpl.webapp.jsp.grammar.JspProjectGrammarRegistry;
import oracle.jdevimpl.webapp.jsp.libraries.TldMetadataGrammar;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;
import oracle.jdevimpl.webapp.taglib.metadata.MetadataItemNames;
import oracle.jdevimpl.webapp.util.ProjectClosingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceletsGrammarTest {
    /**
     * Namespace declared by the test taglibs.
     */
    private static final String DEMO = "http://example.org/demo";
    /**
     * Taglibs placed here are picked up without being named in facelets.LIBRARIES, as the second
     * and later tests rely on.
     */
    private static final String CLASSES = "public_html/WEB-INF/classes/META-INF/";
    /**
     * Holds the view handler plus a component, a converter and a validator whose ids the test
     * taglibs refer to. The expected attribute lists come from these properties: title is
     * required, columns is an int, action is a MethodExpression, layout is literal-only, locale is
     * a Locale and strict is a boolean.
     */
    private static final String FACES_CONFIG =
        TestHost.facesConfig(TestHost.FACELETS_VIEW_HANDLER + "<component><component-type>demo.Panel</component-type>" +
        property("title", "java.lang.String", "<required>true</required>") + property("columns", "int", "") +
        property("action", "javax.el.MethodExpression", "") + property("layout", "java.lang.String", "<literal-only>true</literal-only>") +
        "</component><converter><converter-id>demo.Upper</converter-id>" + property("locale", "java.util.Locale", "") + "</converter>" +
        "<validator><validator-id>demo.Even</validator-id>" + property("strict", "boolean", "") + "</validator>");

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * An instance field, so each test starts with an empty list.
     */
    private final List<String> m_Logged = new ArrayList<String>();
    /**
     * Keeps only the message text of each record; flush and close have nothing to do.
     */
    private final Handler m_LogHandler = new Handler() {
        public void publish(LogRecord record) {
            m_Logged.add(record.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };

    /**
     * Puts the metadata inside property-extension/property-metadata; for example
     * "<required>true</required>" later shows as "*" after the attribute name.
     */
    private static String property(String name, String type, String metadata) {
        return "<property><property-name>" + name + "</property-name><property-class>" + type + "</property-class>" +
            "<property-extension><property-metadata>" + metadata + "</property-metadata></property-extension></property>";
    }

    /**
     * Every taglib body gets the Facelets taglib 1.0 DOCTYPE, so it parses through the DTD the
     * addin registers.
     */
    private static String taglib(String body) {
        return "<!DOCTYPE facelet-taglib PUBLIC \"-//Sun Microsystems, Inc.//DTD Facelet Taglib 1.0//EN\" " +
            "\"http://java.sun.com/dtd/facelet-taglib_1_0.dtd\"><facelet-taglib>" + body + "</facelet-taglib>";
    }

    private static String tag(String name, String body) {
        return "<tag><tag-name>" + name + "</tag-name>" + body + "</tag>";
    }

    /**
     * The name is appended to com.sun.facelets.tag., so "ui.UILibrary" becomes
     * com.sun.facelets.tag.ui.UILibrary.
     */
    private static String libraryClass(String name) {
        return taglib("<library-class>com.sun.facelets.tag." + name + "</library-class>");
    }

    @Before
    public void start() throws Exception {
        TestHost.start();
        // The handler is added here and removed in stop(), so messages from one test never reach
        // another test's list and handlers do not pile up on the shared logger.
        Logger.getLogger("oracle.j2ee.facelets").addHandler(m_LogHandler);
    }

    @After
    public void stop() {
        Logger.getLogger("oracle.j2ee.facelets").removeHandler(m_LogHandler);
    }

    /** A configured project with the faces-config above, the files given and a page; the context is the page's. */
    private Context page(String... pathsAndTexts) throws Exception {
        // The project is first configured with faces-config and the page, then the extra files are
        // written into the same folder; pathsAndTexts alternates a path and its text.
        Project project = TestHost.configuredProject(m_Folder.newFolder(), "public_html/WEB-INF/faces-config.xml", FACES_CONFIG, "public_html/page.xhtml", "<p/>");
        return TestHost.context(TestHost.project(project.getDirectory(), pathsAndTexts), "public_html/page.xhtml");
    }

    private static GrammarProvider grammars(Context page) {
        return JDevXmlContext.getXmlContext(page).getGrammarProvider();
    }

    /** The tags of the namespace, each with its attributes as name, * when required, and type. */
    private static List<String> tags(GrammarProvider grammars, String namespace) {
        // For example, the validator property strict of type boolean shows as "even
        // strict:java.lang.Boolean | JSF EL".
        List<String> tags = new ArrayList<String>();
        for (Grammar grammar : grammars.getGrammars(namespace)) {
            for (Object element : grammar.getElementDefs()) {
                StringBuilder tag = new StringBuilder(((ElementDef)element).getName());
                for (Object attribute : ((ElementDef)element).getAttributeDefs()) {
                    AttributeDef def = (AttributeDef)attribute;
                    tag.append(' ').append(def.getName()).append(def.isRequired() ? "*" : "").append(':').append(def.getType().getName());
                }
                tags.add(tag.toString());
            }
        }
        return tags;
    }

    /**
     * One taglib comes from the classes folder and one is listed in facelets.LIBRARIES, and both
     * must reach the grammar provider. The "XHTML" identifier gets no provider, and only the demo
     * namespace counts as a faces tag library. The built-in Facelets namespace brings its display
     * name and its two EL tags.
     */
    @Test
    public void projectTaglibsReachTheHostAsGrammarAndMetadata() throws Exception {
        Context page = page(CLASSES + "demo.taglib.xml", taglib("<namespace>" + DEMO + "</namespace>" + tag("even", "<validator><validator-id>demo.Even</validator-id></validator>")),
                            "public_html/WEB-INF/listed.taglib.xml", taglib("<namespace>urn:listed</namespace>" + tag("box", "<source>box.xhtml</source>")),
                            "public_html/WEB-INF/web.xml", TestHost.webXml(TestHost.FACES_SERVLET + TestHost.mapping("/faces/*") +
                                TestHost.param("facelets.VIEW_MAPPINGS", "*.xhtml") + TestHost.param("facelets.LIBRARIES", "/WEB-INF/listed.taglib.xml")));
        Context projectContext = new Context(null, page.getProject());
        DelegatingXMLSourceNode node = (DelegatingXMLSourceNode)page.getNode();
        // The even tag takes its strict attribute from the demo.Even validator in faces-config.
        assertEquals("[even strict:java.lang.Boolean | JSF EL]", tags(JspProjectGrammarRegistry.getGrammarProvider("FACELET", projectContext, node), DEMO).toString());
        assertEquals("[box]", tags(grammars(page), "urn:listed").toString());
        assertNull(JspProjectGrammarRegistry.getGrammarProvider("XHTML", projectContext, node));
        XmlKey demo = new XmlKey(DEMO, null, null);
        assertTrue(JspProjectMetadataRegistry.getRegistry().getEntry("FACELET", projectContext, node).getFacesJspTagMapper().isFacesTagLib(demo));
        assertFalse(JspProjectMetadataRegistry.getRegistry().getEntry("FACELET", projectContext, node).getFacesJspTagMapper().isFacesTagLib(new XmlKey("urn:none", null, null)));
        MetadataProvider metadata = JDevXmlContext.getXmlContext(page).getMetadataProvider();
        assertEquals("Facelets", metadata.getMetadataItem(new XmlKey("http://xmlns.oracle.com/jdev/webapp/facelets", null, null), TldMetadataGrammar.DISPLAY_NAME));
        assertEquals("[elExpression, elDeferredExpression]", tags(grammars(page), "http://xmlns.oracle.com/jdev/webapp/facelets").toString());
    }

    /**
     * A component tag gets its faces-config properties in order, plus binding. MethodExpression
     * and literal-only properties come out as plain strings. Source and handler tags get no
     * attributes, while a handler tag for the known core validateLength gets the LengthValidator
     * attributes.
     */
    @Test
    public void eachKindOfTagGetsItsAttributes() throws Exception {
        Context page = page(CLASSES + "demo.taglib.xml", taglib("<namespace>" + DEMO + "</namespace>" +
            tag("panel", "<component><component-type>demo.Panel</component-type><renderer-type>demo.R</renderer-type></component>") +
            tag("upper", "<converter><converter-id>demo.Upper</converter-id></converter>") +
            tag("box", "<source>box.xhtml</source>") + tag("trace", "<handler-class>demo.TraceHandler</handler-class>")),
            CLASSES + "core.taglib.xml", taglib("<namespace>http://java.sun.com/jsf/core</namespace>" +
            tag("validateLength", "<handler-class>demo.LengthHandler</handler-class>")));
        // Types that may take an expression get " | JSF EL"; action and layout do not.
        assertEquals("[panel title*:java.lang.String | JSF EL columns:java.lang.Integer | JSF EL action:string layout:string binding:string, " +
                     "upper locale:java.util.Locale | JSF EL, box, trace]", tags(grammars(page), DEMO).toString());
        assertEquals("[validateLength maximum:java.lang.Integer | JSF EL minimum:java.lang.Integer | JSF EL binding:javax.faces.validator.LengthValidator | JSF EL]",
                     tags(grammars(page), "http://java.sun.com/jsf/core").toString());
        MetadataProvider metadata = JDevXmlContext.getXmlContext(page).getMetadataProvider();
        assertEquals("demo.Panel", metadata.getMetadataItem(new XmlKey(DEMO, "panel", null), MetadataItemNames.FACES_COMPONENT_TYPE));
        assertEquals("demo.R", metadata.getMetadataItem(new XmlKey(DEMO, "panel", null), MetadataItemNames.FACES_RENDERER_TYPE));
        assertEquals("demo.TraceHandler", metadata.getMetadataItem(new XmlKey(DEMO, "trace", null), MetadataItemNames.FACELETS_HANDLER_CLASS_NAME));
        assertEquals("true", metadata.getMetadataItem(new XmlKey(DEMO, "panel", "title"), MetadataItemNames.DEFERRED_VALUE));
        assertEquals("true", metadata.getMetadataItem(new XmlKey(DEMO, "panel", "action"), MetadataItemNames.DEFERRED_METHOD));
        QualifiedName databinding = QualifiedName.getQualifiedName("http://xmlns.oracle.com/bali/xml/metadata", "supportsDatabinding");
        // columns supports databinding but literal-only layout does not, so its item is null.
        assertEquals("true", metadata.getMetadataItem(new XmlKey(DEMO, "panel", "columns"), databinding));
        assertNull(metadata.getMetadataItem(new XmlKey(DEMO, "panel", "layout"), databinding));
    }

    /**
     * Each known library-class taglib brings a built-in library under its own namespace. The JSTL
     * functions one yields no tags, and an unknown class is logged with its name.
     */
    @Test
    public void libraryClassTaglibsBringTheirLibraries() throws Exception {
        Context page = page(CLASSES + "html.taglib.xml", libraryClass("jsf.html.HtmlLibrary"), CLASSES + "core.taglib.xml", libraryClass("jsf.core.CoreLibrary"),
                            CLASSES + "ui.taglib.xml", libraryClass("ui.UILibrary"), CLASSES + "c.taglib.xml", libraryClass("jstl.core.JstlCoreLibrary"),
                            CLASSES + "fn.taglib.xml", libraryClass("jstl.fn.JstlFnLibrary"), CLASSES + "x.taglib.xml", taglib("<library-class>demo.Unknown</library-class>"));
        GrammarProvider grammars = grammars(page);
        assertTrue(tags(grammars, "http://java.sun.com/jsf/html").contains("panelGroup layout:string style:string styleClass:string id:string " +
                                                                           "rendered:boolean binding:javax.faces.component.UIComponent"));
        assertTrue(tags(grammars, "http://java.sun.com/jsf/core").toString().contains("validateLength maximum:int minimum:int binding:"));
        assertTrue(tags(grammars, "http://java.sun.com/jsf/facelets").contains("repeat value*:string var*:string"));
        assertTrue(tags(grammars, "http://java.sun.com/jstl/core").contains("when test*:boolean"));
        assertEquals("Facelets Templating", JDevXmlContext.getXmlContext(page).getMetadataProvider()
            .getMetadataItem(new XmlKey("http://java.sun.com/jsf/facelets", null, null), TldMetadataGrammar.DISPLAY_NAME));
        // The functions library is expected to contribute no tags at all.
        assertTrue(tags(grammars, "http://java.sun.com/jsp/jstl/functions").isEmpty());
        assertTrue(m_Logged.contains("Facelets Tag Library Error: Unknown library name : demo.Unknown"));
    }

    /**
     * A taglib written or deleted after the grammar provider exists shows up only after a project
     * paths change is fired. The same helper is returned for a context until the project is
     * closed, after which a new one is created.
     */
    @Test
    public void taglibsAddedOrRemovedShowAfterAPathsChange() throws Exception {
        Context page = page();
        GrammarProvider grammars = grammars(page);
        assertTrue(tags(grammars, DEMO).isEmpty());
        File taglib = new File(page.getProject().getDirectory(), CLASSES + "late.taglib.xml");
        TestHost.write(taglib, taglib("<namespace>" + DEMO + "</namespace>" + tag("box", "<source>box.xhtml</source>")));
        page.getProject().fireProjectChange(JProjectPaths.DATA_KEY);
        // The update may arrive after the event returns, so the test polls rather than asserting
        // at once.
        awaitTags(grammars, "[box]");
        assertTrue(taglib.delete());
        page.getProject().fireProjectChange(JProjectPaths.DATA_KEY);
        awaitTags(grammars, "[]");

        // Two lookups on the same context must return the same helper until ProjectClosingUtil
        // reports the project closed.
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(page);
        FaceletsProjectGrammarAndMetadataHelper helper = FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(xmlContext);
        assertSame(helper, FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(xmlContext));
        ProjectClosingUtil.projectClosed(page.getProject());
        assertNotSame(helper, FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(xmlContext));
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then asserts once more so a failure
     * shows the actual list.
     */
    private static void awaitTags(GrammarProvider grammars, String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(tags(grammars, DEMO).toString()); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, tags(grammars, DEMO).toString());
    }

    /**
     * A taglib without a namespace is logged and all its tags are lost. A tag without a name is
     * logged and skipped, while the rest of that taglib is still read.
     */
    @Test
    public void taglibMistakesAreLoggedAndTheRestIsRead() throws Exception {
        Context page = page(CLASSES + "none.taglib.xml", taglib(tag("lost", "<source>lost.xhtml</source>")),
                            CLASSES + "demo.taglib.xml", taglib("<namespace>" + DEMO + "</namespace>" + "<tag><source>nameless.xhtml</source></tag>" +
                            tag("ghost", "<component><component-type>demo.Ghost</component-type></component>") + tag("box", "<source>box.xhtml</source>")));
        // ghost names a component type that faces-config lacks, so it keeps only the binding
        // attribute and the error names both the tag and the type.
        assertEquals("[ghost binding:string, box]", tags(grammars(page), DEMO).toString());
        assertTrue(m_Logged.stream().anyMatch(m -> m.startsWith("Facelets Tag Library Error: Missing namespace element")));
        assertTrue(m_Logged.stream().anyMatch(m -> m.startsWith("Facelets Tag Library Error: Missing tag-name element")));
        assertTrue(m_Logged.contains("Facelets Tag Library Error: Tag name, ghost, componentType not found : demo.Ghost"));
    }
}
