package com.quickblox.messages.a;

import com.google.gson.m_2;
import com.google.gson.n_2;

/**
 * Reads the object's "name" member and returns the DeliveryType with that value, or PULL when none
 * matches.
 */
public class c_2 implements m_2 {
    @Override
    public final Object a(n_2 element) {
        String name = ((n_2) element.b().a.get("name")).c();
        ModelTypes.DeliveryType[] values = ModelTypes.DeliveryType.values();
        ModelTypes.DeliveryType deliveryType = ModelTypes.DeliveryType.PULL;
        for (ModelTypes.DeliveryType candidate : values) {
            if (candidate.value.equals(name)) {
                return candidate;
            }
        }
        return deliveryType;
    }
}
