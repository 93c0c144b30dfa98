package contract;

import mvp.BasePresenter;

/**
 * Loads the languages of a type (2: real-time recording, others: a film's transcription); with
 * loadCache the cached list is skipped and the server asked.
 */
public interface LanguageChoosePresenter extends BasePresenter<LanguageChooseView> {
    void loadLanguages(int type, boolean loadCache);
}
