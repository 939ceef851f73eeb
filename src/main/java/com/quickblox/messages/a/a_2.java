package com.quickblox.messages.a;

import com.google.gson.m_2;
import com.google.gson.n_2;

/**
 * Maps a JSON string to the Environment whose value equals it; any unmatched text yields
 * DEVELOPMENT.
 */
public class a_2 implements m_2 {
    @Override
    public final Object a(n_2 element) {
        String text = element.c();
        ModelTypes.Environment[] values = ModelTypes.Environment.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            ModelTypes.Environment environment = values[i];
            if (environment.value.equals(text)) {
                return environment;
            }
        }
        return ModelTypes.Environment.DEVELOPMENT;
    }
}
