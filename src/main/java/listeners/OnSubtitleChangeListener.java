package listeners;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

/** A subtitle was added on the time ruler. */
public interface OnSubtitleChangeListener {
    void onSubtitleChange(SubtitleEntity subtitle);
}
