/* Stand-in for the host IDE's API: a range of a scanned document. */
package oracle.bali.xml.dom.buffer.locator;

public interface Locator {
    int getStartOffset();

    int getEndOffset();
}
