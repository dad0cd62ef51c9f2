/*
 * Drives the new-page wizard named by the first gallery item in the extension manifest and checks
 * what it writes and how it changes the project. It checks the page markup, the libraries chosen
 * from the web.xml version, the Facelets configuration left behind, refusal for a project whose
 * web.xml sends the Faces Servlet *.jsf with an .xhtml default suffix, style options, and labels
 * under a Japanese locale. newPage makes a new wizard on each call and invokes it with a context
 * holding only the project, asking for a page named hello. It reads the page back as UTF-8 text,
 * or returns null when the wizard returns no URL.
 */
package oracle.jdevimpl.j2ee.facelets;

import static oracle.jdevimpl.j2ee.facelets.TestHost.FACES_SERVLET;
import static oracle.jdevimpl.j2ee.facelets.TestHost.mapping;
import static oracle.jdevimpl.j2ee.facelets.TestHost.param;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.ide.util.MetaClass;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.DomBean;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager.FaceletsConfiguration;
import oracle.jdevimpl.webapp.html.wizards.HtmlFusionWizard;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanelModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceletsXHtmlWizardTest {
    /**
     * Tests that make one project use the root; tests that make several take a new subfolder for
     * each.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    /** The wizard of the manifest's gallery item. */
    private static HtmlFusionWizard galleryItem() throws Exception {
        // Finds the first element named item in any namespace and takes, trimmed, the text of its
        // second child node as the wizard's class name.
        String wizard = DomBean.parse(FaceletsXHtmlWizardTest.class.getClassLoader().getResource("META-INF/extension.xml"))
            .getElementsByTagNameNS("*", "item").item(0).getFirstChild().getNextSibling().getTextContent().trim();
        // MetaClass needs a public no-argument constructor and turns any reflective failure into
        // an IllegalStateException.
        return (HtmlFusionWizard)new MetaClass(FaceletsXHtmlWizardTest.class.getClassLoader(), wizard).newInstance();
    }

    private static String newPage(Project project, HtmlOptionsPanelModel options) throws Exception {
        // "hello" is the page name; the refusal test looks for public_html/hello.xhtml.
        URL page = galleryItem().invoke(new Context(null, project), "hello", options);
        return page == null ? null : new String(Files.readAllBytes(new File(page.toURI()).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Unlike TestHost.webXml, this takes a schema version, e.g. "2_5" gives a schemaLocation
     * ending in web-app_2_5.xsd, and has an empty body.
     */
    private static String webXml(String version) {
        return "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
            "xsi:schemaLocation=\"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/web-app_" + version + ".xsd\"/>";
    }

    @Test
    public void newPageIsWrittenAndTheProjectConfigured() throws Exception {
        // A project with no files at all, so there is no web.xml for the wizard to read.
        Project project = TestHost.project(m_Folder.getRoot());
        HtmlOptionsPanelModel options = new HtmlOptionsPanelModel();
        options.setTitle("Greetings");
        String page = newPage(project, options);
        // The page text is passed as the message, so a failed match shows what was written.
        assertTrue(page, page.startsWith("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" " +
                                         "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                                         "<f:view xmlns=\"http://www.w3.org/1999/xhtml\"\n" +
                                         "      xmlns:f=\"http://java.sun.com/jsf/core\"\n" +
                                         "      xmlns:h=\"http://java.sun.com/jsf/html\">\n"));
        assertTrue(page, page.contains("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></meta>\n" +
                                       "            <title>Greetings</title>\n          </head>"));
        assertTrue(page, page.contains("<body>\n            <h:form>\n            </h:form>\n          </body>"));
        // With no web.xml the wizard picks the same libraries as for a 2.5 web.xml.
        assertEquals(Arrays.asList("JSF 1.2", "JSTL 1.2", "Facelets Runtime"), project.getSettingList(HtmlFusionWizard.LIBRARIES));
        // The wizard also leaves the project configured for both Facelets and JSPs.
        assertEquals(FaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS,
                     FaceletsConfigurationManager.getFaceletsConfigurationManager().getFaceletsConfiguration(new Context(null, project)));
    }

    @Test
    public void projectConfiguredForJsfJustForFaceletsIsRefused() throws Exception {
        // configuredProject writes its own web.xml first, and this one then overwrites it, while
        // faces-config.xml with the Facelets view handler stays.
        Project project = TestHost.configuredProject(m_Folder.getRoot(), "public_html/WEB-INF/web.xml",
            TestHost.webXml(FACES_SERVLET + mapping("*.jsf") + param("javax.faces.DEFAULT_SUFFIX", ".xhtml")));
        // Lists the JSF core tag library as already used by the project.
        project.addToSettingList(JSPTagUtils.TAG_LIBRARIES, "http://java.sun.com/jsf/core");
        // The wizard reports the refusal on standard error as "title: message" and returns no URL,
        // so newPage gives null.
        String printed = TestHost.stderrOf(() -> assertNull(newPage(project, new HtmlOptionsPanelModel())));
        assertEquals(Bundle.get("CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE") + ": " + Bundle.get("CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR"),
                     printed.trim());
        // The refusal also leaves no page on disk.
        assertFalse(new File(project.getDirectory(), "public_html/hello.xhtml").exists());
    }

    @Test
    public void librariesFollowTheWebXmlVersion() throws Exception {
        Project project25 = TestHost.project(m_Folder.newFolder(), "public_html/WEB-INF/web.xml", webXml("2_5"));
        newPage(project25, new HtmlOptionsPanelModel());
        assertEquals(Arrays.asList("JSF 1.2", "JSTL 1.2", "Facelets Runtime"), project25.getSettingList(HtmlFusionWizard.LIBRARIES));
        // Replacing every "javaee" turns both the namespace and the schema location into the 2.4
        // J2EE ones, which gets the older JSF, the Commons libraries and JSTL 1.1.
        Project project24 = TestHost.project(m_Folder.newFolder(), "public_html/WEB-INF/web.xml", webXml("2_4").replace("javaee", "j2ee"));
        newPage(project24, new HtmlOptionsPanelModel());
        assertEquals(Arrays.asList("JSF", "Commons Beanutils 1.6.1", "Commons Digester 1.5", "Commons Logging 1.0.3",
                                   "Commons Collections 2.1", "JSTL 1.1", "Facelets Runtime"), project24.getSettingList(HtmlFusionWizard.LIBRARIES));
    }

    @Test
    public void styleOptionsAreWrittenWithHexColours() throws Exception {
        HtmlOptionsPanelModel options = new HtmlOptionsPanelModel();
        options.setStyleSheets(new String[] { "css/site.css" });
        options.setBgImage("bg.png");
        // Each channel becomes two uppercase hex digits: (255, 0, 16) gives #FF0010 and, below,
        // (1, 2, 171) gives #0102AB.
        options.setBgColor(new Color(255, 0, 16));
        options.setLinkColor(new Color(1, 2, 171));
        String page = newPage(TestHost.project(m_Folder.newFolder()), options);
        // With no title set, the page name "hello" is used as the title.
        assertTrue(page, page.contains("<title>hello</title>\n            <link type=\"text/css\" rel=\"stylesheet\" href=\"css/site.css\"/> \n" +
                                       "            <style type=\"text/css\">\n      body {\n      background-image: url(\"bg.png\"); \n" +
                                       "      background-color: #FF0010; \n}\n      a:link { color: #0102AB; }\n            </style>\n"));

        options = new HtmlOptionsPanelModel();
        // Zero channels are still padded, so black gives #000000; with no background options there
        // is no body rule, only the link rule.
        options.setLinkColor(Color.BLACK);
        page = newPage(TestHost.project(m_Folder.newFolder()), options);
        assertTrue(page, page.contains("<style type=\"text/css\">\n      a:link { color: #000000; }\n            </style>"));
    }

    @Test
    public void japaneseLocaleGivesJapaneseLabels() throws Exception {
        // A separate JVM gets a Japanese default locale from startup without changing this one; it
        // runs the example host's new-page command on the temporary folder with the same class
        // path.
        Process host = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Duser.language=ja", "-Duser.country=JP",
                                          "-Dfile.encoding=UTF-8", "-Djava.awt.headless=true", "-Dide.oracle.home=" + System.getProperty("ide.oracle.home"),
                                          "-cp", System.getProperty("java.class.path"), "host.ExampleHost", "new-page", m_Folder.getRoot().getPath(), "hello")
            .redirectErrorStream(true).start();
        // Standard error is merged into this stream, and all of it is read before waitFor so that
        // the child never blocks on a full pipe.
        String printed = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit status must be 0; the captured output is the failure message.
        assertEquals(printed, 0, host.waitFor());
        // The expected labels come from the same bundle loaded for Locale.JAPAN, so the test does
        // not depend on the translated text.
        ResourceBundle japanese = ResourceBundle.getBundle(Bundle.class.getName(), Locale.JAPAN);
        assertTrue(printed, printed.contains("Gallery item: " + japanese.getString(Bundle.FACELETS_WIZARD_GALLERY_ITEM_NAME) + "\n"
                                             + japanese.getString(Bundle.FACELETS_WIZARD_TITLE) + ": " + japanese.getString(Bundle.FACELETS_WIZARD_DESCRIPTION_TEXT)));
    }
}
