/*
 * Makes sure the root element of a Facelets document declares the facelets prefix for the Facelets
 * webapp namespace, then runs the usual JSP prefix fixing. It scans the root's attributes for an
 * xmlns:facelets declaration with exactly that value. If none is found, it sets one through the
 * model's DOM as an unspecified attribute before handing over to JspDocumentPrefixFixer.
 */
package oracle.jdevimpl.j2ee.facelets;

import javax.xml.XMLConstants;

import oracle.bali.xml.util.DefaultPrefixLookup;
import oracle.jdevimpl.webapp.jsp.JspDocumentPrefixFixer;
import oracle.jdevimpl.webapp.jsp.JspXmlModel;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FaceletsPrefixFixer extends JspDocumentPrefixFixer
{
  public FaceletsPrefixFixer(JspXmlModel xmlModel)
  {
    super(xmlModel);
  }

  @Override
  public void fixJspPagePrefixes(Node doc, Node container, 
                                 DefaultPrefixLookup dpl)
  {
    // We check for the existence of a declaration xmlns:facelets=
    // "http://xmlns.oracle.com/jdev/webapp/facelets" on the root element.
    // If it's not found we add it.
    
    Element root = container.getOwnerDocument().getDocumentElement();
    // A document with no root element skips the check and goes straight to the inherited fixing.
    if (root != null)
    {
      boolean foundFakeNamespaceDecl = false;
      NamedNodeMap attributes = root.getAttributes();
      for (int i=0; i< attributes.getLength(); i++)
      {
        Attr attr = (Attr)attributes.item(i);
        // Only namespace-declaration attributes count, and then only the literal name
        // xmlns:facelets. An xmlns:facelets with any other value leaves the flag false.
        if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attr.getNamespaceURI()))
        {
          String name = attr.getName();
          if ("xmlns:facelets".equals(name))
          {
            String value = attr.getValue();
            if (FaceletsConstants.FACELETS_WEBAPP_NAMESPACE.equals(value))
            {
              foundFakeNamespaceDecl = true;
              break;
            }
          }
        }
      }
      // Checked after the whole scan, so the declaration is set at most once per call.
      if (!foundFakeNamespaceDecl)
      {
        getJspXmlModel().getDomModel().setUnspecifiedAttribute(root, 
                                                               XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                                                               "xmlns:facelets", 
                                                               FaceletsConstants.FACELETS_WEBAPP_NAMESPACE);
      }
    }
    // Runs after the declaration is in place, so the inherited fixer sees the facelets prefix on
    // the root.
    super.fixJspPagePrefixes(doc, container, dpl);
  }
}
