package com.quickblox.messages.a;

import com.google.gson.m_2;
import com.google.gson.n_2;

/**
 * Maps a JSON string to the PeriodType with that value; unmatched text yields ONE_SHOT.
 */
public class b_2 implements m_2 {
    @Override
    public final Object a(n_2 element) {
        String text = element.c();
        ModelTypes.PeriodType[] values = ModelTypes.PeriodType.values();
        ModelTypes.PeriodType periodType = ModelTypes.PeriodType.ONE_SHOT;
        for (ModelTypes.PeriodType candidate : values) {
            if (candidate.value.equals(text)) {
                return candidate;
            }
        }
        return periodType;
    }
}
