/*
 * Runs FaceletsConfigurationTaskList.configureProject on temporary projects built from web.xml and
 * faces-config.xml bodies. The tests check the edits it makes, the existing settings it follows
 * and the cases where it stops. start() starts the host before each test, and project() gives
 * every call its own folder. configure() wraps the context setup, while files() and assertStops()
 * compare raw bytes to show that a second run or a stopped run writes nothing.
 */
package oracle.jdevimpl.j2ee.facelets;

import static oracle.jdevimpl.j2ee.facelets.TestHost.FACES_SERVLET;
import static oracle.jdevimpl.j2ee.facelets.TestHost.facesConfig;
import static oracle.jdevimpl.j2ee.facelets.TestHost.mapping;
import static oracle.jdevimpl.j2ee.facelets.TestHost.param;
import static oracle.jdevimpl.j2ee.facelets.TestHost.webXml;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.bali.xml.addin.config.ConfigurationContext;
import oracle.bali.xml.addin.config.ConfigurationException;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.jsp.utils.JSPTagUtils;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager.FaceletsConfiguration;
import oracle.jdeveloper.webapp.faces.config.FacesConfigManager;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceletsConfigurationTaskListTest {
    /**
     * Paths are relative to the project folder.
     */
    private static final String WEB_XML = "public_html/WEB-INF/web.xml";
    private static final String FACES_CONFIG = "public_html/WEB-INF/faces-config.xml";

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    /**
     * Each call uses a new folder, so the several projects in one test do not share files;
     * faces-config.xml starts with an empty body.
     */
    private Project project(String webXmlBody) throws Exception {
        return TestHost.project(m_Folder.newFolder(), WEB_XML, webXml(webXmlBody), FACES_CONFIG, facesConfig(""));
    }

    /**
     * ConfigurationException propagates to the caller, so tests can expect a stop.
     */
    private static void configure(Project project) throws ConfigurationException {
        new FaceletsConfigurationTaskList().configureProject(ConfigurationContext.getConfigurationContext(new Context(null, project), null));
    }

    /**
     * Returns the bytes of web.xml, faces-config.xml and project.properties, in that order. It is
     * used only after a run, since readAllBytes throws if project.properties does not exist.
     */
    private static byte[][] files(Project project) throws Exception {
        return new byte[][] { Files.readAllBytes(new File(project.getDirectory(), WEB_XML).toPath()),
                              Files.readAllBytes(new File(project.getDirectory(), FACES_CONFIG).toPath()),
                              Files.readAllBytes(new File(project.getDirectory(), "project.properties").toPath()) };
    }

    /**
     * Returns null when web.xml has no context-param of that name.
     */
    private static String paramValue(Project project, String name) throws Exception {
        WebApp webApp = WebAppNode.findInElement(project).getWebApp();
        return webApp.findContextParam(name) == null ? null : webApp.findContextParam(name).getParamValue();
    }

    private static FaceletsConfiguration configuration(Project project) {
        return FaceletsConfigurationManager.getFaceletsConfigurationManager().getFaceletsConfiguration(new Context(null, project));
    }

    @Test
    public void configuringSetsUpWebXmlFacesConfigAndTagLibraryOnce() throws Exception {
        Project project = project("<display-name>p</display-name>");
        configure(project);
        WebApp webApp = WebAppNode.findInElement(project).getWebApp();
        assertEquals("/faces/*", webApp.getServletMappings().get(0).getUrlPattern());
        assertEquals("*.xhtml", paramValue(project, "facelets.VIEW_MAPPINGS"));
        assertEquals(FaceletsConstants.FACELETS_VIEW_HANDLER,
                     FacesConfigManager.findOrCreate(new Context(null, project)).getApplication().getViewHandlers().get(0).getClassName());
        assertEquals(Arrays.asList("http://java.sun.com/jsf/core"), project.getSettingList(JSPTagUtils.TAG_LIBRARIES));
        assertEquals(FaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS, configuration(project));

        byte[][] before = files(project);
        configure(project);
        assertArrayEquals(before, files(project));
    }

    @Test
    public void webXmlFollowsTheServletMappingOrStops() throws Exception {
        // With an existing *.jsf mapping, the run sets DEFAULT_SUFFIX to .xhtml instead of adding
        // VIEW_MAPPINGS, which leaves a Facelets-only configuration.
        Project other = project(FACES_SERVLET + mapping("*.jsf"));
        configure(other);
        assertEquals(".xhtml", paramValue(other, "javax.faces.DEFAULT_SUFFIX"));
        assertNull(paramValue(other, "facelets.VIEW_MAPPINGS"));
        assertEquals(FaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS, configuration(other));

        // When the servlet is declared under another name, the added mapping reuses that name,
        // here "Faces".
        Project renamed = project(FACES_SERVLET.replace("Faces Servlet", "Faces"));
        configure(renamed);
        assertEquals("Faces", WebAppNode.findInElement(renamed).getWebApp().getServletMappings().get(0).getServletName());

        Project xhtml = project(mapping("/reports/*").replace("Faces Servlet", "Reports") + param("javax.faces.DEFAULT_SUFFIX", ".xhtml"));
        configure(xhtml);
        WebApp webApp = WebAppNode.findInElement(xhtml).getWebApp();
        assertEquals(1, webApp.getServletMappings().size());
        assertEquals("/reports/*", webApp.getServletMappings().get(0).getUrlPattern());

        // The run stops when DEFAULT_SUFFIX is not .xhtml, with or without a *.jsf mapping, and
        // when VIEW_MAPPINGS is not *.xhtml.
        assertStops(project(param("javax.faces.DEFAULT_SUFFIX", ".jsf")), "DEFAULT_SUFFIX_NOT_XHTML_ERROR");
        assertStops(project(FACES_SERVLET + mapping("*.jsf") + param("javax.faces.DEFAULT_SUFFIX", ".jsp")), "DEFAULT_SUFFIX_NOT_XHTML_ERROR");
        assertStops(project(param("facelets.VIEW_MAPPINGS", "*.foo")), "FACELETS_VIEW_MAPPINGS_NOT_XHTML_ERROR");
    }

    /**
     * The exception message must equal the bundle text for the key, and web.xml must be
     * byte-identical afterwards, so a stop leaves no partial edit.
     */
    private static void assertStops(Project project, String messageKey) throws Exception {
        byte[] webXml = Files.readAllBytes(new File(project.getDirectory(), WEB_XML).toPath());
        try {
            configure(project);
            fail("configured");
        } catch (ConfigurationException e) {
            assertEquals(Bundle.get(messageKey), e.getMessage());
        }
        assertArrayEquals(webXml, Files.readAllBytes(new File(project.getDirectory(), WEB_XML).toPath()));
    }

    /**
     * faces-config.xml is replaced by a symbolic link to a file in a folder that does not exist,
     * so the edit cannot be written. The test expects the run to fail and the model to hold no
     * application element afterwards.
     */
    @Test
    public void failedFacesConfigEditIsRolledBack() throws Exception {
        Project project = project("");
        File facesConfig = new File(project.getDirectory(), FACES_CONFIG);
        facesConfig.delete();
        Files.createSymbolicLink(facesConfig.toPath(), new File(m_Folder.getRoot(), "missing/faces-config.xml").toPath());
        try {
            configure(project);
            fail("configured");
        } catch (ConfigurationException e) {
            assertNull(FacesConfigManager.findOrCreate(new Context(null, project)).getApplication());
        }
    }
}
