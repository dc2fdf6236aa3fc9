package org.projectnessie.server.providers;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.projectnessie.services.rest.ErrorBody;

/** Answers JAX-RS's own errors (unknown path 404, wrong method 405, bad parameter 400, ...) with the error body. */
@Provider
public class ResteasyExceptionMapper implements ExceptionMapper<WebApplicationException> {
    @Override
    public Response toResponse(WebApplicationException exception) {
        return ErrorBody.response(exception.getResponse().getStatusInfo(), exception.getMessage());
    }
}
