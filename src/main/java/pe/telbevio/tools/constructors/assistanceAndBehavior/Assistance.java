/*
 * Mutable holder of five String fields, all set together by the constructor and each replaceable
 * by its own setter. No value is parsed or checked, so date and score stay as text, and null is
 * stored and returned unchanged.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

public class Assistance {

    private String title;
    private String detail;
    private String date;
    private String userFrom;
    private String score;

    /**
     * Parameter order is title, detail, date, userFrom, score. All five are Strings, so swapping
     * two arguments compiles without any error and only shows up as wrong values later.
     */
    public Assistance(String title, String detail, String date, String userFrom, String score) {
        this.title = title;
        this.detail = detail;
        this.date = date;
        this.userFrom = userFrom;
        this.score = score;
    }


    public String getDate() {
        return date;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * score is returned as text, never as a number, so callers that need arithmetic must parse it
     * themselves and handle text that does not parse.
     */
    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getUserFrom() {
        return userFrom;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserFrom(String userFrom) {
        this.userFrom = userFrom;
    }


}
