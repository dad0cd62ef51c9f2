/*
 * Gives Facelets documents their own XHTML source-node behavior. It reports the FACELET
 * identifier, builds a JSP-style XML context, and supplies a Facelets scanner, parser
 * configuration and XML model. Grammar and metadata providers wrap the inherited ones with the
 * Facelets root providers from the project helper for the same context, so lookups see both sets.
 * View and GUI factory registration add the JSP factories around the inherited ones.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.List;

import oracle.bali.xml.dom.buffer.DocumentScannerFactory;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.grammar.AggregateGrammarProvider;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.jdeveloper.webapp.WebDocumentNode;
import oracle.jdevimpl.j2ee.facelets.grammar.FaceletsProjectGrammarAndMetadataHelper;
import oracle.jdevimpl.webapp.html.XHtmlXMLSourceNodeDelegate;
import oracle.jdevimpl.webapp.jsp.JspGuiFactory;
import oracle.jdevimpl.webapp.jsp.JspViewFactory;
import oracle.jdevimpl.webapp.jsp.JspXmlContext;
import oracle.jdevimpl.webapp.jsp.metadata.JspProjectMetadataRegistry;
import oracle.jdevimpl.webapp.metadata.ComplexMetadataProvider;

/**
 * Facelets-specific XMLSourceNodeDelegate
 **/
public class FaceletsXMLSourceNodeDelegate extends XHtmlXMLSourceNodeDelegate
{
  public FaceletsXMLSourceNodeDelegate(WebDocumentNode node) {
    super(node);
  }

  public String getIdentifier() {
    return IDENTIFIER;
  }

  /**
   * Appends to the list returned by the superclass, so that list must be modifiable, and the
   * Facelets identifier ends up last, after every inherited identifier.
   */
  public List<String> getIdentifierHierarchy()
  {
    List<String> identifierHierarchy = super.getIdentifierHierarchy();

    identifierHierarchy.add(IDENTIFIER);

    return identifierHierarchy;
  }

  public DocumentScannerFactory getDocumentScannerFactory(Context context, JDevXmlContext xmlContext) {
    return new FaceletsDocumentScannerFactory(xmlContext);
  }

  /**
   * Attribute values may hold EL expressions in Facelets documents.
   */
  public boolean allowElAttributeValues() {
    return true;
  }

  public XmlModel createXmlModel(JDevXmlContext xmlContext,
                                 MetadataProvider metadataProvider) {
    // Validation is delayed only when the context is a JspXmlContext with quick start enabled; any
    // other context validates at once.
    boolean delayValidation = false;
    if (xmlContext instanceof JspXmlContext)
      delayValidation = ((JspXmlContext)xmlContext).isQuickStartEnabled();
    return new FaceletsXmlModel(metadataProvider, delayValidation);
  }

  public JDevXmlContext createContext(Context ideContext)
  {
    // With no project in the IDE context, project metadata counts as initialized; otherwise it
    // depends on whether the registry already holds a JSP metadata resolver for that project.
    boolean prjMdInitialized = true;
    if (ideContext.getProject() != null) {
      prjMdInitialized = JspProjectMetadataRegistry.getRegistry().hasJspProjectMetadataResolver(ideContext.getProject());
    }
    JDevXmlContext context = new JspXmlContext(ideContext, prjMdInitialized);
    // The context must finish initializing before it is handed out.
    context.finishInitialization();
    return context;
  }

  /**
   * Sets up the XML JDevXmlContext's GrammarProvider.
   *
   * @param context the XML JDevXmlContext
   * @return the GrammarProvider for the context
   */
  @Override
  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
    GrammarProvider gp = super.createGrammarProvider(context);

    // Grammar lookups consult the inherited provider together with the Facelets root grammar
    // provider for this context.
    return new AggregateGrammarProvider(gp, FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(context).getRootGrammarProvider());
  }

  /**
   * Create the MetadataProvider for this XML JDevXmlContext.
   *
   * @param context the XML JDevXmlContext
   * @return the MetadataProvider for the JDevXmlContext.
   */
  @Override
  public MetadataProvider createMetadataProvider(final JDevXmlContext context, boolean isSourceModel)
  {
    MetadataProvider metadataProvider = super.createMetadataProvider(context, isSourceModel);

    // The inherited provider becomes the base, and the Facelets root metadata provider is layered
    // on top of it.
    ComplexMetadataProvider complexMetadataProvider = new ComplexMetadataProvider(metadataProvider);
    complexMetadataProvider.setLayerMetadataProvider(FaceletsProjectGrammarAndMetadataHelper.getFaceletsProjectGrammarAndMetadataHelper(context).getRootMetadataProvider());

    return complexMetadataProvider;
  }

  @Override
  public boolean registerViewFactories(JDevXmlContext context) {
    // Inherited factories are registered first, and only their result is returned; adding the JSP
    // view factory does not change it.
    boolean result = super.registerViewFactories(context);
    context.registerViewFactory(JspViewFactory.getJspViewFactory());
    return result;
  }

  @Override
  public boolean registerGuiFactories(JDevXmlContext context) {
    // Unlike the view factories, the JSP GUI factory is registered before the inherited GUI
    // factories.
    context.registerGuiFactory(JspGuiFactory.getJspGuiFactory());
    return super.registerGuiFactories(context);
  }

  @Override
  public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext) {
    // Wraps the inherited parser configuration instead of replacing it.
    return new FaceletsParserConfiguration(super.getParserConfiguration(xmlContext), xmlContext);
  }


  public static final String IDENTIFIER = "FACELET";
}
