/* Stand-in for the host IDE's API: declares the prefixes that inserted markup uses. */
package oracle.jdevimpl.webapp.jsp;

import oracle.bali.xml.util.DefaultPrefixLookup;

import org.w3c.dom.Node;

public interface JspPrefixFixer {
    void fixJspPagePrefixes(Node doc, Node container, DefaultPrefixLookup dpl);
}
