/* Stand-in for the host IDE's API: one node per URL; pages are XHtmlSourceNodes, other .xml files XMLSourceNodes. */
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.net.URLFileSystem;
import oracle.jdevimpl.webapp.html.XHtmlSourceNode;

public final class NodeFactory {
    private static final Map<String, Node> s_Nodes = new HashMap<String, Node>();

    private NodeFactory() {
    }

    public static synchronized Node findOrCreate(URL url) throws InstantiationException, IllegalAccessException {
        Node node = s_Nodes.get(url.toExternalForm());
        if (node == null) {
            String suffix = URLFileSystem.getSuffix(url);
            if (".xhtml".equals(suffix) || ".html".equals(suffix)) {
                node = new XHtmlSourceNode(url);
            } else if (".xml".equals(suffix)) {
                node = new XMLSourceNode(url);
            } else {
                node = new TextNode(url);
            }
            s_Nodes.put(url.toExternalForm(), node);
        }
        return node;
    }
}
