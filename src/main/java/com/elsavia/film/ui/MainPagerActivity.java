/*
 * Hosts the app's main screen: a two-page ViewPager2 with swiping disabled, driven only by a
 * TabLayout whose tabs are custom RedTextView labels restyled on selection. onCreate restores the
 * saved page, builds the pager and tabs, shows the policy dialog or logs the user out, and starts
 * mirroring the system auto-rotate setting into AppStateManager. onResume asks AppUpdateChecker
 * for an update once the policy is agreed. The answer comes back through onResult, which shows an
 * UpdateDialog and hides the tab bar until onClose. Between onStart and onStop the activity takes
 * sticky FilmDbData events from EventBus and writes them to the database.
 */
package com.elsavia.film.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import core.app.base.display.statusbar.StatusBarUtil;
import core.app.base.manager.AccountManager;
import core.app.base.manager.AppStateManager;
import core.app.base.manager.AppStoreHelper;
import core.app.base.manager.AppUpdateChecker;
import core.app.base.manager.DensityUtil;
import core.app.base.manager.SessionManager;
import core.app.base.ui.dialog.PolicyDialog;
import core.app.base.ui.dialog.UpdateDialog;
import core.app.base.ui.pages.mine.MineFragment;
import core.app.base.ui.pages.subtitle.SubtitleFragment;
import core.app.base.utils.common.LogUtil;
import core.app.base.utils.common.NetworkUtil;
import core.app.base.utils.common.SpUtil;
import core.app.base.utils.common.ToastUtil;
import core.media.base.MediaManager;
import core.media.base.MediaPlayerHolder;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elsavia.film.BaseApp;
import com.elsavia.film.databinding.ActivityFragmentViewPagerBinding;
import com.elsavia.film.entity.response.AppUpdateResInfo;
import com.elsavia.film.greenDao.table.FilmDbData;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;
import com.elsavia.film.tool.login.UnifiedLoginManager;
import com.elsavia.film.ui.base.BaseActivity;
import com.elsavia.film.ui.widget.RedTextView;

import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPagerActivity extends BaseActivity implements AppUpdateChecker.UpdateCallback, UpdateDialog.OnUpdateListener {
    private static final String TAG = MainPagerActivity.class.getSimpleName();

    /**
     * Tab labels indexed by page position; their count is also the pager's item count.
     */
    private final String[] titles = new String[]{"字幕", "我的"};

    private RotationObserver rotationObserver;
    /**
     * Selected page index, saved under KEY_PAGE_POS, restored in onCreate and reapplied in
     * onResume; configureTab reads it to choose which tab starts bold.
     */
    private int pagePos = 0;
    private ActivityFragmentViewPagerBinding binding;
    /**
     * Set just before checkUpdate and cleared in onResult, so only one update request is in flight
     * at a time.
     */
    private boolean updateRequesting = false;
    /**
     * True only between onResume and onPause; onResult drops results that arrive outside that
     * window.
     */
    private boolean resumed;
    private UpdateDialog.Builder updateDialog;
    private AppUpdateChecker updateChecker;
    private long lastUpdateCheckTime = 0;

    private PolicyDialog policyDialog;
    /**
     * Set once the update dialog is closed; from then on onResume no longer checks for updates
     * while this activity instance lives.
     */
    private boolean skipUpdateCheck = false;
    /**
     * Time of the previous back press; zero makes the first press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (savedInstanceState != null) {
            pagePos = savedInstanceState.getInt("KEY_PAGE_POS", 0);
        }
        LogUtil.debug(TAG, "onCreate pagePos=" + pagePos);
        initViews();
        showPolicyDialog();
        // The Handler on the main looper makes RotationObserver.onChange run on the UI thread.
        rotationObserver = new RotationObserver(new Handler(Looper.getMainLooper()));
        rotationObserver.registerObserver();
        try {
            // Seeds the auto-rotate flag once, since the observer only reports later changes; if
            // the setting is missing the flag is left unchanged.
            if (Settings.System.getInt(activityRef.get().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                AppStateManager.getInstance().setAutoRotate(true);
            } else {
                AppStateManager.getInstance().setAutoRotate(false);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * TabLayoutMediator calls this once per position. The tab matching pagePos at that moment gets
     * 17sp bold text and the others 14sp, the same sizes the selection listener toggles later.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        RedTextView textView = new RedTextView(this);
        textView.setText(titles[position]);
        if (pagePos == position) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            textView.getPaint().setFakeBoldText(true);
            textView.postInvalidate();
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

        textView.setGravity(Gravity.CENTER);
        textView.setTextColor((getColorStateList(2131099828)));
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed 40dp by 30dp size replaces the WRAP_CONTENT values given above.
        layoutParam.width = DensityUtil.dp2px(40f, this);
        layoutParam.height = DensityUtil.dp2px(30f, this);
        textView.setLayoutParams(layoutParam);
        tab.setCustomView(textView);
    }

    private void resetRedDot() {
        setRedDotVisible(false);
    }

    @Override
    public void onClose() {
        skipUpdateCheck = true;
        setTabLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdate(int type, String url) {
        LogUtil.info(TAG, "type:" + type + " url:" + url);
        if (type == 2 || type == 3) {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getHost() != null && uri.getHost().endsWith(".film-host.example")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else {
            AppStoreHelper.open();
        }
    }


    private void checkAppUpdate() {
        // Exits with no request when offline or while an update dialog is already showing.
        if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
            return;
        }
        if (updateDialog != null && updateDialog.getDialog().isShowing()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // One-second throttle: two onResume calls 500 ms apart start only one check, even after
        // the first result has cleared updateRequesting.
        long timeCondition = 1 * 1000L;
        if (!updateRequesting && (currentTime - lastUpdateCheckTime) >= timeCondition) {
            lastUpdateCheckTime = currentTime;
            if (updateChecker == null) {
                updateChecker = new AppUpdateChecker();
            }
            updateRequesting = true;
            updateChecker.checkUpdate(BaseApp.getAppInfo(), this);
        }
    }

    public void initViews() {
        binding.viewPager.setAdapter(new PagerAdapter(this));
        // The restored page is applied before the mediator attaches, so the tabs are built against
        // that page; page 0 needs no call.
        if (pagePos != 0 && isValidPage(pagePos)) {
            binding.viewPager.setCurrentItem(pagePos, false);
        }
        // -1 is ViewPager2's default limit, so no extra pages are kept alive beyond RecyclerView's
        // own caching.
        binding.viewPager.setOffscreenPageLimit(-1);
        binding.viewPager.setUserInputEnabled(false); // 禁止左右切换
        // Auto-refresh on and smooth scroll off: tab taps switch pages without animation, and tabs
        // are rebuilt if the adapter changes.
        new TabLayoutMediator(binding.tabLayout,
                binding.viewPager, true, false,
                this::configureTab).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setSelected(true);
                }
                int position = tab.getPosition();
                // Keeps pagePos current, which onResume and onSaveInstanceState rely on.
                pagePos = tab.getPosition();
                LogUtil.info(TAG, "onTabSelected pagePos:" + pagePos);
                if (pagePos == 0) {
                    setRedDotVisible(false);
                }
                // Leaving page 1 resets the stored permission-request counter to zero.
                if (pagePos != 1) {
                    SpUtil.putInt("RECORD_PERMISSION_REQUEST_COUNT", 0);
                }
                if (customView instanceof RedTextView) {
                    RedTextView redTextView = (RedTextView) customView;
                    // The one-argument setTextSize uses sp, matching the 17sp and 14sp set in
                    // configureTab.
                    redTextView.setTextSize(17);
                    redTextView.getPaint().setFakeBoldText(true);
                    redTextView.postInvalidate();
                }
                // Page 1 gets a fixed dark status bar color; any other page uses a color resource.
                if (position == 1) {
                    StatusBarUtil.setStatusBarColorHex(MainPagerActivity.this, "#1E1E1F");

                } else {
                    StatusBarUtil.setStatusBarColor(MainPagerActivity.this, getResources().getColor(2131099753));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.setSelected(false);
                }
                if (customView instanceof RedTextView) {
                    RedTextView redTextView = (RedTextView) customView;
                    redTextView.setTextSize(14);
                    redTextView.getPaint().setFakeBoldText(false);
                    redTextView.postInvalidate();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setTabLayoutVisibility(int visibility) {
        binding.tabLayout.setVisibility(visibility);
    }

    private boolean isValidPage(int pos) {
        // Returns true only for 0 <= pos < item count; with no adapter set every position is
        // invalid.
        RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
        if (adapter != null) {
            int count = adapter.getItemCount();
            return pos >= 0 && pos < count;
        }
        return false;
    }

    private void logoutUser() {
        // Runs the app's init again, then logs out of the unified login only if a session exists.
        // Runs both at startup when the policy is already agreed and right after the user agrees.
        BaseApp.getInstance().init();
        if (UnifiedLoginManager.getInstance().isLoggedIn()) {
            UnifiedLoginManager.getInstance().logout();
        }
    }

    private void requestRecordInfo() {
        // Only online and with a logged-in account; success marks the protocol as recorded in
        // AppStateManager, and failure is only logged.
        if (NetworkUtil.isNetworkAvailable(this) && AccountManager.getInstance().isLogin()) {
            ApiService.newInstance(2)
                    .setUserProtocal(AccountManager.getInstance().getUserId())
                    .map(Precondition::checkSuccess)
                    .compose(ApiScheduler.getObservableScheduler())
                    .doOnSubscribe(disposable -> {
                    })
                    .subscribe(new DefaultBaseObserver<BaseRes<String>>() {
                        @Override
                        protected void onFailure(UseCaseException e) {
                            LogUtil.info(TAG, "record info request error：" + e.getMsg());
                        }

                        @Override
                        public void onSuccess(BaseRes<String> res) {
                            LogUtil.info(TAG, "record info：" + JSON.toJSONString(res.getBiz()));
                            AppStateManager.getInstance().setProtocolRecorded(true);
                        }
                    });
        }
    }

    private void showPolicyDialog() {
        // The first-use flag defaults to true, so a fresh install always sees the dialog. The
        // policy counts as agreed only when that flag is false and AppStateManager also reports
        // agreement.
        boolean isFirst = SpUtil.getBoolean("POLICY_FIRST_USE", true);
        boolean policyAgreed = !isFirst && AppStateManager.getInstance().isPolicyAgreed();
        if (policyAgreed) {
            logoutUser();
            return;
        }
        // The dialog and its listener are built once and reused on later calls.
        if (policyDialog == null) {
            policyDialog = new PolicyDialog(this, new PolicyDialog.OnPolicyListener() {
                @Override
                public void onClick(View view) {
                    // Agreeing clears the first-use flag, which onResume also checks before
                    // looking for updates. Disagreeing only dismisses, so the dialog returns on
                    // the next onCreate.
                    policyDialog.dismiss();
                    SpUtil.putBoolean("POLICY_FIRST_USE", false);
                    logoutUser();
                    requestRecordInfo();
                }

                @Override
                public void onDisagree() {
                    policyDialog.dismiss();
                }
            });
        }
        policyDialog.show();
    }

    public void setRedDotVisible(boolean visible) {
        // Relies on tab 0 holding the RedTextView installed by configureTab.
        RedTextView mineTv = (RedTextView) binding.tabLayout.getTabAt(0).getCustomView();
        mineTv.setDrawRed(visible);
        // When the dot is shown while page 0 is current, resetRedDot clears it 100 ms later. It
        // therefore stays only while another page is showing.
        if (visible && binding.viewPager.getCurrentItem() == 0) {
            binding.tabLayout.postDelayed(() -> resetRedDot(), 100);
        }

    }

    @Override
    public void onBackPressed() {
        // Presses at 0 ms and 1500 ms exit; presses 2500 ms apart only show the toast. Each press
        // restarts the window.
        long duration = (System.currentTimeMillis() - lastBackPressTime);
        lastBackPressTime = System.currentTimeMillis();
        if (duration <= 2000L) {
            // An active media session is released before the activity finishes.
            if (MediaManager.getInstance().isActive()) {
                MediaManager.getInstance().release();
            }
            super.onBackPressed();
        } else {
            ToastUtil.show("再按一次退出客户端");
        }
    }

    /**
     * Position 1 yields MineFragment and every other position SubtitleFragment; the item count
     * follows titles.
     */
    class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(@NonNull FragmentActivity fragmentActivity) {

            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 1) {
                return new MineFragment();
            }
            return new SubtitleFragment();
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started. A sticky FilmDbData posted while stopped is delivered on
        // the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.info(TAG, "onDestroy pagePos=" + pagePos);
        // updateChecker exists only if checkAppUpdate ever got past its guards.
        if (updateChecker != null) {
            updateChecker.release();
        }
        rotationObserver.unregisterObserver();
        // Releases the shared player holder along with the activity.
        MediaPlayerHolder.getInstance().release();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilmDbData msg) {
        LogUtil.debug(TAG, "onMessageEvent " + msg.toString());
        // Removing the sticky event keeps it from being delivered again at the next onStart.
        EventBus.getDefault().removeStickyEvent(msg);
        // A transcribed record gets the current time as its end time. The record is then written
        // back through the application's database helper.
        if (msg.isTranscribed()) {
            msg.setEndTime(new Date().getTime());
        } else {
            msg.setEndTime(msg.getEndTime());
        }
        ((BaseApp) activityRef.get().getApplication()).getDbHelper().update(msg);
    }



    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResult(int tag, String msg, AppUpdateResInfo info) {
        // Cleared first so a later check can run even when this result is dropped. Results with a
        // negative tag, or arriving while paused, show nothing.
        updateRequesting = false;
        if (!resumed || tag < 0) {
            return;
        }
        // Only update "1" or "2" shows a dialog: "1" yields type 1 (app store in onUpdate), "2"
        // yields type 2 (URL). Any other value shows nothing.
        String[] ota = new String[]{"1", "2"};
        int updateType = 2;
        if (Arrays.asList(ota).contains(info.getUpdate())) {
            if ("1".equals(info.getUpdate())) {
                updateType = 1;
            }
            updateDialog = new UpdateDialog.Builder(activityRef.get());
            // Title is a string resource, a space, then the latest version number.
            String titleVersion = BaseApp.getContext().getString(2131886631) + " " + info.getLatestVersion();
            updateDialog.setUpdateInfo(titleVersion,
                    info.getLatestVersionInfo(),
                    info.getDownloadUrl(), updateType);
            updateDialog.setListener(this);
            updateDialog.show();
            // The tab bar stays hidden while the dialog is up; onClose makes it visible again.
            setTabLayoutVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionManager.getInstance().setActive(false);
        // Reapplies the saved or last selected page without animation.
        binding.viewPager.setCurrentItem(pagePos, false);
        resumed = true;
        boolean isFirstInstall = SpUtil.getBoolean("POLICY_FIRST_USE", true);
        // Update checks need the same policy state as showPolicyDialog, and stop after the update
        // dialog has been closed once.
        if (!isFirstInstall && AppStateManager.getInstance().isPolicyAgreed() && !skipUpdateCheck) {
            checkAppUpdate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putInt("KEY_PAGE_POS", pagePos);
    }

    /**
     * Watches the system accelerometer-rotation setting and mirrors it into AppStateManager. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    class RotationObserver extends ContentObserver {
        private ContentResolver resolver;

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        public RotationObserver(Handler handler) {
            super(handler);
            resolver = getContentResolver();
        }

        //注册
        public void registerObserver() {
            // notifyForDescendants is false, so only changes to this exact settings URI trigger
            // onChange.
            resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        //反注册
        public void unregisterObserver() {
            resolver.unregisterContentObserver(this);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // Reads the setting again instead of using selfChange; a missing setting leaves
                // the stored flag as it was.
                boolean change = Settings.System.getInt(activityRef.get().
                        getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
                AppStateManager.getInstance().setAutoRotate(change);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }

    }
}
