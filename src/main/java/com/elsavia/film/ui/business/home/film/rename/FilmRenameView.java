/*
 * Callback through which the presenter tells the dialog a rename succeeded, passing along the
 * requested name.
 */
package com.elsavia.film.ui.business.home.film.rename;

import mvp.BaseView;

public interface FilmRenameView extends BaseView {
    void onRenameSuccess(String rename);
}
