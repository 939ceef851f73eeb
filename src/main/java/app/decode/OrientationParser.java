package app.decode;

import java.io.IOException;

/**
 * Reads the orientation from an image header through the given parser.
 */
public interface OrientationParser {
    int getOrientation(HeaderParser headerParser) throws IOException;
}
