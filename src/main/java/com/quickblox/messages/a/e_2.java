/*
 * Because a fresh default Gson does the parsing, adapters registered on the calling Gson do not
 * apply to the query's fields.
 */
package com.quickblox.messages.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quickblox.messages.model.QBTagsQuery;

import java.lang.reflect.Type;

/**
 * Parses a JSON object as a QBTagsQuery; anything else gives null.
 */
public class e_2 implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (element instanceof JsonObject) {
            // Printing the element to text and parsing it with a new Gson means this deserializer
            // is not invoked again for the same type.
            return new Gson().fromJson(element.toString(), QBTagsQuery.class);
        }
        return null;
    }
}
