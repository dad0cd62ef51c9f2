/* Stand-in for the host IDE's API: reads a model while nothing else changes it. */
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class ReadOnlyTask {
    protected abstract Object runImpl(AbstractModel model);

    public Object run(AbstractModel model) {
        synchronized (model) {
            return runImpl(model);
        }
    }
}
