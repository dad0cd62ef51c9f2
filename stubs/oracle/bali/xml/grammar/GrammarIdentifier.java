/* Stand-in for the host IDE's API: names a grammar by namespace and location. */
package oracle.bali.xml.grammar;

public final class GrammarIdentifier {
    private final String m_Namespace;
    private final String m_Location;

    private GrammarIdentifier(String namespace, String location) {
        m_Namespace = namespace;
        m_Location = location;
    }

    public static GrammarIdentifier getGrammarIdentifier(String namespace, String location) {
        return new GrammarIdentifier(namespace, location);
    }

    @Override
    public String toString() {
        return m_Namespace + " at " + m_Location;
    }
}
