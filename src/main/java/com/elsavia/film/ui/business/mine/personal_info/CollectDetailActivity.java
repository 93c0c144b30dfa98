/*
 * Shows the personal-information rows for one category, which is chosen by an int extra holding a
 * string resource id. That id also serves as the page title and as the presenter's switch key.
 * initView reads the extra, builds the adapter and creates the header with the time label.
 * onViewInitialized loads the 7-day range, and initListeners needs both the label and the adapter
 * that initView created. Choosing a range in the lazily built popup calls loadCollectData, which
 * asks the presenter to rebuild the rows. The presenter returns them through showInfoList,
 * possibly twice for the order-record category.
 */
package com.elsavia.film.ui.business.mine.personal_info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elsavia.film.R;
import com.elsavia.film.base.uinew.BaseActivity;
import com.elsavia.film.databinding.FilmActivityPersonalInfoCollectDetailBinding;
import com.elsavia.film.databinding.LayoutPersonalInfoDetailTimeChooseViewBinding;
import com.elsavia.film.ui.business.order.OrderRecordListActivity;

import java.util.List;

import ui.DensityUtils;
import ui.ViewUtils;

/**
 * 个人信息收集清单和使用目的详情页面
 */
public class CollectDetailActivity
        extends BaseActivity<PersonalInfoView, PersonalInfoPresenter>
        implements PersonalInfoView {
    /**
     * Created in onCreate before any other lifecycle hook touches views.
     */
    public FilmActivityPersonalInfoCollectDetailBinding binding;

    public CollectDetailAdapter adapter;

    /**
     * Holds a string resource id, not a small code; 0 if the intent has no extras.
     */
    public int collectType;

    /**
     * Built on first showTimePopup and reused afterwards, so its listeners are attached only once.
     */
    public PopupWindow timePopup;
    /**
     * Set by createHeaderView; it shows the current range and anchors the popup, and its selected
     * state follows the popup's visibility.
     */
    public TextView timeTextView;

    /**
     * 启动当前页面
     *
     * @param activity    界面
     * @param collectType 展示收集类型数据
     */
    public static void launch(Activity activity, int collectType) {
        // A null activity is ignored, so no intent is sent.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, CollectDetailActivity.class);
        // The key must match the one initView reads.
        intent.putExtra("collectTypeExtras", collectType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = FilmActivityPersonalInfoCollectDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key falls back to the identity-information category.
            collectType = extras.getInt("collectTypeExtras", R.string.personal_info_identity_info_title);
        }

        // 设置标题栏
        binding.titleView.setTitle(collectType);

        // 配置列表
        adapter = new CollectDetailAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // 配置列表顶部布局
        View headerView = createHeaderView();
        // The header takes an adapter position, which CollectDetailAdapter subtracts when
        // numbering rows.
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onViewInitialized() {
        // 首次加载为近7天
        loadCollectData(1);
    }

    @Override
    public void initListeners() {
        // 时间类型切换
        ViewUtils.setOnClick(timeTextView, this::onTimeViewClick);

        // 列表条目点击
        adapter.setOnClickContentListener(this::onContentClicked);
    }

    /**
     * Time codes: 3 is one year and 2 is 30 days; 1 or any other value means 7 days. The presenter
     * maps the same codes to 360, 30 and 7 days.
     */
    public final void loadCollectData(int timeType) {
        String timeRange;
        if (timeType == 3) {
            timeRange = "近1年";
        } else if (timeType == 2) {
            timeRange = "近30天";
        } else {
            timeRange = "近7天";
        }
        // 更新时间
        ViewUtils.setText(timeTextView, timeRange);

        // 刷新数据
        if (presenter != null) {
            // The same category and time code go to the presenter, which replaces the list by
            // calling showInfoList.
            presenter.openPage(this, collectType, timeType);
        }
    }

    @Override
    public PersonalInfoPresenter createPresenter() {
        return new CollectDetailPresenterImpl();
    }

    /**
     * 列表顶部布局
     */
    @SuppressLint("InflateParams")
    public final View createHeaderView() {
        // No parent is given because the header is added to the adapter rather than to a view
        // group.
        @SuppressLint("InflateParams") View headerView = LayoutInflater.from(this)
                .inflate(R.layout.activity_personal_info_collect_detail_header, null);

        // 时间类型切换条目
        timeTextView = headerView.findViewById(R.id.time_tv);

        return headerView;
    }

    @Override
    public void showInfoList(List<PersonalInfoItem> items) {
        // For the order-record category this runs twice: first with a zero count, then again after
        // the network count arrives.
        adapter.setItems(items);
    }

    private void onTimeViewClick(View v) {
        showTimePopup();
    }

    @SuppressLint("InflateParams")
    public final void showTimePopup() {
        if (timePopup == null) {
            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.layout_personal_info_detail_time_choose_view, null);
            LayoutPersonalInfoDetailTimeChooseViewBinding timePopupBinding = LayoutPersonalInfoDetailTimeChooseViewBinding.bind(contentView);
            ViewUtils.setOnClick(timePopupBinding.viewOut, this::onPopupOutsideClick);
            // The lambda captures the popup binding so the checked id can be compared with the
            // radio button ids.
            timePopupBinding.rgTimeType.setOnCheckedChangeListener((group, checkedId) -> onTimeTypeChecked(timePopupBinding, group, checkedId));

            // The last argument makes the popup focusable, so it takes touch and back-key events
            // while shown.
            timePopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            timePopup.setTouchable(true);
            timePopup.setOutsideTouchable(true);
            timePopup.setOnDismissListener(this::onPopupDismissed);
            // 弹窗不需要输入法，并保持软键盘隐藏
            timePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            timePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // If the popup is already showing, the label is just kept selected and it is not shown a
        // second time.
        if (timePopup.isShowing()) {
            if (timeTextView != null) {
                timeTextView.setSelected(true);
            }
            return;
        }

        try {
            // Drops 4dp below the time label; any exception from showing is printed, and the label
            // is then not marked selected.
            timePopup.showAsDropDown(timeTextView, 0, DensityUtils.dp2px(4.0F));
            if (timeTextView != null) {
                timeTextView.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dismissPopup() {
        if (timePopup != null && timePopup.isShowing()) {
            timePopup.dismiss();
        }
    }

    /**
     * Clears the label's selected state however the popup closes, whether from an outside tap, a
     * choice or the system.
     */
    private void onPopupDismissed() {
        if (timeTextView != null) {
            timeTextView.setSelected(false);
        }
    }

    private void onPopupOutsideClick(View v) {
        dismissPopup();
    }

    private void onTimeTypeChecked(LayoutPersonalInfoDetailTimeChooseViewBinding timePopupBinding, RadioGroup group, int checkedId) {
        // Starts at the 7-day code, which stays for the 7-day button or any unknown id.
        int type = 1;
        if (checkedId == timePopupBinding.rbTime30d.getId()) {
            type = 2;
        } else if (checkedId == timePopupBinding.rbTime1y.getId()) {
            type = 3;
        }

        // 加载数据
        loadCollectData(type);

        // 关闭选项弹窗
        dismissPopup();
    }

    private void onContentClicked(int index) {
        // Only index 1 acts. The presenter sets it on the order-record row when the count is
        // positive, and the adapter never forwards -1.
        if (index == 1) {
            OrderRecordListActivity.start(this);
        }
    }
}
