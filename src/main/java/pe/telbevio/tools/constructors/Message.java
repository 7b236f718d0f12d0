/*
 * Data object for one message: string fields, flags, lists of People, File, FileCloudMessage and
 * AssignedMA objects, a process state and an optional MessageSendCache. Sorting messages puts the
 * latest fecEnv first, and each date string is parsed through AppHelper.parseFlexibleDate. The
 * three constructors differ in how process and the cache start: the short one sets PROCESS_SEND
 * with no cache, the full one takes both from the caller, and the empty one uses PROCESS_ERROR,
 * null and blank values. Every field except messageSendCache and tieAdjClo can be replaced later
 * through a setter.
 */
package pe.telbevio.tools.constructors;

import app.helper.AppHelper;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.People.People;
import pe.telbevio.tools.constructors.managementAcademic.AssignedMA;

/**
 * Stops IDE spell checks from flagging the abbreviated names used throughout the class.
 */
@SuppressWarnings("SpellCheckingInspection")
public class Message implements Comparable<Message> {
    // Newest send date first
    @Override
    public int compareTo(Message message) {
        // Both send dates are parsed again on every comparison, so sorting n messages parses about
        // 2·n·log n strings. fecEnv is the only input to the order.
        long date1 = AppHelper.parseFlexibleDate(this.getFecEnv()).getTime();
        long date2 = AppHelper.parseFlexibleDate(message.getFecEnv()).getTime();
        // The arguments are reversed to sort newest first. If this message has 2000 ms and the
        // other has 1000 ms, Long.compare(1000, 2000) returns -1, so this message comes first.
        return Long.compare(date2, date1);
    }

    /**
     * Short constructor. Its parameter order differs from the full constructor: type and fecPro
     * come right after corDe, and there are no process or cache parameters, so an argument list
     * cannot be moved from one call to the other. File here is the class in this package, because
     * java.io.File is not imported.
     */
    public Message(String idCor, String corDe, String type, String fecPro, String corPara, String corParaCC, String detDe, String detPara, String asu, String men, String fecEnv, String adj, boolean tieAdj, boolean tieAdjClo, boolean noLei, boolean res, String agr, int des, String fol, String urlFotDe, String urlFotPara, ArrayList<People> listCorPara, ArrayList<People> listCorParaCC, ArrayList<File> objListCorArc, ArrayList<FileCloudMessage> fileCloudMessages, ArrayList<AssignedMA> objListCorPar, boolean recCop) {
        this.idCor = idCor;
        this.corDe = corDe;
        this.corPara = corPara;
        this.corParaCC = corParaCC;
        this.detDe = detDe;
        this.listCorPara = listCorPara;
        this.listCorParaCC = listCorParaCC;
        this.detPara = detPara;
        this.asu = asu;
        this.men = men;
        this.fecEnv = fecEnv;
        this.adj = adj;
        this.tieAdj = tieAdj;
        this.noLei = noLei;
        this.res = res;
        this.agr = agr;
        this.des = des;
        this.fol = fol;
        this.urlFotDe = urlFotDe;
        this.urlFotPara = urlFotPara;
        this.tieAdjClo = tieAdjClo;
        this.fileCloudMessages = fileCloudMessages;
        this.objListCorArc = objListCorArc;
        this.objListCorPar = objListCorPar;
        this.type = type;
        this.fecPro = fecPro;
        this.recCop = recCop;
        // Messages built here always start as PROCESS_SEND, and messageSendCache keeps its default
        // of null.
        this.process = PROCESS_SEND;
    }

    private String idCor;
    private String corDe;
    private String corPara;
    private String corParaCC;
    private String detDe;
    private ArrayList<People> listCorPara;
    private ArrayList<People> listCorParaCC;
    private String detPara;
    private String asu;
    private String men;
    private String fecEnv;
    private String adj;
    private boolean tieAdj;
    private boolean tieAdjClo;
    private boolean noLei;
    private boolean res;
    private String agr;
    private int des;
    private String fol;
    private String urlFotDe;
    private String urlFotPara;

    /**
     * Constructors and setters store the caller's list itself, not a copy, so later changes on
     * either side show up on the other.
     */
    private ArrayList<File> objListCorArc;
    private ArrayList<AssignedMA> objListCorPar;
    private int process;
    /**
     * Only the full constructor can set this. The other two leave it null, so readers must check
     * for null first.
     */
    private MessageSendCache messageSendCache;
    private String type;
    private String fecPro;
    private boolean recCop;

    private ArrayList<FileCloudMessage> fileCloudMessages;

    /**
     * Values for process. The empty constructor uses PROCESS_ERROR and the short one uses
     * PROCESS_SEND. PROCESS_NO_FILES comes only from the full constructor or from setProcess.
     */
    public static final int PROCESS_ERROR = 0;
    public static final int PROCESS_SEND = 1;
    public static final int PROCESS_NO_FILES = 2;
    //Constructor
    public Message(String idCor, String corDe, String corPara, String corParaCC, String detDe, String detPara, String asu, String men, String fecEnv, String adj, boolean tieAdj, boolean tieAdjClo, boolean noLei, boolean res, String agr, int des, String fol, String urlFotDe, String urlFotPara, ArrayList<People> listCorPara, ArrayList<People> listCorParaCC, ArrayList<File> objListCorArc, ArrayList<FileCloudMessage> fileCloudMessages, ArrayList<AssignedMA> objListCorPar, int process, MessageSendCache messageSendCache, String type, String fecPro, boolean recCop) {
        // Every argument, including process and the cache, is stored as given with no checks. A
        // null passed here is exactly what the matching getter returns later.
        this.idCor = idCor;
        this.corDe = corDe;
        this.corPara = corPara;
        this.corParaCC = corParaCC;
        this.detDe = detDe;
        this.listCorPara = listCorPara;
        this.listCorParaCC = listCorParaCC;
        this.detPara = detPara;
        this.asu = asu;
        this.men = men;
        this.fecEnv = fecEnv;
        this.adj = adj;
        this.tieAdj = tieAdj;
        this.noLei = noLei;
        this.res = res;
        this.agr = agr;
        this.des = des;
        this.fol = fol;
        this.urlFotDe = urlFotDe;
        this.urlFotPara = urlFotPara;
        this.tieAdjClo = tieAdjClo;
        this.fileCloudMessages = fileCloudMessages;
        this.objListCorArc = objListCorArc;
        this.objListCorPar = objListCorPar;
        this.process = process;
        this.messageSendCache = messageSendCache;
        this.type = type;
        this.fecPro = fecPro;
        this.recCop = recCop;
    }

    //Constructor Void
    public Message() {
        // Blank strings, zero, false and fresh empty lists mean every getter except
        // getMessageSendCache returns a non-null value on an empty message. type starts as
        // _DEFAULT, not blank.
        this.idCor = "";
        this.corDe = "";
        this.corPara = "";
        this.corParaCC = "";
        this.detDe = "";
        this.listCorPara = new ArrayList<>();
        this.listCorParaCC = new ArrayList<>();
        this.detPara = "";
        this.asu = "";
        this.men = "";
        this.fecEnv = "";
        this.adj = "";
        this.tieAdj = false;
        this.tieAdjClo = false;
        this.noLei = false;
        this.res = false;
        this.agr = "";
        this.des = 0;
        this.fol = "";
        this.urlFotDe = "";
        this.urlFotPara = "";
        this.fileCloudMessages = new ArrayList<>();
        this.objListCorArc = new ArrayList<>();
        this.objListCorPar = new ArrayList<>();
        this.process = PROCESS_ERROR;
        this.messageSendCache = null;
        this.type = "_DEFAULT";
        this.fecPro = "";
        this.recCop = false;
    }

    public String getAdj() {
        return adj;
    }

    public String getAgr() {
        return agr;
    }

    public String getAsu() {
        return asu;
    }

    public String getCorDe() {
        return corDe;
    }

    public String getCorPara() {
        return corPara;
    }

    public String getCorParaCC() {
        return corParaCC;
    }

    public int getDes() {
        return des;
    }

    public String getDetDe() {
        return detDe;
    }

    public String getDetPara() {
        return detPara;
    }

    public String getFecEnv() {
        return fecEnv;
    }

    public String getFecPro() {
        return fecPro;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing items changes this message.
     */
    public ArrayList<FileCloudMessage> getFileCloudMessages() {
        return fileCloudMessages;
    }

    public String getFol() {
        return fol;
    }

    public String getIdCor() {
        return idCor;
    }

    public ArrayList<People> getListCorPara() {
        return listCorPara;
    }

    public ArrayList<People> getListCorParaCC() {
        return listCorParaCC;
    }

    public String getMen() {
        return men;
    }

    public MessageSendCache getMessageSendCache() {
        return messageSendCache;
    }

    public ArrayList<File> getObjListCorArc() {
        return objListCorArc;
    }

    public ArrayList<AssignedMA> getObjListCorPar() {
        return objListCorPar;
    }

    public int getProcess() {
        return process;
    }

    public String getType() {
        return type;
    }

    public String getUrlFotDe() {
        return urlFotDe;
    }

    public String getUrlFotPara() {
        return urlFotPara;
    }

    public boolean isNoLei() {
        return noLei;
    }

    public boolean isRecCop() {
        return recCop;
    }

    public boolean isRes() {
        return res;
    }

    public boolean isTieAdj() {
        return tieAdj;
    }

    /**
     * tieAdjClo has no setter, so it keeps the value its constructor gave it. tieAdj has its own
     * setter and can change independently.
     */
    public boolean isTieAdjClo() {
        return tieAdjClo;
    }

    public void setAdj(String adj) {
        this.adj = adj;
    }

    public void setAgr(String agr) {
        this.agr = agr;
    }

    public void setAsu(String asu) {
        this.asu = asu;
    }

    public void setCorDe(String corDe) {
        this.corDe = corDe;
    }

    public void setCorPara(String corPara) {
        this.corPara = corPara;
    }

    public void setCorParaCC(String corParaCC) {
        this.corParaCC = corParaCC;
    }

    public void setDes(int des) {
        this.des = des;
    }

    public void setDetDe(String detDe) {
        this.detDe = detDe;
    }

    public void setDetPara(String detPara) {
        this.detPara = detPara;
    }

    /**
     * Changing fecEnv moves this message in the sort order, so re-sort any list that holds it.
     */
    public void setFecEnv(String fecEnv) {
        this.fecEnv = fecEnv;
    }

    public void setFecPro(String fecPro) {
        this.fecPro = fecPro;
    }

    public void setFileCloudMessages(ArrayList<FileCloudMessage> fileCloudMessages) {
        this.fileCloudMessages = fileCloudMessages;
    }

    public void setFol(String fol) {
        this.fol = fol;
    }

    public void setIdCor(String idCor) {
        this.idCor = idCor;
    }

    public void setListCorPara(ArrayList<People> listCorPara) {
        this.listCorPara = listCorPara;
    }

    public void setListCorParaCC(ArrayList<People> listCorParaCC) {
        this.listCorParaCC = listCorParaCC;
    }

    public void setMen(String men) {
        this.men = men;
    }

    public void setNoLei(boolean noLei) {
        this.noLei = noLei;
    }

    public void setObjListCorArc(ArrayList<File> objListCorArc) {
        this.objListCorArc = objListCorArc;
    }

    public void setObjListCorPar(ArrayList<AssignedMA> objListCorPar) {
        this.objListCorPar = objListCorPar;
    }

    /**
     * Accepts any int without checking it against the PROCESS_ constants.
     */
    public void setProcess(int process) {
        this.process = process;
    }

    public void setRecCop(boolean recCop) {
        this.recCop = recCop;
    }

    public void setRes(boolean res) {
        this.res = res;
    }

    public void setTieAdj(boolean tieAdj) {
        this.tieAdj = tieAdj;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlFotDe(String urlFotDe) {
        this.urlFotDe = urlFotDe;
    }

    public void setUrlFotPara(String urlFotPara) {
        this.urlFotPara = urlFotPara;
    }
}
