/*
 * Mutable holder pairing an integer image id with a path string; each getter and setter reads or
 * replaces one field without checks.
 */
package com.elsavia.film.ui.widget;

public class ImgListModel {

    private int imgId;
    private String path;

    public ImgListModel(int imgId, String path) {
        this.imgId = imgId;
        this.path = path;
    }


    public int getImageId() {
        return imgId;
    }

    public String getPath() {
        return path;
    }

    public void setImageId(int imageId) {
        this.imgId = imageId;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
