/* Stand-in for the host IDE's API. */
package oracle.jdeveloper.webapp;

import oracle.ide.Context;
import oracle.ide.model.Node;

public final class XMLSourceNodeDelegateIdentifierUtils {
    private XMLSourceNodeDelegateIdentifierUtils() {
    }

    /** Whether the node's delegate has the identifier in its hierarchy. */
    public static boolean isNode(Node node, Context context, String identifier) {
        return node instanceof DelegatingXMLSourceNode
            && ((DelegatingXMLSourceNode)node).getDelegate(context).getIdentifierHierarchy().contains(identifier);
    }
}
