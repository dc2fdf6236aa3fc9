package org.projectnessie.services.rest;

import java.util.Locale;

import javax.ws.rs.ext.Provider;

/** Reads a reference type from {@code branch} or {@code tag}, in any case. */
@Provider
public class ReferenceTypeParamConverterProvider extends StringParamConverterProvider<ReferenceType> {
    public ReferenceTypeParamConverterProvider() {
        super(ReferenceType.class, value -> ReferenceType.valueOf(value.toUpperCase(Locale.ROOT)));
    }
}
