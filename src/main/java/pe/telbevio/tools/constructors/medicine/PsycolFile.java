/*
 * Mutable record of many string fields, a family-visibility flag and a list of attachment File
 * objects, all filled in by the constructor. compareTo parses fecExp with
 * AppHelper.parseFlexibleDate to sort records newest first.
 */
package pe.telbevio.tools.constructors.medicine;

import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Date;

import pe.telbevio.tools.constructors.File;

public class PsycolFile implements Comparable<PsycolFile> {

    @Override
    public int compareTo(PsycolFile psycolFile) {
        // Both dates are parsed again on every comparison, so sorting a long list parses each
        // string many times.
        Date date = AppHelper.parseFlexibleDate(getFecExp());
        Date date1=AppHelper.parseFlexibleDate(psycolFile.getFecExp());
        // If either date fails to parse, the result is 0, so such a record counts as equal to
        // every other record.
        if(date!=null && date1!=null){
            return Long.compare(date1.getTime(),date.getTime());
        }
        return 0;
    }

    /**
     * The li list is stored as the same reference the caller passes in, so later changes to that
     * list also show up here.
     */
    public PsycolFile(String idExpPsi, String tit, String des, String com, String rec, String otDat, String fecExp,
              boolean visFam, String codAlu, String getDes, ArrayList<File> li, String idAdm,String idAluCicLec,String cat) {
        this.idExpPsi = idExpPsi;
        this.tit = tit;
        this.des = des;
        this.com = com;
        this.rec = rec;
        this.otDat = otDat;
        this.fecExp = fecExp;
        this.visFam = visFam;
        this.codAlu = codAlu;
        this.getDes = getDes;
        this.li = li;
        this.idAdm = idAdm;
        this.idAluCicLec=idAluCicLec;
        this.cat=cat;
    }


    public String getCat() {
        return cat;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getCom() {
        return com;
    }

    public String getDes() {
        return des;
    }

    public String getFecExp() {
        return fecExp;
    }

    /**
     * Returns the separate getDes field, not des. getDes() returns des.
     */
    public String getGetDes() {
        return getDes;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdExpPsi() {
        return idExpPsi;
    }

    /**
     * Returns the stored list itself, so callers that change it change this record.
     */
    public ArrayList<File> getLi() {
        return li;
    }

    public String getOtDat() {
        return otDat;
    }

    public String getRec() {
        return rec;
    }

    public String getTit() {
        return tit;
    }

    public boolean isVisFam() {
        return visFam;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFecExp(String fecExp) {
        this.fecExp = fecExp;
    }

    public void setGetDes(String getDes) {
        this.getDes = getDes;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdExpPsi(String idExpPsi) {
        this.idExpPsi = idExpPsi;
    }

    public void setLi(ArrayList<File> li) {
        this.li = li;
    }

    public void setOtDat(String otDat) {
        this.otDat = otDat;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setVisFam(boolean visFam) {
        this.visFam = visFam;
    }

    /**
     * The fields are declared after the methods. Each one is set only by the constructor or its
     * setter.
     */
    private String idExpPsi;
    private String tit;
    private String des;
    private String com;
    private String rec;
    private String otDat;
    private String fecExp;
    private boolean visFam;
    private String codAlu;
    private String getDes;
    /**
     * File here is pe.telbevio.tools.constructors.File, not java.io.File.
     */
    private ArrayList<File> li;
    private String idAdm;
    private String idAluCicLec;
    private String cat;
}
