package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.dialog.TipDialog;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the plain fragments: initViews makes the view, initData runs once it is created, and
 * lazyLoad runs the first time the fragment is resumed (shown).
 */
public abstract class BaseFragment extends Fragment {
    private boolean lazyLoaded;
    /** The activity this fragment is attached to. */
    public WeakReference<Activity> mWeakReference;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** The permissions the user refused. */
    public final List<String> mDeniedPermissions = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mWeakReference = new WeakReference<>(requireActivity());
    }

    /** Work that ends with this fragment (none when a helper had nothing to start). */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    public abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    public abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    /** Tells the user why a refused permission is needed. */
    public void showDialog(String title, String message) {
        TipDialog dialog = new TipDialog(requireContext());
        dialog.setContent(title, message);
        dialog.show();
    }
}
