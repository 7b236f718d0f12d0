/*
 * Carries one web link with its note and its idGesAca, mapped for Gson through the keys
 * "IdGesAca", "Link" and "Obs", with @Expose on every field. Values pass through the constructor,
 * getters and setters unchanged.
 */
package pe.telbevio.tools.constructors.managementAcademic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {
    @SerializedName("IdGesAca")
    @Expose
    private String idGesAca;
    @SerializedName("Link")
    @Expose
    private String link;
    @SerializedName("Obs")
    @Expose
    private String obs;

    /**
     * Arguments are stored in field order, without checks.
     */
    public Link(String idGesAca, String link, String obs) {
        this.idGesAca = idGesAca;
        this.link = link;
        this.obs = obs;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getLink() {
        return link;
    }

    public String getObs() {
        return obs;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
