package app.decode;

import java.io.IOException;

import app.resource.DecodedResource;

/**
 * handles and decode take the same options, and both may fail with IOException.
 */
public interface ResourceDecoder {
    DecodedResource decode(Object obj, int width, int height, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
