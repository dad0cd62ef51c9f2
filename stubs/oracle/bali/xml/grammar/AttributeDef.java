/* Stand-in for the host IDE's API. */
package oracle.bali.xml.grammar;

public interface AttributeDef extends GrammarComponent {
    String getName();

    SimpleType getType();

    boolean isRequired();
}
