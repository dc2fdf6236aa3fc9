package org.projectnessie.services.rest;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import com.fasterxml.jackson.databind.JsonMappingException;

/** JSON of the wrong shape for the body is a bad request (400). */
@Provider
public class NessieJaxRsJsonMappingExceptionMapper implements ExceptionMapper<JsonMappingException> {
    @Override
    public Response toResponse(JsonMappingException exception) {
        return ErrorBody.response(Status.BAD_REQUEST, exception.getOriginalMessage());
    }
}
