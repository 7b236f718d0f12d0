/*
 * Rebuilds a HexId from the one Int that writeToParcel writes, and makes null-filled arrays of the
 * requested size.
 */
package parcel.hex

import android.os.Parcel
import android.os.Parcelable

class HexIdCreator : Parcelable.Creator<HexId> {
    override fun createFromParcel(parcel: Parcel): HexId {
        val raw: Int = parcel.readInt()
        return HexId(raw)
    }

    override fun newArray(count: Int): Array<HexId?> {
        return arrayOfNulls(count)
    }
}
