/*
 * Keeps a versioned store of JSON content by key, in memory. Each commit holds the complete
 * content map after it and points to its parent by hash, and each named reference of a
 * ReferenceType points at a commit hash. Every public method except defaultBranch, which reads a
 * final field, is synchronized on the one instance, so the commit map, the reference map and the
 * reflog change together. Reference moves go through put, which updates the reference map and
 * appends a reflog entry; delete appends its own entry.
 */
package org.projectnessie.services.rest;

import static javax.ws.rs.core.Response.Status.CONFLICT;
import static javax.ws.rs.core.Response.Status.NOT_FOUND;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.projectnessie.services.rest.Model.Diff;
import org.projectnessie.services.rest.Model.LogEntry;
import org.projectnessie.services.rest.Model.Operation;
import org.projectnessie.services.rest.Model.RefLogEntry;
import org.projectnessie.services.rest.Model.Reference;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The in-memory store that the resources share: commits with the whole content map they leave, the named
 * references to them, and the log of reference changes.
 */
@Singleton
public class InMemoryStore {
    /**
     * Hash of the empty root commit that the default branch starts on; its Commit has a null
     * parent, which is where log stops.
     */
    private static final String NO_ANCESTOR = "0".repeat(64);

    /**
     * contents is the full state after the commit, not a delta, so reading a key never walks the
     * history.
     */
    private record Commit(String hash, String parent, String message, Instant time, Map<ContentKey, JsonNode> contents) {
    }

    /**
     * Entries are only ever added; delete drops a reference but leaves the commits it pointed to.
     */
    private final Map<String, Commit> commits = new HashMap<>();
    /**
     * LinkedHashMap keeps creation order for references(), and putting an existing name again
     * keeps that name's original place.
     */
    private final Map<String, Reference> references = new LinkedHashMap<>();
    /**
     * Append-only and oldest first; refLog reads it backwards.
     */
    private final List<RefLogEntry> refLog = new ArrayList<>();
    private final String defaultBranch;

    @Inject
    public InMemoryStore(@ConfigProperty(name = "server.default-branch", defaultValue = "main") String defaultBranch) {
        this.defaultBranch = defaultBranch;
        // Must come before put, so the default branch's hash resolves to a commit in log, content
        // and commit.
        commits.put(NO_ANCESTOR, new Commit(NO_ANCESTOR, null, "", Instant.EPOCH, Map.of()));
        put("CREATE", new Reference(ReferenceType.BRANCH, defaultBranch, NO_ANCESTOR));
    }

    public String defaultBranch() {
        return defaultBranch;
    }

    public synchronized List<Reference> references() {
        return List.copyOf(references.values());
    }

    /** The reference of that name, or the default branch when the name is absent. */
    public synchronized Reference reference(String name) {
        // A null name selects the default branch; this overload accepts a reference of any type.
        String resolved = name == null ? defaultBranch : name;
        Reference reference = references.get(resolved);
        if (reference == null) {
            throw new ServiceException(NOT_FOUND, "Reference '" + resolved + "' does not exist");
        }
        return reference;
    }

    public synchronized Reference create(ReferenceType type, String name, String from) {
        // from is resolved first, so an unknown source gives 404 before a duplicate name gives
        // 409, and a null from starts at the default branch's head.
        String hash = reference(from).hash();
        if (references.containsKey(name)) {
            throw new ServiceException(CONFLICT, "Reference '" + name + "' already exists");
        }
        // The new reference shares the source's hash; no commit is created.
        return put("CREATE", new Reference(type, name, hash));
    }

    public synchronized void delete(ReferenceType type, String name) {
        // The type must match, so a name that exists with another type is reported as 404 and is
        // not removed.
        Reference reference = reference(type, name);
        references.remove(name);
        // The reflog entry records the hash the reference held when it was removed.
        log("DELETE", reference);
    }

    public synchronized Reference commit(String branch, String message, List<Operation> operations) {
        // Only branches take commits; a reference of another type with this name is reported as a
        // missing branch.
        Reference reference = reference(ReferenceType.BRANCH, branch);
        // The parent's map is copied into a TreeMap, so the contents are sorted by key when hash
        // turns them into text.
        Map<ContentKey, JsonNode> contents = new TreeMap<>(commits.get(reference.hash()).contents());
        for (Operation operation : operations) {
            // Null or JSON-null content removes the key, and removing a missing key does nothing.
            // Operations apply in list order, so for a repeated key the last one wins.
            if (operation.content() == null || operation.content().isNull()) {
                contents.remove(operation.key());
            } else {
                contents.put(operation.key(), operation.content());
            }
        }
        Instant time = Instant.now();
        // The hash covers the parent, the message, the time and the sorted contents, so identical
        // commits made at different instants get different hashes. An empty operation list still
        // makes a new commit.
        String hash = hash(reference.hash(), message, time, contents);
        // Map.copyOf freezes the stored map; later commits copy it instead of changing it.
        commits.put(hash, new Commit(hash, reference.hash(), message, time, Map.copyOf(contents)));
        return put("COMMIT", new Reference(ReferenceType.BRANCH, branch, hash));
    }

    /** The commits that lead to the reference's head, newest first. */
    public synchronized List<LogEntry> log(String name) {
        List<LogEntry> log = new ArrayList<>();
        // Follows parent hashes back from the head and stops at the root, whose parent is null, so
        // the root commit is never listed and a fresh branch gives an empty log.
        for (Commit c = commits.get(reference(name).hash()); c.parent() != null; c = commits.get(c.parent())) {
            log.add(new LogEntry(c.hash(), c.message(), c.time().toString()));
        }
        return log;
    }

    public synchronized JsonNode content(String reference, ContentKey key) {
        // An unknown reference fails with 404 inside contents, before the key is checked.
        JsonNode content = contents(reference).get(key);
        if (content == null) {
            // Resolving the reference again turns a null name into the default branch's name for
            // the message.
            throw new ServiceException(NOT_FOUND, "Key '" + key + "' does not exist on '" + reference(reference).name() + "'");
        }
        return content;
    }

    /** Every key whose content differs between the two references, with its content on each side. */
    public synchronized List<Diff> diff(String from, String to) {
        Map<ContentKey, JsonNode> fromContents = contents(from);
        Map<ContentKey, JsonNode> toContents = contents(to);
        // The union of both key sets, kept in a TreeSet so the diffs come out sorted by key.
        TreeSet<ContentKey> keys = new TreeSet<>(fromContents.keySet());
        keys.addAll(toContents.keySet());
        List<Diff> diffs = new ArrayList<>();
        for (ContentKey key : keys) {
            // JsonNode equality compares values, so equal JSON on both sides is no difference; a
            // key on one side only gives a Diff with null on the other side.
            if (!Objects.equals(fromContents.get(key), toContents.get(key))) {
                diffs.add(new Diff(key, fromContents.get(key), toContents.get(key)));
            }
        }
        return diffs;
    }

    /** The reference changes after {@code since} (all when it is null), newest first. */
    public synchronized List<RefLogEntry> refLog(Instant since) {
        List<RefLogEntry> entries = new ArrayList<>();
        // Walks backwards so the newest entry comes first.
        for (int i = refLog.size() - 1; i >= 0; i--) {
            RefLogEntry entry = refLog.get(i);
            // Times are stored as Instant strings and parsed back for the comparison; isAfter
            // leaves out an entry made exactly at since.
            if (since == null || Instant.parse(entry.time()).isAfter(since)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The reference of that name and type; one of the other type is as unknown as a missing one. */
    private Reference reference(ReferenceType type, String name) {
        Reference reference = references.get(name);
        if (reference == null || reference.type() != type) {
            throw new ServiceException(NOT_FOUND, type.name().toLowerCase() + " '" + name + "' does not exist");
        }
        return reference;
    }

    /**
     * Like the other private helpers it is not synchronized itself; its callers already hold the
     * lock through their synchronized public methods.
     */
    private Map<ContentKey, JsonNode> contents(String reference) {
        return commits.get(reference(reference).hash()).contents();
    }

    private Reference put(String operation, Reference reference) {
        // Replaces any reference with that name, which is why create checks for duplicates first
        // while commit relies on the replacement.
        references.put(reference.name(), reference);
        log(operation, reference);
        return reference;
    }

    private void log(String operation, Reference reference) {
        // Each entry takes its own Instant.now(), which may differ slightly from the commit's
        // time.
        refLog.add(new RefLogEntry(operation, reference.name(), reference.type(), reference.hash(), Instant.now().toString()));
    }

    private static String hash(String parent, String message, Instant time, Map<ContentKey, JsonNode> contents) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The contents' text comes from Map.toString and so from ContentKey's and JsonNode's
            // toString; it is sorted because commit passes a TreeMap.
            String text = parent + '\n' + message + '\n' + time + '\n' + contents;
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide, so this path is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}
