/* Stand-in for the host IDE's API. */
package oracle.javatools.util;

public class Tuple<A, B> {
    private final A m_Object1;
    private final B m_Object2;

    public Tuple(A object1, B object2) {
        m_Object1 = object1;
        m_Object2 = object2;
    }

    public A object1() {
        return m_Object1;
    }

    public B object2() {
        return m_Object2;
    }
}
