/*
 * Contract for finding an image's type with a supplied Glide ImageHeaderParser; it may throw
 * IOException.
 */
package app.decode;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;

public interface ImageTypeParser {
    ImageType getImageType(ImageHeaderParser headerParser) throws IOException;
}
