/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.uri.portalmodule;

import java.net.URI;

/**
 * The URI under which the API registered a portal module, kept under the portal module's ID (its
 * package) with the sort number that was sent.
 */
public class PortalModuleURIData {

    private final String iID;
    private final int iSortNumber;
    private final URI iURI;

    public PortalModuleURIData(String id, int sort_number, URI uri) {
        iID = id;
        iSortNumber = sort_number;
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
    public boolean isValidPortalModuleURIData() {
        return iID != null && !iID.equals("") && iURI != null;
    }
}
