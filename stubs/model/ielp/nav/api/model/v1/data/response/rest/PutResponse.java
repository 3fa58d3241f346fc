/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.response.rest;

import ielp.nav.api.model.v1.data.response.rest.status.PutStatusType;

import java.net.URI;

/**
 * Outcome of a PUT request, with the Location header of the response.
 */
public class PutResponse {

    private PutStatusType iPutStatus = null;
    private URI iLocationHeader = null;

    public PutStatusType getPutStatus() {
        return iPutStatus;
    }

    public void setPutStatus(PutStatusType put_status) {
        iPutStatus = put_status;
    }

    public URI getLocationHeader() {
        return iLocationHeader;
    }

    public void setLocationHeader(URI location_header) {
        iLocationHeader = location_header;
    }
}
