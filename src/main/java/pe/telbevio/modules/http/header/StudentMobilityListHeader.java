/*
 * Request body with two strings sent as Cod and Val. It has no base id or token and logs both
 * values when it is built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

/**
 * Stands alone rather than extending BaseHeader, so its JSON holds only Cod and Val.
 */
public class StudentMobilityListHeader {

    public StudentMobilityListHeader(String _cod, String _val) {
        this.plate = _cod;
        this.date = _val;
        Log.d("HEADER", this.toString());
    }
    @SerializedName("Cod")
    String plate;
    @SerializedName("Val")
    String date;

    @Override
    public final String toString() {
        return "ListStudentsMobility{\"Cod\":\"" + this.plate + "\", \"Val\":\"" + this.date + "\"}";
    }
}
