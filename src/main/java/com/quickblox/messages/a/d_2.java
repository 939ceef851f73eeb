/*
 * Gson deserializer that reads the "name" member of a JSON object and returns the QBPlatform with
 * that caption, falling back to ANDROID.
 */
package com.quickblox.messages.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBPlatform;

import java.lang.reflect.Type;

public class d_2 implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // Expects an object with a string "name" member; other shapes make this chained call
        // throw.
        String name = element.getAsJsonObject().get("name").getAsString();
        QBPlatform[] values = QBPlatform.values();
        QBPlatform platform = QBPlatform.ANDROID;
        for (QBPlatform candidate : values) {
            if (candidate.getCaption().equals(name)) {
                return candidate;
            }
        }
        return platform;
    }
}
