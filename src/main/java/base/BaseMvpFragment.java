/*
 * Gives MVP fragments one lifecycle flow. onCreate builds the presenter and attaches this fragment
 * to it. onViewCreated runs the three view hooks and only then marks the view ready. The first
 * onResume after each view creation runs onLazyLoad. Every loading, progress and message method of
 * BaseView forwards to one lazily made ViewDelegate, so a subclass that overrides getViewDelegate
 * changes where all of them go.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BasePresenter;
import mvp.BaseView;
import mvp.DialogDelegate;
import mvp.ViewDelegate;

/**
 * Base of the MVP fragments. The presenter from createPresenter is attached in onCreate; once the
 * view exists initView, initListener and setListeners run; onLazyLoad runs the first time the
 * fragment is resumed. Loading and messages go through a {@link DialogDelegate}; disposables
 * added with addDisposable are disposed in onDestroy.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView, TabSelectable {
    /**
     * Set in onAttach, so it is null until the fragment is first attached.
     */
    public Context context;
    /**
     * Stays null when createPresenter keeps its default, so such subclasses must not use it.
     */
    public P presenter;
    /** True between onResume and onPause. */
    public boolean isVisible;
    /** True from onViewCreated (after initView) until onDestroyView. */
    public boolean viewInitialized;
    /**
     * Cleared in onDestroyView. A fragment whose view is destroyed and recreated, for example when
     * it comes back from the back stack, therefore runs onLazyLoad again on its next resume.
     */
    private boolean lazyLoaded;
    private ViewDelegate delegate;
    private CompositeDisposable disposables;

    /**
     * A subclass returns its presenter here. It is called once per onCreate, and the default null
     * means no presenter is attached.
     */
    @Nullable
    public P createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void setListeners() {
    }

    public void onLazyLoad() {
    }

    public void onRetry() {
    }

    /**
     * Null is ignored. The composite is made on first use, so a fragment that never adds work
     * allocates none.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Made on the first call from whichever show or hide method runs first.
     */
    public ViewDelegate getViewDelegate() {
        if (delegate == null) {
            delegate = new DialogDelegate(this);
        }
        return delegate;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, before onViewCreated, so initView and the listener hooks can already
        // reach the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so a subclass must itself implement V or the presenter ends
            // up holding a view of the wrong type.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        setListeners();
        // Set only after all three hooks return, so code called from inside them still sees false.
        viewInitialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // onResume comes after onViewCreated, so onLazyLoad always finds the view initialized.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
        viewInitialized = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Uses dispose rather than clear, so any disposable added after this point is disposed
            // at once by the already disposed composite.
            disposables.dispose();
        }
    }

    @Override
    public void showLoading() {
        getViewDelegate().showLoading();
    }

    @Override
    public void showLoading(String hint) {
        getViewDelegate().showLoading(hint);
    }

    @Override
    public void hideLoading() {
        getViewDelegate().hideLoading();
    }

    @Override
    public void dismissLoading() {
        getViewDelegate().dismissLoading();
    }

    @Override
    public void showProgress(int progress) {
        getViewDelegate().showProgress(progress);
    }

    @Override
    public void showMessage(String message) {
        getViewDelegate().showMessage(message);
    }

    @Override
    public void showMessageRes(int resId) {
        getViewDelegate().showMessageRes(resId);
    }

    @Override
    public void showToast(String message) {
        getViewDelegate().showToast(message);
    }
}
