/*
 * Runs the new-file wizard that creates a Facelets XHTML page on top of the HTML fusion wizard.
 * Before it opens, shouldInvoke can refuse projects that already use the JSF core or html tag
 * libraries, depending on their Facelets configuration. Options gathered in the wizard namespace
 * feed FaceletsFileBuilderModel, which writes the page skeleton. getLibraries picks the library
 * set from the web.xml descriptor version. getFinishTasks adds a project-configuration step when
 * Facelets is not yet configured.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.awt.Color;
import java.net.URL;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JComponent;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.addin.config.ConfigurationContext;
import oracle.bali.xml.addin.config.ConfigurationException;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.panels.Traversable;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationManager;
import oracle.jdeveloper.webapp.facelets.FaceletsConfigurationRecognizer;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.jdevimpl.webapp.common.html.HtmlUtils;
import oracle.jdevimpl.webapp.fusion.wizards.AbstractWebAppFileWizard;
import oracle.jdevimpl.webapp.html.wizards.HtmlFusionWizard;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanel;
import oracle.jdevimpl.webapp.html.wizards.panels.HtmlOptionsPanelModel;
import oracle.jdevimpl.webapp.jsp.libraries.LocalJspLibraryManager;

public class FaceletsXHtmlWizard extends HtmlFusionWizard
{
  /**
   * Returns false, after an error dialog, only when a JSF core or html library is present and the
   * Facelets configuration is neither of the two accepted values. A project with neither library
   * always passes.
   */
  protected boolean shouldInvoke(Context context) 
  {
    Project project = context.getProject();

    LocalJspLibraryManager localJspLibraryManager =
      LocalJspLibraryManager.getManager(project);
    // Either library URI alone is enough to trigger the configuration check.
    if (localJspLibraryManager.
                             getLibraryFromURI("http://java.sun.com/jsf/core") != null ||
        localJspLibraryManager.
                             getLibraryFromURI("http://java.sun.com/jsf/html") != null)
    {
      FaceletsConfigurationRecognizer.WebAppFaceletsConfiguration webAppFaceletsConfig =
        FaceletsConfigurationManager.getFaceletsConfigurationManager().
                                       getFaceletsConfigurationRecognizer().
                                         getWebAppFaceletsConfiguration(context);
      // Only a setup for both Facelets and JSPs, or the default servlet mapping, lets a JSF
      // project continue. Any other configuration value stops the wizard.
      if (webAppFaceletsConfig != 
            FaceletsConfigurationRecognizer.WebAppFaceletsConfiguration.CONFIGURED_FOR_FACELETS_AND_JSPS &&
        webAppFaceletsConfig !=
          FaceletsConfigurationRecognizer.WebAppFaceletsConfiguration.
            NOT_CONFIGURED_USING_DEFAULT_SERVLET_MAPPING)
      {
        MessageDialog.
          error
          (Ide.getMainWindow(),
           Bundle.get(Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_ERROR),
           Bundle.get(Bundle.CANT_CREATE_FACELETS_IN_PROJECT_WITH_JSF_TITLE),
           null);
        return false;
      }
    }
    return true;
  }

  @Override
  protected Traversable createTraversable(Namespace namespace)
  {
    namespace.put("NewHtmlTraversablePanel1#NO_XML_CHOICE_KEY", 
                  Boolean.TRUE);
    // The flag is put into the namespace before the superclass builds the traversable, so it is
    // already there when the traversable is created.
    Traversable result = super.createTraversable(namespace);    
    // The cast needs the traversable to be a Swing JComponent; the help ID points it at the
    // Facelets HTML help topic.
    HelpUtils.setHelpID((JComponent)result, "f1_ngfacelets_html");
     
    return result;
  }
  
  @Override
  protected void initNamespace(Context context, Namespace namespace) 
  {
    // The superclass fills the namespace first, and the WIZARD_ID_KEY entry is put afterwards.
    super.initNamespace(context, namespace);
    namespace.put("NewJspTraversablePanel.WIZARD_ID_KEY", 
                  "facelets");
  }

  protected String getHeaderDescription()
  {
    return Bundle.get(Bundle.FACELETS_WIZARD_DESCRIPTION_TEXT);
  }

  protected String getTitle()
  {
    return Bundle.get(Bundle.FACELETS_WIZARD_TITLE);
  }

  public String getShortLabel()
  {
    return Bundle.get(Bundle.FACELETS_WIZARD_GALLERY_ITEM_NAME);
  }

  public String getLongLabel()
  {
    return Bundle.get(Bundle.FACELETS_WIZARD_GALLERY_ITEM_DESC);
  }
  
  
  @Override
  public List getFinishTasks(Namespace namespace)
  {
    // Adds to the inherited finish tasks. The Facelets configuration is read now, while the list
    // is built, using a context made of only the workspace and project.
    List taskList = super.getFinishTasks(namespace);
    Context context = (Context)namespace.get("Context");
    FaceletsConfigurationManager faceletsConfigurationManager =
      FaceletsConfigurationManager.getFaceletsConfigurationManager();
    FaceletsConfigurationManager.FaceletsConfiguration faceletsConfiguration =
      faceletsConfigurationManager.getFaceletsConfiguration(new Context(context.getWorkspace(), context.getProject()));
    
    // Only an unconfigured project gets the configuration task. A ConfigurationException inside
    // the task is shown in an error dialog and not rethrown.
    if (faceletsConfiguration == 
        FaceletsConfigurationManager.FaceletsConfiguration.NOT_CONFIGURED)
    {
      // The runnable keeps the wizard context. When the task runs, it builds a
      // ConfigurationContext from that context and configures the project with a new
      // FaceletsConfigurationTaskList.
      Runnable runnable = new Runnable()
      {
        public void run()
        {
          try
          {
            ConfigurationContext configContext = 
              ConfigurationContext.getConfigurationContext(context, null);
            new FaceletsConfigurationTaskList().configureProject(configContext);
          }
          catch (ConfigurationException e)
          {
            MessageDialog.error(Ide.getMainWindow(), e.getMessage(), getTitle(), null);
          }
        }
      };
      AbstractWebAppFileWizard.FinishTask task = 
        new AbstractWebAppFileWizard.FinishTask(Bundle.get(Bundle.CONFIGURE_PROJECT_FOR_FACELETS_PROGRESS_TEXT),
                       Bundle.get(Bundle.CONFIGURE_PROJECT_FOR_FACELETS_STEP_TEXT), 
                       runnable);
      // Appended after the inherited tasks.
      taskList.add(task);
    }
    return taskList;
  }
  
  /**
   * Chooses libraries from web.xml. No WebAppNode, or a 2.5 schema descriptor, gives the JSF 1.2
   * set; any other descriptor version gives the older set. Example: a descriptor version of
   * web-app_2_4.xsd does not equal the 2.5 URL, so it gets m_WebAppPre25Libraries.
   */
  public String[] getLibraries(Namespace namespace)
  {
    // We should have the context
    Context context = (Context)namespace.get("Context");
    Project project = context.getProject();
    
    String[] results = null;
    // get WebAppNode from project
    WebAppNode existingWebAppNode = WebAppNode.findInElement(project);
    if (existingWebAppNode == null)
    {
      results = m_WebApp25Libraries;
    }
    else
    {
      String descriptorVersion = existingWebAppNode.getDescriptorVersion();
      // Exact string match on the 2.5 schema URL; any other value, including null, selects the
      // pre-2.5 list.
      if ("http://java.sun.com/xml/ns/javaee/web-app_2_5.xsd".equals(descriptorVersion))
      {
        results = m_WebApp25Libraries;
      }
      else
      {
        results = m_WebAppPre25Libraries;
      }
    }
    return results;
  }

  /**
   * Supplies the Facelets builder model, so new files get the .xhtml extension and the Facelets
   * page skeleton.
   */
  protected HtmlFusionWizard.HtmlFileBuilderModel getHtmlFileBuilderModel(Context context,
                                                                          URL defaultURL,
                                                                          Namespace ns)
  {
    return new FaceletsFileBuilderModel(context, defaultURL, ns);
  }
    
  /**
   * An inner class so it can pass the enclosing wizard to the superclass constructor. It fixes the
   * extension to .xhtml and the doctype label to XHTML 1.0 Transitional.
   */
  private final class FaceletsFileBuilderModel
    extends HtmlFusionWizard.HtmlFileBuilderModel
  {
    public FaceletsFileBuilderModel(Context context, URL defaultURL, 
                                    Namespace ns) {
      super(FaceletsXHtmlWizard.this, context, ".xhtml", defaultURL, ns,
            "XHTML 1.0 Transitional",
            null);
    }

    /**
     * Builds the initial page text from the HTML options panel model stored in the namespace;
     * without a namespace it returns null.
     */
    protected String getDefaultTags(TextNode text, String ianaCharSet)
    {
      Namespace ns = getNamespace();
      if (ns == null) return null;
      
      StringBuilder output = new StringBuilder(512);
      
      HtmlOptionsPanelModel hop = HtmlOptionsPanelModel.getModel(ns);
      String _title = hop.getTitle();
      // Falls back to the options panel's own title when the model has none.
      if (_title == null) {
        _title = HtmlOptionsPanel.getTitle(ns);
      }
      String[] _styleSheets = hop.getStyleSheets();
      String _bgImage = hop.getBgImage();
      Color _bgColor = hop.getBgColor();
      Color _linkColor = hop.getLinkColor();
      
      output.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
      // f:view wraps the whole html element and binds the default XHTML namespace, plus the f and
      // h prefixes used for the JSF core and html tags.
      output.append("<f:view xmlns=\"http://www.w3.org/1999/xhtml\"\n");
      output.append("      xmlns:f=\"").append("http://java.sun.com/jsf/core").append("\"\n");
      output.append("      xmlns:h=\"").append("http://java.sun.com/jsf/html").append("\">\n");
      output.append("        <html>\n");
      output.append("          <head>\n");
      // Example: with ianaCharSet UTF-8 the meta line ends in charset=UTF-8. The explicit </meta>
      // added next keeps the page well-formed XML.
      String charsetTag =
        MessageFormat.format("            <meta http-equiv=\"Content-Type\" content=\"text/html; charset={0}\">", 
                             new Object[] { ianaCharSet });
      output.append(charsetTag).append("</meta>\n");
    
      // A null, empty or whitespace-only title writes no title element.
      if (_title != null && _title.trim().length() > 0) {
        output.append("            <title>"+_title+"</title>\n");
      }
    
      if (_styleSheets != null && _styleSheets.length > 0) {
      
        int sz = _styleSheets.length;
        for (int i = 0; i < sz; i++) {
          String sheet = _styleSheets[i];
          // Each style sheet value goes into href exactly as given, one link element per entry.
          output.append("            <link type=\"text/css\" rel=\"stylesheet\" href=\""+sheet+"\"/> \n");
        }
      
      }
        
      // The style block opens if any of the three options is set. The body rule appears only when
      // there is a background image or colour, so a link colour alone gives just the a:link rule.
      if (_bgColor != null || _linkColor != null || (_bgImage != null && _bgImage.trim().length() > 0)) {
        //write style tag
        output.append("            <style type=\"text/css\">\n");
        StringBuilder sBuffer = new StringBuilder();
        if (_bgImage != null && _bgImage.trim().length() > 0) {
          sBuffer.append("      background-image: url(\"" + _bgImage + "\"); \n");
        }
        if (_bgColor != null) {
        
          // The colour is written as # followed by HtmlUtils.toHexString of red, green and blue in
          // that order.
          sBuffer.append("      background-color: #"+HtmlUtils.toHexString(_bgColor.getRed())+
                         HtmlUtils.toHexString(_bgColor.getGreen())+HtmlUtils.toHexString(_bgColor.getBlue())+"; \n");
        }
        if (sBuffer.length() > 0) {
          output.append("      body {\n"+sBuffer.toString()+"}\n");
        }
        
        if (_linkColor != null) {
          
          output.append("      a:link { color: #"+HtmlUtils.toHexString(_linkColor.getRed())+
                        HtmlUtils.toHexString(_linkColor.getGreen())+HtmlUtils.toHexString(_linkColor.getBlue())+"; }\n");
        }

        output.append("            </style>\n");
      }
      
      output.append("          </head>\n");
      output.append("          <body>\n");
      // An empty h:form is placed in the body.
      output.append("            <h:form>\n");
      output.append("            </h:form>\n");
      output.append("          </body>\n");
      output.append("        </html>");
      output.append("    </f:view>");
      return output.toString();
    }
  }
  
  /**
   * Libraries for a 2.5 web app, or for a project with no web app node.
   */
  private static final String[] m_WebApp25Libraries =
    { "JSF 1.2", "JSTL 1.2", FaceletsConstants.FACELETS_RUNTIME_LIBRARY_NAME };
    

  /**
   * Libraries for any other descriptor version: base JSF, the commons libraries, JSTL 1.1 and the
   * Facelets runtime.
   */
  private static final String[] m_WebAppPre25Libraries =
    { "JSF", "Commons Beanutils 1.6.1",
      "Commons Digester 1.5", "Commons Logging 1.0.3",
      "Commons Collections 2.1", "JSTL 1.1",
      FaceletsConstants.FACELETS_RUNTIME_LIBRARY_NAME };

}
