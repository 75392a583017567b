/*
 * Carries one row inside the provider's call Bundle. writeToParcel writes the type array and then
 * the values, and CREATOR reads them back in that same order, so the two must stay in step.
 */
package ad.tracker

import android.os.Parcel
import android.os.Parcelable

/** One result row of the analytics provider's "query_raw": each column's cursor type and value. */
class QueryRow(val types: IntArray, val values: Array<Any?>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeIntArray(types)
        dest.writeArray(values)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryRow> {
            // readArray rebuilds each value with this class's loader.
            override fun createFromParcel(source: Parcel) =
                QueryRow(source.createIntArray()!!, source.readArray(QueryRow::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<QueryRow>(size)
        }
    }
}
