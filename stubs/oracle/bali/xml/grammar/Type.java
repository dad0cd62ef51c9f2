/* Stand-in for the host IDE's API. */
package oracle.bali.xml.grammar;

public interface Type {
    String getName();
}
