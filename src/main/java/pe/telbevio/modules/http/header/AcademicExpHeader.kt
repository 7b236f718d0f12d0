/*
 * Request body that Gson serializes under the keys IdExpAca, Url and VisFam, with VisFam always
 * true; idPerLog and tk are passed on to BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class AcademicExpHeader(idExpAca: String, url: String?, idPerLog: String?, tk: String?)
    : BaseHeader(idPerLog, tk) {

    @SerializedName("IdExpAca")
    private var idExpAca: String
    @SerializedName("Url")
    private var url: String?
    @SerializedName("VisFam")
    private var visFam = true


    init {
        this.idExpAca = idExpAca;
        this.url = url;

    }
}
