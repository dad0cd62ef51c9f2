/*
 * Checks how FaceletsConfigurationManager and DefaultFaceletsConfigurationRecognizer classify a
 * project from its web.xml and faces-config.xml, and which page URLs count as having a Facelets
 * suffix. project() writes an optional web.xml and then faces-config.xml into a new folder.
 * configuration() asks the manager about the whole project, while webAppConfiguration() asks the
 * recognizer about web.xml alone with an empty faces-config.
 */
package oracle.jdevimpl.j2ee.facelets;

import static oracle.jdevimpl.j2ee.facelets.TestHost.FACELETS_VIEW_HANDLER;
import static oracle.jdevimpl.j2ee.facelets.TestHost.FACES_SERVLET;
import static oracle.jdevimpl.j2ee.facelets.TestHost.facesConfig;
import static oracle.jdevimpl.j2ee.facelets.TestHost.mapping;
import static oracle.jdevimpl.j2ee.facelets.TestHost.param;
import static oracle.jdevimpl.j2ee.facelets.TestHost.webXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager.FaceletsConfiguration;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationRecognizer.WebAppFaceletsConfiguration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FaceletsConfigurationTest {
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private final FaceletsConfigurationManager m_Manager = FaceletsConfigurationManager.getFaceletsConfigurationManager();

    @Before
    public void start() throws Exception {
        TestHost.start();
    }

    /**
     * A null web.xml body leaves the file absent. Both TestHost.project calls write into the same
     * folder, and the project from the second call is returned.
     */
    private Project project(String webXmlBody, String facesConfigBody) throws Exception {
        File dir = m_Folder.newFolder();
        if (webXmlBody != null) {
            TestHost.project(dir, "public_html/WEB-INF/web.xml", webXml(webXmlBody));
        }
        return TestHost.project(dir, "public_html/WEB-INF/faces-config.xml", facesConfig(facesConfigBody));
    }

    private FaceletsConfiguration configuration(Project project) {
        return m_Manager.getFaceletsConfiguration(new Context(null, project));
    }

    private WebAppFaceletsConfiguration webAppConfiguration(String webXmlBody) throws Exception {
        return new DefaultFaceletsConfigurationRecognizer().getWebAppFaceletsConfiguration(new Context(null, project(webXmlBody, "")));
    }

    @Test
    public void projectConfigurationComesFromFacesConfigAndWebXml() throws Exception {
        String servlet = FACES_SERVLET + mapping("/faces/*");
        assertEquals(FaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS, configuration(project(servlet, FACELETS_VIEW_HANDLER)));
        assertEquals(FaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS,
                     configuration(project(FACES_SERVLET + mapping("*.jsf") + param("javax.faces.DEFAULT_SUFFIX", ".xhtml"), FACELETS_VIEW_HANDLER)));
        assertEquals(FaceletsConfiguration.NOT_CONFIGURED, configuration(project(servlet, "<application/>")));
        assertEquals(FaceletsConfiguration.NOT_CONFIGURED,
                     configuration(project(servlet + param("facelets.VIEW_MAPPINGS", "*.foo"), FACELETS_VIEW_HANDLER)));
        assertEquals(FaceletsConfiguration.NOT_CONFIGURED, configuration(project(null, FACELETS_VIEW_HANDLER)));
    }

    @Test
    public void webAppConfigurationFollowsMappingAndParams() throws Exception {
        String defaultMapping = FACES_SERVLET + mapping("/faces/*");
        assertEquals(WebAppFaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS,
                     webAppConfiguration(defaultMapping + param("javax.faces.DEFAULT_SUFFIX", ".jsp") + param("facelets.VIEW_MAPPINGS", "*.jsp *.xhtml")));
        assertEquals(WebAppFaceletsConfiguration.CONFIGURED_JUST_FOR_FACELETS,
                     webAppConfiguration(defaultMapping + param("javax.faces.DEFAULT_SUFFIX", ".xhtml")));
        assertEquals(WebAppFaceletsConfiguration.NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING,
                     webAppConfiguration(defaultMapping + param("facelets.VIEW_MAPPINGS", "*.foo")));
        assertEquals(WebAppFaceletsConfiguration.NOT_CONFIGURED, webAppConfiguration(FACES_SERVLET + mapping("*.jsf")));
        assertEquals(WebAppFaceletsConfiguration.NOT_CONFIGURED, webAppConfiguration(mapping("/faces/*")));
        assertEquals(WebAppFaceletsConfiguration.NOT_CONFIGURED, webAppConfiguration("<servlet>"));
    }

    /**
     * VIEW_MAPPINGS is a space-separated list, and each entry matches, so both a.xhtml and a.jsp
     * count. DEFAULT_SUFFIX matching is case-sensitive, so B.XHTML does not count. Without a
     * web.xml no page has a Facelets suffix.
     */
    @Test
    public void faceletsSuffixComesFromViewMappingsOrDefaultSuffix() throws Exception {
        Project mappings = project(FACES_SERVLET + param("facelets.VIEW_MAPPINGS", "*.xhtml *.jsp"), "");
        assertTrue(m_Manager.hasFaceletsSuffix(url(mappings, "a.xhtml"), mappings));
        assertTrue(m_Manager.hasFaceletsSuffix(url(mappings, "a.jsp"), mappings));
        assertFalse(m_Manager.hasFaceletsSuffix(url(mappings, "a.html"), mappings));
        Project suffix = project(FACES_SERVLET + param("javax.faces.DEFAULT_SUFFIX", ".xhtml"), "");
        assertTrue(m_Manager.hasFaceletsSuffix(url(suffix, "b.xhtml"), suffix));
        assertFalse(m_Manager.hasFaceletsSuffix(url(suffix, "B.XHTML"), suffix));
        Project noWebXml = project(null, "");
        assertFalse(m_Manager.hasFaceletsSuffix(url(noWebXml, "b.xhtml"), noWebXml));
    }

    /**
     * The page lives under public_html; the file itself is never created.
     */
    private static URL url(Project project, String page) throws Exception {
        return new File(project.getDirectory(), "public_html/" + page).toURI().toURL();
    }
}
