/* Stand-in for the host IDE's API: gives the grammars known for a namespace. */
package oracle.bali.xml.grammar;

import java.util.List;

public interface GrammarProvider {
    List<Grammar> getGrammars(String namespace);
}
