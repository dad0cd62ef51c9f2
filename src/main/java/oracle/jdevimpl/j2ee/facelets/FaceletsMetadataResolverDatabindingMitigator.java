/*
 * Decides whether EL databinding applies to a document and supplies the handler for it. Both
 * methods cast the XmlContext to JDevXmlContext and ask XMLSourceNodeDelegateIdentifierUtils
 * whether its IDE document is a Facelets node. Only Facelets documents get true or a
 * FaceletsELSupportingDatabindingHandler; others get false or null.
 */
package oracle.jdevimpl.j2ee.facelets;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.DatabindingHandler;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegateIdentifierUtils;
import oracle.jdeveloper.webapp.html.MetadataResolverDatabindingMitigator;

import org.w3c.dom.Node;

public class FaceletsMetadataResolverDatabindingMitigator
  implements MetadataResolverDatabindingMitigator
{
  public boolean isDatabindingSupported(XmlContext xmlContext)
  {
    // The cast requires a JDevXmlContext; any other XmlContext throws ClassCastException here and
    // in getDatabindingHandler.
    JDevXmlContext jdevXmlContext = (JDevXmlContext)xmlContext;
    return XMLSourceNodeDelegateIdentifierUtils.
      isNode(jdevXmlContext.getIdeDocument(),  jdevXmlContext.createContext(), FaceletsXMLSourceNodeDelegate.IDENTIFIER);
  }

  public DatabindingHandler getDatabindingHandler(Node node,
                                                  XmlKey key, XmlContext xmlContext)
  {
    // Stays null unless the document is a Facelets node; a new handler is created on each matching
    // call.
    DatabindingHandler result = null;
    JDevXmlContext jdevXmlContext = (JDevXmlContext)xmlContext;
    if (XMLSourceNodeDelegateIdentifierUtils.
      isNode(jdevXmlContext.getIdeDocument(), jdevXmlContext.createContext(), FaceletsXMLSourceNodeDelegate.IDENTIFIER))
    {
      result = new FaceletsELSupportingDatabindingHandler();
    }
    return result;
  }
}
