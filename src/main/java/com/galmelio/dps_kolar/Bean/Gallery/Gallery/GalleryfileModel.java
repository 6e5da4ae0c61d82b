package com.galmelio.dps_kolar.Bean.Gallery.Gallery;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryfileModel implements Parcelable {

    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public GalleryfileModel(String image) {
        this.image = image;
    }

    private GalleryfileModel(Parcel in) {
        String[] data = new String[1];

        in.readStringArray(data);
        this.image = data[0];

    }

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Creator<GalleryfileModel> CREATOR = new Creator<GalleryfileModel>() {
        @Override
        public GalleryfileModel createFromParcel(Parcel in) {
            return new GalleryfileModel(in);
        }

        @Override
        public GalleryfileModel[] newArray(int size) {
            return new GalleryfileModel[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param i        Additional flags about how the object should be written.
     *                 May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(new String[]{this.image});
    }
}
