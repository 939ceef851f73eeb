package com.quickblox.messages.a;

import com.google.gson.j_2;
import com.google.gson.m_2;
import com.google.gson.n_2;
import com.google.gson.q_2;

import util.StringUtils;

/**
 * Parses a q_2 element as ModelTypes.ErrorResponse and discards the result; it always returns
 * null.
 */
public class e_2 implements m_2 {
    @Override
    public final Object a(n_2 element) {
        if (element instanceof q_2) {
            StringUtils.consume(new j_2().b(ModelTypes.ErrorResponse.class, element.toString()));
        }
        return null;
    }
}
