/*
 * Presenter for the new film-record screen; its constructor stores the instance returned by
 * AppHttpSource.getInstance() in a final field.
 */
package com.elsavia.film.ui.business.films.record.newrecord;

import com.elsavia.film.base.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;

class FilmRecordPresenterImpl extends BasePresenterImpl {

    public final AppHttpSource httpSource;

    public FilmRecordPresenterImpl() {
        httpSource = AppHttpSource.getInstance();
    }

}
