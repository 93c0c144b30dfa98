/*
 * A concrete disk cache that adds nothing to the behavior of BitmapDiskCache.
 */
package storage.bitmap;

import java.io.File;

public class FileBitmapCache extends BitmapDiskCache {

    public FileBitmapCache(File cacheDir, File reserveCacheDir, fg.a_2 fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
