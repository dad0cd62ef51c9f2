/* Stand-in for the host IDE's API: an XML document node. */
package oracle.bali.xml.addin;

import java.net.URL;

import oracle.ide.model.Node;

public class XMLSourceNode extends Node {
    public XMLSourceNode(URL url) {
        super(url);
    }
}
