/*
 * Turns a bean-validation failure into a 400 response whose message lists each violation as its
 * property path, a colon and its message.
 */
package org.projectnessie.services.rest;

import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

/** A body that breaks its bean-validation constraints is a bad request (400). */
@Provider
public class ConstraintViolationExceptionMapper implements ExceptionMapper<ConstraintViolationException> {
    @Override
    public Response toResponse(ConstraintViolationException exception) {
        // Sorting makes the message independent of the violation set's iteration order; violations
        // on name and hash always read "hash: ..., name: ...".
        return ErrorBody.response(Status.BAD_REQUEST, exception.getConstraintViolations().stream()
                .map(v -> v.getPropertyPath() + ": " + v.getMessage()).sorted().collect(Collectors.joining(", ")));
    }
}
