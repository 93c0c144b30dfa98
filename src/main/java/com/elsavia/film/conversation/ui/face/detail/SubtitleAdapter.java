/*
 * Binds each transcript entry to a list row showing its speaker in the entry's colour, its time,
 * and its trimmed original and translated text; one footer view is added when the adapter is
 * created.
 */
package com.elsavia.film.conversation.ui.face.detail;

import adapter.BaseRecyclerAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.base.widget.recyclerview.RecyclerViewFootView;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.response.CSFaceTaskDetailResponse;

import util.DateFormatUtils;
import app.common.StringUtils2;

public class SubtitleAdapter extends BaseRecyclerAdapter<CSFaceTaskDetailResponse.FaceMode> {

    /**
     * Fallback speaker colour, fully opaque.
     */
    public static final int defaultColor = Color.parseColor("#FF2E55FB");

    public SubtitleAdapter(Context context) {
        super(R.layout.film_cs_item_task_detail_subtitle_adapter_list);
        addFooterView(new RecyclerViewFootView(context));
    }

    @Override
    public void bindItem(BaseRvHolder holder, CSFaceTaskDetailResponse.FaceMode item) {
        int textColor;
        // 获取角色的颜色
        try {
            String colour = item.getColour();
            textColor = TextUtils.isEmpty(colour) ? defaultColor : Color.parseColor(colour);
        } catch (Exception ignore) {
            textColor = defaultColor;
        }

        holder.setTextOrNull(R.id.tv_speaker, item.getSpeakerName())
                .setTextColorOrNull(R.id.tv_speaker, textColor)
                .setTextOrNull(R.id.tv_time, DateFormatUtils.format("HH:mm:ss", item.getCreateTime()))
                .setTextOrNull(R.id.tv_original_subtitle, StringUtils2.trim(item.getOriginalText()))
                .setTextOrNull(R.id.tv_translate_subtitle, StringUtils2.trim(item.getTranslateText()));
    }
}
