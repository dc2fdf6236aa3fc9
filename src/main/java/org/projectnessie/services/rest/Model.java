package org.projectnessie.services.rest;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import com.fasterxml.jackson.databind.JsonNode;

/** The JSON bodies of the API. */
public final class Model {
    private Model() {
    }

    public record Reference(ReferenceType type, String name, String hash) {
    }

    public record LogEntry(String hash, String message, String time) {
    }

    public record RefLogEntry(String operation, String reference, ReferenceType type, String hash, String time) {
    }

    public record Diff(ContentKey key, JsonNode from, JsonNode to) {
    }

    public record DefaultBranch(String defaultBranch) {
    }

    /** One change of a commit: a content put under the key, or, without content, the key deleted. */
    public record Operation(@NotNull ContentKey key, JsonNode content) {
    }

    public record CommitRequest(@NotBlank String message, @NotEmpty List<@Valid @NotNull Operation> operations) {
    }
}
