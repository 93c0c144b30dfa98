/*
 * Holds the values returned when a recording session starts: ids, URLs, a share token, account
 * details, a time limit, the duration already used, and an int flag. It implements Parcelable and
 * writes seven strings, then two longs, then one int, and its Parcel constructor reads them back
 * in that same order.
 */
package com.elsavia.simultaneous.interpretation.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class SIRecordingInitResponse implements Parcelable {
    private String rttId;
    private String mediaId;
    private String subtitleUrl;
    private String soundUrl;
    private String shareAccessToken;
    private String accountType;
    private String identityType;
    /**
     * The longs and the int default to 0 if no value is set.
     */
    private long rttTimeLimit;
    private long usedDuration;
    private int enterpriseExpFlag;

    /**
     * This is the only declared constructor, so Java gives the class no no-arg constructor. Reads
     * start with accountType and identityType, not with rttId, so they follow writeToParcel rather
     * than the field order.
     */
    public SIRecordingInitResponse(Parcel in) {
        accountType = in.readString();
        identityType = in.readString();
        rttId = in.readString();
        mediaId = in.readString();
        subtitleUrl = in.readString();
        soundUrl = in.readString();
        shareAccessToken = in.readString();
        // The two longs come after all seven strings and before the int, just as writeToParcel
        // puts them.
        rttTimeLimit = in.readLong();
        usedDuration = in.readLong();
        enterpriseExpFlag = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the class.
     */
    public static final Creator<SIRecordingInitResponse> CREATOR = new Creator<SIRecordingInitResponse>() {
        @Override
        public SIRecordingInitResponse createFromParcel(Parcel in) {
            return new SIRecordingInitResponse(in);
        }

        @Override
        public SIRecordingInitResponse[] newArray(int size) {
            return new SIRecordingInitResponse[size];
        }
    };

    public String getAccountType() {
        return accountType;
    }

    public int getEnterpriseExpFlag() {
        return enterpriseExpFlag;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getRttId() {
        return rttId;
    }

    public long getRttTimeLimit() {
        return rttTimeLimit;
    }

    public String getShareAccessToken() {
        return shareAccessToken;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public long getUsedDuration() {
        return usedDuration;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setEnterpriseExpFlag(int enterpriseExpFlag) {
        this.enterpriseExpFlag = enterpriseExpFlag;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    public void setRttTimeLimit(long rttTimeLimit) {
        this.rttTimeLimit = rttTimeLimit;
    }

    public void setShareAccessToken(String shareAccessToken) {
        this.shareAccessToken = shareAccessToken;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public void setUsedDuration(long usedDuration) {
        this.usedDuration = usedDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(identityType);
        dest.writeString(rttId);
        dest.writeString(mediaId);
        dest.writeString(subtitleUrl);
        dest.writeString(soundUrl);
        dest.writeString(shareAccessToken);
        dest.writeLong(rttTimeLimit);
        dest.writeLong(usedDuration);
        dest.writeInt(enterpriseExpFlag);
    }
}
