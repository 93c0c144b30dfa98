/*
 * Audio version of the record view with no behaviour of its own. Each constructor chains through
 * this class's overloads, filling in null attributes and zero styles, to the four-argument base
 * constructor, so the inflated layout and all state come from the base.
 */
package com.elsavia.film.ui.business.films.record.newrecord.layout.audio;

import android.content.Context;
import android.util.AttributeSet;

import com.elsavia.film.ui.business.films.record.newrecord.layout.BaseRecordView;

public class RecordAudioView extends BaseRecordView {


    public RecordAudioView(Context context) {
        this(context, null);
    }

    public RecordAudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
