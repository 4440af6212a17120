/*
 * Wraps a minimal-json object, giving members by name as wrappers or strings and listing the
 * member names.
 */
package com.hh.frame.json;

import java.util.List;

public class JsonObject {
    private final com.eclipsesource.json.JsonObject object;

    JsonObject(com.eclipsesource.json.JsonObject object) {
        this.object = object;
    }

    /**
     * 没有该名字时返回null
     */
    public JsonValue get(String name) {
        com.eclipsesource.json.JsonValue value = object.get(name);
        return value == null ? null : new JsonValue(value);
    }

    public String getString(String name) {
        // An absent member gives the null default instead of a string.
        return object.getString(name, null);
    }

    public List<String> names() {
        return object.names();
    }
}
