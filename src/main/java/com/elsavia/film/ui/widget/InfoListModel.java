/*
 * Holds an image id together with either a title string or a numeric title id, which are read and
 * changed through plain getters and setters.
 */
package com.elsavia.film.ui.widget;

public class InfoListModel {
    private int imgId = 0, imgNextId = 0;
    private int titleId;
    private String title;

    public InfoListModel(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImageId() {
        return imgId;
    }

    public int getImageNextId() {
        return imgNextId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setImageId(int id) {
        this.imgId = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * Sets the numeric title id instead of the string, so title stays null; the other constructor
     * leaves titleId at 0.
     */
    public InfoListModel(int imgId, int titleId) {
        this.imgId = imgId;
        this.titleId = titleId;
    }
}
