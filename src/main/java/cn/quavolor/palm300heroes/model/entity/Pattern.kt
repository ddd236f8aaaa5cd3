/*
 * Hero pattern record that Android can pass between components as a Parcelable. writeToParcel
 * writes the nine fields in declaration order, and CREATOR reads them back in that same order.
 */
package cn.quavolor.palm300heroes.model.entity

import android.os.Parcel
import android.os.Parcelable

data class Pattern(
        val id: String,
        val heroId: Int,
        val type: Int,
        val pattern1: String,
        val pattern2: String,
        val pattern3: String,
        val sortId: Int,
        val state: String,
        val updateTime: String
) : Parcelable {
    /**
     * The companion must be named CREATOR so that Android's Parcelable lookup can find the
     * factory.
     */
    companion object CREATOR : Parcelable.Creator<Pattern> {
        override fun createFromParcel(parcel: Parcel): Pattern {
            // Reads must follow the write order exactly: string, int, int, three strings, int, two
            // strings. Any shift would mismatch types and give a field another field's data.
            return Pattern(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Pattern?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only non-null strings, so the !! reads in createFromParcel get values back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(heroId)
        out.writeInt(type)
        out.writeString(pattern1)
        out.writeString(pattern2)
        out.writeString(pattern3)
        out.writeInt(sortId)
        out.writeString(state)
        out.writeString(updateTime)
    }
}
