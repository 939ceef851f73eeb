/*
 * Gson deserializer mapping a JSON string to the QBEventType whose caption equals it; the first
 * match in declaration order wins.
 */
package com.quickblox.messages.a;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.quickblox.messages.model.QBEventType;

import java.lang.reflect.Type;

public class b_2 implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        String text = element.getAsString();
        QBEventType[] values = QBEventType.values();
        // ONE_SHOT is returned for any caption that matches no constant.
        QBEventType periodType = QBEventType.ONE_SHOT;
        for (QBEventType candidate : values) {
            if (candidate.getCaption().equals(text)) {
                return candidate;
            }
        }
        return periodType;
    }
}
