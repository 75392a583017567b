/*
 * Defines the Room row for alert_area_table and makes it Parcelable, so an area can be passed
 * between Android components. Each persisted property maps to a named column. latLng is skipped by
 * Room, so the stored position lives only in lat and lng. Parceling writes every property, latLng
 * included, and the Parcel constructor reads them back in the same sequence.
 */
package com.renrera.alertness.frozen.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

@Entity(tableName = "alert_area_table")
data class AlertArea(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "area_id")
    var areaId : Long = 0L,
    @ColumnInfo(name = "create_time")
    var createTime : Long = System.currentTimeMillis(),
    @ColumnInfo(name = "is_safe")
    var isSafe : Boolean = true,
    @ColumnInfo(name = "area_title")
    var title : String = "",
    @ColumnInfo(name = "area_address")
    var locationAddress : String = "Los Angeles City Center, California, USA",
    @Ignore
    var latLng : LatLng = LatLng(34.0392371, -118.2487366),
    @ColumnInfo(name = "area_lat")
    var lat : Double = 34.0392371,
    @ColumnInfo(name = "area_lng")
    var lng : Double = -118.2487366,
    @ColumnInfo(name = "area_radius")
    var radius : Double = 25.0,
    @ColumnInfo(name = "zoom")
    var zoom : Double = 18.923374,
    @ColumnInfo(name = "area_enter")
    var isEnter : Boolean = true,
    @ColumnInfo(name = "area_leave")
    var isLeave : Boolean = true
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Booleans come back as ints, where any nonzero value is true. A
     * null string or LatLng makes its !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(AlertArea::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Booleans go out as 1 or 0 to match the readInt() != 0 checks in the Parcel constructor,
     * whose order this method must mirror.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(areaId)
        parcel.writeLong(createTime)
        parcel.writeInt(if (isSafe) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(locationAddress)
        parcel.writeParcelable(latLng, flags)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeDouble(radius)
        parcel.writeDouble(zoom)
        parcel.writeInt(if (isEnter) 1 else 0)
        parcel.writeInt(if (isLeave) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AlertAreaInfo(id=$areaId, areaCreateTime=$createTime, isSafe=$isSafe, title=$title, locationAddress=$locationAddress, latLng=$latLng, lat=$lat, lng=$lng, radius=$radius, zoom=$zoom, isEnter=$isEnter, isLeave=$isLeave)"
    }

    /**
     * Named CREATOR so that Android finds it as the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<AlertArea> {
        override fun createFromParcel(parcel: Parcel): AlertArea {
            return AlertArea(parcel)
        }

        override fun newArray(size: Int): Array<AlertArea?> {
            return arrayOfNulls(size)
        }
    }
}
