/*
 * Adds a group-user flag to People.
 */
package pe.telbevio.tools.constructors.People;

public class UserMessage extends People {

    private boolean groupUser;

    public UserMessage() {

    }

    public UserMessage(String stCode, String stName, String stLastName1, String stLastName2, String stDescription, String stSex, String stRol, String stDateUpdate, boolean groupUser) {
        // Passes an empty string as the encrypted id, so every instance built this way has an
        // empty idPerEnc. The no-argument constructor leaves it null and groupUser false.
        super("", stCode, stName, stLastName1, stLastName2, stDescription, stSex, stRol, stDateUpdate);
        this.groupUser = groupUser;
    }

    public boolean isGroupUser() {
        return groupUser;
    }

    public void setGroupUser(boolean groupUser) {
        this.groupUser = groupUser;
    }
}
