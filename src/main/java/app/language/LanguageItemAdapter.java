/*
 * Base for both language lists. Every row uses one fixed layout that shows two names of a
 * language, and bindLanguage decides their order and how a selected row looks. foreignFirst is
 * fixed when the adapter is built.
 */
package app.language;

import android.text.TextUtils;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.conversation.R;
import com.elsavia.film.conversation.data.response.CSLanguageResponse;

import adapter.BaseRecyclerAdapter;

public abstract class LanguageItemAdapter<T> extends BaseRecyclerAdapter<T> {

    public final boolean foreignFirst;

    public LanguageItemAdapter(boolean foreignFirst) {
        super(R.layout.film_cs_item_face_language_adapter_list);
        this.foreignFirst = foreignFirst;
    }

    public void bindLanguage(BaseRvHolder holder, CSLanguageResponse.Language language, boolean selected) {
        boolean foreign = isForeignLanguage(language);
        // With foreignFirst true and lang "fr", the original name goes in the first text view and
        // the Chinese name in the second. For "cn", the Chinese name comes first.
        String firstName = foreign ? language.getOriginalName() : language.getChineseName();
        String secondName = foreign ? language.getChineseName() : language.getOriginalName();

        // The first name always goes in tv_chinese_language_name, whatever its language. The
        // selected flag styles both texts and shows or hides the select tag.
        holder.setTextOrNull(R.id.tv_chinese_language_name, firstName)
                .setSelectedOrNull(R.id.tv_chinese_language_name, selected)
                .setTextOrNull(R.id.tv_original_language_name, secondName)
                .setSelectedOrNull(R.id.tv_original_language_name, selected)
                .setVisibleOrNull(R.id.iv_select_tag, selected);
    }

    // Only when foreignFirst is set, a language other than "cn" or "ed" shows its original name first
    public final boolean isForeignLanguage(CSLanguageResponse.Language language) {
        if (foreignFirst) {
            String lang = language.getLang();
            // A null lang code equals neither string, so it counts as foreign.
            return !TextUtils.equals(lang, "cn") && !TextUtils.equals(lang, "ed");
        } else {
            return false;
        }
    }

}
