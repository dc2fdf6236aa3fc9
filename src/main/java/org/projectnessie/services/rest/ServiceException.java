package org.projectnessie.services.rest;

import javax.ws.rs.core.Response.Status;

/** A request the store refuses: an unknown reference or key, an existing name, a bad argument. */
public class ServiceException extends RuntimeException {
    private final Status status;

    public ServiceException(Status status, String message) {
        super(message);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
