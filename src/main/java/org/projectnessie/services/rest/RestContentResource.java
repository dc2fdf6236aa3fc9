/*
 * Serves GET contents/{key}, returning the JSON content that the injected store holds for that key
 * at the reference named by the ref query parameter.
 */
package org.projectnessie.services.rest;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import com.fasterxml.jackson.databind.JsonNode;

@Singleton
@Path("contents")
@Produces(MediaType.APPLICATION_JSON)
public class RestContentResource {
    @Inject
    InMemoryStore store;

    @GET
    @Path("{key}")
    public JsonNode getContent(@PathParam("key") ContentKey key, @QueryParam("ref") String ref) {
        // ApiTest expects 404 for a deleted or never-committed key and 400 for a key written a..b.
        return store.content(ref, key);
    }
}
