package org.projectnessie.services.rest;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** The key of a content: its elements, written joined by dots. */
public record ContentKey(List<String> elements) implements Comparable<ContentKey> {

    /** Parses a dot-separated key; an empty key or an empty element is refused. */
    @JsonCreator
    public static ContentKey of(String path) {
        List<String> elements = List.of(path.split("\\.", -1));
        if (elements.contains("")) {
            throw new IllegalArgumentException("Invalid content key '" + path + "': elements must not be empty");
        }
        return new ContentKey(elements);
    }

    @JsonValue
    @Override
    public String toString() {
        return String.join(".", elements);
    }

    @Override
    public int compareTo(ContentKey other) {
        return toString().compareTo(other.toString());
    }
}
