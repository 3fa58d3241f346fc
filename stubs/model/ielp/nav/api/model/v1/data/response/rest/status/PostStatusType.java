/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.response.rest.status;

/**
 * Result of a POST request, as RestTool maps the HTTP status.
 */
public enum PostStatusType {
    CREATED, CONFLICT, OTHER
}
