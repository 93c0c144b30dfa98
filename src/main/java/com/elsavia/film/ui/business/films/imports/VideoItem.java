/*
 * Mutable model for one grid cell, filled by queryVideos and read by VideoGridAdapter for the
 * thumbnail path and the duration text.
 */
package com.elsavia.film.ui.business.films.imports;

/**
 * 本地视频文件item
 */
public class VideoItem {
    public String path;// 本地路径
    public long duration;// 时长
    public long size;//大小
    /**
     * Milliseconds, converted from MediaStore seconds in queryVideos.
     */
    public long dateModified;// 修改日期
    public String name;//文件名称

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setName(String name) {
        this.name = name;
    }
}
