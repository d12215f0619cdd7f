/*
 * Holds one dealer news item (id, title, creation time and dealer user id) and passes it through
 * Android Parcels. The title is stored as received and decoded only when read through getTitle.
 * getNewUrl builds the detail page address from the id.
 */
package com.raldero.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldero.utils.URLEncoder;

public class Preferential implements Parcelable {

	private static final String PREFERENTIALDETIALURL = "http://wap.tool.dealer-portal.example/DealerNewsDetail.aspx";

	private String newid;
	private String title;
	private String createtime;
	private String dealer_user_id;

	/**
	 * Appends newid as the id query parameter to the fixed detail page address; a null newid
	 * becomes the text null through string concatenation.
	 */
	public String getNewUrl() {
		return PREFERENTIALDETIALURL + "?id=" + newid;
	}

	public String getNewid() {
		return newid;
	}

	public void setNewid(String newid) {
		this.newid = newid;
	}

	public String getTitle() {
		// Decodes through URLEncoder.urlDecoder on each call; the stored value stays encoded.
		return URLEncoder.urlDecoder(title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getDealerUserID() {
		return dealer_user_id;
	}

	public void setDealerUserID(String dealer_user_id) {
		this.dealer_user_id = dealer_user_id;
	}

	public Preferential() {
		super();
	}

	public Preferential(Parcel source) {
		newid = source.readString();
		title = source.readString();
		createtime = source.readString();
		dealer_user_id = source.readString();
	}

	public static final Creator<Preferential> CREATOR = new Creator<Preferential>() {
		@Override
		public Preferential[] newArray(int paramInt) {
			return new Preferential[paramInt];
		}

		@Override
		public Preferential createFromParcel(Parcel paramParcel) {
			return new Preferential(paramParcel);
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the undecoded title, so a rebuilt copy decodes it again in getTitle.
		dest.writeString(newid);
		dest.writeString(title);
		dest.writeString(createtime);
		dest.writeString(dealer_user_id);
	}
}
