/*
 * Gson deserializer that turns a JSON string into the QBEnvironment constant whose caption equals
 * it, checking values() in declaration order.
 */
package com.quickblox.messages.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBEnvironment;

import java.lang.reflect.Type;

public class a_2 implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        String text = element.getAsString();
        QBEnvironment[] values = QBEnvironment.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            QBEnvironment environment = values[i];
            if (environment.getCaption().equals(text)) {
                return environment;
            }
        }
        // Any caption that matches no constant falls back to DEVELOPMENT instead of failing.
        return QBEnvironment.DEVELOPMENT;
    }
}
