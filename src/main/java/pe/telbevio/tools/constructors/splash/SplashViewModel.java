/*
 * Bundle of splash-screen results passed on to the rest of the app: three school URLs, display
 * switches, a CovidConfig, a teacher-message lock, a group of date and text values, and resFunc.
 * The constructor fills everything except codeUser. Only the URLs, the display switches, the lock,
 * covidConfig and codeUser have setters; the remaining values are fixed once built.
 */
package pe.telbevio.tools.constructors.splash;

public class SplashViewModel {
    /**
     * Not taken by the constructor, so it stays null until setCodeUser is called.
     */
    private String codeUser;
    private String schoolUrl1;
    private String schoolUrl2;
    private String schoolUrl3;
    private boolean showDateIniCalendar;
    private boolean isShowClass;
    private boolean isShowCas;
    /**
     * Stored by reference and replaceable through setCovidConfig; no null check is made.
     */
    private CovidConfig covidConfig;
    private boolean isLockMessageTeacher;
    /**
     * These five strings and resFunc have no setters, so they keep their constructor values for
     * the object's lifetime.
     */
    private String dateStartRati;
    private String dateEndRati;
    private String messageRati;
    private String nameBtnRati;
    private String titleRati;
    private boolean resFunc;

    /**
     * Arguments are positional, with long runs of Strings and booleans, so two values of the same
     * type can be swapped without a compile error. codeUser is not among them.
     */
    public SplashViewModel(String schoolUrl1, String schoolUrl2, String schoolUrl3, boolean showDateIniCalendar, boolean isShowClass, boolean isShowCas, CovidConfig covidConfig, boolean isLockMessageTeacher, String dateStartRati, String dateEndRati, String messageRati, String nameBtnRati, String titleRati, boolean resFunc) {
        this.schoolUrl1 = schoolUrl1;
        this.schoolUrl2 = schoolUrl2;
        this.schoolUrl3 = schoolUrl3;
        this.showDateIniCalendar = showDateIniCalendar;
        this.isShowClass = isShowClass;
        this.isShowCas = isShowCas;
        this.covidConfig = covidConfig;
        this.isLockMessageTeacher = isLockMessageTeacher;
        this.dateStartRati = dateStartRati;
        this.dateEndRati = dateEndRati;
        this.messageRati = messageRati;
        this.nameBtnRati = nameBtnRati;
        this.titleRati = titleRati;
        this.resFunc = resFunc;
    }

    public String getCodeUser() {
        return codeUser;
    }

    public CovidConfig getCovidConfig() {
        return covidConfig;
    }

    public String getDateEndRati() {
        return dateEndRati;
    }

    public String getDateStartRati() {
        return dateStartRati;
    }

    public String getMessageRati() {
        return messageRati;
    }

    public String getNameBtnRati() {
        return nameBtnRati;
    }

    public String getSchoolUrl1() {
        return schoolUrl1;
    }

    public String getSchoolUrl2() {
        return schoolUrl2;
    }

    public String getSchoolUrl3() {
        return schoolUrl3;
    }

    public String getTitleRati() {
        return titleRati;
    }

    public boolean isLockMessageTeacher() {
        return isLockMessageTeacher;
    }

    public boolean isResFunc() {
        return resFunc;
    }

    public boolean isShowCas() {
        return isShowCas;
    }

    public boolean isShowClass() {
        return isShowClass;
    }

    public boolean isShowDateIniCalendar() {
        return showDateIniCalendar;
    }

    public void setCodeUser(String codeUser) {
        this.codeUser = codeUser;
    }

    public void setCovidConfig(CovidConfig covidConfig) {
        this.covidConfig = covidConfig;
    }

    /**
     * The setters for the "is"-prefixed fields drop that prefix in their names and parameters, and
     * assign the field without this.
     */
    public void setLockMessageTeacher(boolean lockMessageTeacher) {
        isLockMessageTeacher = lockMessageTeacher;
    }

    public void setSchoolUrl1(String schoolUrl1) {
        this.schoolUrl1 = schoolUrl1;
    }

    public void setSchoolUrl2(String schoolUrl2) {
        this.schoolUrl2 = schoolUrl2;
    }

    public void setSchoolUrl3(String schoolUrl3) {
        this.schoolUrl3 = schoolUrl3;
    }

    public void setShowCas(boolean showCas) {
        isShowCas = showCas;
    }

    public void setShowClass(boolean showClass) {
        isShowClass = showClass;
    }

    public void setShowDateIniCalendar(boolean showDateIniCalendar) {
        this.showDateIniCalendar = showDateIniCalendar;
    }
}
