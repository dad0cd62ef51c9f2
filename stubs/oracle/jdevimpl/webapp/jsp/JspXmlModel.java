/* Stand-in for the host IDE's API: a JSP-like page's model; after an insert the host runs its prefix fixer. */
package oracle.jdevimpl.webapp.jsp;

import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.DefaultPrefixLookup;

import org.w3c.dom.Node;

public class JspXmlModel extends XmlModel {
    /** The stand-in host validates no markup, so there is nothing to delay. */
    public JspXmlModel(MetadataProvider metadataProvider, boolean delayInitialMarkupValidation) {
        super(metadataProvider);
    }

    public JspPrefixFixer getJspPrefixFixer() {
        return new JspDocumentPrefixFixer(this);
    }

    @Override
    public WhitespaceHandler getWhitespaceHandler() {
        return new JspWhitespaceHandler();
    }

    /** Host call: adds the node under the parent, then fixes the page's prefixes for it. */
    public void insertNode(Node parent, Node node) {
        parent.appendChild(node);
        getJspPrefixFixer().fixJspPagePrefixes(getDocument(), node, new DefaultPrefixLookup());
    }
}
