/*
 * Callbacks the video edit presenter uses to show subtitles, open the subtitle editor, report the
 * promotion flag, show loading with a message and report a downloaded file path.
 */
package com.elsavia.film.ui.business.films.edit;

import com.elsavia.film.entity.response.SubtitleResultContent;

import mvp.DialogView;

import java.util.List;

public interface VideoEditView extends DialogView {

    void showSubtitleContent(List<SubtitleResultContent> dataList, boolean isShowTranslate);

    void openSubtitleEditor(String recognizeLan, int translateType,
                            List<SubtitleResultContent> subtitles, String mediaCode);

    void onNonRttFreeValid(boolean valid);

    void showLoading(boolean show, int messageRes);

    void onPromotionUpdated();

    void onDownloadSuccessView(String filePath);
}
