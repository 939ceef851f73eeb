/*
 * Contract for reading an image's orientation with a supplied ImageHeaderParser.
 */
package app.decode;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationParser {
    int getOrientation(ImageHeaderParser headerParser) throws IOException;
}
