/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.uri.module;

import java.net.URI;

/**
 * The URI under which the API registered a module, kept under the module's ID (its package).
 */
public class ModuleURIData {

    private final String iID;
    private final URI iURI;

    public ModuleURIData(String id, URI uri) {
        iID = id;
        iURI = uri;
    }

    public String getID() {
        return iID;
    }

    public URI getURI() {
        return iURI;
    }

    /**
     * Valid with a non-empty ID and a URI.
     */
    public boolean isValidModuleURIData() {
        return iID != null && !iID.equals("") && iURI != null;
    }
}
