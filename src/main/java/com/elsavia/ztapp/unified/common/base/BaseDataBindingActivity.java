/*
 * Base activity for the login screens: it inflates a data-bound layout, applies the status-bar
 * theme, loads the shared login configuration and fills in the agreement text and optional widgets
 * that a layout may contain. Each network helper (get, post, put) first checks connectivity, then
 * sends BEGIN_REQUEST and END_REQUEST messages to the inner handler, which show and hide the
 * loading dialog around the caller's callback. The configuration object, the handler and the
 * dialog are all set in onCreate, so the helpers and init methods depend on that call having run
 * first. A shared click timestamp debounces the back, close and login buttons.
 */
package com.elsavia.ztapp.unified.common.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ConfigPrivacyBean;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.api.IBaseActivity;
import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.net.HttpClientUtils;
import com.elsavia.ztapp.unified.common.utils.LogUtils;
import com.elsavia.ztapp.unified.common.utils.StringUtils;
import com.elsavia.ztapp.unified.common.utils.statusbar.StatusBarUtil;
import com.elsavia.ztapp.unified.common.utils.ui.ActivityUtils;
import com.elsavia.ztapp.unified.common.utils.ui.LoadingDialog;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;
import com.elsavia.ztapp.unified.ui.h5.UnifiedWebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the layout id through getLayout() and the closing behaviour through
 * closeActivity(); the init methods look up views by fixed ids and, for most ids, do nothing if
 * the layout lacks them.
 */
public abstract class BaseDataBindingActivity<VDB extends ViewDataBinding> extends AppCompatActivity implements IBaseActivity {

    private static final String TAG = "BaseDataBindingActivity";

    /**
     * Stays null until initDataBinding runs, and is inflated at most once per instance.
     */
    public VDB binding;
    /**
     * May be null when the manager has no configuration, so every reader here checks it before
     * use.
     */
    public TJZTLoginConfigure tjztLoginConfigure;

    /**
     * Assigned in onCreate, so get, post and put must not be called before onCreate has run.
     */
    public Handler handler;

    public LoadingDialog dialog;

    /**
     * Filled by initPageTitle; the toggle methods keep at most one of these two titles visible.
     */
    private TextView pageTitle;
    private TextView pageTitleSmall;

    private TextView helloTextView;

    private TextView myTextView;

    /**
     * When offline it only shows a toast and returns, so the callback is never invoked. Otherwise
     * END_REQUEST is queued before the caller's callback runs, in both the success and the error
     * path, and a null callback is allowed.
     */
    public void get(String url, final HttpClientUtils.OnRequestCallBack callBack) {
        if (!isNetWorking()) {
            ToastUtils.showNetBad().show();
            return;
        }
        handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
        HttpClientUtils.get(url, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onSuccess(String response) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(String msg) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }

    /**
     * Same request bracketing as the string variant, but the result is delivered as a Bitmap.
     */
    public void get(String url, final HttpClientUtils.OnStreamCallBack callBack) {
        if (!isNetWorking()) {
            ToastUtils.showNetBad().show();
            return;
        }
        handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
        HttpClientUtils.get(url, new HttpClientUtils.OnStreamCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onSuccess(bitmap);
                }
            }

            @Override
            public void onError(String msg) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }

    /**
     * Null checks let this run on layouts that contain only one of the two title views.
     */
    private void togglePageTitle() {
        if (pageTitle != null) {
            pageTitle.setVisibility(View.VISIBLE);
        }
        if (pageTitleSmall != null) {
            pageTitleSmall.setVisibility(View.GONE);
        }
    }

    /**
     * Inverse of togglePageTitle: hides the large title and shows the small one.
     */
    private void togglePageTitleSmall() {
        if (pageTitle != null) {
            pageTitle.setVisibility(View.GONE);
        }
        if (pageTitleSmall != null) {
            pageTitleSmall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取当前App的名称
     */
    public String getApplicationName() {
        // Reads the label of this package through the PackageManager; onStop uses it for the
        // background toast.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Turns request start and end into showing and hiding the loading dialog. Showing is skipped
     * once the activity is finishing or destroyed, so the dialog is never shown on a dead window;
     * hiding is skipped only once it is destroyed.
     */
    @SuppressLint("HandlerLeak")
    public class BaseHandler extends Handler {
        /**
         * Message codes sent by the request helpers; any other code falls through to the empty
         * default.
         */
        public static final int BEGIN_REQUEST = 1;

        public static final int END_REQUEST = 2;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BEGIN_REQUEST:
                    // Showing is skipped while finishing, because a dialog shown then would
                    // outlive its window.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    dialog.show();
                    break;
                case END_REQUEST:
                    // Dismissal still runs while the activity is finishing, so a dialog shown
                    // earlier is closed. The loading indicator of the one-key login manager is
                    // hidden in the same step.
                    if (isDestroyed()) {
                        return;
                    }
                    dialog.dismiss();
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    break;
                default:
            }
        }
    }

    /**
     * Binds only if the layout has btn_back; taps arriving within 500 ms of the previous click are
     * ignored.
     */
    public void initBackBtn() {
        View backView = findViewById(R.id.btn_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastDDoubleClick()) {
                        return;
                    }
                    closeActivity();
                }
            });
        }
    }

    public void initCloseBtn() {
        View closingView = findViewById(R.id.btn_closing);
        if (closingView != null) {
            // Under forced login the close button is made INVISIBLE rather than GONE, so it keeps
            // its layout space, and it gets no listener; onBackPressed blocks back in the same
            // case.
            if (tjztLoginConfigure != null && tjztLoginConfigure.isForceLogin()) {
                closingView.setVisibility(View.INVISIBLE);
            } else {
                closingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastDDoubleClick()) {
                            return;
                        }
                        closeActivity();
                    }
                });
            }
        }
    }

    public void initDataBinding() {
        if (binding == null) {
            // The null check makes repeated calls harmless. onCreate calls this first, so the
            // findViewById calls made later find the inflated views.
            binding = DataBindingUtil.setContentView(this, getLayout());
        }
    }

    public void initLogo() {
        ImageView imageView = findViewById(R.id.logo_default);
        if (imageView != null) {
            // The logo is hidden when it is disabled or when there is no configuration; a null
            // drawable id keeps the image from the layout.
            if (tjztLoginConfigure != null && tjztLoginConfigure.isLogoShow()) {
                Integer drawableId = tjztLoginConfigure.getLogoDrawableId();
                if (drawableId != null) {
                    imageView.setImageResource(drawableId);
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // Unlike the logo, this view is not null-checked, so any layout that calls initLogo must
        // contain page_title_new.
        TextView pageTitle = findViewById(R.id.page_title_new);
        pageTitle.getPaint().setFakeBoldText(true);
    }

    public void initPageTitle() {
        pageTitle = findViewById(R.id.page_title);
        pageTitleSmall = findViewById(R.id.page_title_small);
        // Also not null-checked: page_title is required, while page_title_small may be absent.
        pageTitle.getPaint().setFakeBoldText(true);
        togglePageTitle();
    }

    public void initPrivacy() {
        // onCreate has already loaded the configuration before calling this; the fallback only
        // covers a later call while the field is still null.
        if (this.tjztLoginConfigure == null) {
            this.tjztLoginConfigure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        }
        CheckBox checkBox = findViewById(R.id.agree_privacy_checkbox);
        if (checkBox != null) {
            if (tjztLoginConfigure != null) {
                checkBox.setChecked(tjztLoginConfigure.isAgreePrivacy());
            } else {
                checkBox.setChecked(false);
            }
        }

        TextView privacyTextView = findViewById(R.id.link_privacy_agreement);
        if (privacyTextView != null) {
            // A transparent highlight keeps the text from flashing a background colour when a link
            // is tapped.
            privacyTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
            String appName = "";
            if (tjztLoginConfigure == null) {
                appName = "";
            } else {
                appName = tjztLoginConfigure.getAppDisplayName();
            }
            // The prefix is replaced on every call, and the links are then appended after it.
            privacyTextView.setText("同意" + (StringUtils.isEmpty(appName) ? "示例应用" : appName));
            List<ConfigPrivacyBean> privacys = new ArrayList<>();
            // A non-empty global bean list takes priority. Otherwise one entry is built for each
            // non-empty user-agreement or privacy link from the configuration, so empty links
            // produce no entry.
            if(UnifiedConfigureManager.privacyBeanList==null||UnifiedConfigureManager.privacyBeanList.size()==0) {
                String userAgreementLink = tjztLoginConfigure == null ? UnifiedConfigureManager.userAgreementLink : tjztLoginConfigure.getUserAgreementLink();
                String privacyAgreementLink = tjztLoginConfigure == null ? UnifiedConfigureManager.userAgreementLink : tjztLoginConfigure.getPrivacyAgreementLink();
                if (!TextUtils.isEmpty(userAgreementLink)) {
                    privacys.add(new ConfigPrivacyBean(ResourceUtils.getString(R.string.unified_clickable_label_user_agreement), userAgreementLink));
                }
                if (!TextUtils.isEmpty(privacyAgreementLink)) {
                    privacys.add(new ConfigPrivacyBean(ResourceUtils.getString(R.string.unified_clickable_label_privacy_policy), privacyAgreementLink));
                }
            }else {
                privacys.addAll(UnifiedConfigureManager.privacyBeanList);
            }
            // Each bean becomes a clickable span, and "、" is appended only between entries. With
            // two beans the separator follows index 0 only, because for i = 1 the test i != size -
            // 1 fails.
            if (privacys.size() > 0) {
                for (int i = 0; i < privacys.size(); i++) {
                    ConfigPrivacyBean bean = privacys.get(i);
                    SpannableString colorfulText = new SpannableString(bean.getName());
                    // 为TextView设置点击事件
                    colorfulText.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent();
                            intent.setClass(BaseDataBindingActivity.this, UnifiedWebViewActivity.class);
                            intent.putExtra("unified_web_url", bean.getUrl());
                            intent.putExtra("unified_web_title", " ");
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Draws the span in the link colour with no underline.
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }
                    }, 0, colorfulText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    colorfulText.setSpan(new ForegroundColorSpan(Color.parseColor("#1E64FF")), 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorfulText.setSpan(new ForegroundColorSpan(Color.parseColor("#1E64FF")), 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    colorfulText.setSpan(new ForegroundColorSpan(Color.parseColor("#1E64FF")), 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    privacyTextView.append(colorfulText);
                    if (i != privacys.size() - 1) {
                        privacyTextView.append("、");
                    }
                }
            }
            // The notice about binding a phone number after third-party login is appended only
            // when third-party login is supported and the layout is neither the register nor the
            // forgot-password screen.
            SpannableString colorfulText = new SpannableString("\n依据《互联网用户账号名称信息管理规定》，使用第三方账户登录后仍需绑定手机号认证");
            if(tjztLoginConfigure != null&& tjztLoginConfigure.isSupportThirdPartyLogin() && getLayout()!= R.layout.unified_activity_register && getLayout()!= R.layout.unified_activity_forgot_password) {
                privacyTextView.append(colorfulText);
            }
            // 使文本支持点击
            privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void initThirdPartLogin() {
        View thirdPartLoginContainer = findViewById(R.id.third_part_login_container);
        if (thirdPartLoginContainer != null) {
            // A null configuration counts as unsupported, so the container is hidden.
            boolean isSupportThirdPartLogin = tjztLoginConfigure != null && tjztLoginConfigure.isSupportThirdPartyLogin();
            if (isSupportThirdPartLogin) {
                thirdPartLoginContainer.setVisibility(View.VISIBLE);
            } else {
                thirdPartLoginContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 微信一键登录
     */
    public void initWechatLogin() {
        View weChatLoginBtn = findViewById(R.id.login_wechat_btn);
        if (weChatLoginBtn != null) {
            weChatLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 同意隐私
                    CheckBox checkBox = findViewById(R.id.agree_privacy_checkbox);
                    // The checkbox is not null-checked here, so a layout with login_wechat_btn
                    // must also contain agree_privacy_checkbox. Without consent, a toast asks for
                    // it and no login starts.
                    if (checkBox.isChecked()) {
                        UnifiedConfigureManager.getInstance().jump2WeChatLogin();
                    } else {
                        ToastUtils.makeAgreePrivacy().show();
                    }
                }
            });
        }
    }

    /**
     * Uses one timestamp for every debounced button in the activity. For example, clicks at 1000
     * and 1300 ms give timeD = 300 and return true, while a later click at 1900 gives 600 and
     * returns false. The timestamp is updated in both branches, so a steady stream of fast taps
     * stays blocked. A gap of 0 or less counts as a normal click, and the first click
     * (lastClickTime 0) always passes.
     */
    public boolean isFastDDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Zero until the first debounced click.
     */
    public long lastClickTime = 0;

    /**
     * True only when there is an active network and it reports itself available.
     */
    public boolean isNetWorking() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * True when some running process is named after this package and has IMPORTANCE_FOREGROUND; a
     * null process list counts as background.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        //获取Android设备中所有正在运行的App
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Debounced. It starts the normal login screen and then closes this one.
     */
    public void jump2NormalLogin() {
        if (isFastDDoubleClick()) {
            return;
        }
        LogUtils.d(TAG, "其他登录");
        ActivityUtils.jump2NormalLogin(this);
        closeActivity();
    }

    /**
     * Back is passed on only when a configuration exists and login is not forced, so it is
     * swallowed when the configuration is null. If the check throws, back is passed on.
     */
    @Override
    public void onBackPressed() {
        try {
            if (tjztLoginConfigure != null && !tjztLoginConfigure.isForceLogin()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDataBinding();

        setNormalTheme();

        this.tjztLoginConfigure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        // The activity is passed inside a WeakReference.
        dialog = LoadingDialog.getDialog(new WeakReference<>(this));
        handler = new BaseHandler();

        initPrivacy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called when the activity stops; the toast appears only if the app's process is no longer
        // foreground.
        if (!isRunningForeground()) {
            ToastUtils.makeText(getApplicationName() + "已进入后台").show();
        }
    }

    /**
     * POST with a JSON body, using the same offline check and the same BEGIN/END bracketing as
     * get.
     */
    public void post(String url, String json, final HttpClientUtils.OnRequestCallBack callBack) {
        if (!isNetWorking()) {
            ToastUtils.showNetBad().show();
            return;
        }
        handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
        HttpClientUtils.post(url, json, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onSuccess(String response) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(String msg) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }

    /**
     * PUT with a JSON body, using the same offline check and the same BEGIN/END bracketing as get.
     */
    public void put(String url, String json, final HttpClientUtils.OnRequestCallBack callBack) {
        if (!isNetWorking()) {
            ToastUtils.showNetBad().show();
            return;
        }
        handler.sendEmptyMessage(BaseHandler.BEGIN_REQUEST);
        HttpClientUtils.put(url, json, new HttpClientUtils.OnRequestCallBack() {

            @Override
            public void onSuccess(String response) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(String msg) {
                handler.sendEmptyMessage(BaseHandler.END_REQUEST);
                if (callBack != null) {
                    callBack.onError(msg);
                }
            }
        });
    }


    public void setNormalTheme() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // If dark status-bar icons cannot be set, the bar is tinted 0x55000000 instead: black at
        // alpha 0x55, that is 85 of 255, about 33 % opacity.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    public void setPageTitle(String title) {
        // Re-runs initPageTitle on each call, which looks up the views again and switches back to
        // the large title before both are given the same text.
        initPageTitle();
        if (pageTitle != null) {
            pageTitle.setText(title);
        }
        if (pageTitleSmall != null) {
            pageTitleSmall.setText(title);
        }
    }

}
