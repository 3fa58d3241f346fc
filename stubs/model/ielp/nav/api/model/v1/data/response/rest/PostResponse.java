/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.response.rest;

import ielp.nav.api.model.v1.data.response.rest.status.PostStatusType;

import java.net.URI;

/**
 * Outcome of a POST request, with the Location header of the response.
 */
public class PostResponse {

    private PostStatusType iPostStatus = null;
    private URI iLocationHeader = null;

    public PostStatusType getPostStatus() {
        return iPostStatus;
    }

    public void setPostStatus(PostStatusType post_status) {
        iPostStatus = post_status;
    }

    public URI getLocationHeader() {
        return iLocationHeader;
    }

    public void setLocationHeader(URI location_header) {
        iLocationHeader = location_header;
    }
}
