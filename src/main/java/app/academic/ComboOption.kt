package app.academic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComboOption(value: String, txt: String) : Comparable<ComboOption> {

    @Expose
    @SerializedName("Val")
    var value: String = value

    @Expose
    @SerializedName("Text")
    var txt: String = txt

    override fun compareTo(other: ComboOption): Int {
        // This is a plain String comparison, so it is case-sensitive: "Z" sorts before "a".
        return this.txt.compareTo(other.txt)
    }

}
