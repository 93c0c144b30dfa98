package app.subtitle;

import com.elsavia.film.data.entity.media.subtitle.SubtitleEntity;
import com.elsavia.film.data.entity.media.subtitle.SubtitleFontStyleEntity;

/**
 * applyGlobal comes with the style and its subtitle to every listener.
 */
public interface SubtitleStyleListener {
   void onStyleChanged(SubtitleFontStyleEntity subtitleFontStyleEntity, SubtitleEntity subtitleEntity, boolean applyGlobal);
}
