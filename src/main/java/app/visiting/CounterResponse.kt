/*
 * ApiResponse subclass whose Resultado JSON object is deserialized into a CounterPersonBase.
 */
package app.visiting

import app.base.ApiResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CounterResponse(
    @Expose @SerializedName("Resultado") var result: CounterPersonBase) : ApiResponse()
