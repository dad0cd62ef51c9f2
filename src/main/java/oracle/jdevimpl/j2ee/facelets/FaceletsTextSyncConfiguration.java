/*
 * Gives two Facelets pseudo-elements, elExpression and elDeferredExpression in the Facelets webapp
 * namespace, their own text form when the DOM is synchronised with source text. Every other
 * element follows the HTML text-sync rules. Each override looks the element up in a static table
 * keyed by local name. A hit supplies that entry's tag pieces; a miss falls back to the
 * superclass. The table is filled once in the static initializer.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webapp.html.HtmlTextSyncConfiguration;

import org.w3c.dom.Element;

public class FaceletsTextSyncConfiguration 
  extends HtmlTextSyncConfiguration {
  
  public FaceletsTextSyncConfiguration(JDevXmlContext xmlContext)
  {
    super(xmlContext);
  }

  @Override
  public String getEndTag(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    return customInfo!=null?customInfo.end:super.getEndTag(element);
  }

  @Override
  public boolean allowsAttributes(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    return customInfo!=null?customInfo.allowsAttributes : super.allowsAttributes(element);
  }

  @Override
  public boolean allowsMinimizedForm(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    // A customised element never uses the minimized form, so its end text is always written, even
    // with no content.
    return customInfo!=null?false:super.allowsMinimizedForm(element);
  }
  
  @Override
  public String getStartTagBeginning(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    return customInfo!=null?customInfo.startBegin:super.getStartTagBeginning(element);
  }

  @Override
  public String getStartTagEnd(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    return customInfo!=null?customInfo.startEnd:super.getStartTagEnd(element);
  }

  @Override
  public String getStartTagName(Element element) {
    CustomInfo customInfo = getCustomInfo(element);
    return customInfo!=null?customInfo.startName:super.getStartTagName(element);
  }
  
  /**
   * Needs both the Facelets webapp namespace and a local name present in the table. An element in
   * another namespace, or a Facelets element not in the table, returns null and gets the HTML
   * behaviour.
   */
  private static CustomInfo getCustomInfo(Element element)
  {
    if (ModelUtil.areEqual(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE, 
                           element.getNamespaceURI()))
    {
      return m_Customized.get(DomUtils.getLocalName(element));
    }
    return null;
  }

  private static void addCustom(CustomInfo customInfo)
  {
    m_Customized.put(customInfo.localName, customInfo);
  }

  
  /**
   * Text pieces for one customised element. Its start tag is startBegin, startName and startEnd in
   * that order, its end tag is end, and allowsAttributes says whether attributes may be written.
   */
  private final static class CustomInfo
  {
    public CustomInfo(String localName, String startBegin, String startName,
                       String startEnd, String end, boolean allowsAttributes)
    {
      this.localName = localName;
      this.startBegin = startBegin;
      this.startName = startName;
      this.startEnd = startEnd;
      this.end = end;
      this.allowsAttributes = allowsAttributes;
    }
    public final String localName;
    public final String startBegin, startName, startEnd, end;
    public final boolean allowsAttributes;
  }
  
  /**
   * Shared by all instances and written only by the static initializer through addCustom; the key
   * is each entry's localName.
   */
  private static final Map<String, CustomInfo> m_Customized =
    new HashMap<String, CustomInfo>(17);
  static
  {
    // Example: elExpression has start pieces "$", "{" and an empty end, plus end text "}". Its
    // content therefore sits inside the ${...} EL form, and attributes are not allowed.
    addCustom
    (new CustomInfo("elExpression", "$", "{", "", "}", false));
    // Same shape, but starting with "#", giving the deferred #{...} form.
    addCustom
    (new CustomInfo("elDeferredExpression", "#", "{", "", "}", false));
  }
}
