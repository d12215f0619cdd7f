/*
 * Mutable holder with only string fields, filled through setters. The picture count and creation
 * time are kept as text, exactly as given.
 */
package com.raldero.data;

/**
 * Photo album of a brand, series or model: id, name, picture count, creation time and cover image.
 */
public class Album {

    private String albumId;// 相册id
    private String albumName;// 相册名称
    /**
     * A number held as text; nothing here parses or checks it.
     */
    private String albumPicCount;// 图片数量
    private String createTime;// 创建时间
    private String imagePath;// 封面图片

    public Album() {
        super();
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPicCount(String albumPicCount) {
        this.albumPicCount = albumPicCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

}
