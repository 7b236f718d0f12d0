package pe.telbevio.tools.constructors.chat;

import app.roster.Student2;

public class History implements Comparable<History> {
    private Student2 admFam;
    private String time;
    private String msg;
    private boolean isLastMessageSeen;
    private int messagesNoSeen;

    /**
     * A new entry starts as seen with no unread messages; admFam, time and msg stay null until
     * set.
     */
    public History() {
        isLastMessageSeen = true;
        messagesNoSeen = 0;
    }

    /**
     * Sorts newest first by time parsed as a long. A time that is null or not numeric makes
     * parseLong throw. If this entry's time fails to parse it goes after the other (returns 1). If
     * only the other's fails, this one goes first (returns -1).
     */
    @Override
    public int compareTo(History o) {
        long currentTime;
        long oTime;
        try {
            currentTime = Long.parseLong(this.getTime());
        } catch (Exception e) {
            return 1;
        }
        try {
            oTime = Long.parseLong(o.getTime());
        } catch (Exception e) {
            return -1;
        }
        // Arguments are reversed for descending order, e.g. this "100" against other "200" gives
        // 1, so "200" sorts before "100".
        return Long.compare(oTime, currentTime);
    }

    public History(Student2 admFam, String time, String msg, boolean isLastMessageSeen, int messagesNoSeen) {
        this.admFam = admFam;
        this.time = time;
        this.msg = msg;
        this.isLastMessageSeen = isLastMessageSeen;
        this.messagesNoSeen = messagesNoSeen;
    }

    public Student2 getAdmFam() {
        return admFam;
    }

    public int getMessagesNoSeen() {
        return messagesNoSeen;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public boolean isLastMessageSeen() {
        return isLastMessageSeen;
    }

    public void setAdmFam(Student2 admFam) {
        this.admFam = admFam;
    }

    public void setLastMessageSeen(boolean lastMessageSeen) {
        isLastMessageSeen = lastMessageSeen;
    }

    public void setMessagesNoSeen(int messagesNoSeen) {
        this.messagesNoSeen = messagesNoSeen;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
