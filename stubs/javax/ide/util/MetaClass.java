/* Stand-in for the host IDE's API: a class named by string and loaded, when asked, through the given loader. */
package javax.ide.util;

public final class MetaClass {
    private final ClassLoader m_Loader;
    private final String m_ClassName;

    public MetaClass(ClassLoader loader, String className) {
        m_Loader = loader;
        m_ClassName = className;
    }

    public String getClassName() {
        return m_ClassName;
    }

    public Class<?> toClass() throws ClassNotFoundException {
        return Class.forName(m_ClassName, true, m_Loader);
    }

    /** Creates an instance through the public no-argument constructor. */
    public Object newInstance() {
        try {
            return toClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + m_ClassName, e);
        }
    }
}
