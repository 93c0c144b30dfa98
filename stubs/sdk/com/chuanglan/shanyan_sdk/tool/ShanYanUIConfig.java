/*
 * Plain stand-in for the carrier one-key login SDK (Chuanglan ShanYan), which no registry serves:
 * it only lets the account module run. One-key login is reported as unsupported here, so the
 * login screens fall back to normal login as they are written to.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/** The one-key auth page's look. The stand-in shows no auth page, so the settings are not kept. */
public class ShanYanUIConfig {

    public static class Builder {
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setAuthNavHidden(boolean hidden) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setPrivacyCustomToast(Toast toast) { return this; }
        public Builder setBackPressedAvailable(boolean available) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable drawable) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyNameUnderline(boolean underline) { return this; }
        public Builder setPrivacySmhHidden(boolean hidden) { return this; }
        public Builder setPrivacyGravityHorizontalCenter(boolean center) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return this; }
        public Builder setMorePrivacy(List<ConfigPrivacyBean> privacy) { return this; }
        public Builder setAppPrivacyColor(int textColor, int linkColor) { return this; }
        public Builder setPrivacyOffsetBottomY(int offset) { return this; }
        public Builder setUncheckedImgPath(Drawable drawable) { return this; }
        public Builder setCheckedImgPath(Drawable drawable) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setPrivacyText(String head, String and, String separator1, String separator2, String tail) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setSloganTextSize(int size) { return this; }
        public Builder setActivityTranslateAnim(String enter, String exit) { return this; }
        public Builder setLoadingView(View view) { return this; }
        public Builder addCustomView(View view, boolean finish, boolean type, Object listener) { return this; }

        /**
         * Returns an empty config whatever the setters were given, unlike the SDK's builder, which
         * carries the settings into the config for its auth page.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
