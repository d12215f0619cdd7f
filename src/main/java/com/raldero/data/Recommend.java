/*
 * Holds one recommended app and passes it between components as a Parcelable. writeToParcel writes
 * four strings and then three ints, the Parcel constructor reads them back in the same order, and
 * CREATOR connects that constructor to Android's unparcelling. The int fields have setters only,
 * so once set they reach other code only through the parcel.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable recommended app: icon, introduction, download link, name, program id, sort and type.
 */
public class Recommend implements Parcelable {

    private String iconSrc;// 图标
    private String introduction;// 描述
    private String link;// 链接
    private String name;// 名称
    private int progId;// 项目id
    private int sort;// 排序
    private int type;// 类型

    public Recommend() {
        super();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Recommend(Parcel source) {
        iconSrc = source.readString();
        introduction = source.readString();
        link = source.readString();
        name = source.readString();
        // The ints come after the four strings, as in writeToParcel. Moving any line here or there
        // shifts every later field; for example, sort would be read into progId.
        progId = source.readInt();
        sort = source.readInt();
        type = source.readInt();
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgId(int progId) {
        this.progId = progId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Recommend from a Parcel, for
     * example from an Intent extra, so it must stay public, static and named this way.
     */
    public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
        @Override
        public Recommend[] newArray(int size) {
            return new Recommend[size];
        }

        @Override
        public Recommend createFromParcel(Parcel source) {
            return new Recommend(source);
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirror of Recommend(Parcel): iconSrc, introduction, link, name, then progId, sort, type.
        // A sort of 3 written here is read back as 3 only if both sides keep this order.
        dest.writeString(iconSrc);
        dest.writeString(introduction);
        dest.writeString(link);
        dest.writeString(name);
        dest.writeInt(progId);
        dest.writeInt(sort);
        dest.writeInt(type);
    }

}
