/*
 * Groups only serves as a namespace for two nested Serializable holders. A Group pairs a name with
 * a map of Users. A Users holds name, code and rol strings. Every field in both classes can be
 * replaced through setters.
 */
package pe.telbevio.tools.constructors.chat;

import java.io.Serializable;
import java.util.Map;

public class Groups {

    public static class Group implements Serializable {

        private String name;
        /**
         * The constructor and setUsers store the caller's map itself, not a copy, so later changes
         * to that map show up in this Group. This code never ties a map key to any Users field.
         */
        private Map<String, Users> users;

        public Group(String name, Map<String, Users> users) {
            this.name = name;
            this.users = users;
        }

        public String getName() {
            return name;
        }

        public Map<String, Users> getUsers() {
            return users;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsers(Map<String, Users> users) {
            this.users = users;
        }
    }

    /**
     * Users implements Serializable so that Users values in a Group's map can be serialized along
     * with the Group, provided the Map implementation passed in is itself serializable.
     */
    public static class Users implements Serializable {

        private String name;
        private String code;
        private String rol;

        public Users(String name, String code, String rol) {
            this.name = name;
            this.code = code;
            this.rol = rol;
        }

        /**
         * The getters and setters only read and write fields, with no checks on null or empty
         * strings.
         */
        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getRol() {
            return rol;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRol(String rol) {
            this.rol = rol;
        }
    }


}
