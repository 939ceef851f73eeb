package com.quickblox.messages.a;

import com.google.gson.m_2;
import com.google.gson.n_2;

/**
 * Reads the object's "name" member and returns the Platform with that value, or ANDROID when none
 * matches.
 */
public class d_2 implements m_2 {
    @Override
    public final Object a(n_2 element) {
        String name = ((n_2) element.b().a.get("name")).c();
        ModelTypes.Platform[] values = ModelTypes.Platform.values();
        ModelTypes.Platform platform = ModelTypes.Platform.ANDROID;
        for (ModelTypes.Platform candidate : values) {
            if (candidate.value.equals(name)) {
                return candidate;
            }
        }
        return platform;
    }
}
