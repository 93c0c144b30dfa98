/*
 * Loads the language list for a numeric type, either from a JSON string cache or from
 * AppHttpSource, and turns it into the source and target lists the dialogs show. loadLanguages
 * builds one Rx chain: it reads on an io thread, fetches from the network when the read is empty,
 * converts the result and delivers it to the view on the main thread. Successful network results
 * are written back to the cache. A failed request falls back to the cached list before any error
 * reaches the view.
 */
package com.elsavia.film.ui.business.films.language;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.elsavia.framework.ui.mvp.BasePresenterImpl;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.MediaLanguageResponse;

import collection.CollectionUtils;
import json.JsonUtils2;
import contract.LanguageChoosePresenter;
import contract.LanguageChooseView;
import contract.LanguageListPair;
import app.error.TaggedErrorHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import cache.CacheUtils;

import java.util.ArrayList;
import java.util.List;

public class FilmLanguageChoosePresenterImpl extends BasePresenterImpl<LanguageChooseView> implements LanguageChoosePresenter {
    public static void cacheLanguages(int type, List<MediaLanguageResponse.Language> languages) throws Throwable {
        // The key is per type, so each type keeps its own cached list; type 1 uses the prefix
        // followed by "1".
        final String cacheKey = "filmLanguageListCacheKey" + type;
        CacheUtils.putString(cacheKey, JsonUtils2.toJson(languages));
    }

    // On request failure fall back to the cached list, rethrowing if there is none
    private List<MediaLanguageResponse.Language> fallbackToCache(int type, Throwable throwable) throws Throwable {
        final List<MediaLanguageResponse.Language> languages = loadCachedLanguages(type);
        // Rethrowing when the cache is empty lets the failure continue down the chain to showError
        // instead of emitting an empty list.
        if (!CollectionUtils.isNotEmpty(languages)) throw throwable;
        return languages;
    }

    @NonNull
    private List<MediaLanguageResponse.Language> loadCachedOrRemote(boolean loadCache, int type) throws Exception {
        // With loadCache true this returns an empty list, so fetchIfEmpty always queries the
        // network; with false it reads the cache first.
        if (loadCache) return new ArrayList<>();
        return loadCachedLanguages(type);
    }

    public static List<MediaLanguageResponse.Language> wrapList(List<MediaLanguageResponse.Language> list) throws Exception {
        return list;
    }

    private Observable<List<MediaLanguageResponse.Language>> fetchIfEmpty(int type, List<MediaLanguageResponse.Language> cachedLanguages) throws Throwable {
        // A non-empty list is emitted unchanged and the network is skipped.
        if (CollectionUtils.isNotEmpty(cachedLanguages)) return Observable.fromCallable(() -> wrapList(cachedLanguages));
        return fetchLanguages(type);
    }

    public static LanguageListPair toFilmLanguages(List<MediaLanguageResponse.Language> languages) throws Throwable {
        final List<FilmLanguage> sources = new ArrayList<>();
        final List<FilmLanguage> translates = new ArrayList<>();
        // Each source yields one entry with a null target, plus one entry per target that repeats
        // the source code and name. For example, a source with two targets adds one source entry
        // and two target entries.
        for (MediaLanguageResponse.Language language : languages) {
            final String originalLan = language.getLan();
            final String originalName = language.getName();
            sources.add(new FilmLanguage(originalLan, originalName, null));
            final List<MediaLanguageResponse.Target> targets = language.getTarget();
            if (CollectionUtils.isNotEmpty(targets)) {
                for (MediaLanguageResponse.Target target : targets) {
                    FilmLanguage.TranslateLanguage translateLanguage = new FilmLanguage.TranslateLanguage();
                    translateLanguage.setLan(target.getLan());
                    translateLanguage.setName(target.getName());
                    translateLanguage.setLangType(target.getTranslateLanguageType());
                    translates.add(new FilmLanguage(originalLan, originalName, translateLanguage));
                }
            }
        }
        return new LanguageListPair(sources, translates);
    }

    private void showResult(LanguageListPair pair) throws Throwable {
        view.showLanguages(pair.getFirst(), pair.getSecond());
    }

    private void showError(Throwable throwable, String message) {
        // The throwable is not used; only the message reaches the view.
        view.showMessage(message);
    }

    @NonNull
    public final List<MediaLanguageResponse.Language> loadCachedLanguages(int type) {
        final List<MediaLanguageResponse.Language> languageList = new ArrayList<>();
        final String cachedLanguages = CacheUtils.getString("filmLanguageListCacheKey" + type);
        // A missing or empty cache string, or a parse that gives no items, yields an empty list
        // rather than null.
        if (!TextUtils.isEmpty(cachedLanguages)) {
            final List<MediaLanguageResponse.Language> list = JsonUtils2.parseList(cachedLanguages, MediaLanguageResponse.Language.class);
            if (CollectionUtils.isNotEmpty(list)) languageList.addAll(list);
        }
        return languageList;
    }

    public final Observable<List<MediaLanguageResponse.Language>> fetchLanguages(int type) {
        // Caching happens before the error fallback, so only successful responses are stored.
        return AppHttpSource.getInstance().queryMediaLanguage(type)
                .doOnNext(list -> cacheLanguages(type, list))
                .onErrorReturn(t -> fallbackToCache(type, t));
    }

    @Override
    public void loadLanguages(int type, boolean loadCache) {
        // map comes before observeOn, so the cache read, the fetch and the conversion all stay off
        // the main thread. Only showResult and showError run on the main thread.
        addDisposable(Observable.fromCallable(() -> loadCachedOrRemote(loadCache, type))
                .subscribeOn(Schedulers.io())
                .flatMap(languages -> fetchIfEmpty(type, languages))
                .map(FilmLanguageChoosePresenterImpl::toFilmLanguages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showResult, (TaggedErrorHandler) this::showError));
    }
}
