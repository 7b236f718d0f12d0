package app.model;

import java.util.ArrayList;

/**
 * An academic activity of the school calendar with its details: type, colour, title, description
 * (HTML), date, and its links and attached files.
 */
public final class ActivityDetail {
    private final String idAct;
    private final String type;
    private final String color;
    private final String tit;
    private final String des;
    private final String fec;
    private final boolean hasAttachments;
    private final ArrayList<ActivityLink> links;
    private final ArrayList<FileAttachment> files;

    public ActivityDetail(String idAct, String type, String color, String tit, String des, String fec, boolean hasAttachments, ArrayList<ActivityLink> links, ArrayList<FileAttachment> files) {
        this.idAct = idAct;
        this.type = type;
        this.color = color;
        this.tit = tit;
        this.des = des;
        this.fec = fec;
        this.hasAttachments = hasAttachments;
        this.links = links;
        this.files = files;
    }

    public String getIdAct() {
        return idAct;
    }

    public String getType() {
        return type;
    }

    /** The activity's colour as "#RRGGBB". */
    public String getColor() {
        return color;
    }

    public String getTit() {
        return tit;
    }

    public String getDes() {
        return des;
    }

    /** The activity's date as the server sends it. */
    public String getFec() {
        return fec;
    }

    public boolean hasAttachments() {
        return hasAttachments;
    }

    public ArrayList<ActivityLink> getLinks() {
        return links;
    }

    public ArrayList<FileAttachment> getFiles() {
        return files;
    }
}
