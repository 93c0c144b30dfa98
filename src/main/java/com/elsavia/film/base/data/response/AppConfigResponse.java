/*
 * Data holder for app configuration: feature switches, a share expiry, a recording limit, and
 * nested groups for enterprise, benefit and realtime engine settings. Each field has a plain
 * getter and setter, and the field initializers supply defaults for any value that nothing sets.
 * RealtimeEngineOption is the only Parcelable type here, so a single engine choice can be written
 * to and read from a Parcel. It also defines equals and hashCode, so options can be compared or
 * kept in hash-based collections.
 */
package com.elsavia.film.base.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Objects;

/**
 * The androidx Keep annotation tells the code shrinker to leave this class and its members in
 * place under their written names.
 */
@Keep
public class AppConfigResponse {
    /**
     * Public engine code strings that callers can compare with RealtimeEngineOption.getEngineCode.
     */
    public static final String ENGINE_13B_CODE = "spark_13B";
    public static final String ENGINE_DEEPSEEK_CODE = "deepseek_v3";
    public static final String ENGINE_NORMAL_CODE = "normal";
    /**
     * 是否展示转写分享功能
     */
    private boolean enableShare;
    /**
     * 转写分享默认过期时间 单位：天
     */
    private String shareExpireDays = "90";
    /**
     * 企业版配置
     */
    private EnterpriseConfig enterpriseConfig;
    /**
     * 同声传译优惠配置
     */
    private BenefitConfig benefitConfig;
    /**
     * 拍摄转写是否开启云端字幕
     */
    private boolean filmingSubtitleRecord = true;
    /**
     * 是否支持面对面
     */
    private boolean enableFace2Face = false;
    /**
     * 是否禁止同传复制录音转写录音
     */
    private boolean unableSiTranslateAppend = false;
    /**
     * 录音时长配置，单位毫秒ms
     */
    private long siRecordingMaxTimeMS = 10800000L;
    /**
     * 实时引擎配置
     */
    private EngineConfig engineConfig;

    @Keep
    public static class EngineConfig {
        /**
         * Has no initializer, so it is null until setEngineInfos runs, and the getter hands back
         * this list itself.
         */
        private List<RealtimeEngineOption> engineInfos;

        public List<RealtimeEngineOption> getEngineInfos() {
            return engineInfos;
        }

        public void setEngineInfos(List<RealtimeEngineOption> engineInfos) {
            this.engineInfos = engineInfos;
        }
    }
    @Keep
    public static class RealtimeEngineOption implements Parcelable {
        private String engineName;

        private String engineCode;

        private String reversalEngineAvatar;

        private String engineAvatar;

        private int needEnterpriseRights;

        private String desc;

        public RealtimeEngineOption(){
        }
        /**
         * The reads must follow writeToParcel exactly: engineName, engineCode,
         * reversalEngineAvatar, engineAvatar, needEnterpriseRights, desc. Reordering one side
         * alone puts each value into the wrong field.
         */
        public RealtimeEngineOption(Parcel in) {
            engineName = in.readString();
            engineCode = in.readString();
            reversalEngineAvatar = in.readString();
            engineAvatar = in.readString();
            needEnterpriseRights = in.readInt();
            desc =in.readString();
        }

        /**
         * Android needs this static CREATOR field to rebuild Parcelable objects; createFromParcel
         * goes through the Parcel constructor.
         */
        public static final Creator<RealtimeEngineOption> CREATOR = new Creator<RealtimeEngineOption>() {
            @Override
            public RealtimeEngineOption createFromParcel(Parcel in) {
                return new RealtimeEngineOption(in);
            }

            @Override
            public RealtimeEngineOption[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new RealtimeEngineOption[size];
            }
        };

        public String getDesc() {
            return desc;
        }

        public String getReversalEngineAvatar() {
            return reversalEngineAvatar;
        }

        public String getEngineAvatar() {
            return engineAvatar;
        }

        public int getNeedEnterpriseRights() {
            return needEnterpriseRights;
        }

        public void setEngineName(String engineName) {
            this.engineName = engineName;
        }

        public void setEngineCode(String engineCode) {
            this.engineCode = engineCode;
        }

        public void setReversalEngineAvatar(String reversalEngineAvatar) {
            this.reversalEngineAvatar = reversalEngineAvatar;
        }

        public void setEngineAvatar(String engineAvatar) {
            this.engineAvatar = engineAvatar;
        }

        public void setNeedEnterpriseRights(int needEnterpriseRights) {
            this.needEnterpriseRights = needEnterpriseRights;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getEngineName() {
            return engineName;
        }

        public String getEngineCode() {
            return engineCode;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(engineName);
            dest.writeString(engineCode);
            dest.writeString(reversalEngineAvatar);
            dest.writeString(engineAvatar);
            dest.writeInt(needEnterpriseRights);
            dest.writeString(desc);
        }

        @Override
        public boolean equals(Object o) {
            // Comparing with getClass means a subclass instance never equals a
            // RealtimeEngineOption. desc is not compared, so two options that differ only in desc
            // are equal.
            if (o == null || getClass() != o.getClass()) return false;
            RealtimeEngineOption that = (RealtimeEngineOption) o;
            return needEnterpriseRights == that.needEnterpriseRights && Objects.equals(engineName, that.engineName) && Objects.equals(engineCode, that.engineCode) && Objects.equals(reversalEngineAvatar, that.reversalEngineAvatar) && Objects.equals(engineAvatar, that.engineAvatar);
        }

        @Override
        public int hashCode() {
            // Uses the same five fields as equals, desc left out, so equal options always have
            // equal hashes.
            return Objects.hash(engineName, engineCode, reversalEngineAvatar, engineAvatar, needEnterpriseRights);
        }
    }

    /**
     * May be null, because engineConfig has no initializer.
     */
    public EngineConfig getEngineConfig() {
        return engineConfig;
    }

    public void setEngineConfig(EngineConfig engineConfig) {
        this.engineConfig = engineConfig;
    }

    /**
     * 企业版配置
     */
    @Keep
    public static class EnterpriseConfig {
        /**
         * 是否支持企业版申请一个权益
         */
        private boolean enableShowApplyOneRights = true;
        /**
         * 客服二维码
         */
        private String customerServiceQRCode;
        public String getCustomerServiceQRCode() {
            return customerServiceQRCode;
        }
        /**
         * The field initializer makes this true until a setter changes it; customerServiceQRCode
         * has no initializer and stays null until set.
         */
        public boolean isEnableShowApplyOneRights() {
            return enableShowApplyOneRights;
        }
        public void setEnableShowApplyOneRights(boolean enableShowApplyOneRights) {
            this.enableShowApplyOneRights = enableShowApplyOneRights;
        }
        public void setCustomerServiceQRCode(String customerServiceQRCode) {
            this.customerServiceQRCode = customerServiceQRCode;
        }
    }


    /**
     * 同声传译优惠配置
     */
    @Keep
    public static class BenefitConfig {
        /**
         * Each of the three descriptions starts as fixed display text and keeps it until its
         * setter replaces it.
         */
        private String benefitDescription1 = "每月免费 2 小时（全部功能均可使用)";
        private String benefitDescription2 = "支持中文和 15 种语言互译";
        private String benefitDescription3 = "企业版享云帆、DeepSeek大模型翻译";

        public String getBenefitDescription1() {
            return benefitDescription1;
        }
        public String getBenefitDescription2() {
            return benefitDescription2;
        }

        public String getBenefitDescription3() {
            return benefitDescription3;
        }
        public void setBenefitDescription1(String benefitDescription1) {
            this.benefitDescription1 = benefitDescription1;
        }
        public void setBenefitDescription2(String benefitDescription2) {
            this.benefitDescription2 = benefitDescription2;
        }
        public void setBenefitDescription3(String benefitDescription3) {
            this.benefitDescription3 = benefitDescription3;
        }
    }

    /**
     * Defaults to true through the field initializer.
     */
    public boolean isFilmingSubtitleRecord() {
        return filmingSubtitleRecord;
    }

    public void setFilmingSubtitleRecord(boolean filmingSubtitleRecord) {
        this.filmingSubtitleRecord = filmingSubtitleRecord;
    }
    /**
     * The default of 10800000 ms from the field initializer equals 3 hours (10800000 / 3600000).
     */
    public long getSiRecordingMaxTimeMS() {
        return siRecordingMaxTimeMS;
    }
    public void setSiRecordingMaxTimeMS(long siRecordingMaxTimeMS) {
        this.siRecordingMaxTimeMS = siRecordingMaxTimeMS;
    }
    public boolean isEnableShare() {
        return enableShare;
    }
    public void setEnableShare(boolean enableShare) {
        this.enableShare = enableShare;
    }
    /**
     * Defaults to false through the field initializer, as unableSiTranslateAppend does.
     */
    public boolean isEnableFace2Face() {
        return enableFace2Face;
    }
    public void setEnableFace2Face(boolean enableFace2Face) {
        this.enableFace2Face = enableFace2Face;
    }
    public boolean isUnableSiTranslateAppend() {
        return unableSiTranslateAppend;
    }
    public void setUnableSiTranslateAppend(boolean unableSiTranslateAppend) {
        this.unableSiTranslateAppend = unableSiTranslateAppend;
    }
    /**
     * May be null, like getBenefitConfig, because neither field has an initializer.
     */
    public EnterpriseConfig getEnterpriseConfig() {
        return enterpriseConfig;
    }
    public void setEnterpriseConfig(EnterpriseConfig enterpriseConfig) {
        this.enterpriseConfig = enterpriseConfig;
    }
    public BenefitConfig getBenefitConfig() {
        return benefitConfig;
    }
    public void setBenefitConfig(BenefitConfig benefitConfig) {
        this.benefitConfig = benefitConfig;
    }
    /**
     * Kept as a String with the default "90", so callers must parse it to get a number of days.
     */
    public String getShareExpireDays() {
        return shareExpireDays;
    }
    public void setShareExpireDays(String shareExpireDays) {
        this.shareExpireDays = shareExpireDays;
    }
}
