/*
 * Defines the row type of alert_table and lets it pass between Android components as a Parcelable.
 * Every property except timeStr maps to a column. timeStr is an in-memory display string that Room
 * ignores, so rows read back carry an empty one until copyWithTimeStr builds a copy with it filled
 * in. Parcel writing and reading follow one fixed field order, and equality, hashing and toString
 * all cover every field, timeStr included.
 */
package com.renrera.alertness.frozen.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "alert_table")
class AlertInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "alert_id")
    var id: Long = 0L,

    @ColumnInfo(name = "alert_time")
    var alertTime: Long = System.currentTimeMillis(),

    @Ignore
    var timeStr: String = "",

    @ColumnInfo(name = "nick_name")
    var nickName: String = "",

    @ColumnInfo(name = "location_address")
    var locationAddress: String = "",

    // 地理区域的名字
    @ColumnInfo(name = "alert_area_title")
    var areaTitle: String = "",

    @ColumnInfo(name = "alert_lat")
    var lat: Double = 34.0392371,

    @ColumnInfo(name = "alert_lng")
    var lng: Double = -118.2487366,

    @ColumnInfo(name = "alert_radius")
    var radius: Double = 25.0,

    @ColumnInfo(name = "is_enter")
    var isEnter: Boolean = false,

    @ColumnInfo(name = "is_safe")
    var isSafe: Boolean = false
) : Parcelable {
    /**
     * Named CREATOR so the Android runtime finds it as the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<AlertInfo> {
        override fun createFromParcel(parcel: Parcel): AlertInfo {
            // Arguments are positional and must follow the order writeToParcel uses, with timeStr
            // in third place. A reordering on either side would silently swap same-typed fields
            // such as lat and lng. Each !! throws only if a null string was written, and
            // writeToParcel writes only non-null strings.
            return AlertInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlertInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a new object and leaves other unchanged.
         */
        fun copyWithTimeStr(other: AlertInfo, time: String): AlertInfo {
            return AlertInfo(id = other.id, alertTime = other.alertTime, timeStr = time, nickName = other.nickName, locationAddress = other.locationAddress, areaTitle = other.areaTitle, lat = other.lat, lng = other.lng, radius = other.radius, isEnter = other.isEnter, isSafe = other.isSafe)
        }

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because timeStr is compared like the stored fields, two copies of the same row are
        // unequal if only their display strings differ.
        if (javaClass != other?.javaClass) return false

        other as AlertInfo

        if (id != other.id) return false
        if (alertTime != other.alertTime) return false
        if (timeStr != other.timeStr) return false
        if (nickName != other.nickName) return false
        if (locationAddress != other.locationAddress) return false
        if (areaTitle != other.areaTitle) return false
        // compareTo makes NaN equal NaN and makes 0.0 differ from -0.0. Double.hashCode treats
        // these values the same way, so equals and hashCode stay consistent.
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        if (radius.compareTo(other.radius) != 0) return false
        if (isEnter != other.isEnter) return false
        if (isSafe != other.isSafe) return false

        return true
    }

    /**
     * Folds the fields compared in equals with a multiplier of 31. Booleans add 1 or 0, so two
     * objects that differ only in isSafe get hashes exactly one apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + alertTime.hashCode()
        result = 31 * result + timeStr.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + locationAddress.hashCode()
        result = 31 * result + areaTitle.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + (if (isEnter) 1 else 0)
        result = 31 * result + (if (isSafe) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AlertInfo(id=$id, alertTime=$alertTime, timeStr=$timeStr, nickName=$nickName, locationAddress=$locationAddress, areaTitle=$areaTitle, lat=$lat, lng=$lng, radius=$radius, isEnter=$isEnter, isSafe=$isSafe)"
    }

    /**
     * This field order is the contract that createFromParcel reads back. Booleans are written as
     * the ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(alertTime)
        parcel.writeString(timeStr)
        parcel.writeString(nickName)
        parcel.writeString(locationAddress)
        parcel.writeString(areaTitle)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeDouble(radius)
        parcel.writeInt(if (isEnter) 1 else 0)
        parcel.writeInt(if (isSafe) 1 else 0)
    }
}
