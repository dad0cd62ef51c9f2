/*
 * Offers a Facelets delegate only when the context node is a DelegatingXMLSourceNode, Facelets is
 * configured for the context, the context has a project, and the node URL has a Facelets suffix
 * for that project. If any test fails it returns null, which means this factory supplies no
 * delegate.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.WebDocumentNode;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegate;
import oracle.jdeveloper.webapp.XMLSourceNodeDelegateFactory;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;

/**
 * This factory uses the path within the context to determine the
 * delegate it should create.  To determine an appropriate
 * delegate, it asks the FaceletsConfigurationManager.
 */
public final class FaceletsXMLSourceNodeDelegateFactory implements XMLSourceNodeDelegateFactory {

  public XMLSourceNodeDelegate createXMLSourceNodeDelegate(Context context) {

    Node contextNode = context.getNode();

    if (contextNode instanceof DelegatingXMLSourceNode) {

      FaceletsConfigurationManager faceletsConfigurationManager =
        FaceletsConfigurationManager.getFaceletsConfigurationManager();

      if (faceletsConfigurationManager.getFaceletsConfiguration(context)
            != FaceletsConfigurationManager.FaceletsConfiguration.NOT_CONFIGURED) {

        Project project = context.getProject();

        if (project != null) {
          URL url = contextNode.getURL();
          if (faceletsConfigurationManager.hasFaceletsSuffix(url, project)) {
            // The cast assumes that every DelegatingXMLSourceNode reaching this point is also a
            // WebDocumentNode.
            return new FaceletsXMLSourceNodeDelegate((WebDocumentNode)context.getNode());
          }
        }
      }
    }
    return null;
  }

}
