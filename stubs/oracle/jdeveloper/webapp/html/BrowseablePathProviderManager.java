/* Stand-in for the host IDE's API: asks the registered browseable path providers, created from their MetaClass. */
package oracle.jdeveloper.webapp.html;

import java.util.ArrayList;
import java.util.List;

import javax.ide.util.MetaClass;

import oracle.ide.Context;

public final class BrowseablePathProviderManager {
    private static final BrowseablePathProviderManager s_Instance = new BrowseablePathProviderManager();

    private final List<MetaClass> m_Providers = new ArrayList<MetaClass>();

    public static BrowseablePathProviderManager getBrowseablePathProviderManager() {
        return s_Instance;
    }

    public synchronized void registerBrowseablePathProvider(MetaClass provider) {
        m_Providers.add(provider);
    }

    public synchronized List<MetaClass> getRegisteredProviders() {
        return new ArrayList<MetaClass>(m_Providers);
    }

    /** The first path a provider gives, or null. */
    public String getBrowseablePath(Context context) {
        for (MetaClass provider : getRegisteredProviders()) {
            String path = ((BrowseablePathProvider)provider.newInstance()).getBrowseablePath(context);
            if (path != null) {
                return path;
            }
        }
        return null;
    }
}
