/*
 * Tells the EL databinding support that Facelets content accepts only JSF-type EL, giving the same
 * answer for every context, key and node.
 */
package oracle.jdevimpl.j2ee.facelets;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.jdeveloper.el.ELType;
import oracle.jdevimpl.webapp.jsp.AbstractELSupportingDatabindingHandler;

import org.w3c.dom.Node;

public class FaceletsELSupportingDatabindingHandler
    extends AbstractELSupportingDatabindingHandler {
    
    @Override
    protected List<ELType> getSupportedELTypes(XmlContext xmlContext, XmlKey key, Node node) {
        return m_SupportELTypes;     
    }

    /**
     * Built once and unmodifiable, so the list shared by every caller cannot be changed through
     * it.
     */
    private static final List<ELType> m_SupportELTypes = Collections.unmodifiableList(Collections.singletonList(ELType.JSF));    
}
