package org.projectnessie.services.rest;

import javax.ws.rs.ext.Provider;

/** Reads a content key from its dot-separated elements. */
@Provider
public class ContentKeyParamConverterProvider extends StringParamConverterProvider<ContentKey> {
    public ContentKeyParamConverterProvider() {
        super(ContentKey.class, ContentKey::of);
    }
}
