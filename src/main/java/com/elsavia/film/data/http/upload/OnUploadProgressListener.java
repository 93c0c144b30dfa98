package com.elsavia.film.data.http.upload;

/**
 *
 * 上传文件的进度监听器
 */
public interface OnUploadProgressListener {
    /**
     * @param progress 上传进度百分比
     */
    void updateUploadProgress(double progress);
}
