/*
 * Carries one recall content item and moves it across Parcels: its texts, an optional icon URL,
 * template lists, mode codes, action, language, scene pattern and an optional Parcelable extra.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * CREATOR is how the platform rebuilds instances.
 */
package com.renrera.alertness.frozen.recall.entity

import android.os.Parcel
import android.os.Parcelable

data class RecallContentEntity(
    val contentId: String,
    var title: String,
    val content: String,
    val positive: String,
    val negative: String,
    val iconUrl: String?,
    val notificationTemplate: List<String>,
    val dialogTemplate: List<String>,
    val mode: List<Int>,
    val action: String,
    val language: String,
    val regexScene: String,
    val extra: Parcelable?): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! read throws if a
     * non-null field arrives as null, while iconUrl and extra may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.let { array ->
            val size = array.readInt()
            // mode is stored as a count followed by that many ints. For example, [2, 5] is written
            // as 2, 2, 5 and read back here as a two-element list.
            IntArray(size) { array.readInt() }.toList()
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Parcelable>(RecallContentEntity::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(positive)
        parcel.writeString(negative)
        parcel.writeString(iconUrl)
        parcel.writeStringList(notificationTemplate)
        parcel.writeStringList(dialogTemplate)
        parcel.writeInt(mode.size)
        mode.forEach { parcel.writeInt(it) }
        parcel.writeString(action)
        parcel.writeString(language)
        parcel.writeString(regexScene)
        parcel.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallContentEntity> = object : Parcelable.Creator<RecallContentEntity> {
            override fun createFromParcel(source: Parcel): RecallContentEntity? = RecallContentEntity(source)
            override fun newArray(size: Int): Array<RecallContentEntity?> = arrayOfNulls(size)
        }
    }
}
