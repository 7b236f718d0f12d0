/*
 * Holds one record of ten fields and orders records by fecLim, newest first, with undated records
 * last. Each comparison parses fecLim with AppHelper.parseFlexibleDate. The constructor fills all
 * ten fields, and every field has a getter and a setter.
 */
package pe.telbevio.tools.constructors.cleaning;

import app.helper.AppHelper;

import java.util.Date;

public class ValidateCleaning  implements Comparable<ValidateCleaning>{

    @Override
    public int compareTo(ValidateCleaning item) {
        Date fecha1 = AppHelper.parseFlexibleDate(this.getFecLim());
        Date fecha2 = AppHelper.parseFlexibleDate(item.getFecLim());

        // The arguments are swapped so that a later date sorts first. For times 2000 in fecha1 and
        // 1000 in fecha2, Long.compare(1000, 2000) gives -1 and this item leads. Long.compare
        // avoids the overflow that subtracting the two millisecond values could cause.
        if (fecha1 != null && fecha2 != null) {
            // Comparar de la más reciente a la más antigua:
            // devuelve negativo si fecha1 > fecha2 (más reciente)
            return Long.compare(fecha2.getTime(), fecha1.getTime());
        }
        // Items whose fecLim is null or does not parse sort after all dated items and compare
        // equal among themselves.
        if (fecha1 != null) {
            // Only this item has a date, so it goes first.
            return -1;
        }
        if (fecha2 != null) {
            return 1;
        }
        // Both items are undated, so a List sort keeps their input order.
        return 0;
    }

    private int idAreLimDes;
    private String idLimDes, obs, area,
            idPerLim;
    private boolean ver;
    private String fecVer, fecLim, per, perVer;

    /**
     * Parameter order differs from field order: idLimDes comes first, then the int idAreLimDes.
     * Calls must follow this signature, not the field list.
     */
    public ValidateCleaning(String idLimDes, int idAreLimDes, String obs,
                            String area, String idPerLim, boolean ver,
                            String fecVer, String fecLim, String per, String perVer) {
        this.idAreLimDes = idAreLimDes;
        this.obs = obs;
        this.area = area;
        this.idPerLim = idPerLim;
        this.ver = ver;
        this.fecVer = fecVer;
        this.fecLim = fecLim;
        this.idLimDes = idLimDes;
        this.per = per;
        this.perVer = perVer;
    }

    public String getArea() {
        return area;
    }

    public String getFecLim() {
        return fecLim;
    }

    public String getFecVer() {
        return fecVer;
    }

    public int getIdAreLimDes() {
        return idAreLimDes;
    }

    public String getIdLimDes() {
        return idLimDes;
    }

    public String getIdPerLim() {
        return idPerLim;
    }

    public String getObs() {
        return obs;
    }

    public String getPer() {
        return per;
    }

    public String getPerVer() {
        return perVer;
    }

    public boolean isVer() {
        return ver;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * A new fecLim changes where this record sorts, so re-sort any list that was already ordered.
     */
    public void setFecLim(String fecLim) {
        this.fecLim = fecLim;
    }

    public void setFecVer(String fecVer) {
        this.fecVer = fecVer;
    }

    public void setIdAreLimDes(int idAreLimDes) {
        this.idAreLimDes = idAreLimDes;
    }

    public void setIdLimDes(String idLimDes) {
        this.idLimDes = idLimDes;
    }

    public void setIdPerLim(String idPerLim) {
        this.idPerLim = idPerLim;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setPerVer(String perVer) {
        this.perVer = perVer;
    }

    public void setVer(boolean ver) {
        this.ver = ver;
    }
}
