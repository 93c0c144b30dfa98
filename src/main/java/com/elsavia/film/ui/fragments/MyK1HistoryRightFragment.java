/*
 * Loads the first page of up to 50 equity cards for the logged-in account and shows them in a
 * vertical list, or an empty-state view with a message when none come back. The static loader lets
 * other code fetch the same list with a listener. The fragment's own initData uses the private
 * variant so it can keep the Disposable in disposables, which onDestroyView clears. The request is
 * sent from both lazyLoad and onResume, and each result replaces myRightData, which the adapter
 * made in onViewCreated wraps directly.
 */
package com.elsavia.film.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.EquityCardAdapter;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.FragmentMyK1RightBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import base.BaseFragment;
import com.elsavia.tjpay.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyK1HistoryRightFragment extends BaseFragment {

    private final static String TAG = MyK1HistoryRightFragment.class.getSimpleName();

    private EquityCardAdapter myRightListAdapter;
    private final List<UserMicrophoneEquityCardResp.CardInfo> myRightData = new ArrayList<>();

    private FragmentMyK1RightBinding binding;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Entry point for callers outside this fragment; the Disposable is dropped, so a request made
     * here cannot be cancelled through it.
     */
    public static void loadMyRightHistoryList(OnRightLoadListener listener) {
        requestMyRightHistoryList(listener);
    }

    /**
     * Returns null without calling the listener when no account is logged in. Otherwise it fetches
     * page 1 with up to 50 cards and delivers the result or the error on the main thread, so the
     * listener may touch views.
     */
    private static Disposable requestMyRightHistoryList(OnRightLoadListener listener) {
        if (UnifiedLoginManager.isAccountLoggedIn()) {
            int page = 1;
            int count = 50;
            return AppHttpSource.getInstance().queryMicrophoneEquityCardList(page, count, false).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resp -> {
                        if (listener != null) {
                            listener.onLoaded(resp.getList());
                        }
                    }, e -> {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    });
        }
        return null;
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_k1_right, container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        initData();
    }

    @Override
    public void initData() {
        Disposable disposable = requestMyRightHistoryList(new OnRightLoadListener() {
            @Override
            public void onLoaded(List<UserMicrophoneEquityCardResp.CardInfo> list) {
                // The list is replaced, not appended, so repeated loads do not duplicate cards; a
                // null list counts as empty.
                myRightData.clear();
                if (list != null) {
                    myRightData.addAll(list);
                }
                // The adapter is notified only when there are cards; with none, the list view is
                // hidden, so its old rows are not visible.
                if (myRightData.size() == 0) {
                    binding.txtNoRightData.setText("暂无失效权益");
                    binding.listMyRights.setVisibility(View.GONE);
                    binding.viewNoRightData.setVisibility(View.VISIBLE);
                } else {
                    binding.listMyRights.setVisibility(View.VISIBLE);
                    binding.viewNoRightData.setVisibility(View.GONE);
                    myRightListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        // Null means no request was made because no account is logged in.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests so their callbacks do not touch binding after the view
        // is gone, and leaves the container usable for a later view.
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter wraps myRightData itself, so a refill in initData shows up through
        // notifyDataSetChanged without a new adapter.
        myRightListAdapter = new EquityCardAdapter(mWeakReference.get(), myRightData, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.listMyRights.setLayoutManager(linearLayoutManager);
        myRightListAdapter.setListener(new EquityCardAdapter.OnCardActionListener() {
        });
        binding.listMyRights.setAdapter(myRightListAdapter);
    }

    /**
     * onLoaded may receive null when the response holds no list, and onFailure receives the
     * request's error.
     */
    public interface OnRightLoadListener {
        void onLoaded(List<UserMicrophoneEquityCardResp.CardInfo> list);
        void onFailure(Throwable throwable);
    }
}
