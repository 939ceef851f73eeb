package app.decode;

import app.resource.DecodedResource;

/**
 * Extends Key so the transformation takes part in cache identity.
 */
public interface Transformation extends Key {
    DecodedResource transform(com.bumptech.glide.h_2 context, DecodedResource resource, int width, int height);
}
