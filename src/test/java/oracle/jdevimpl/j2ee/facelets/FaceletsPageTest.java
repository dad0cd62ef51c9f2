/*
 * Checks how the IDE treats pages in projects set up for Facelets: which source-node delegates a
 * page gets, how EL expressions in text become elements of the DOM model and are written back
 * unchanged, where the implicit facelets namespace declaration goes, the browse path, and which
 * databinding is offered. Each test first makes sure the addin is started, then builds a fresh
 * project in its own temporary folder and a context for one page in it. The only state the tests
 * share is the addin, which is started once per JVM.
 */
package oracle.jdevimpl.j2ee.facelets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.XMLConstants;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.webapp.DelegatingXMLSourceNode;
import oracle.jdeveloper.webapp.html.BrowseablePathProviderManager;
import oracle.jdeveloper.webapp.html.HtmlSourceNodeHookManager;
import oracle.jdevimpl.webapp.jsp.JspXmlModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FaceletsPageTest {
    /**
     * A new root per test, removed afterwards; page() takes a new subfolder from it on each call,
     * so two pages in one test never share a project.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Before
    public void start() throws Exception {
        // Starting is idempotent, so every test can call it and only the first one initializes the
        // addin.
        TestHost.start();
    }

    /**
     * With configured true, web.xml and faces-config.xml are written before the page; the page
     * always goes under public_html, and the returned context's node is that page file.
     */
    private Context page(boolean configured, String path, String text) throws Exception {
        Project project = configured ? TestHost.configuredProject(m_Folder.newFolder(), "public_html/" + path, text)
            : TestHost.project(m_Folder.newFolder(), "public_html/" + path, text);
        return TestHost.context(project, "public_html/" + path);
    }

    private static String identifiers(Context context) {
        // The cast holds only for nodes the host creates as delegating XML nodes; the hierarchy
        // prints as a bracketed list such as "[XHTML, FACELET]".
        return ((DelegatingXMLSourceNode)context.getNode()).getDelegate(context).getIdentifierHierarchy().toString();
    }

    private Element root(String text) throws Exception {
        // Always a configured project and an .xhtml page, so the Facelets scanner is in play.
        return JDevXmlContext.getXmlContext(page(true, "a.xhtml", text)).getModel().getDocument().getDocumentElement();
    }

    @Test
    public void openingAPagePicksItsDelegate() throws Exception {
        // The configured project maps *.xhtml, so only the .xhtml page in it gets the FACELET
        // delegate; the unconfigured project and the .html page stay plain XHTML.
        assertEquals("[XHTML, FACELET]", identifiers(page(true, "a.xhtml", "<p/>")));
        assertEquals("[XHTML]", identifiers(page(false, "a.xhtml", "<p/>")));
        assertEquals("[XHTML]", identifiers(page(true, "a.html", "<p/>")));
    }

    @Test
    public void elExpressionsAreElementsAndAreWrittenBackAsText() throws Exception {
        // Gives exactly three children: an immediate expression, the literal " and ", and a
        // deferred expression.
        String text = "<p>${a.b} and #{c}</p>";
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(page(true, "a.xhtml", text));
        JspXmlModel model = (JspXmlModel)xmlContext.getModel();
        Element p = model.getDocument().getDocumentElement();
        Element immediate = (Element)p.getFirstChild();
        Element deferred = (Element)p.getLastChild();
        assertEquals("facelets:elExpression a.b", immediate.getTagName() + " " + immediate.getTextContent());
        assertEquals(" and ", immediate.getNextSibling().getNodeValue());
        assertEquals("facelets:elDeferredExpression c", deferred.getTagName() + " " + deferred.getTextContent());
        assertEquals(3, p.getChildNodes().getLength());
        // The facelets prefix declaration that the expression elements need is present but not
        // specified, so it is left out of the text, and the round trip on the next step gives back
        // the input unchanged.
        assertFalse(DomModel.isSpecified(p.getAttributeNodeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "facelets")));
        assertEquals(text, model.getText(xmlContext.getParserConfiguration().getTextSyncConfiguration()));

        assertEquals(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE, xmlContext.getParserConfiguration().getPrefixesInScope(deferred).get("facelets"));
        // Whitespace inside an expression element is part of the expression, while the surrounding
        // element keeps ordinary whitespace handling.
        assertTrue(model.getWhitespaceHandler().isWhitespaceSignificant(immediate));
        assertTrue(model.getWhitespaceHandler().isWhitespaceSignificant(deferred));
        assertFalse(model.getWhitespaceHandler().isWhitespaceSignificant(p));

        // Once the implicit declaration is removed, inserting any node makes the model put it
        // back, again as an unspecified attribute.
        p.removeAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "facelets");
        model.insertNode(p, model.getDocument().createElementNS("http://java.sun.com/jsf/html", "h:form"));
        Attr declaration = p.getAttributeNodeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "facelets");
        assertEquals(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE, declaration.getValue());
        assertFalse(DomModel.isSpecified(declaration));
    }

    @Test
    public void scannerSplitsTextRunsAtClosedExpressionsOnly() throws Exception {
        // An expression with no text around it leaves no empty text nodes beside it.
        Element single = root("<p>${a}</p>");
        assertEquals(1, single.getChildNodes().getLength());
        assertEquals("facelets:elExpression", single.getFirstChild().getNodeName());

        // "x #{a}y" splits into the text "x ", a deferred expression and the trailing text "y".
        Element deferred = root("<p>x #{a}y</p>");
        assertEquals("x |facelets:elDeferredExpression|y", deferred.getFirstChild().getNodeValue() + "|"
                     + deferred.getFirstChild().getNextSibling().getNodeName() + "|" + deferred.getLastChild().getNodeValue());

        // A '#' that is not followed by '{' starts no expression, and the ${a} after it is still
        // found.
        Element hashBefore = root("<p>C# ${a}</p>");
        assertEquals("facelets:elExpression", hashBefore.getLastChild().getNodeName());

        // An expression with no closing brace stays as text; the loop accepts any number of text
        // nodes as long as none of them is an element.
        Element unclosed = root("<p>x ${a</p>");
        assertEquals("x ${a", unclosed.getTextContent());
        for (Node child = unclosed.getFirstChild(); child != null; child = child.getNextSibling()) {
            assertEquals(Node.TEXT_NODE, child.getNodeType());
        }
    }

    @Test
    public void onlyTheFirstElementGetsTheFaceletsDeclaration() throws Exception {
        // A declaration written in the source stays specified on the root, and the child gets no
        // copy; without one, the child still gets no attribute, because only the root receives the
        // implicit declaration.
        Element declared = root("<html xmlns:facelets=\"" + FaceletsConstants.FACELETS_WEBAPP_NAMESPACE + "\"><p/></html>");
        assertTrue(DomModel.isSpecified(declared.getAttributeNodeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "facelets")));
        assertFalse(((Element)declared.getFirstChild()).hasAttributes());
        assertFalse(((Element)root("<html><p/></html>").getFirstChild()).hasAttributes());
    }

    @Test
    public void faceletPageIsBrowsedAsAFacesPage() throws Exception {
        BrowseablePathProviderManager manager = BrowseablePathProviderManager.getBrowseablePathProviderManager();
        assertEquals("faces/dir/a.xhtml", manager.getBrowseablePath(page(true, "dir/a.xhtml", "<p/>")));
        assertNull(manager.getBrowseablePath(page(false, "a.xhtml", "<p/>")));
    }

    @Test
    public void databindingIsOfferedOnFaceletPagesWithJsfElOnly() throws Exception {
        HtmlSourceNodeHookManager manager = HtmlSourceNodeHookManager.getHtmlSourceNodeHookManager();
        JDevXmlContext facelet = JDevXmlContext.getXmlContext(page(true, "a.xhtml", "<p/>"));
        assertTrue(manager.isDatabindingSupported(facelet));
        Node p = facelet.getModel().getDocument().getDocumentElement();
        // On a Facelets page only JSF EL is offered for databinding, not JSP EL.
        assertTrue(manager.getDatabindingHandler(p, null, facelet).isELTypeSupported(ELType.JSF, facelet, null, p));
        assertFalse(manager.getDatabindingHandler(p, null, facelet).isELTypeSupported(ELType.JSP, facelet, null, p));

        JDevXmlContext plain = JDevXmlContext.getXmlContext(page(false, "a.xhtml", "<p/>"));
        assertFalse(manager.isDatabindingSupported(plain));
        // The node belongs to the Facelets page, but the plain page's context alone decides that
        // no handler is returned.
        assertNull(manager.getDatabindingHandler(p, null, plain));
    }
}
