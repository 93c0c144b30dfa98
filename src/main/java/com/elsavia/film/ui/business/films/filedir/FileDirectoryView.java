/*
 * View side of the folder browser: it receives each finished listing to display.
 */
package com.elsavia.film.ui.business.films.filedir;

import com.elsavia.film.data.entity.file.FileInformation;

import java.util.List;

import mvp.DialogView;

public interface FileDirectoryView extends DialogView {

    void showFiles(List<FileInformation> files);
}
