/*
 * Holds the server's reply to an app update check and passes it between Android components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR gives that constructor to the framework when it
 * rebuilds an instance. toString uses reflection to list every instance field for logging.
 */
package com.elsavia.film.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AppUpdateResInfo implements Parcelable {
    private String id;//主键；应用id(后续升级响应服务参考)
    private String update;//是否需要更新(1更新，0不更新)；
    private String latestVersion;//最新版本号
    private String latestVersionUrl;//版本链接；
    private String latestVersionInfo;//升级提示语;
    private String md5;//md5字段；
    private String sha1;//sha1字段；
    private long packageSize;//软件包大小;
    private int updateType;//更新类型；1普通更新；2重试更新；3强制更新；0或其它卸载更新；
    private String downloadUrl;//app下载地址;


    /**
     * Leaves every field at its default (null strings, 0 for packageSize and updateType), so the
     * object is filled through the setters.
     */
    public AppUpdateResInfo() {

    }

    /**
     * Reads by position only, so the order and types must match writeToParcel exactly. For
     * example, packageSize is the eighth value and is read with readLong, so moving it would shift
     * every later field.
     */
    public AppUpdateResInfo(Parcel in) {
        id = in.readString();
        update = in.readString();
        latestVersion = in.readString();
        latestVersionUrl = in.readString();
        latestVersionInfo = in.readString();
        md5 = in.readString();
        sha1 = in.readString();
        packageSize = in.readLong();
        updateType = in.readInt();
        downloadUrl = in.readString();

    }

    /**
     * Android reads this static field to rebuild instances from a Parcel; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<AppUpdateResInfo> CREATOR = new Creator<AppUpdateResInfo>() {
        @Override
        public AppUpdateResInfo createFromParcel(Parcel in) {
            return new AppUpdateResInfo(in);
        }

        @Override
        public AppUpdateResInfo[] newArray(int size) {
            return new AppUpdateResInfo[size];
        }
    };

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMd5() {
        return md5;
    }

    public long getPackageSize() {
        return packageSize;
    }


    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }


    public void setLatestVersionInfo(String latestVersionInfo) {
        this.latestVersionInfo = latestVersionInfo;
    }


    public void setLatestVersionUrl(String latestVersionUrl) {
        this.latestVersionUrl = latestVersionUrl;
    }

    public String getLatestVersionInfo() {
        return latestVersionInfo;
    }

    public String getLatestVersionUrl() {
        return latestVersionUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public void setPackageSize(long packageSize) {
        this.packageSize = packageSize;
    }


    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AppUpdateResInfo:");
        // getDeclaredFields covers only fields declared in the runtime class, and its order is not
        // guaranteed; static fields such as CREATOR are skipped by the check below.
        for(Field field : getClass().getDeclaredFields()) {
            if(!Modifier.isStatic(field.getModifiers())) {
                // Lets field.get read the private fields; any field that still cannot be read is
                // left out by the catch below.
                field.setAccessible(true);
                try {
                    builder.append(field.getName());
                    builder.append('=');
                    builder.append(field.get(this));
                    builder.append(';');
                } catch(IllegalAccessException ignored) {
                    //无法读取的字段跳过
                }
            }
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(update);
        dest.writeString(latestVersion);
        dest.writeString(latestVersionUrl);
        dest.writeString(latestVersionInfo);
        dest.writeString(md5);
        dest.writeString(sha1);
        dest.writeLong(packageSize);
        dest.writeInt(updateType);
        dest.writeString(downloadUrl);

    }
}
