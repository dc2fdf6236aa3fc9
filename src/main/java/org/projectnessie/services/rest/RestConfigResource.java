/*
 * Serves GET config with the store's default branch name wrapped in DefaultBranch, so the JSON is
 * a single defaultBranch field, which ApiTest expects to read main.
 */
package org.projectnessie.services.rest;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.projectnessie.services.rest.Model.DefaultBranch;

@Singleton
@Path("config")
@Produces(MediaType.APPLICATION_JSON)
public class RestConfigResource {
    @Inject
    InMemoryStore store;

    @GET
    public DefaultBranch getConfig() {
        return new DefaultBranch(store.defaultBranch());
    }
}
