package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The chat directory: who can chat with whom, read from the users and children of accounts.json. A family's directory is the
 * school's staff and teachers; the staff's directory is the families, one row per child (the child's code, name and
 * grade); a family's detail is its children. The chat messages themselves live in the Firebase stand-in; the push that
 * a sent message asks for is kept here (table chatNotifications: one row a recipient, IdNot).
 */
final class ChatRoutes {

    private ChatRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The assistant's embed script (CamChat's page loads it; setting sianet.assistant.url): a bubble that opens.
        s.route("/assistant/embed.min.js", r -> "document.body.insertAdjacentHTML('beforeend',"
                + "'<button id=\"chatbase-bubble-button\">Camila</button>');");
        s.route("/Chats/Familias/ListadoAdministrativosxFamilia", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : st.where("users", u -> !"_FAMILIA".equals(Store.str(u, "TipPer")) && !"_ALUMNO".equals(Store.str(u, "TipPer")))) {
                out.add(person(u, "", "", ""));
            }
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Chats/Administrativo/ListadoFamiliaxAdministrativos", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject family : st.where("users", "TipPer", "_FAMILIA")) {
                for (JsonObject child : st.where("children", "IdPerFam", Store.str(family, "IdPer"))) {
                    out.add(person(family, Store.str(child, "Gra"), Store.str(child, "Cod"), Store.str(child, "Des")));
                }
            }
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Chats/Administrativo/FamiliaDetalle", r -> {
            JsonObject family = st.first("users", "U", r.param("IdFam"));
            if (family == null) family = st.first("users", "IdPer", r.param("IdFam"));
            if (family == null) return SchoolServer.reply(false, "Familia no encontrada", null);
            List<JsonObject> children = st.where("children", "IdPerFam", Store.str(family, "IdPer"));
            JsonArray out = new JsonArray();
            for (JsonObject c : children) {
                JsonObject o = new JsonObject();
                o.addProperty("Cod", Store.str(c, "Cod"));
                o.addProperty("Nom", Store.str(c, "Des"));
                o.addProperty("Sec", Store.str(c, "Sec"));
                o.addProperty("Sex", Store.str(c, "Sex"));
                o.addProperty("Tip", "_ALUMNO");
                o.addProperty("Gra", Store.str(c, "Gra"));
                out.add(o);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The push of a chat message (title, message, typeChat _PRIVATE/_GROUP, from, userFrom, idGroup) to each user
        // code in "to" ("|" separated): kept one row a recipient, the rows answered.
        s.route("/GenericoMobile/EnviarNotificaciones", r -> {
            JsonArray out = new JsonArray();
            for (String to : r.param("to").split("\\|")) {
                if (to.isBlank()) continue;
                JsonObject push = new JsonObject();
                for (String f : new String[]{"title", "message", "typeChat", "from", "userFrom", "idGroup", "IdPerLog"}) push.addProperty(f, r.param(f));
                push.addProperty("to", to);
                push.addProperty("FecEnv", HealthRoutes.now());
                out.add(st.insertWithId("chatNotifications", "IdNot", push));
            }
            return SchoolServer.reply(true, "Notificación enviada", out);
        });
    }

    private static JsonObject person(JsonObject u, String grade, String childCode, String childName) {
        JsonObject o = new JsonObject();
        o.addProperty("Cod", Store.str(u, "U"));
        o.addProperty("Nom", Store.str(u, "ApePat") + " " + Store.str(u, "ApeMat") + ", " + Store.str(u, "Nom"));
        o.addProperty("Rol", Store.str(u, "Rl"));
        o.addProperty("Sex", Store.str(u, "Sx"));
        o.addProperty("Tip", Store.str(u, "TipPer"));
        o.addProperty("Gra", grade);
        o.addProperty("Cur", "");
        o.addProperty("CodAlu", childCode);
        o.addProperty("Alu", childName);
        return o;
    }
}
