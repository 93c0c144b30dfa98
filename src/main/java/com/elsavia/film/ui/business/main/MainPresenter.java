/*
 * Presenter contract for the main screen: one entry point to import a file from a Uri.
 */
package com.elsavia.film.ui.business.main;

import android.content.Context;
import android.net.Uri;

import mvp.BasePresenter;

/**
 * 主页 Presenter，处理外部文件导入等逻辑。
 */
public interface MainPresenter extends BasePresenter<MainView> {

    void importFromUri(Context context, Uri uri);
}
