/*
 * Immutable picture record that can be passed in intents. The parcel order is uri, path, name,
 * size, and createFromParcel must read in that same order or the fields shift into each other.
 */
package com.fensazo.wsjtds.easyphotos.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A picture of the album. */
public class Photo implements Parcelable {
    public final Uri uri;
    public final String path;
    public final String name;
    public final long size;

    public Photo(Uri uri, String path, String name, long size) {
        this.uri = uri;
        this.path = path;
        this.name = name;
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
    }

    /**
     * Required by Parcelable so that lists of Photo can be rebuilt from an intent.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            // Uri's class loader is passed so the nested Uri can be recreated.
            return new Photo(in.readParcelable(Uri.class.getClassLoader()), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
