/*
 * Mutable settings entry for one person and one channel, which WEData searches by tipPer. WEData's
 * lookups named for email, WhatsApp and Telegram pick the entry whose numEma is 1, 0 and -1
 * respectively, and its isActive methods report that entry's recNot.
 */
package pe.telbevio.tools.constructors.settings;

public class NotificationData {

    private String idPer;
    private String tipPer;
    /**
     * Acts as the channel selector in WEData lookups; a value other than 1, 0 or -1 is never
     * returned by those lookups.
     */
    private int numEma;
    private boolean recNot;
    private String ema;
    private String nWhatsApp1;
    private String nWhatsApp2;
    private String fecActRecNot;

    /**
     * Parameter order differs from field order: ema comes before numEma, and tipPer comes after
     * recNot. tipPer must not be null once the entry is in a WEData list, because the lookups call
     * equalsIgnoreCase on it.
     */
    public NotificationData(String idPer, String ema, int numEma, boolean recNot, String tipPer, String nWhatsApp1, String nWhatsApp2, String fecActRecNot) {
        this.idPer = idPer;
        this.ema = ema;
        this.numEma = numEma;
        this.recNot = recNot;
        this.tipPer = tipPer;
        this.nWhatsApp1 = nWhatsApp1;
        this.nWhatsApp2 = nWhatsApp2;
        this.fecActRecNot = fecActRecNot;
    }

    public String getEma() {
        return ema;
    }

    public String getFecActRecNot() {
        return fecActRecNot;
    }

    public String getIdPer() {
        return idPer;
    }

    public int getNumEma() {
        return numEma;
    }

    public String getTipPer() {
        return tipPer;
    }

    public String getnWhatsApp1() {
        return nWhatsApp1;
    }

    public String getnWhatsApp2() {
        return nWhatsApp2;
    }

    public boolean isRecNot() {
        return recNot;
    }

    public void setEma(String ema) {
        this.ema = ema;
    }

    public void setFecActRecNot(String fecActRecNot) {
        this.fecActRecNot = fecActRecNot;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setNumEma(int numEma) {
        this.numEma = numEma;
    }

    public void setRecNot(boolean recNot) {
        this.recNot = recNot;
    }

    public void setTipPer(String tipPer) {
        this.tipPer = tipPer;
    }

    public void setnWhatsApp1(String nWhatsApp1) {
        this.nWhatsApp1 = nWhatsApp1;
    }

    public void setnWhatsApp2(String nWhatsApp2) {
        this.nWhatsApp2 = nWhatsApp2;
    }
}
