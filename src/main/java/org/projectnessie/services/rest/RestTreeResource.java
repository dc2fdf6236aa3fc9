/*
 * Exposes named references under trees: listing them, reading one, creating a branch or tag from
 * an optional source reference, deleting one, committing operations to a branch and reading a
 * commit log. Each method hands its arguments to the shared InMemoryStore and returns its result;
 * a ServiceException thrown on the way is answered by NessieExceptionMapper.
 */
package org.projectnessie.services.rest;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.ValidationException;
import javax.validation.Validator;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.projectnessie.services.rest.Model.CommitRequest;
import org.projectnessie.services.rest.Model.LogEntry;
import org.projectnessie.services.rest.Model.Reference;

@Singleton
@Path("trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestTreeResource {
    /**
     * ParameterMessageInterpolator fills constraint messages from annotation attributes without
     * needing an Expression Language implementation.
     */
    private static final Validator VALIDATOR = Validation.byDefaultProvider().configure()
            .messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator();

    @Inject
    InMemoryStore store;

    @GET
    public List<Reference> getAllReferences() {
        return store.references();
    }

    @GET
    @Path("{ref}")
    public Reference getReference(@PathParam("ref") String ref) {
        return store.reference(ref);
    }

    /**
     * type comes through ReferenceTypeParamConverterProvider, so branch or TAG both work and leaf
     * is answered with 400.
     */
    @POST
    @Path("{referenceType}/{name}")
    public Reference createReference(@PathParam("referenceType") ReferenceType type, @PathParam("name") String name,
            @QueryParam("from") String from) {
        return store.create(type, name, from);
    }

    /**
     * A void method answers 204 No Content on success.
     */
    @DELETE
    @Path("{referenceType}/{name}")
    public void deleteReference(@PathParam("referenceType") ReferenceType type, @PathParam("name") String name) {
        store.delete(type, name);
    }

    @POST
    @Path("branch/{name}/commit")
    public Reference commit(@PathParam("name") String branch, CommitRequest request) {
        // A missing body leaves request null; this check reports it as a ValidationException,
        // answered with 400, before validation or the store sees it.
        if (request == null) {
            throw new ValidationException("The commit request body is missing");
        }
        // Enforces a non-blank message, at least one operation, and no null operation or key. A
        // breach is thrown as ConstraintViolationException, a ValidationException subtype.
        Set<ConstraintViolation<CommitRequest>> violations = VALIDATOR.validate(request);
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
        return store.commit(branch, request.message(), request.operations());
    }

    @GET
    @Path("{ref}/log")
    public List<LogEntry> getCommitLog(@PathParam("ref") String ref) {
        return store.log(ref);
    }
}
