/* Stand-in for the host IDE's API: a model over a DOM document. */
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class AbstractModel {
    public abstract Document getDocument();
}
