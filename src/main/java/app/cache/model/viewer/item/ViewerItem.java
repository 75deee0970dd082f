package app.cache.model.viewer.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ViewerItem implements Parcelable {
	public String title = HexDecryptUtils.decrypt(new byte[]{29}, 45);
	public String subtitle = Base64DecryptUtils.decrypt(new byte[]{}, 152);
	public int order;
	public int mode = 1;
	public int flags;
	public int quality = 1;
	public int scale = 1;
	public String description = "";
	public String label = "";
	public String filePath;
	public Bitmap thumbnail;
	public String mimeType;
	public String mimeType2;
	public int index;

	public ViewerItem() {
		this.filePath = null;
		this.thumbnail = null;
		this.mimeType2 = null;
		this.index = 1;
	}

	public ViewerItem(Parcel parcel) {
		this.title = parcel.readString();
		this.subtitle = parcel.readString();
		this.order = parcel.readInt();
		this.mode = parcel.readInt();
		this.flags = parcel.readInt();
		this.quality = parcel.readInt();
		this.scale = parcel.readInt();
		this.description = parcel.readString();
		this.label = parcel.readString();
		this.filePath = parcel.readString();
		this.mimeType = parcel.readString();
		this.mimeType2 = parcel.readString();
		this.thumbnail = parcel.readParcelable(Bitmap.class.getClassLoader());
		this.index = parcel.readInt();
	}

	public static final Creator<ViewerItem> CREATOR = new Creator<ViewerItem>() {
		@Override
		public ViewerItem createFromParcel(Parcel in) {
			return new ViewerItem(in);
		}

		@Override
		public ViewerItem[] newArray(int size) {
			return new ViewerItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeInt(this.order);
		dest.writeInt(this.mode);
		dest.writeInt(this.flags);
		dest.writeInt(this.quality);
		dest.writeInt(this.scale);
		dest.writeString(this.description);
		dest.writeString(this.label);
		dest.writeString(this.filePath);
		dest.writeString(this.mimeType);
		dest.writeString(this.mimeType2);
		dest.writeParcelable(this.thumbnail, 0);
		dest.writeInt(this.index);
	}
}
