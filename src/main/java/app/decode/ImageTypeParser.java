package app.decode;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

/**
 * Detects the image format from header bytes through the given parser.
 */
public interface ImageTypeParser {
    ImageHeaderParser$ImageType getImageType(HeaderParser headerParser) throws IOException;
}
