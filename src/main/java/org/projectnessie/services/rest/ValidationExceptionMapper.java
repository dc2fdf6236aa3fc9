/*
 * Answers any bean-validation failure with a 400 ErrorBody carrying the exception's message. This
 * includes the missing-body and constraint-violation exceptions from RestTreeResource.commit.
 */
package org.projectnessie.services.rest;

import javax.validation.ValidationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** Any other bean-validation failure is a bad request (400). */
@Provider
public class ValidationExceptionMapper implements ExceptionMapper<ValidationException> {
    @Override
    public Response toResponse(ValidationException exception) {
        return ErrorBody.response(Status.BAD_REQUEST, exception.getMessage());
    }
}
