/*
 * Wraps one minimal-json value for reading as an object or array.
 */
package com.hh.frame.json;

public class JsonValue {
    private final com.eclipsesource.json.JsonValue value;

    JsonValue(com.eclipsesource.json.JsonValue value) {
        this.value = value;
    }

    public JsonObject asObject() {
        // minimal-json throws UnsupportedOperationException if the value is not an object.
        return new JsonObject(value.asObject());
    }

    public JsonArray asArray() {
        return new JsonArray(value.asArray());
    }
}
