/*
 * Serves GET reflogs with the store's reference-log entries. since is read through
 * InstantParamConverterProvider and is null when omitted; a text such as yesterday is answered
 * with 400.
 */
package org.projectnessie.services.rest;

import java.time.Instant;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.projectnessie.services.rest.Model.RefLogEntry;

@Singleton
@Path("reflogs")
@Produces(MediaType.APPLICATION_JSON)
public class RestRefLogResource {
    @Inject
    InMemoryStore store;

    @GET
    public List<RefLogEntry> getRefLog(@QueryParam("since") Instant since) {
        return store.refLog(since);
    }
}
