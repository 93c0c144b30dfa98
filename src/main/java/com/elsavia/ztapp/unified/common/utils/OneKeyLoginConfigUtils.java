/*
 * Builds the ShanYanUIConfig for the one-key login page from the shared TJZTLoginConfigure held by
 * UnifiedConfigureManager. getCJSConfig inflates custom views for the loading state, title bar,
 * logo and the alternative-login choices, positions them with dp margins, and routes their clicks
 * through closePage, otherLogin and thirdLogin to the caller's IOneKeyEvent. It then assembles the
 * privacy sentence and clause list and sets the SDK's own number, slogan, button and checkbox
 * styling. Last, it adds only the login-choice view that matches isSupportThirdPartyLogin. Each
 * call inflates fresh views and attaches fresh listeners.
 */
package com.elsavia.ztapp.unified.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.tool.ConfigPrivacyBean;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.elsavia.ztapp.unified.R;
import com.elsavia.ztapp.unified.common.config.TJZTLoginConfigure;
import com.elsavia.ztapp.unified.common.config.UnifiedConfigureManager;
import com.elsavia.ztapp.unified.common.utils.ui.AbScreenUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ResourceUtils;
import com.elsavia.ztapp.unified.common.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OneKeyLoginConfigUtils {

    /**
     * Click callbacks raised by the custom views that getCJSConfig adds to the login page.
     */
    public interface IOneKeyEvent {

        /**
         * Raised by login_wechat_btn, which lives only in the third-party layout, so it can fire
         * only when isSupportThirdPartyLogin is true.
         */
        void onUseWechatLogin();

        /**
         * Raised by both single_login_other_btn and login_other_btn, so it is reachable whichever
         * login-choice layout ends up on the page.
         */
        void onUseOtherLogin();

        /**
         * Raised by the title bar's close button, and only when isForceLogin is false; in
         * forced-login mode the button is hidden and gets no listener.
         */
        void onClickClose();
    }


    //logo的y轴的偏移量 从上边开始距离
    private final static int Y_TOP_OFFSET_LOGO = 143;

    //手机号码的偏移量 从上边开始距离
    private final static int Y_TOP_OFFSET_PHONE = 239;

    //标语的偏移量从上边开始距离
    private final static int Y_TOP_OFFSET_SLOGAN = 285;

    //登录按钮的偏移量从上边开始距离
    private final static int Y_TOP_OFFSET_LOGIN = 332;

    //隐私条款Y轴底部的偏移量 从底部开始计算
    private final static int Y_BOTTOM_OFFSET_PRIVACY = 32;


    /**
     * The configuration must be non-null because its getters are called without checks. event must
     * be non-null as well, since the listeners set by otherLogin and thirdLogin call it directly
     * on click.
     */
    public static ShanYanUIConfig getCJSConfig(Context context, IOneKeyEvent event) {
        TJZTLoginConfigure tjztLoginConfigure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        Resources resources = context.getResources();
        Drawable mLoginButtonBackground = resources.getDrawable(R.drawable.unified_enable_login_btn_bg);
        Drawable mLogoDrawable = resources.getDrawable(R.mipmap.unified_logo_default);
        Drawable mUncheckedDrawable = resources.getDrawable(R.mipmap.unified_icon_checkbox_unchecked);
        Drawable mCheckedDrawable = resources.getDrawable(R.mipmap.unified_icon_checkbox_checked);

        // 自定义loading
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the view starts with no layout params; setting
        // match_parent in both directions lets the loading view fill the page.
        RelativeLayout rootLayoutLodingLayout = (RelativeLayout) inflater.inflate(R.layout.unified_custom_loading, null);
        rootLayoutLodingLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));


        // 自定义titlebar
        RelativeLayout rootLayoutTitle =(RelativeLayout)inflater.inflate(R.layout.unified_cpn_title_bar, null);
        // The close button is wired before the title bar goes to the builder; the title bar gets
        // no explicit layout params, unlike the other custom views.
        closePage(context, rootLayoutTitle, event);

        // 自定义logo
        RelativeLayout rootLayoutLogo = (RelativeLayout) inflater.inflate(R.layout.unified_cpn_logo, null);
        // If logo_default is missing from the layout, all logo handling is skipped instead of
        // failing.
        ImageView mLogoImage = rootLayoutLogo.findViewById(R.id.logo_default);
        if (mLogoImage != null) {
            // When the logo is shown, a configured drawable id replaces the layout's default
            // image; a null id keeps the default.
            if (tjztLoginConfigure.isLogoShow()) {
                if (tjztLoginConfigure.getLogoDrawableId() != null) {
                    mLogoImage.setImageResource(tjztLoginConfigure.getLogoDrawableId());
                }
            }else{
                // INVISIBLE hides the image but keeps its space inside the logo layout.
                mLogoImage.setVisibility(View.INVISIBLE);
            }
        }

        RelativeLayout.LayoutParams mLogoImgLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is 143 dp converted to pixels by dp2px, pinning the logo block to the top at
        // full width.
        mLogoImgLayoutParams.setMargins(0, AbScreenUtils.dp2px(context, Y_TOP_OFFSET_LOGO), 0, 0);
        mLogoImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        rootLayoutLogo.setLayoutParams(mLogoImgLayoutParams);


        // 自定义单独的其他登录 (没有三方登录)
        RelativeLayout mSingleOtherLoginLayout =
                (RelativeLayout) inflater.inflate(R.layout.unified_cpn_item_single_other_login, null);
        RelativeLayout.LayoutParams mSingleOtherLoginLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is the login button constant plus 68, so 332 + 68 = 400 dp converted to
        // pixels, measured from the top of the page.
        mSingleOtherLoginLayoutParams.setMargins(
                0,
                AbScreenUtils.dp2px(context, Y_TOP_OFFSET_LOGIN+68),
                0, 0);
        mSingleOtherLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mSingleOtherLoginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mSingleOtherLoginLayout.setLayoutParams(mSingleOtherLoginLayoutParams);
        // Wired even though this layout is added only when third-party login is off.
        otherLogin(context, mSingleOtherLoginLayout, event);
        // 自定义第三方登录
        RelativeLayout mOtherLoginLayout =
                (RelativeLayout) inflater.inflate(R.layout.unified_cpn_items_other_login_, null);
        RelativeLayout.LayoutParams mOtherLoginLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Unlike the single link, this layout is anchored to the bottom; its bottom margin reuses
        // the logo constant, 143 + 2 = 145 dp converted to pixels.
        mOtherLoginLayoutParams.setMargins(0, 0, 0, AbScreenUtils.dp2px(context, Y_TOP_OFFSET_LOGO+2));
        mOtherLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mOtherLoginLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOtherLoginLayout.setLayoutParams(mOtherLoginLayoutParams);
        thirdLogin(context, mOtherLoginLayout, event);

        // 隐私协议文案
        String agreeContentTail;
        String mPrivacyTextGranting;
        // The same flag picks the login-choice view at the end, so the grant text and the visible
        // options follow one setting.
        if (tjztLoginConfigure.isSupportThirdPartyLogin()) {
            mPrivacyTextGranting = ResourceUtils.getString(R.string.unified_privacy_text_granting_to_elsavia_andthree);
        } else {
            mPrivacyTextGranting = ResourceUtils.getString(R.string.unified_privacy_text_granting_to_elsavia);
        }

        String appDisplayName = tjztLoginConfigure.getAppDisplayName();
        // StringUtils.isEmpty also treats the text "null" in any letter case as empty, so such a
        // name falls back to the fixed default as well.
        if (StringUtils.isEmpty(appDisplayName)){
            appDisplayName = "Acme";
        }
        // The chosen format string takes the display name as its only argument and becomes the
        // last segment passed to setPrivacyText.
        agreeContentTail = String.format(mPrivacyTextGranting,appDisplayName);

        List<ConfigPrivacyBean> configPrivacyBeanList = new ArrayList<>();
        // A non-empty shared privacyBeanList overrides the two links from the configuration; its
        // entries are copied into this new list rather than handing over the shared list.
        if (UnifiedConfigureManager.privacyBeanList==null||UnifiedConfigureManager.privacyBeanList.size()==0){
            String mUserAgreementURL = tjztLoginConfigure.getUserAgreementLink();
            String mPrivacyPolicyURL = tjztLoginConfigure.getPrivacyAgreementLink();
            ConfigPrivacyBean configPrivacyBean = new ConfigPrivacyBean(ResourceUtils.getString(R.string.unified_clickable_label_user_agreement), mUserAgreementURL);
            ConfigPrivacyBean configPrivacyBean2 = new ConfigPrivacyBean(ResourceUtils.getString(R.string.unified_clickable_label_privacy_policy), mPrivacyPolicyURL);
            configPrivacyBeanList.add(configPrivacyBean);
            configPrivacyBeanList.add(configPrivacyBean2);
        }else{
            configPrivacyBeanList.addAll(UnifiedConfigureManager.privacyBeanList);
        }

        // The SDK logo is hidden because rootLayoutLogo supplies it. Offsets for the number field,
        // button, slogan and privacy block are passed as raw constants, while the custom views'
        // margins go through dp2px. Button width is the AbScreenUtils screen width minus 56, so
        // 360 gives 304. isAgreePrivacy sets the checkbox's initial state, and the same separator
        // resource fills the third and fourth setPrivacyText slots.
        ShanYanUIConfig.Builder uiConfigbuilder = new ShanYanUIConfig.Builder()
                .setLogoHidden(true)//隐藏logo
                .setNavColor(Color.parseColor("#ffffff"))//导航栏背景颜色
                .setNavText("") //导航栏标题
                .setNavTextColor(0xff080808)
                .setAuthNavHidden(true)
                .setNumberColor(ResourceUtils.getColor(R.color.unified_color_47494D))
                .setNumFieldOffsetY(Y_TOP_OFFSET_PHONE)
                .setNumberSize(28)
                .setPrivacyCustomToast(ToastUtils.makeAgreePrivacy())
                .setBackPressedAvailable(false)
                .setLogBtnText(ResourceUtils.getString(R.string.unified_btn_one_key_login))//设置登录按钮文字
                .setLogBtnTextColor(ResourceUtils.getColor(R.color.unified_white))//设置按钮字体颜色
                .setLogBtnImgPath(mLoginButtonBackground)//设置按钮可点击的图片
                .setLogBtnOffsetY(Y_TOP_OFFSET_LOGIN)//登录按钮下边沿相对标题栏下边沿的偏移量
                .setLogBtnTextSize(18)
                .setLogBtnHeight(48)
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(context,true)-56)
                .setPrivacyState(tjztLoginConfigure.isAgreePrivacy())
                .setPrivacyNameUnderline(true)
                .setPrivacySmhHidden(true)
                .setPrivacyGravityHorizontalCenter(true)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyNameUnderline(false)
                .setMorePrivacy(configPrivacyBeanList)
                .setAppPrivacyColor(ResourceUtils.getColor(R.color.unified_medium_gray), ResourceUtils.getColor(R.color.unified_normal_blue))
                .setPrivacyOffsetBottomY(Y_BOTTOM_OFFSET_PRIVACY)
                .setUncheckedImgPath(mUncheckedDrawable)
                .setCheckedImgPath(mCheckedDrawable)
                .setcheckBoxOffsetXY(0,8)
                .setPrivacyText(ResourceUtils.getString(R.string.unified_text_agree),
                        ResourceUtils.getString(R.string.unified_privacy_text_and),
                        ResourceUtils.getString(R.string.unified_privacy_text_dunhao),
                        ResourceUtils.getString(R.string.unified_privacy_text_dunhao), agreeContentTail)
                .setSloganTextColor(0xff8c8c8c)//标语字体颜色
                .setSloganOffsetY(Y_TOP_OFFSET_SLOGAN)
                .setSloganHidden(false)
                .setSloganTextSize(14)
                .setActivityTranslateAnim("","unified_toggle_out_fade")
                .setLoadingView(rootLayoutLodingLayout)
                .addCustomView(rootLayoutLogo, false, false, null)
                .addCustomView(rootLayoutTitle, false, false, null);

        // Both login-choice layouts were inflated and wired above, but exactly one is added here.
        if (tjztLoginConfigure.isSupportThirdPartyLogin()) {
            uiConfigbuilder.addCustomView(mOtherLoginLayout, false, false, null);
        }else{
            uiConfigbuilder.addCustomView(mSingleOtherLoginLayout, false, false, null);
        }

        return uiConfigbuilder.build();
    }


    /**
     * single_login_other_btn must exist in the layout, since setOnClickListener is called on the
     * lookup result without a check.
     */
    private static void otherLogin(Context context, RelativeLayout layout, IOneKeyEvent event) {
        View someLayout = layout.findViewById(R.id.single_login_other_btn);
        someLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.onUseOtherLogin();
            }
        });
    }

    /**
     * Both ids must exist and be RelativeLayouts, because the lookups are assigned to
     * RelativeLayout variables and used without checks; each button forwards to a different
     * IOneKeyEvent method.
     */
    private static void thirdLogin(Context context, RelativeLayout layout, IOneKeyEvent event) {

        RelativeLayout btn_wechat = layout.findViewById(R.id.login_wechat_btn);
        RelativeLayout btn_other = layout.findViewById(R.id.login_other_btn);

        btn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.onUseWechatLogin();
            }
        });

        btn_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event.onUseOtherLogin();
            }
        });
    }

    /**
     * Reads the configuration again instead of taking it as a parameter. With forced login the
     * close button is made INVISIBLE and gets no listener, so the page cannot be dismissed from
     * it.
     */
    private static void closePage(Context context, RelativeLayout titleLayout, IOneKeyEvent event) {
        TJZTLoginConfigure tjztLoginConfigure = UnifiedConfigureManager.getInstance().getTJZTLoginConfigure();
        View closePage = titleLayout.findViewById(R.id.btn_closing);
        if (closePage != null) {
            if (!tjztLoginConfigure.isForceLogin()) {
                closePage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other listeners, this one tolerates a null event and then
                        // does nothing.
                        if (event != null) {
                            event.onClickClose();
                        }

                    }
                });
            } else {
                closePage.setVisibility(View.INVISIBLE);
            }
        }
    }


}
