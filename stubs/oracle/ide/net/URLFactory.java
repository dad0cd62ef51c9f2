/* Stand-in for the host IDE's API: builds file:, jar: and relative URLs. */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
    private URLFactory() {
    }

    public static URL newFileURL(String path) {
        return newURL(new File(path).toPath().normalize().toFile(), false);
    }

    public static URL newDirURL(File dir) {
        return newURL(dir, true);
    }

    public static URL newJarURL(URL jarURL, String entry) {
        return newURL("jar:" + jarURL.toExternalForm() + "!/" + entry);
    }

    /** Resolves a path against a directory URL; a leading '/' still stays under the directory. */
    public static URL newURL(URL directory, String relativePath) {
        String dir = directory.toExternalForm();
        String path = relativePath.startsWith("/") ? relativePath.substring(1) : relativePath;
        return newURL(dir.endsWith("/") ? dir + path : dir + "/" + path);
    }

    private static URL newURL(File file, boolean directory) {
        String uri = file.getAbsoluteFile().toURI().toString();
        return newURL(directory && !uri.endsWith("/") ? uri + "/" : uri);
    }

    private static URL newURL(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(spec, e);
        }
    }
}
