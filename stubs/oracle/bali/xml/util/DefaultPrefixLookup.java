/* Stand-in for the host IDE's API: the prefixes the host prefers for namespaces; the stand-in host prefers none. */
package oracle.bali.xml.util;

public class DefaultPrefixLookup {
}
