/*
 * Contract for writing an object to a file under given Options, returning a boolean.
 */
package app.decode;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, Options options);
}
