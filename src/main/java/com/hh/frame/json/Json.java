/*
 * Parses JSON text with minimal-json and wraps the result in this package's value type.
 */
package com.hh.frame.json;

import com.eclipsesource.json.ParseException;

import java.io.IOException;

/**
 * JSON解析,交给minimal-json.
 */
public class Json {

    /**
     * 格式错误时抛出IOException
     */
    public static JsonValue parse(String text) throws IOException {
        try {
            return new JsonValue(com.eclipsesource.json.Json.parse(text));
        } catch (ParseException e) {
            // Turns minimal-json's unchecked ParseException into a checked IOException.
            throw new IOException(e);
        }
    }
}
