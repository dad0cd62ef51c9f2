/*
 * Base for grammar components that publish their metadata as a DOM annotation. Subclasses collect
 * name/value pairs through addComponentMetadata. The first request for application information
 * then builds one XML Schema appinfo element holding a metadata element, named by
 * getMetadataElementName, with one child per pair. The annotation and the appinfo node are both
 * cached, so all metadata must be added before that first request.
 */
package oracle.jdevimpl.j2ee.facelets.grammar;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.Annotation;
import oracle.bali.xml.grammar.GrammarComponent;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.javatools.util.ModelUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

abstract class AbstractGrammarComponent implements GrammarComponent
{
  public Annotation getAnnotation()
  {
    if (m_Annotation == null) {
      m_Annotation = new InnerAnnotation();
    }

    return m_Annotation;
  }


  /**
   * This method will retrieve the metadata element name
   * in the JSF metadata documents.
   *
   * @return the name of the metadata element
   */
  protected abstract String getMetadataElementName();

  /**
   * Add one item of component metadata to the grammar component
   * @param metadataQName QualifiedName of the metadata item
   * @param metadataValue value of the metadata item
   */
  void addComponentMetadata(QualifiedName metadataQName, String metadataValue)
  {
    // Null or empty values are dropped, and a repeated name replaces the earlier value.
    if (ModelUtil.hasLength(metadataValue))
    {
      m_ComponentMetadata.put(metadataQName, metadataValue);
    }
  }


  /**
   * Read once from the jdev.webapp.track.instances system property when the class loads, and false
   * when the property is absent.
   */
  private static boolean m_InstanceTrackingOn = Boolean.parseBoolean(System.getProperty("jdev.webapp.track.instances", "false"));
  private static Class m_DebuggingInstanceCounterClass;

  /**
   * When tracking is on, loads the counter class reflectively once, caches it, and passes the node
   * to its static trackInstance method. Any failure is printed and ignored. The node always comes
   * back unchanged, so calls can wrap appendChild arguments directly.
   */
  private static Node trackChild(Node node)
  {
    if (m_InstanceTrackingOn)
    {
      try
      {
        if (m_DebuggingInstanceCounterClass == null)
        {
          m_DebuggingInstanceCounterClass = Class.forName("oracle.jdevimpl.webapp.util.DebuggingInstanceCounter");
        }

        Method trackInstanceMethod = m_DebuggingInstanceCounterClass.getMethod("trackInstance", new Class[] {Object.class});

        trackInstanceMethod.invoke(null, new Object[] {node});
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return node;
  }

  private Node getApplicationAnnotation()
  {
    if (m_ApplicationAnnotation == null)
    {
      // Every node is created in the shared scratch document, not in an edited document.
      Document doc = DomUtils.getScratchDocument();

      m_ApplicationAnnotation = trackChild(doc.createElementNS("http://www.w3.org/2001/XMLSchema", "appinfo"));

      Element metadata = doc.createElementNS("http://xmlns.oracle.com/bali/xml/metadata", getMetadataElementName());

      // The map is a HashMap, so the order of the child elements is not fixed; each child is named
      // by its key's namespace and name and holds the value as text.
      for (Map.Entry<QualifiedName,String> entry : m_ComponentMetadata.entrySet())
      {
        Node mdText = doc.createTextNode(entry.getValue());

        QualifiedName metadataItemQName = entry.getKey();
        Element mdElement = doc.createElementNS(metadataItemQName.getNamespace(), metadataItemQName.getName());
        mdElement.appendChild(trackChild(mdText));

        metadata.appendChild(trackChild(mdElement));
      }

      m_ApplicationAnnotation.appendChild(trackChild(metadata));
    }

    return m_ApplicationAnnotation;
  }


  private final class InnerAnnotation implements Annotation
  {
    public Collection<Node> getApplicationInformation()
    {
      Node appAnnotation = getApplicationAnnotation();

      if (appAnnotation != null)
      {
        return Collections.singleton(appAnnotation);
      }

      return null;
    }

    /**
     * Only application information is provided; every other part of the annotation is null.
     */
    public String getApplicationInformationSource()
    {
      return null;
    }

    public Collection getUserInformation()
    {
      return null;
    }

    public String getUserInformationSource()
    {
      return null;
    }

    public Collection getAttributes()
    {
      return null;
    }
  }


  private Annotation m_Annotation;

  private Map<QualifiedName, String> m_ComponentMetadata = new HashMap<QualifiedName, String>();
  private Node m_ApplicationAnnotation;
}
