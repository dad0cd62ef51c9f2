/* Stand-in for the host IDE's API: a page node whose delegate comes from the registered factories, highest
   priority first, each created from its MetaClass; the node's own default when none gives one. */
package oracle.jdeveloper.webapp;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ide.util.MetaClass;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;

public abstract class DelegatingXMLSourceNode extends XMLSourceNode {
    private static final List<MetaClass> s_Factories = new ArrayList<MetaClass>();
    private static final List<Double> s_Priorities = new ArrayList<Double>();

    private XMLSourceNodeDelegate m_Delegate;

    public DelegatingXMLSourceNode(URL url) {
        super(url);
    }

    public static synchronized void registerXMLSourceNodeDelegateFactory(MetaClass factory, double priority) {
        int i = 0;
        while (i < s_Priorities.size() && s_Priorities.get(i) >= priority) {
            i++;
        }
        s_Factories.add(i, factory);
        s_Priorities.add(i, priority);
    }

    /** The registered factories and their priorities, highest first. */
    public static synchronized Map<MetaClass, Double> getRegisteredFactories() {
        Map<MetaClass, Double> factories = new LinkedHashMap<MetaClass, Double>();
        for (int i = 0; i < s_Factories.size(); i++) {
            factories.put(s_Factories.get(i), s_Priorities.get(i));
        }
        return factories;
    }

    /** Chosen the first time it is asked for, in the given context with this node set. */
    public synchronized XMLSourceNodeDelegate getDelegate(Context context) {
        if (m_Delegate == null) {
            Context nodeContext = new Context(context);
            nodeContext.setNode(this);
            for (MetaClass factory : getRegisteredFactories().keySet()) {
                m_Delegate = ((XMLSourceNodeDelegateFactory)factory.newInstance()).createXMLSourceNodeDelegate(nodeContext);
                if (m_Delegate != null) {
                    break;
                }
            }
            if (m_Delegate == null) {
                m_Delegate = createDefaultDelegate();
            }
        }
        return m_Delegate;
    }

    protected abstract XMLSourceNodeDelegate createDefaultDelegate();
}
