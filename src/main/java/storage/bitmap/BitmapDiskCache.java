/*
 * Stores bitmaps and raw streams as files in a cache directory, naming each file through the
 * injected name generator. When the main directory cannot be created, it falls back to a reserve
 * directory. Both save methods write to a sibling ".tmp" file first, rename it to the final name
 * only on success and delete the temp file otherwise, so the final path holds either a complete
 * file or nothing. Bitmap encoding and stream copying share the buffer size, format and quality
 * fields.
 */
package storage.bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapDiskCache implements cg.a_2 {
    public static final CompressFormat DEFAULT_COMPRESS_FORMAT = CompressFormat.PNG;
    public final File cacheDir;
    public final File reserveCacheDir;
    public final fg.a_2 fileNameGenerator;

    /**
     * Buffer size in bytes for the output stream; it is also passed to the stream copy in b.
     */
    public int bufferSize = 32768;
    public CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * PNG is lossless, so Android ignores the quality value for the default format; it only
     * matters when compressFormat is set to a lossy format.
     */
    public int compressQuality = 100;

    public BitmapDiskCache(File cacheDir, File reserveCacheDir, fg.a_2 fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    // 先写入临时文件，成功后再重命名为目标文件
    @Override
    public boolean a(String key, Bitmap bitmap) throws IOException {
        File file = getFile(key);
        File file2 = new File(file.getAbsolutePath() + ".tmp");
        BufferedOutputStream bitmapWrapStream = new BufferedOutputStream(new FileOutputStream(file2), this.bufferSize);
        boolean saved = false;
        try {
            saved = bitmap.compress(this.compressFormat, this.compressQuality, bitmapWrapStream);
        } finally {
            rg.b_2.a(bitmapWrapStream);
            if (saved && !file2.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                file2.delete();
            }
        }
        // Recycle runs only when no exception escaped the block above, so after a normal return
        // the caller's bitmap is unusable whether or not saving succeeded.
        bitmap.recycle();
        return saved;
    }

    @Override
    public boolean b(String str, InputStream is, rg.b_2.a_2 progressListener) throws IOException {
        File file = getFile(str);
        File file2 = new File(file.getAbsolutePath() + ".tmp");
        boolean saved = false;
        try {
            BufferedOutputStream bitmapWrapStream = new BufferedOutputStream(new FileOutputStream(file2), this.bufferSize);
            try {
                saved = rg.b_2.b(is, bitmapWrapStream, progressListener, this.bufferSize);
            } finally {
                rg.b_2.a(bitmapWrapStream);
            }
        } finally {
            if (saved && !file2.renameTo(file)) {
                saved = false;
            }
            if (!saved) {
                file2.delete();
            }
        }
        return saved;
    }

    // 缓存目录不可用时改用备用目录
    public File getFile(String str) {
        String fileName = this.fileNameGenerator.a(str);
        File dir = this.cacheDir;
        // The reserve directory is used only if cacheDir is missing and mkdirs fails; if the
        // reserve is null or also unavailable, the returned path still points into cacheDir.
        if (!dir.exists() && !this.cacheDir.mkdirs()) {
            File file = this.reserveCacheDir;
            if (file != null && (file.exists() || this.reserveCacheDir.mkdirs())) {
                dir = this.reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public File get(String key) {
        return getFile(key);
    }
}
