/*
 * Gson model holding one link string, mapped from the stLink key and replaceable through its
 * setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ActivityLink {
    @SerializedName("stLink")
    private String link;

    public ActivityLink(String link) {
        this.link = link;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setLink(String link) {
        this.link = link;
    }
}
