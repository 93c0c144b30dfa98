package listeners;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;

/**
 * Taps on the subtitle track: a subtitle (its original or translated line), a translation, or the
 * subtitle checked by id.
 */
public interface OnSubtitleClickListener {
    void onSubtitleClick(boolean isTranslate, SubtitleEntity subtitle, String id);

    default void onTranslateClick(String translate) {
    }

    default void onSubtitleChecked(String id) {
    }
}
