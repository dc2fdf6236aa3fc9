/*
 * Builds JSON error responses that carry the status code and reason phrase in the body as well as
 * in the response status.
 */
package org.projectnessie.services.rest;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.StatusType;

/** The one error body that every exception mapper answers with. */
public record ErrorBody(int status, String reason, String message) {

    public static Response response(StatusType status, String message) {
        // The code and the reason both come from the same StatusType, so the body always matches
        // the response status.
        return Response.status(status.getStatusCode())
                .entity(new ErrorBody(status.getStatusCode(), status.getReasonPhrase(), message))
                .type(MediaType.APPLICATION_JSON_TYPE)
                .build();
    }
}
