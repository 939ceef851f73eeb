/*
 * Reads image header data, meaning the type and the orientation, from a file descriptor held by a
 * ParcelFileDescriptorRewinder, and lets a Glide ImageHeaderParser do the parsing. Each call
 * rewinds the descriptor and opens a FileInputStream on it, wrapped in a
 * RecyclableBufferedInputStream whose buffers come from the shared ArrayPool. It then parses,
 * releases the stream and rewinds again. That last step runs whether parsing returns or throws, so
 * the two methods can be called in any order on the same descriptor.
 */
package app.decode;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class FileImageParser implements ImageTypeParser, OrientationParser {
    public final ArrayPool arrayPool;
    public final ParcelFileDescriptorRewinder fetcher;

    public FileImageParser(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
        this.fetcher = rewinder;
        this.arrayPool = pool;
    }

    @Override
    public final int getOrientation(ImageHeaderParser headerParser) throws IOException {
        ArrayPool pool = this.arrayPool;
        ParcelFileDescriptorRewinder rewinder = this.fetcher;
        RecyclableBufferedInputStream stream = null;
        int orientation;
        try {
            // Rewinding before opening makes the parser read from the file's start, even if an
            // earlier reader left the position elsewhere.
            stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
            orientation = headerParser.getOrientation(stream, pool);
        } catch (Throwable th) {
            if (stream != null) {
                stream.release();
            }
            // The failure path also releases the buffer and rewinds, so a throwing parser still
            // returns pooled memory and leaves the descriptor at its start before the same
            // exception is rethrown.
            rewinder.rewindAndGet();
            throw th;
        }
        // release hands the stream's buffer back to the ArrayPool for reuse.
        stream.release();
        rewinder.rewindAndGet();
        return orientation;
    }

    @Override
    public final ImageType getImageType(ImageHeaderParser headerParser) throws IOException {
        ParcelFileDescriptorRewinder rewinder = this.fetcher;
        RecyclableBufferedInputStream stream = null;
        ImageType imageType;
        try {
            // The same rewind, open and release steps as in getOrientation, here with the type
            // lookup, which needs no pool argument.
            stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            imageType = headerParser.getType(stream);
        } catch (Throwable th) {
            if (stream != null) {
                stream.release();
            }
            rewinder.rewindAndGet();
            throw th;
        }
        stream.release();
        rewinder.rewindAndGet();
        return imageType;
    }
}
