/* Stand-in for the host IDE's API: a project's run class path is public_html/WEB-INF/classes and the jars in public_html/WEB-INF/lib. */
package oracle.jdeveloper.webapp.utils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

public final class ProjectRunClassPathClassLoaderUtils {
    private ProjectRunClassPathClassLoaderUtils() {
    }

    public static ClassLoader getClassLoader(Project project, ClassLoader parent) {
        File webInf = URLFileSystem.toFile(URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF"));
        List<URL> urls = new ArrayList<URL>();
        urls.add(URLFactory.newDirURL(new File(webInf, "classes")));
        File[] jars = new File(webInf, "lib").listFiles((dir, name) -> name.endsWith(".jar"));
        for (int i = 0; jars != null && i < jars.length; i++) {
            urls.add(URLFactory.newFileURL(jars[i].getPath()));
        }
        return new URLClassLoader(urls.toArray(new URL[0]), parent);
    }
}
