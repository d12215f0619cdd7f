/*
 * Holds app version data (app and APK names, version name and code, and update log), all as
 * strings, and passes it between Android components as a Parcelable. The Parcel constructor reads
 * the five strings in the order writeToParcel writes them.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息
 */
public class VersionInfo implements Parcelable {

    // 应用名称
    private String appname;

    // APK文件名
    private String apkname;
    // 版本名称
    private String verName;
    // 版本号
    private String verCode;

    // 更新日志
    private String verLog;

    /**
     * Leaves all five fields null, to be filled through the setters.
     */
    public VersionInfo() {
        super();
    }

    public VersionInfo(Parcel source) {
        appname = source.readString();
        apkname = source.readString();
        verName = source.readString();
        // verCode is read as a string, so any numeric comparison needs the caller to parse it.
        verCode = source.readString();
        verLog = source.readString();
    }

    /**
     * Returns appname; unlike the other getters, it has no get prefix.
     */
    public String appName() {
        return appname;
    }

    public void setAppName(String appname) {
        this.appname = appname;
    }

    public String getApkName() {
        return apkname;
    }

    public void setApkName(String apkname) {
        this.apkname = apkname;
    }

    public String getVerName() {
        return verName;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getVerLog() {
        return verLog;
    }

    public void setVerLog(String verLog) {
        this.verLog = verLog;
    }

    /**
     * Android's factory: createFromParcel uses the Parcel constructor, and newArray allocates
     * arrays with null slots.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo[] newArray(int paramInt) {
            return new VersionInfo[paramInt];
        }

        @Override
        public VersionInfo createFromParcel(Parcel paramParcel) {
            return new VersionInfo(paramParcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appname);
        dest.writeString(apkname);
        dest.writeString(verName);
        dest.writeString(verCode);
        dest.writeString(verLog);
    }

}
