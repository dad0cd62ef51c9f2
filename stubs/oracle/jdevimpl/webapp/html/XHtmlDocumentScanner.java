/* Stand-in for the host IDE's API: a small lexer for XHTML pages. It handles tags, comments and the DOCTYPE
   itself and hands each text run to parseDocumentToken as token 16. Text is kept as written, entities included. */
package oracle.jdevimpl.webapp.html;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.parser.AttributeDeclarations;
import oracle.bali.xml.dom.buffer.parser.DocumentScanner;
import oracle.bali.xml.dom.buffer.parser.DocumentScannerScope;
import oracle.bali.xml.dom.buffer.parser.ElementDeclaration;
import oracle.bali.xml.dom.buffer.parser.NamespaceDeclaration;
import oracle.bali.xml.dom.buffer.parser.NamespaceDeclarations;
import oracle.bali.xml.dom.buffer.parser.ResolvedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.javatools.parser.LexerToken;

public class XHtmlDocumentScanner extends DocumentScanner {
    public static final int TEXT_TOKEN = 16;

    private static final Pattern DOCTYPE =
        Pattern.compile("<!DOCTYPE\\s+([^\\s>]+)(?:\\s+(?:PUBLIC\\s+\"([^\"]*)\"|SYSTEM))?(?:\\s+\"([^\"]*)\")?\\s*>");
    private static final Pattern ATTRIBUTE =
        Pattern.compile("\\s*([^\\s=/>]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?");

    public XHtmlDocumentScanner(JDevXmlContext xmlContext) {
    }

    @Override
    protected void scanDocument() {
        String text = getBuffer().getText(0, getBuffer().getLength());
        NamespaceDeclarations namespaceDecls = new NamespaceDeclarations();
        addBuiltInNamespaceDeclarations(namespaceDecls);
        List<DocumentScannerScope> scopeStack = new ArrayList<DocumentScannerScope>();
        scopeStack.add(new DocumentScannerScope(0));
        int offset = 0;
        while (offset < text.length()) {
            if (text.charAt(offset) != '<') {
                int end = text.indexOf('<', offset);
                end = end < 0 ? text.length() : end;
                parseDocumentToken(new LexerToken(TEXT_TOKEN, offset, end), namespaceDecls, scopeStack);
                offset = end;
            } else if (text.startsWith("<!--", offset)) {
                int end = text.indexOf("-->", offset + 4);
                end = end < 0 ? text.length() : end;
                getHandler().handleComment(text.substring(offset + 4, end));
                offset = Math.min(end + 3, text.length());
            } else if (text.startsWith("<!", offset) || text.startsWith("<?", offset)) {
                int end = text.indexOf('>', offset);
                end = end < 0 ? text.length() : end + 1;
                Matcher doctype = DOCTYPE.matcher(text.substring(offset, end));
                if (doctype.matches()) {
                    getHandler().handleDoctype(doctype.group(1), doctype.group(2), doctype.group(3));
                }
                offset = end;
            } else {
                offset = scanTag(text, offset, namespaceDecls, scopeStack);
            }
        }
    }

    /** Scans the start or end tag at the offset and returns the offset after it. */
    private int scanTag(String text, int offset, NamespaceDeclarations namespaceDecls, List scopeStack) {
        boolean endTag = text.startsWith("</", offset);
        int nameStart = offset + (endTag ? 2 : 1);
        int nameEnd = nameStart;
        while (nameEnd < text.length() && " \t\r\n/>".indexOf(text.charAt(nameEnd)) < 0) {
            nameEnd++;
        }
        String name = text.substring(nameStart, nameEnd);
        int end = nameEnd;
        List<String[]> attributes = new ArrayList<String[]>();
        Matcher attribute = ATTRIBUTE.matcher(text);
        while (!endTag && attribute.region(end, text.length()).lookingAt()) {
            String value = attribute.group(2) != null ? attribute.group(2) : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
            attributes.add(new String[] { attribute.group(1), value == null ? "" : value });
            end = attribute.end();
        }
        while (end < text.length() && Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        boolean selfClosing = !endTag && text.startsWith("/>", end);
        int close = text.indexOf('>', end);
        boolean complete = close >= 0;
        end = complete ? close + 1 : text.length();

        DocumentScannerScope scope = (DocumentScannerScope)scopeStack.get(scopeStack.size() - 1);
        ElementLocator locator = getManager().createElementLocator(getManager().createSimpleLocator(offset, end));
        locator.setStartTagComplete(complete);
        locator.setNameLocator(getManager().createSimpleLocator(nameStart, nameEnd));
        if (selfClosing) {
            locator.setSlashLocator(getManager().createSimpleLocator(close - 1, close));
        }
        if (endTag) {
            ResolvedName elementName = new ResolvedName(name, namespaceDecls);
            postProcessElement(elementName, new ElementDeclaration(false, new AttributeDeclarations(), locator), namespaceDecls);
            if (scopeStack.size() > 1) {
                getHandler().handleEndElement(elementName, locator, false);
                namespaceDecls.removeNamespaceDeclarations(scope.getNamespaceScope());
                scopeStack.remove(scopeStack.size() - 1);
            }
            return end;
        }

        int namespaceScope = scope.getNamespaceScope() + 1;
        for (String[] a : attributes) {
            if (a[0].equals("xmlns") || a[0].startsWith("xmlns:")) {
                namespaceDecls.addNamespaceDeclaration(new NamespaceDeclaration(a[1], a[0].equals("xmlns") ? "" : a[0].substring(6), namespaceScope));
            }
        }
        AttributeDeclarations attributeDecls = new AttributeDeclarations();
        for (String[] a : attributes) {
            attributeDecls.addAttributeDeclaration(new ResolvedName(a[0], namespaceDecls, true), a[1], new AttributeLocator(offset, end, false));
        }
        ResolvedName elementName = new ResolvedName(name, namespaceDecls);
        postProcessElement(elementName, new ElementDeclaration(true, attributeDecls, locator), namespaceDecls);
        getHandler().handleStartElement(elementName, attributeDecls, locator);
        if (selfClosing) {
            getHandler().handleEndElement(elementName, locator, true);
            namespaceDecls.removeNamespaceDeclarations(namespaceScope);
        } else {
            DocumentScannerScope elementScope = new DocumentScannerScope(namespaceScope);
            elementScope.setElementName(elementName);
            scopeStack.add(elementScope);
        }
        return end;
    }

    /** Text runs become text; the page's own scanners give other tokens a meaning. */
    protected boolean parseDocumentToken(LexerToken documentToken, NamespaceDeclarations namespaceDecls, List scopeStack) {
        if (documentToken.getToken() == TEXT_TOKEN) {
            parseText(documentToken.getStartOffset(), documentToken.getEndOffset());
            return true;
        }
        return false;
    }

    protected void parseText(int startOffset, int endOffset) {
        getHandler().handleText(getBuffer().getText(startOffset, endOffset));
    }

    /** The xml prefix is always bound. */
    protected void addBuiltInNamespaceDeclarations(NamespaceDeclarations namespaceDecls) {
        namespaceDecls.addNamespaceDeclaration(new NamespaceDeclaration("http://www.w3.org/XML/1998/namespace", "xml", -1));
    }

    /** Called for each tag before the handler hears of it; a page's scanner may add attributes here. */
    protected void postProcessElement(ResolvedName elementName, ElementDeclaration elementDecl, NamespaceDeclarations namespaceDecls) {
    }
}
