/* Stand-in for the host IDE's API: a text document that is written to its URL. */
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TextNode extends Node {
    public TextNode(URL url) {
        super(url);
    }

    public void save(String text) throws IOException {
        try {
            File file = new File(getURL().toURI());
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
