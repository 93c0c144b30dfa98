/*
 * Keeps bitmaps in two tiers: a byte-sized in-memory LRU and a disk store opened through a_2 in
 * the app's bitmap cache directory. Both tiers are keyed by Md5Utils.md5Short of the caller's URL
 * or path, so put and get must be given the same string. get tries memory, optionally falls back
 * to disk and copies a hit into memory, while put writes both tiers. Reads and writes are
 * synchronized on the one instance returned by getInstance.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import app.security.Md5Utils;

import com.android.elsavia.framework.ElsaviaFramework;
import com.elsavia.film.data.constants.AppCachePathConstants;

import g5.a_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片内存磁盘缓存类
 */
public class BitmapCache {
    public final LruCache<String, Bitmap> memoryCache;
    /**
     * Null when opening the store throws IOException; readDisk and writeDisk then return at once.
     */
    public a_2 diskCache;
    public BitmapCache() {
        File cacheDir = new File(AppCachePathConstants.getBitmapCachePathDir());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            //缓存目录 缓存版本号 每个键的值数目 缓存大小
            //300M
            diskCache = a_2.a0(cacheDir, 2, 1, 300 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //系统分配给应用的内存上限，单位 MB
        int maxMemory = ((ActivityManager) ElsaviaFramework.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        //缓存内存为该上限的1/20
        int cacheSize = (maxMemory / 20) * 1024 * 1024;
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // A bitmap leaving the memory cache is not recycled: an ImageView may still show
                // it, so it is left to the garbage collector.
            }

            @Override
            public int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };

    }

    public static BitmapCache getInstance() {
        return InstanceHolder.get();
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }

    public synchronized Bitmap get(String urlOrPath, boolean disk) {
        if (urlOrPath == null) return null;
        String key = Md5Utils.md5Short(urlOrPath);
        Bitmap bitmap = memoryCache.get(key);
        // A disk hit is copied into memory so the next lookup skips decoding.
        if (bitmap == null && disk) {
            bitmap = readDisk(key);
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Takes an already hashed key and reads value index 0, since the store has one value per key.
     * An exception or a missing file yields null.
     */
    public final synchronized Bitmap readDisk(String key) {
        if (diskCache == null) return null;
        try {
            a_2.e_2 snapshot = diskCache.Y(key);
            if (snapshot != null) {
                File file = snapshot.a(0);
                if (file.exists()) {
                    return BitmapFactory.decodeFile(file.getPath());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public synchronized void put(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) return;
        String key = Md5Utils.md5Short(url);
        memoryCache.put(key, bitmap);
        // The PNG encode and the disk write run on the caller's thread while the lock is held.
        writeDisk(key, bitmap);
    }

    public final synchronized void writeDisk(String key, Bitmap bitmap) {
        if (diskCache == null) return;
        a_2.c_2 editor = null;
        FileOutputStream outputStream = null;
        try {
            editor = diskCache.V(key);
            if (editor != null) {
                File file = editor.f(0);
                outputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // Called only after the stream is flushed and closed. The repeat close in finally
                // has no effect on a FileOutputStream that is already closed.
                editor.e();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (editor != null) {
                // Runs on every path, after a successful e() as well as after an exception.
                editor.b();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * INSTANCE is built when the JVM first initializes this class, which it does once under a
     * lock, so concurrent callers share one cache.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final BitmapCache INSTANCE = new BitmapCache();

        public static BitmapCache get() {
            return InstanceHolder.INSTANCE;
        }

    }
}
