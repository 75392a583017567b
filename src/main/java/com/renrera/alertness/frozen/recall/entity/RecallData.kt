/*
 * Bundles a FunType, a scene key, a RecallContentEntity, an Intent, an icon resource and launch
 * metadata into one Parcelable. writeToParcel and the private Parcel constructor share one field
 * order. The embedded content is written inline rather than as a nested Parcelable, so its reader
 * is called directly in the middle of the sequence.
 */
package com.renrera.alertness.frozen.recall.entity

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.renrera.alertness.frozen.ft.FunType

data class RecallData constructor(
    val type: FunType,
    val scene: String,
    val content: RecallContentEntity,
    val intent: Intent,
    @DrawableRes val icon: Int,
    val extra: Parcelable?,
    val uiTemplate: String,
    val originalAlertType: Int,
    val launchStyle: String,
    val trigger: Int
): Parcelable {

    /**
     * Reads fields in write order. FunType is stored by its name, so valueOf throws if the stored
     * name matches no current enum constant.
     */
    private constructor(parcel: Parcel) : this(
        type = FunType.valueOf(parcel.readString()!!),
        scene = parcel.readString()!!,
        content = RecallContentEntity.CREATOR.createFromParcel(parcel),
        intent = parcel.readParcelable<Intent>(RecallData::class.java.classLoader)!!,
        icon = parcel.readInt(),
        extra = parcel.readParcelable<Parcelable>(RecallData::class.java.classLoader),
        uiTemplate = parcel.readString()!!,
        originalAlertType = parcel.readInt(),
        launchStyle = parcel.readString()!!,
        trigger = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type.name)
            writeString(scene)
            // Written with no class marker, so the constructor must call
            // RecallContentEntity.CREATOR directly at this same position.
            content.writeToParcel(parcel, flags)
            writeParcelable(intent, flags)
            writeInt(icon)
            writeParcelable(extra, flags)
            writeString(uiTemplate)
            writeInt(originalAlertType)
            writeString(launchStyle)
            writeInt(trigger)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallData> = object : Parcelable.Creator<RecallData> {
            override fun createFromParcel(source: Parcel): RecallData? = RecallData(source)
            override fun newArray(size: Int): Array<RecallData?> = arrayOfNulls(size)
        }
    }
}
