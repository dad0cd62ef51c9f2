/* Stand-in for the host IDE's API: an .xhtml or .html page; plain XHTML unless a registered factory says otherwise. */
package oracle.jdevimpl.webapp.html;

import java.net.URL;

import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.WebDocumentNode;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegate;

public class XHtmlSourceNode extends DelegatingXMLSourceNode implements WebDocumentNode {
    public XHtmlSourceNode(URL url) {
        super(url);
    }

    @Override
    protected XMLSourceNodeDelegate createDefaultDelegate() {
        return new XHtmlXMLSourceNodeDelegate(this);
    }
}
