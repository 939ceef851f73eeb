/*
 * A FileEncoder that also derives an integer quality from given Options.
 */
package app.decode;

public interface QualityFileEncoder extends FileEncoder {
    int getQuality(Options options);
}
