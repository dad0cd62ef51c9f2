/* Stand-in for the host IDE's API: file queries over file: and jar: URLs. */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class URLFileSystem {
    private URLFileSystem() {
    }

    public static boolean exists(URL url) {
        if ("file".equals(url.getProtocol())) {
            return toFile(url).exists();
        }
        try (InputStream in = url.openStream()) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The suffix of the URL's file name from its last '.', or null when it has none. */
    public static String getSuffix(URL url) {
        String path = url.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot);
    }

    /** The files directly in a directory, of a folder or inside a jar, that the filter accepts. */
    public static URL[] list(URL directory, URLFilenameFilter filter) throws IOException {
        List<URL> urls = new ArrayList<URL>();
        String base = directory.toExternalForm();
        base = base.endsWith("/") ? base : base + "/";
        if ("file".equals(directory.getProtocol())) {
            String[] names = toFile(directory).list();
            if (names == null) {
                return null;
            }
            for (String name : names) {
                if (filter.accept(directory, name)) {
                    urls.add(new URL(base + name));
                }
            }
        } else if ("jar".equals(directory.getProtocol())) {
            JarURLConnection connection = (JarURLConnection)directory.openConnection();
            connection.setUseCaches(false);
            String prefix = connection.getEntryName() == null ? "" : connection.getEntryName();
            prefix = prefix.isEmpty() || prefix.endsWith("/") ? prefix : prefix + "/";
            try (JarFile jar = connection.getJarFile()) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    String entry = e.nextElement().getName();
                    String name = entry.substring(Math.min(prefix.length(), entry.length()));
                    if (entry.startsWith(prefix) && !name.isEmpty() && name.indexOf('/') < 0 && filter.accept(directory, name)) {
                        urls.add(new URL(base + name));
                    }
                }
            }
        } else {
            return null;
        }
        return urls.toArray(new URL[0]);
    }

    public static File toFile(URL url) {
        try {
            return new File(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(url.toExternalForm(), e);
        }
    }
}
