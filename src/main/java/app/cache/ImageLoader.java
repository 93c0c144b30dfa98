/*
 * Loads video frames into ImageViews, first from BitmapCache and otherwise by decoding on a
 * five-thread LoaderExecutor. display looks up the exact cache key and, on a miss, shows the
 * nearest earlier whole-second cached frame as a placeholder. It then tags the view with the
 * request and queues a LoadTask recorded against the view in viewTasks. LoadTask borrows an idle
 * VideoFrameExtractor or creates one registered in allTasks, decodes the frame, and posts it to
 * the view only while the view still maps to that task and its tag still holds that request.
 * destroy stops the pool and releases every extractor.
 */
package app.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pc.ImageRequest;

public class ImageLoader {
    public static final String TAG = LoaderExecutor.class.getSimpleName();
    public final BitmapCache cache = BitmapCache.getInstance();
    public final ThreadPoolExecutor executor = new LoaderExecutor(5);
    /**
     * Holds each view's latest LoadTask; a task finds its target by scanning these entries for
     * itself, so removing an entry stops delivery.
     */
    public final Map<ImageView, LoadTask> viewTasks = new ConcurrentHashMap<>();
    /**
     * Extractors not currently decoding; run polls one and returns it in its finally block.
     */
    public final Queue<VideoFrameExtractor> idleTasks = new LinkedBlockingQueue<>();
    /**
     * Every extractor ever created, so destroy can release those still in use; the copy-on-write
     * list lets workers add while destroy iterates.
     */
    public final List<VideoFrameExtractor> allTasks = new CopyOnWriteArrayList<>();

    public ImageLoader() {

    }

    public void cancel(ImageView view) {
        if (null == view)
            return;
        LoadTask task = viewTasks.remove(view);
        if (task != null) {
            // Removal only stops a task that has not started yet; a running task continues but no
            // longer finds its view in viewTasks.
            executor.getQueue().remove(task);
            // Asks the extractor the task borrowed, if it has one yet, to cancel this request.
            task.recycle(task);
        }
    }

    public void clearAll() {
        // Running tasks are not interrupted, but with the map cleared they find no target view and
        // deliver nothing.
        viewTasks.clear();
        executor.getQueue().clear();
    }

    public final Bitmap findNearestCached(ImageRequest request) {
        if (null == request)
            return null;

        // Step back to earlier whole seconds until a cached frame is found
        String path = request.getPath();
        long startTimeMs = request.getStartTimeMs();

        // Each pass floors to the previous whole second (2500 → 2000) or steps back a full second
        // when already whole (2000 → 1000); the requested time itself is never looked up. From
        // 2500 the keys tried are 2000, 1000 and 0, then the step to -1000 is clamped to 0 and 0
        // is tried again before the loop ends. A negative start returns null at once.
        while (startTimeMs >= 0) {
            long remainder = startTimeMs % 1000;
            if (remainder > 0) {
                startTimeMs -= remainder;
            } else {
                startTimeMs -= 1000;
            }

            String key = buildKey(path, Math.max(startTimeMs, 0));
            Bitmap bitmap = this.cache.get(key, false);
            if (null != bitmap) {
                return bitmap;
            }
        }
        return null;
    }

    public final String buildKey(String path, long startTimeMs) {
        // For example, "/a.mp4" and 2000 give "/a.mp4?startTimeMs=2000"; every lookup here builds
        // keys this way, so the format must stay in step with whatever stores the frames.
        String key = path + "?startTimeMs=" + startTimeMs;
        return key;
    }

    public void display(final ImageView view, ImageRequest request) {
        if (null == view || request == null)
            return;

        String key = buildKey(request);
        Bitmap bitmap = this.cache.get(key, false);
        if (null != bitmap) {
            // Clearing the tag on an exact hit makes any older task still running for this view
            // fail deliver's check, so it cannot overwrite this frame.
            viewTasks.remove(view);
            view.setTag(R.id.vft_load_image_request, null);
            setBitmap(view, bitmap);
        } else {
            Bitmap nearest = findNearestCached(request);
            if (null != nearest) {
                setBitmap(view, nearest);
            }
            // The tag is set before the new task exists; cancel then drops the view's previous
            // task so only the new one stays in viewTasks.
            view.setTag(R.id.vft_load_image_request, request);
            cancel(view);
            LoadTask task = new LoadTask(request);
            viewTasks.put(view, task);
            // With the default rejection handler, execute throws RejectedExecutionException once
            // the 2000-slot queue is full or after destroy has shut the pool down.
            executor.execute(task);
        }
    }

    public void destroy() {
        clearAll();
        // shutdownNow interrupts running workers and discards queued tasks before the extractors
        // are released.
        executor.shutdownNow();
        for (int i = 0, size = allTasks.size(); i < size; i++) {
            VideoFrameExtractor e = allTasks.get(i);
            if (null != e)
                e.release();
        }
        allTasks.clear();
        BitmapCache.getInstance().clearMemory();
    }

    /**
     * One decode job for one request; the task field keeps the borrowed extractor so recycle can
     * cancel work on it.
     */
    public class LoadTask implements Runnable {
        public final ImageRequest request;
        public VideoFrameExtractor task;

        public LoadTask(ImageRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                String key = buildKey(request);
                // Checked again on the worker because the frame may have reached the cache after
                // display queued this task.
                bitmap = cache.get(key, true);
                if (null == bitmap) {
                    long startTimeMs = request.getStartTimeMs();
                    TimeUnit.MICROSECONDS.convert(startTimeMs, TimeUnit.MILLISECONDS);
                    //1、从空闲队列中获取解码器
                    task = idleTasks.poll();
                    if (null == task) {
                        //2、如果没有空闲的，就创建一个，并添加到全局列表里（全局列表用来对所有解码器进行统一释放）
                        task = new VideoFrameExtractor(request.getPath());
                        allTasks.add(task);
                    }
                    //3、开始执行解码
                    bitmap = task.getFrame(request);
                }
                if (null == bitmap) {
                    return;
                }

                // Reverse lookup by identity; if display replaced this task or cancel or clearAll
                // removed it, target stays null and nothing is shown.
                Set<Map.Entry<ImageView, LoadTask>> entrySet = viewTasks.entrySet();
                ImageView target = null;
                for (Map.Entry<ImageView, LoadTask> entry : entrySet) {
                    if (entry.getValue() != this)
                        continue;
                    target = entry.getKey();
                    break;
                }
                if (target == null)
                    return;

                ImageView finalView = target;
                Bitmap finalBm = bitmap;
                // post moves delivery to the view's UI thread, where setImageBitmap must run.
                finalView.post(() -> deliver(finalView, finalBm));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including early returns and exceptions, so the
                // extractor always goes back to the idle queue.
                if (task != null) {
                    //放回空闲队列
                    idleTasks.add(task);
                }
            }
        }

        /**
         * Final check on the UI thread: the tag must be this task's own request object, compared
         * by identity, so a view rebound or cleared by display ignores stale frames.
         */
        private void deliver(ImageView view, Bitmap bitmap) {
            Object tag = view.getTag(R.id.vft_load_image_request);
            if (tag instanceof ImageRequest) {
                ImageRequest thiz = (ImageRequest) tag;
                if (thiz != request) {
                    return;
                }
            } else {
                return;
            }
            setBitmap(view, bitmap);
        }

        /**
         * Called from cancel with the task itself; it has no effect until run has borrowed an
         * extractor.
         */
        public void recycle(LoadTask task) {
            if (null != this.task) {
                this.task.cancel(task.request);
            }
        }
    }

    public final String buildKey(ImageRequest request) {
        return buildKey(request.getPath(), request.getStartTimeMs());
    }

    public final void setBitmap(ImageView view, Bitmap bitmap) {
        // Null views or bitmaps are skipped, and so are recycled bitmaps, since drawing one fails.
        if (view != null && bitmap != null && !bitmap.isRecycled())
            view.setImageBitmap(bitmap);
    }
}
