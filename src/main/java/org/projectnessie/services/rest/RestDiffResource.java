/*
 * Serves GET diffs/{from}...{to}, passing both reference names to the store and returning its Diff
 * list as JSON.
 */
package org.projectnessie.services.rest;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.projectnessie.services.rest.Model.Diff;

@Singleton
@Path("diffs")
@Produces(MediaType.APPLICATION_JSON)
public class RestDiffResource {
    @Inject
    InMemoryStore store;

    @GET
    @Path("{from}...{to}")
    public List<Diff> getDiff(@PathParam("from") String from, @PathParam("to") String to) {
        return store.diff(from, to);
    }
}
