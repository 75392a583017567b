/*
 * A place name with an optional map position, made Parcelable so it can travel in Intents or saved
 * state.
 */
package com.renrera.alertness.frozen.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class PlaceResult(val latLng: LatLng?, val name: String) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The position is written first and the name second; createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(latLng, flags)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceResult> =
            object : Parcelable.Creator<PlaceResult> {
                override fun createFromParcel(parcel: Parcel): PlaceResult {
                    val latLng: LatLng? = parcel.readParcelable(PlaceResult::class.java.classLoader)
                    val name: String? = parcel.readString()
                    // If the parcel holds a null name, name!! throws, so a PlaceResult is never
                    // built with a missing name.
                    return PlaceResult(latLng, name!!)
                }

                override fun newArray(size: Int): Array<PlaceResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
