/*
 * Progress callback receiving bytes so far, total length, and a completion flag.
 */
package com.elsavia.film.data.http.download;

public interface OnDownloadProgressListener {
    void onProgress(long progress, long total, boolean done);
}
