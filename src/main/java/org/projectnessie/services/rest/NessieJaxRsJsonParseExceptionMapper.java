/*
 * Answers a Jackson JsonParseException raised while reading a request body with a 400 ErrorBody.
 * getOriginalMessage drops the source location that Jackson appends, so a truncated commit body
 * gets a short reason.
 */
package org.projectnessie.services.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import com.fasterxml.jackson.core.JsonParseException;

/** Malformed JSON is a bad request (400). */
@Provider
public class NessieJaxRsJsonParseExceptionMapper implements ExceptionMapper<JsonParseException> {
    @Override
    public Response toResponse(JsonParseException exception) {
        return ErrorBody.response(Status.BAD_REQUEST, exception.getOriginalMessage());
    }
}
