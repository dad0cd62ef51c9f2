/*
 * Helpers shared by the tests. start initializes, once per JVM, the addin class named by the
 * manifest's first addin element, and the other helpers write project files under a folder and
 * build host contexts for them. configuredProject writes web.xml and faces-config.xml before the
 * caller's files, so a caller that passes its own web.xml replaces the configured one. The web.xml
 * and faces-config fragments are plain strings joined into documents.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ide.util.MetaClass;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.xml.bind.DomBean;

/**
 * Does the host's part for the tests: starts the addin named in the manifest once, and makes projects on disk.
 */
final class TestHost {
    /**
     * Read and written only inside the synchronized start, under the class lock.
     */
    private static boolean s_Started;

    private TestHost() {
    }

    static synchronized void start() throws IOException {
        // The flag is set only after initialize returns, so if it throws, the next call tries
        // again.
        if (!s_Started) {
            String addin = DomBean.parse(TestHost.class.getClassLoader().getResource("META-INF/extension.xml"))
                .getElementsByTagNameNS("*", "addin").item(0).getTextContent().trim();
            ((Addin)new MetaClass(TestHost.class.getClassLoader(), addin).newInstance()).initialize();
            s_Started = true;
        }
    }

    /**
     * Unlike Runnable, lets the action throw checked exceptions such as those from the wizard.
     */
    interface Action {
        void run() throws Exception;
    }

    /** What the action prints to standard error. */
    static String stderrOf(Action action) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is restored in the finally block even if the action throws; the bytes are
        // decoded with the platform default charset.
        System.setErr(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return printed.toString();
    }

    /** A project in the folder, with each file path (under the project) followed by its text. */
    static Project project(File dir, String... pathsAndTexts) throws IOException {
        // Arguments come in pairs of path and text; an odd count throws
        // ArrayIndexOutOfBoundsException on the last path, a later pair for the same path
        // overwrites the earlier one, and no arguments give a project on an untouched folder.
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            write(new File(dir, pathsAndTexts[i]), pathsAndTexts[i + 1]);
        }
        return new Project(dir);
    }

    static void write(File file, String text) throws IOException {
        // Creates missing folders such as public_html/WEB-INF; Files.write replaces any existing
        // file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String webXml(String body) {
        // Always declares version 2.5, whatever the body holds.
        return "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">" + body + "</web-app>";
    }

    static String param(String name, String value) {
        return "<context-param><param-name>" + name + "</param-name><param-value>" + value + "</param-value></context-param>";
    }

    static final String FACES_SERVLET =
        "<servlet><servlet-name>Faces Servlet</servlet-name><servlet-class>javax.faces.webapp.FacesServlet</servlet-class></servlet>";

    static String mapping(String pattern) {
        return "<servlet-mapping><servlet-name>Faces Servlet</servlet-name><url-pattern>" + pattern + "</url-pattern></servlet-mapping>";
    }

    static String facesConfig(String body) {
        return "<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\">" + body + "</faces-config>";
    }

    static final String FACELETS_VIEW_HANDLER =
        "<application><view-handler>com.sun.facelets.FaceletViewHandler</view-handler></application>";

    /** A project set up for Facelets and JSPs: the view handler, the Faces Servlet on /faces/*, *.xhtml pages. */
    static Project configuredProject(File dir, String... pathsAndTexts) throws IOException {
        project(dir, "public_html/WEB-INF/web.xml", webXml(FACES_SERVLET + mapping("/faces/*") + param("facelets.VIEW_MAPPINGS", "*.xhtml")),
                "public_html/WEB-INF/faces-config.xml", facesConfig(FACELETS_VIEW_HANDLER));
        return project(dir, pathsAndTexts);
    }

    /** The context the host gives a file of the project. */
    static Context context(Project project, String path) throws Exception {
        Context context = new Context(null, project);
        // The node is looked up or created by the file's URL under the project folder, so the file
        // should already be written.
        context.setNode(NodeFactory.findOrCreate(new File(project.getDirectory(), path).toURI().toURL()));
        return context;
    }
}
