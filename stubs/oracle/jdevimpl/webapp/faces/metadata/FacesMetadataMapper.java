/* Stand-in for the host IDE's API: maps faces-config metadata to tags; the stand-in host registers none. */
package oracle.jdevimpl.webapp.faces.metadata;

import java.util.Collections;
import java.util.List;

public interface FacesMetadataMapper {
    static List<FacesMetadataMapper> getRegisteredMetadataMappers() {
        return Collections.emptyList();
    }
}
