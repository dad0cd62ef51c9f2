/* Stand-in for the host IDE's API: reads metadata items as values; "true" and "false" read as Booleans, since
   the stand-in host has no metadata schemas to type them. */
package oracle.jdevimpl.webapp.jsp.metadata;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.Context;
import oracle.ide.model.Project;

import org.w3c.dom.Node;

public class JspProjectMetadataEvaluator {
    private final MetadataProvider m_MetadataProvider;

    public JspProjectMetadataEvaluator(MetadataProvider metadataProvider, GrammarResolver metadataGrammarResolver,
                                       Context context, Project project) {
        m_MetadataProvider = metadataProvider;
    }

    public Object getMetadataItem(XmlKey key, QualifiedName itemName, Node node) {
        Object value = m_MetadataProvider.getMetadataItem(key, itemName);
        return "true".equals(value) || "false".equals(value) ? Boolean.valueOf((String)value) : value;
    }
}
