/*
 * View contract for the main screen: it opens the editor with a successfully imported film.
 */
package com.elsavia.film.ui.business.main;

import com.elsavia.film.data.db.table.FilmDbData;

import mvp.BaseView;

/**
 * 主页面接口，负责接管导入流程后的跳转行为。
 */
public interface MainView extends BaseView {

    void openVideoEditor(FilmDbData data);
}
