/* Stand-in for the host IDE's API: answers a metadata item for a key, or null. */
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public interface MetadataProvider {
    Object getMetadataItem(XmlKey key, QualifiedName itemName);
}
