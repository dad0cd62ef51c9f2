/*
 * Supplies the browsable path for documents recognized as Facelets delegates by handing them to
 * ContextualBrowseablePathSupport with the Faces-page test forced on; for any other node it
 * returns null.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.jsp.ContextualBrowseablePathSupport;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegateIdentifierUtils;
import oracle.jdeveloper.webapp.html.BrowseablePathProvider;
import oracle.jdevimpl.webapp.html.XHtmlSourceNode;

/**
 * Delegates browsable path resolution to the ContextualBrowseablePathSupport for XHtmlSourceNode.
 * Prerequisite for this is that an XHtmlSourceNode is put in the context.
 *
 */
public final class FaceletBrowseablePathProvider
    extends BrowseablePathProvider {
    public String getBrowseablePath(Context context) {

        Node node = context.getNode();

        if (XMLSourceNodeDelegateIdentifierUtils.isNode(node, context, FaceletsXMLSourceNodeDelegate.IDENTIFIER)) {
            // The cast relies on the identifier check above, and overriding isFacesPage to return
            // true makes the support treat every such document as a Faces page.
            ContextualBrowseablePathSupport contextualBrowseablePathSupport = new ContextualBrowseablePathSupport((XHtmlSourceNode)node) {

                protected boolean isFacesPage(Context context) {

                    return true;
                }
            };

            return contextualBrowseablePathSupport.getBrowseablePath(context);
        }

        return null;
    }

}
