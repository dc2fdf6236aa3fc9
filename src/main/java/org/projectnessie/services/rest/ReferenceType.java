package org.projectnessie.services.rest;

/** The kinds of named reference: a branch moves with each commit, a tag stays where it was made. */
public enum ReferenceType {
    BRANCH,
    TAG
}
