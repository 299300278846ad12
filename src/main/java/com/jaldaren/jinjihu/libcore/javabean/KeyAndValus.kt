/*
 * A holder for an int key and two strings that is both Serializable and Parcelable. writeToParcel
 * and the Parcel constructor must use the same field order.
 */
package com.jaldaren.jinjihu.libcore.javabean

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * key,value的javabean
 */

class KeyAndValus(
    var key: Int = 0,
    var keyStr: String = "",
    var valus: String = ""
) : Serializable, Parcelable {

    /**
     * Reads in the order writeToParcel writes: the int key, then keyStr, then valus.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(key)
        parcel.writeString(keyStr)
        parcel.writeString(valus)
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds a static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<KeyAndValus> {
        override fun createFromParcel(parcel: Parcel): KeyAndValus {
            return KeyAndValus(parcel)
        }

        override fun newArray(size: Int): Array<KeyAndValus?> {
            return arrayOfNulls(size)
        }
    }
}
