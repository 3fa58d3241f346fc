/*
 * Stand-in for the iELM-Navigation API's model library (see README): written from what the
 * connector and the stand-in API server call, with those members only.
 */
package ielp.nav.api.model.v1.data.response.rest;

import ielp.nav.api.model.v1.data.response.rest.status.DeleteStatusType;

/**
 * Outcome of a DELETE request.
 */
public class DeleteResponse {

    private DeleteStatusType iDeleteStatus = null;

    public DeleteStatusType getDeleteStatus() {
        return iDeleteStatus;
    }

    public void setDeleteStatus(DeleteStatusType delete_status) {
        iDeleteStatus = delete_status;
    }
}
