package org.projectnessie.services.rest;

import java.time.Instant;

import javax.ws.rs.ext.Provider;

/** Reads an instant in ISO-8601, such as {@code 2026-01-01T00:00:00Z}. */
@Provider
public class InstantParamConverterProvider extends StringParamConverterProvider<Instant> {
    public InstantParamConverterProvider() {
        super(Instant.class, Instant::parse);
    }
}
