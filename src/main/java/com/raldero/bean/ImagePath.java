/*
 * Holds one series picture: the thumbnail the grid loads, the large image and the album and
 * category it belongs to. toString prints every field.
 */
package com.raldero.bean;

import java.io.Serializable;

/**
 * 车系图片：缩略图、大图及其所属相册和分类。
 */
public class ImagePath implements Serializable {
	private String picId;
	private String albumId;
	private String albumName;
	/**
	 * The thumbnail URL that ImageGridAdapter loads into each cell.
	 */
	private String imagePath;
	private String bigImagePath;
	private String pType;
	private String seriesId;
	private String modelId;
	private String createTime;

	public String getPicId() {
		return picId;
	}

	public String getAlbumId() {
		return albumId;
	}

	public String getAlbumName() {
		return albumName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getBigImagePath() {
		return bigImagePath;
	}

	public String getPType() {
		return pType;
	}

	public String getSeriesId() {
		return seriesId;
	}

	public String getModelId() {
		return modelId;
	}

	public String getCreateTime() {
		return createTime;
	}

	@Override
	public String toString() {
		String str = "ImagePath";
		str = str.concat("\n picId:" + picId);
		str = str.concat("\n albumId:" + albumId);
		str = str.concat("\n albumName:" + albumName);
		str = str.concat("\n imagePath:" + imagePath);
		str = str.concat("\n bigImagePath:" + bigImagePath);
		str = str.concat("\n pType:" + pType);
		str = str.concat("\n seriesId:" + seriesId);
		str = str.concat("\n modelId:" + modelId);
		str = str.concat("\n createTime:" + createTime);
		return str;
	}
}
