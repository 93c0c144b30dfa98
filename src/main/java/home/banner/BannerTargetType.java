/*
 * Maps banner target strings to an enum. Two keywords match exactly and case-sensitively, a string
 * that matches a simple web or FTP URL pattern maps to H5, and anything else, including null and
 * empty, maps to NONE.
 */
package home.banner;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum BannerTargetType {
    MALL("mall"),
    H5("h5"),
    XH_EXPERIENCE("XHExperience"),
    NONE(""),
    ;

    @NonNull private final String targetType;

    BannerTargetType(@NonNull String targetType) {
        this.targetType = targetType;
    }

    public static boolean isValidURL(String url) {
        if (url == null || url.isEmpty()) return false;

        // 创建一个Matcher对象
        Matcher matcher = Pattern.compile("^(http://|https://|ftp://|ftp\\.)(www\\.)?"
                + "[a-zA-Z0-9\\-]+\\.[a-zA-Z]{2,6}(/\\S*)?$").matcher(url);
        return matcher.matches();
    }


    /**
     * Maps a banner target value to its type; a value that is a URL maps to H5.
     */
    public static BannerTargetType parseType(@Nullable String targetType) {
        // 如果为null，则是无效字段
        if (TextUtils.isEmpty(targetType)) return NONE;

        if (TextUtils.equals(targetType, MALL.targetType)) {
            return MALL;
        }

        if (TextUtils.equals(targetType, XH_EXPERIENCE.targetType)) {
            return XH_EXPERIENCE;
        }

        // Checked after the keywords. The literal string h5 is not a URL, so it ends up as NONE.
        if (isValidURL(targetType)) {
            return H5;
        }

        // 不支持的类型，会值为NONE
        return NONE;
    }
}
