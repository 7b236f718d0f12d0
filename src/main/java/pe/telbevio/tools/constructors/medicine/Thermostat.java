/*
 * Temperature reading taken on the date in fecAsi, with optional child code and name fields and a
 * display color. Sorting uses compareTo, which parses fecAsi with AppHelper.parseFlexibleDate and
 * puts the newest readings first.
 */
package pe.telbevio.tools.constructors.medicine;

import android.graphics.Color;

import app.helper.AppHelper;

import java.util.Date;

public class Thermostat implements Comparable<Thermostat> {

    /**
     * Sorts newest first by fecAsi. An item whose date fails to parse (null) sorts after every item
     * with a valid date, and such items tie with each other.
     */
    @Override
    public int compareTo(Thermostat thermostat) {
        Date date = AppHelper.parseFlexibleDate(getFecAsi());
        Date date1=AppHelper.parseFlexibleDate(thermostat.getFecAsi());
        if(date!=null && date1!=null){
            // Swapping the arguments gives descending order: a reading from the 10th comes before
            // one from the 9th.
            return Long.compare(date1.getTime(),date.getTime());
        }
        return date!=null ? -1 : (date1!=null ? 1 : 0);
    }


    public Thermostat(String idAdm, String fecAsi, double thermometer) {
        this.idAdm = idAdm;
        this.fecAsi = fecAsi;
        this.thermometer = thermometer;
        // Every new reading starts as Color.BLUE, an Android packed ARGB int, until setColor
        // changes it.
        this.color=Color.BLUE;
    }


    private String idAdm,fecAsi;

    private double thermometer;

    /**
     * The child fields start as empty strings, so the getters return "" rather than null unless a
     * setter stores null.
     */
    private String nameChild="";
    private String lastNameChild="";

    public String getCodeChild() {
        return codeChild;
    }

    private String codeChild="";

    /**
     * Set only by the constructor and setColor.
     */
    private int color;

    public int getColor() {
        return color;
    }

    public String getFecAsi() {
        return fecAsi;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getLastNameChild() {
        return lastNameChild;
    }

    public String getNameChild() {
        return nameChild;
    }

    public double getThermometer() {
        return thermometer;
    }

    public void setCodeChild(String codeChild) {
        this.codeChild = codeChild;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFecAsi(String fecAsi) {
        this.fecAsi = fecAsi;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setLastNameChild(String lastNameChild) {
        this.lastNameChild = lastNameChild;
    }

    public void setNameChild(String nameChild) {
        this.nameChild = nameChild;
    }

    public void setThermometer(double thermometer) {
        this.thermometer = thermometer;
    }
}
