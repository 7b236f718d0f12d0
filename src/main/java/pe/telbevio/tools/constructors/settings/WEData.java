/*
 * Holds two lists of notification entries and answers per-person-type queries over them. Each
 * query first maps "_SA" to "_ADMINISTRATIVO", then scans the list in insertion order. The
 * single-entry lookups return the first entry whose tipPer matches ignoring case and whose numEma
 * equals the channel code, or null. The isActive methods reduce that entry to its recNot flag, or
 * false when none is found.
 */
package pe.telbevio.tools.constructors.settings;

import java.util.ArrayList;

public class WEData {

    /**
     * Never reassigned; the setters append to these lists, so calling a setter twice accumulates
     * duplicate entries.
     */
    private final ArrayList<NotificationData> objListNot = new ArrayList<>();
    private final ArrayList<NotificationDataPer> objListNotPer = new ArrayList<>();

    /**
     * Only "_SA" in any case is rewritten; "_sa" becomes "_ADMINISTRATIVO" and every other value
     * passes through unchanged. A null argument throws NullPointerException.
     */
    private String validateTypePer(String typePer) {

        return typePer.equalsIgnoreCase("_SA") ? "_ADMINISTRATIVO" : typePer;
    }

    /**
     * Matches on tipPer alone, so an entry of any numEma counts.
     */
    public boolean existByTypePer(String typePer) {

        final String tipPer = validateTypePer(typePer);

        for (NotificationData data : getObjListNot()) {

            if (data.getTipPer().equalsIgnoreCase(tipPer)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An entry with the right tipPer but another numEma is skipped, and scanning continues.
     */
    public NotificationData getInfoEmailByTypePer(String typePer) {

        final String tipPer = validateTypePer(typePer);

        for (NotificationData data : getObjListNot()) {

            if (data.getTipPer().equalsIgnoreCase(tipPer)) {

                if (data.getNumEma() == 1) {
                    return data;
                }
            }
        }
        return null;
    }

    public NotificationData getInfoTelegramByTypePer(String typePer) {

        final String tipPer = validateTypePer(typePer);

        for (NotificationData data : getObjListNot()) {

            if (data.getTipPer().equalsIgnoreCase(tipPer)) {

                if (data.getNumEma() == -1) {
                    return data;
                }
            }
        }
        return null;
    }

    public NotificationData getInfoWhatsAppByTypePer(String typePer) {

        final String tipPer = validateTypePer(typePer);

        for (NotificationData data : getObjListNot()) {

            if (data.getTipPer().equalsIgnoreCase(tipPer)) {

                if (data.getNumEma() == 0) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, so the caller may change it freely, but the elements are
     * the same objects held in objListNotPer.
     */
    public ArrayList<NotificationDataPer> getNotificationEmailByTypePer(String typePer) {

        final String tipPer = validateTypePer(typePer);

        ArrayList<NotificationDataPer> lisNotPer = new ArrayList<>();

        for (NotificationDataPer data : getObjListNotPer()) {

            if (data.getTipPer().equalsIgnoreCase(tipPer)) {
                lisNotPer.add(data);
            }
        }

        return lisNotPer;
    }

    /**
     * Returns the live list, so a caller's changes affect every later lookup.
     */
    public ArrayList<NotificationData> getObjListNot() {
        return objListNot;
    }

    public ArrayList<NotificationDataPer> getObjListNotPer() {
        return objListNotPer;
    }

    /**
     * Normalizing here and again inside the lookup is harmless, since "_ADMINISTRATIVO" is left
     * unchanged. If two matching email entries exist, the first one wins: recNot false followed by
     * true yields false.
     */
    public boolean isActiveEmail(String typePer) {

        final String tipPer = validateTypePer(typePer);
        NotificationData notificationEmailAdmin = getInfoEmailByTypePer(tipPer);

        boolean isActive = false;
        if (notificationEmailAdmin != null) {
            isActive = notificationEmailAdmin.isRecNot();
        }

        return isActive;
    }

    public boolean isActiveTelegram(String typePer) {

        final String tipPer = validateTypePer(typePer);
        NotificationData notificationEmailAdmin = getInfoTelegramByTypePer(tipPer);

        boolean isActive = false;
        if (notificationEmailAdmin != null) {
            isActive = notificationEmailAdmin.isRecNot();
        }

        return isActive;
    }

    public boolean isActiveWhatsApp(String typePer) {

        final String tipPer = validateTypePer(typePer);
        NotificationData notificationEmailAdmin = getInfoWhatsAppByTypePer(tipPer);

        boolean isActive = false;
        if (notificationEmailAdmin != null) {
            isActive = notificationEmailAdmin.isRecNot();
        }

        return isActive;
    }

    /**
     * Appends rather than replaces; a null argument throws NullPointerException from addAll.
     */
    public void setObjListNot(ArrayList<NotificationData> objListNot) {
        this.objListNot.addAll(objListNot);
    }

    public void setObjListNotPer(ArrayList<NotificationDataPer> objListNotPer) {
        this.objListNotPer.addAll(objListNotPer);
    }
}
