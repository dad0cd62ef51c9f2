/* Stand-in for the host IDE's API: what an XML model is edited in. */
package oracle.bali.xml.model;

public abstract class XmlContext {
    public abstract XmlModel getModel();
}
