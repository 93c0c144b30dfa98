/*
 * Contract for loading a folder's listing into the folder browser view.
 */
package com.elsavia.film.ui.business.films.filedir;

import mvp.Presenter;

public interface FileDirectoryPresenter extends Presenter<FileDirectoryView> {

    void loadDirectory(String path);
}
