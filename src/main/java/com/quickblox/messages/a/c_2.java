/*
 * Gson deserializer that reads the "name" member of a JSON object and returns the
 * QBNotificationChannel with that caption, or PULL when none matches.
 */
package com.quickblox.messages.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBNotificationChannel;

import java.lang.reflect.Type;

public class c_2 implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        // The element must be an object; getAsJsonObject throws on a bare string, and a missing
        // "name" member makes the chained call fail.
        String name = element.getAsJsonObject().get("name").getAsString();
        QBNotificationChannel[] values = QBNotificationChannel.values();
        QBNotificationChannel deliveryType = QBNotificationChannel.PULL;
        for (QBNotificationChannel candidate : values) {
            if (candidate.getCaption().equals(name)) {
                return candidate;
            }
        }
        return deliveryType;
    }
}
