package pe.telbevio.tools.constructors.chat;

/**
 * One chat message as stored in the chat database: sender name, code and role, time (epoch
 * milliseconds as text), text, file url, type ("_MESSAGE", "_FILE"...) and whether it was seen.
 */
public class Chat {
    private String name;
    private String code;
    private String rol;
    private String time;
    private String msg;
    private String url;
    private String type;
    private boolean seen;

    /** Empty message, for the database to fill. */
    public Chat() {
    }

    public Chat(String name, String code, String rol, String time, String msg, String url, String type,
            boolean seen) {
        this.name = name;
        this.code = code;
        this.rol = rol;
        this.time = time;
        this.msg = msg;
        this.url = url;
        this.type = type;
        this.seen = seen;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getRol() {
        return rol;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
