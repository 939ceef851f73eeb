/*
 * Contract for decoding an object into a Glide Resource at a given width and height, plus a check
 * of whether the object is handled.
 */
package app.decode;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder {
    Resource decode(Object obj, int width, int height, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
