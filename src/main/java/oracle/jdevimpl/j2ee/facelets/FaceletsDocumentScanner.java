/*
 * Scans Facelets documents like XHTML but splits text tokens on EL expressions. Each ${...} or
 * #{...} span is reported to the handler as a synthetic facelets:elExpression or
 * facelets:elDeferredExpression element, with the expression body as its text. The facelets prefix
 * in those names is bound by a built-in namespace declaration added alongside the XHTML ones, and
 * the first element's start tag gets an unspecified xmlns:facelets attribute when it lacks one.
 * Other tokens go to the XHTML scanner unchanged.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.List;

import javax.xml.XMLConstants;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.locator.Locator;
import oracle.bali.xml.dom.buffer.locator.SimpleLocator;
import oracle.bali.xml.dom.buffer.parser.AttributeDeclarations;
import oracle.bali.xml.dom.buffer.parser.DocumentScannerScope;
import oracle.bali.xml.dom.buffer.parser.ElementDeclaration;
import oracle.bali.xml.dom.buffer.parser.NamespaceDeclaration;
import oracle.bali.xml.dom.buffer.parser.NamespaceDeclarations;
import oracle.bali.xml.dom.buffer.parser.ResolvedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.javatools.parser.LexerToken;
import oracle.javatools.util.ModelUtil;
import oracle.jdevimpl.webapp.html.XHtmlDocumentScanner;

public class FaceletsDocumentScanner
  extends XHtmlDocumentScanner {
  /**
   * Set on the first postProcessElement call and never reset, so only the first element this
   * scanner processes is checked for the xmlns:facelets attribute.
   */
  private boolean m_SeenFirstElement = false;

  public FaceletsDocumentScanner(JDevXmlContext xmlContext) {
    super(xmlContext);
  }

  protected boolean parseDocumentToken(LexerToken documentToken, NamespaceDeclarations namespaceDecls,
                                       List scopeStack) {
    boolean handledToken = true;

    switch (documentToken.getToken()) {
        // text token
        case 16:
          parseTextAndEL(documentToken, namespaceDecls, scopeStack);
          break;

        default:
          handledToken = super.parseDocumentToken(documentToken, namespaceDecls, scopeStack);
    }

    return handledToken;
  }


  /**
   * Makes a single pass over the token's characters: '$' or '#' followed directly by '{' opens an
   * expression, and the next '}' closes it. Text before, between and after expressions goes to
   * parseText. Example: for "a ${x} b" at offsets 0 to 8, reading '{' flushes text 0 to 2, the '}'
   * sends 2 to 6 to parseELExpression, and 6 to 8 is parsed as text.
   */
  protected boolean parseTextAndEL(LexerToken documentToken, NamespaceDeclarations namespaceDecls,
                                   List scopeStack) {

    boolean elExists = false;

    int startOffset = documentToken.getStartOffset();
    int endOffset = documentToken.getEndOffset();

    // see if there's an EL expression (${...} or #{...}), only then build the EL node
    int index = startOffset;
    boolean startELExpression = false;
    boolean startEL = false;
    boolean isDeferredEL = false;
    
    while (index < endOffset) {
        char c = getBuffer().getChar(index++);

        switch (c) {
        case '#':
             // '#' marks the expression as deferred and, by falling through, also arms startEL
             // just like '$'.
             isDeferredEL = true;
             // fall through
        case '$':
             startEL = true;
             continue;
        case '{':
            break;

        case '}':
            // A '}' with no open expression is ordinary text and stays inside the pending text
            // span.
            if (startELExpression) {
                parseELExpression(namespaceDecls, scopeStack, startOffset, index, isDeferredEL);
                startOffset = index;

                elExists = true;
            }

            startEL = false;
            isDeferredEL = false;
            startELExpression = false;

            continue;
        default:
            // Any other character disarms a pending '$' or '#'; the deferred flag survives only
            // inside an open expression, so it still applies at the closing brace.
            startEL = false;
            if (!startELExpression)
                isDeferredEL = false;

            continue;
        }

        // reached for '{' only
        if (startEL) {
            // index is one past the '{' just read, so index - 2 is the '$' or '#' before it.
            if (startOffset < index - 2) {
                parseText(startOffset, index - 2);
            }

            startOffset = index - 2;
            startELExpression = true;
        }
    }

    // parse any remaining text
    if (startOffset < endOffset)
        parseText(startOffset, endOffset);

    // True only if at least one expression was closed; an expression with no closing '}' is parsed
    // as part of the trailing text.
    return elExists;
  }


  protected void parseELExpression(NamespaceDeclarations namespaceDecls, List scopeStack, int startOffset,
                                   int endOffset) {
      parseELExpression(namespaceDecls, scopeStack, startOffset, endOffset, false);
  }
  
  /**
   * Reports one expression span as a synthetic element: a start element, then the body as text,
   * then an end element, with a scope pushed in between and popped afterward along with its
   * namespace declarations. Example: for "${x}" at 2 to 6, the name locator covers the '{' at 3 to
   * 4, the body 4 to 5 is parsed as text, and the end locator covers the '}' at 5 to 6.
   */
  protected void parseELExpression(NamespaceDeclarations namespaceDecls, List scopeStack, int startOffset,
                                   int endOffset, boolean isDeferredEL) {
    SimpleLocator locator = getManager().createSimpleLocator(startOffset, endOffset);
    // The new scope is one namespace level deeper than the enclosing one, so declarations made in
    // it are removed on exit without touching the parent's.
    DocumentScannerScope currentScope = (DocumentScannerScope)scopeStack.get(scopeStack.size() - 1);
    DocumentScannerScope proposedScope = new DocumentScannerScope(currentScope.getNamespaceScope() + 1);

    String name = isDeferredEL ? "facelets:elDeferredExpression" : "facelets:elExpression";

    ElementLocator elementLocator = getManager().createElementLocator(locator);
    elementLocator.setStartTagComplete(true);
    ResolvedName elementName = new ResolvedName(name, namespaceDecls);
    proposedScope.setElementName(elementName);
    getHandler().handleStartElement(elementName, new AttributeDeclarations(), elementLocator);

    scopeStack.add(proposedScope);

    int nameStartOffset = startOffset;
    int nameEndOffset = startOffset;

    if ((endOffset - startOffset >= 2)
        && (getBuffer().getChar(startOffset) == '$' || getBuffer().getChar(startOffset) == '#')
        && getBuffer().getChar(startOffset + 1) == '{') {
        nameStartOffset = startOffset + 1;
        nameEndOffset = nameStartOffset + 1;
        startOffset = nameEndOffset;
    }

    if ((endOffset - startOffset >= 1)
        && (getBuffer().getChar(endOffset - 1) == '}')) {
        endOffset--;
    }

    SimpleLocator nameLocator = getManager().createSimpleLocator(nameStartOffset, nameEndOffset);
    elementLocator.setNameLocator(nameLocator);

    if (startOffset < endOffset)
        parseText(startOffset, endOffset);

    int iter = scopeStack.size() - 1;
    DocumentScannerScope scriptingElementBodyScope = (DocumentScannerScope)scopeStack.get(iter);
    SimpleLocator endLocator = getManager().createSimpleLocator(endOffset, endOffset + 1);

    getHandler().handleEndElement(elementName, endLocator, true);
    namespaceDecls.removeNamespaceDeclarations(scriptingElementBodyScope.getNamespaceScope());
    scopeStack.remove(iter);
  }

  @Override
  protected void addBuiltInNamespaceDeclarations(final NamespaceDeclarations namespaceDecls) {
    super.addBuiltInNamespaceDeclarations(namespaceDecls);
    namespaceDecls.addNamespaceDeclaration(FACELETS_NAMESPACE_DECL);
  }

  @Override
  protected void postProcessElement(
    ResolvedName elementName,
    ElementDeclaration elementDecl,
    NamespaceDeclarations namespaceDecls) {
    super.postProcessElement(elementName, elementDecl, namespaceDecls);

    // Adds xmlns:facelets="http://xmlns.oracle.com/jdev/webapp/facelets" to the first element start tag
    // of the document if it's missing
    if (!m_SeenFirstElement) {
      m_SeenFirstElement = true;

      // Only a start tag is inspected; if the first element is not a start tag, the flag is still
      // set and no attribute is added.
      if (elementDecl.isStartTag()) {
        boolean seenXmlnsAttribute = false;
        AttributeDeclarations attributes = elementDecl.getAttributeDeclarations();
        int numAttrs = attributes.getLength();

        for (int i = 0; i < numAttrs; i++) {
          ResolvedName attrName = attributes.getResolvedName(i);
          String namespace = attrName.getNamespace();
          String localName = attrName.getLocalName();

          // Only xmlns:facelets bound to exactly the Facelets webapp namespace counts; a facelets
          // prefix bound elsewhere still leads to the attribute being added.
          if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(namespace) &&
                    "facelets".equals(localName) &&
                    ModelUtil.areEqual(attributes.getValue(i), FaceletsConstants.FACELETS_WEBAPP_NAMESPACE)) {
            seenXmlnsAttribute = true;
            break;
          }
        }

        if (!seenXmlnsAttribute) {
          ElementLocator elementLocator = elementDecl.getElementLocator();
          Locator startTagLocator = elementLocator.getStartTagLocator();
          Locator slashLocator = elementLocator.getSlashLocator();
          int fakeAttrPosition;

          // The unspecified attribute goes before the '/' of an empty-element tag; otherwise it
          // goes at the start tag's end offset, moved back one when the tag is complete and
          // non-empty.
          if (elementLocator.getSlashLocator() != null) {
            fakeAttrPosition = slashLocator.getStartOffset();
          } else {
            fakeAttrPosition = startTagLocator.getEndOffset();

            if ((startTagLocator.getStartOffset() < fakeAttrPosition) && elementLocator.isStartTagComplete()
                ) {
              fakeAttrPosition--;
            }
          }

          ResolvedName xmlnsAttrName =
            new ResolvedName("xmlns:facelets", namespaceDecls, true);
          AttributeLocator attrLocator =
            getManager().createUnspecifiedAttributeLocator(fakeAttrPosition);

          attributes.addAttributeDeclaration(xmlnsAttrName, FaceletsConstants.FACELETS_WEBAPP_NAMESPACE , attrLocator);
        }

        return;
      }
    }
  }

  /**
   * Binds the prefix facelets to the Facelets webapp namespace, so the synthetic EL element names
   * resolve without the document declaring it.
   */
  public static final NamespaceDeclaration FACELETS_NAMESPACE_DECL =
    new NamespaceDeclaration(FaceletsConstants.FACELETS_WEBAPP_NAMESPACE, "facelets",
                             -1);
}
