/* Stand-in for the host IDE's API: the live list of one kind of child element; adding and removing change the DOM. */
package oracle.javatools.xml.bind;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementList<T extends DomBean> extends AbstractList<T> {
    private final Element m_Parent;
    private final String m_Name;
    private final Function<Element, T> m_Wrapper;

    public ElementList(Element parent, String name, Function<Element, T> wrapper) {
        m_Parent = parent;
        m_Name = name;
        m_Wrapper = wrapper;
    }

    private List<Element> elements() {
        return DomBean.getChildElements(m_Parent, m_Name);
    }

    @Override
    public T get(int index) {
        return m_Wrapper.apply(elements().get(index));
    }

    @Override
    public int size() {
        return elements().size();
    }

    /** Inserts before the element now at the index, or after the last one of this kind. */
    @Override
    public void add(int index, T bean) {
        List<Element> elements = elements();
        Node before = index < elements.size() ? elements.get(index)
            : elements.isEmpty() ? null : elements.get(elements.size() - 1).getNextSibling();
        m_Parent.insertBefore(bean.getElement(), before);
    }

    @Override
    public T remove(int index) {
        Element element = elements().get(index);
        m_Parent.removeChild(element);
        return m_Wrapper.apply(element);
    }
}
