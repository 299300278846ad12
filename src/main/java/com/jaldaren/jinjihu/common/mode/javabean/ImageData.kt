/*
 * An image with a thumbnail and an id, usable as banner data and passable in a Parcel. The Parcel
 * constructor must read id, image and thumbImage in the order writeToParcel writes them, or the
 * fields get mixed up.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.adapter.banner.IBannerData

class ImageData(
        var image: String = ""
        , @SerializedName("thumb_image")
        var thumbImage: String = ""
        , var id: Int = 0
) : Parcelable, IBannerData {
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // Both strings are written non-null, so !! throws only on a parcel not produced by
        // writeToParcel.
        image = parcel.readString()!!
        thumbImage = parcel.readString()!!
    }

    override val imageUrl: String get() = image

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(thumbImage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageData> {
        override fun createFromParcel(parcel: Parcel): ImageData {
            return ImageData(parcel)
        }

        override fun newArray(size: Int): Array<ImageData?> {
            return arrayOfNulls(size)
        }
    }
}
