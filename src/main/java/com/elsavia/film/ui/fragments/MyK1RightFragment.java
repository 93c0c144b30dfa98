/*
 * Shows the logged-in user's equity cards in a vertical list and sends the assign and share
 * actions on each card to sub-pages. onViewCreated builds the adapter over the myRightData list.
 * initData runs from lazyLoad and on every onResume; it fetches cards through loadMyRightList and
 * refills that same list in place, then switches between the list and an empty placeholder. A card
 * action first stores the chosen card under CURRENT_SELECTED_RIGHT_ITEM in PrefsUtils and then
 * opens ProxyActivity, so the page that opens can read that card back. Network subscriptions are
 * held in one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.elsavia.film.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EquityCardAdapter;
import com.elsavia.film.R;
import com.elsavia.film.data.http.AppHttpSource;
import com.elsavia.film.data.response.UserMicrophoneEquityCardResp;
import com.elsavia.film.databinding.FragmentMyK1RightBinding;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.ProxyActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import base.BaseFragment;

import app.log.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyK1RightFragment extends BaseFragment {

    /**
     * Preference key that ShareK1RightFragment also uses to read the selected card back, so every
     * writer and reader must use this same constant.
     */
    public static final String CURRENT_SELECTED_RIGHT_ITEM = "CURRENT_RIGHT_ITEM_SN";
    private static final String TAG = MyK1RightFragment.class.getSimpleName();
    private FragmentMyK1RightBinding binding;
    /**
     * This instance is handed to the adapter and is only cleared and refilled, never replaced, so
     * notifyDataSetChanged on the adapter picks up the new rows.
     */
    private List<UserMicrophoneEquityCardResp.CardInfo> myRightData = new ArrayList<>();
    private EquityCardAdapter myRightListAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts ProxyActivity with the given string resource id in the NAV_FRAGMENT_TITLE extra and
     * request code 10000, using the context held by mWeakReference.
     */
    private void navFragment(int title) {
        Intent intent = new Intent(mWeakReference.get(), ProxyActivity.class);
        intent.putExtra("NAV_FRAGMENT_TITLE", title);
        startActivityForResult(intent, 10000);
    }

    /**
     * 导航到子页面
     *
     * @param srcId 触发导航的控件 id
     */
    private void navSubFragment(int srcId) {
        // Default target, overwritten by the switch below; for example R.id.t_fenxiang selects
        // R.string.title_share_my_right.
        int fragmentId = R.string.title_assign_k1_right;
        // 分解导航 到 哪个子页面
        switch (srcId) {
            case R.id.t_guanggao:
                fragmentId = R.string.title_assign_k1_right;
                break;
            case R.id.t_fenxiang:
                fragmentId = R.string.title_share_my_right;
                break;
        }
        // Only the two handled ids start navigation; any other id returns without launching
        // anything.
        if (srcId == R.id.t_guanggao || srcId == R.id.t_fenxiang) {
            navFragment(fragmentId);
        }
    }

    @Override
    public void initData() {
        // callback 返回给adapter 中的list view 得到我的权益
        loadMyRightList(new OnRightLoadListener() {

            @Override
            public void onLoaded(List<UserMicrophoneEquityCardResp.CardInfo> list) {
                // 权益 列表初始化加载 权益卡列表数据
                myRightData.clear();
                // A null list from the server is treated as empty, so the placeholder is shown.
                if (list != null) {
                    myRightData.addAll(list);
                }
                // With no cards, the placeholder text is set and the list is hidden; the adapter
                // is not notified because its view is gone.
                if (myRightData.size() == 0) {
                    binding.txtNoRightData.setText("暂无有效权益");
                    binding.listMyRights.setVisibility(View.GONE);
                    binding.viewNoRightData.setVisibility(View.VISIBLE);
                } else {
                    binding.listMyRights.setVisibility(View.VISIBLE);
                    binding.viewNoRightData.setVisibility(View.GONE);
                    myRightListAdapter.notifyDataSetChanged();
                }
            }

            // A failed load changes nothing, so the rows and visibility from the previous load
            // stay on screen.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    @Override
    public View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_k1_right,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void lazyLoad() {
        initData();
    }

    public void loadMyRightList(OnRightLoadListener listener) {

        // When no account is logged in, no request is made and the listener is never called, so
        // the screen keeps whatever it showed before.
        if (UnifiedLoginManager.isAccountLoggedIn()) {
            // 加载权益卡列表 获取 list权益列表
            disposables.add(AppHttpSource.getInstance().queryMicrophoneEquityCardList(1, 50, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            microphoneEquityCardListResp -> {
                                // observeOn delivers results on the main thread, so the listener
                                // may touch binding views directly; with a null listener the
                                // result is dropped.
                                if (listener != null) {
                                    listener.onLoaded(microphoneEquityCardListResp.getList());
                                }
                            },
                            throwable -> {
                                if (listener != null) {
                                    listener.onFailure(throwable);
                                }
                            }));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes pending requests so their callbacks cannot reach binding after the
        // view is gone; clear, unlike dispose, leaves the container usable for later requests.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again each time the fragment returns to the foreground, including after the
        // launched ProxyActivity closes.
        initData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is built before any data arrives and shares myRightData, which initData
        // fills later.
        myRightListAdapter = new EquityCardAdapter(mWeakReference.get(), myRightData, false);
        LinearLayoutManager llManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        binding.listMyRights.setLayoutManager(llManager);

        // 下面添加 分享监听<>listener
        myRightListAdapter.setListener(new EquityCardAdapter.OnCardActionListener() {
            //  处理点击 分配权益 的回调方法
            @Override
            public void onAssignClick(View assignBtn, UserMicrophoneEquityCardResp.CardInfo cardInfo, int pos) {
                // The card must be stored before navigating, because the sub-page reads it from
                // PrefsUtils under this key.
                PrefsUtils.putSerializable(CURRENT_SELECTED_RIGHT_ITEM, cardInfo);
                // 导航到子页面
                navSubFragment(R.id.t_guanggao);
            }

            //  处理点击 分享 的回调方法
            @Override
            public void onShareClick(View shareBtn, UserMicrophoneEquityCardResp.CardInfo cardInfo, int pos) {
                // Stored for the same reason as in onAssignClick; only the target sub-page
                // differs.
                PrefsUtils.putSerializable(CURRENT_SELECTED_RIGHT_ITEM, cardInfo);
                // 导航到子页面
                navSubFragment(R.id.t_fenxiang);
            }
        });

        binding.listMyRights.setAdapter(myRightListAdapter);
    }

    public interface OnRightLoadListener {
        void onLoaded(List<UserMicrophoneEquityCardResp.CardInfo> equityCardInfoList);

        void onFailure(Throwable throwable);
    }
}
