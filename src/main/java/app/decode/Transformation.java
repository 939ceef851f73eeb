/*
 * A cache Key that maps a Resource to another at a target size.
 */
package app.decode;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(com.bumptech.glide.GlideContext context, Resource resource, int width, int height);
}
