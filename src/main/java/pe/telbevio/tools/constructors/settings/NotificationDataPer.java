/*
 * Mutable entry pairing a person and a notification string with tipPer, which
 * WEData.getNotificationEmailByTypePer filters on.
 */
package pe.telbevio.tools.constructors.settings;

public class NotificationDataPer {

    private String idPer;
    private String tipPer;
    private String not;

    /**
     * Parameter order is idPer, not, tipPer, unlike the field order. A null tipPer makes the
     * WEData filter throw NullPointerException.
     */
    public NotificationDataPer(String idPer, String not, String tipPer) {
        this.idPer = idPer;
        this.not = not;
        this.tipPer = tipPer;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getNot() {
        return not;
    }

    public String getTipPer() {
        return tipPer;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setNot(String not) {
        this.not = not;
    }

    public void setTipPer(String tipPer) {
        this.tipPer = tipPer;
    }
}
