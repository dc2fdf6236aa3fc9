package org.projectnessie.services.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** Answers the store's refusals: not found 404, conflict 409, bad request 400. */
@Provider
public class NessieExceptionMapper implements ExceptionMapper<ServiceException> {
    @Override
    public Response toResponse(ServiceException exception) {
        return ErrorBody.response(exception.getStatus(), exception.getMessage());
    }
}
