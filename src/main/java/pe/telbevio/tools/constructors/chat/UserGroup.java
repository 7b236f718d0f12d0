package pe.telbevio.tools.constructors.chat;

/** A member of a chat group as stored in the chat database: name, role and user code. */
public class UserGroup {
    private String name;
    private String rol;
    private String code;

    /** Empty member, for the database to fill. */
    public UserGroup() {
    }

    public UserGroup(String name, String rol, String code) {
        this.name = name;
        this.rol = rol;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getRol() {
        return rol;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
