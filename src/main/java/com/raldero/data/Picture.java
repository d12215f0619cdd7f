/*
 * Holds one picture's ids and its two image addresses, and carries them between screens in one of
 * two ways: as a Parcelable through writeToParcel and CREATOR, or as a Serializable. The two ways
 * are separate, so a new field must be written and read in both parcel methods and also be
 * serializable. Only the two image addresses can be read back through getters.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Car picture: id, album, small and big image address. Parcelable for the picture pages and
 * Serializable because ModelsPicturePage passes the list as a Serializable extra.
 */
public class Picture implements Parcelable, Serializable {

    /**
     * Fixed so that Java serialization does not derive an id from the class shape; a list
     * serialized under this value deserializes only while it stays the same.
     */
    private static final long serialVersionUID = 1L;

    private String picId;// 图片id
    private String albumId;// 相册id
    private String albumName;// 相册名称
    private String smallPicture;// 小图
    private String bigPicture;// 大图

    public Picture() {
        super();
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Picture(Parcel source) {
        picId = source.readString();
        albumId = source.readString();
        albumName = source.readString();
        smallPicture = source.readString();
        bigPicture = source.readString();
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels, so the name
     * and modifiers must stay as they are.
     */
    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture[] newArray(int size) {
            // Used when an array or list of pictures is read from a Parcel; each slot is then
            // filled through createFromParcel.
            return new Picture[size];
        }

        @Override
        public Picture createFromParcel(Parcel source) {
            return new Picture(source);
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match Picture(Parcel): picId, albumId, albumName, smallPicture, bigPicture. A
        // null string is written as null and read back as null.
        dest.writeString(picId);
        dest.writeString(albumId);
        dest.writeString(albumName);
        dest.writeString(smallPicture);
        dest.writeString(bigPicture);
    }

}
