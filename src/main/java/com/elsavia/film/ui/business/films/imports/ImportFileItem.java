/*
 * Mutable row model for the audio list, filled by queryAudioPage and then updated by
 * computeDateLabels. The source is fixed at construction, and every other field is set afterward.
 * dateModified is held in milliseconds. Despite its name, selected marks a row that starts a new
 * date group and controls the header, while the user's choice is tracked by the adapter's
 * selectedPosition.
 */
package com.elsavia.film.ui.business.films.imports;

import com.elsavia.film.data.entity.file.FileFromType;

/**
 * 本地音视频文件item
 */
public class ImportFileItem {
    public String path;// 本地路径
    public long size;
    public final FileFromType source;//文件来源
    public long dateModified;// 修改日期
    public String name;// 文件名称
    public String dateLabel;// 日期标签
    public boolean selected;// 是否显示日期标签

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public ImportFileItem(FileFromType sourceType) {
        this.source = sourceType;
    }

    public FileFromType getSource() {
        return source;
    }

    public long getDateModified() {
        return dateModified;
    }


    public String getName() {
        return name;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public boolean isSelected() {
        return selected;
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


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

}
