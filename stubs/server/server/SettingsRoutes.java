package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * Settings and account: the device's notification configuration (types, e-mail/WhatsApp/Telegram channels),
 * the account checks of the settings screen and the change of password. Tables: notificationTokens (one row per
 * person: the token registration with TipNot and ObjNot), accountFlags (per person: must change password, editing of
 * notifications locked) and AccountRoutes' users (the password).
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        s.route("/Persona/NotificacionTokenListar", r -> SchoolServer.reply(true, "", tokenRow(st, person(r), r)));
        s.route("/Persona/NotificacionTokenRegistroConfiguracion", r -> {
            JsonObject row = tokenRow(st, person(r), r);
            row.addProperty("TipNot", r.param("TipNot"));
            if (!r.param("TKE").isEmpty()) row.addProperty("TK", r.param("TKE"));
            row.addProperty("Cod", r.param("Cod"));
            JsonObject sent = r.obj().has("ObjNot") && r.obj().get("ObjNot").isJsonObject()
                    ? r.obj().getAsJsonObject("ObjNot") : new JsonObject();
            JsonObject kept = row.has("ObjNot") ? row.getAsJsonObject("ObjNot") : new JsonObject();
            kept.add("ObjListNot", mergeChannels(Store.str(row, "TipPer"), list(kept, "ObjListNot"), list(sent, "ObjListNot")));
            JsonArray perType = new JsonArray();
            for (JsonElement e : list(sent, "ObjListNotPer")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (!o.has("TipPer")) o.addProperty("TipPer", tipPerOf(list(kept, "ObjListNot"), Store.str(o, "IdPer"), Store.str(row, "TipPer")));
                perType.add(o);
            }
            kept.add("ObjListNotPer", perType);
            row.add("ObjNot", kept);
            return SchoolServer.reply(true, "Configuración registrada", Store.str(row, "IdRegNotTok"));
        });
        s.route("/PerfilComun/CambiarContrasena/ValidarCambioContrasena",
                r -> SchoolServer.reply(true, "", flag(st, person(r), "CamCon")));
        s.route("/PerfilComun/CambiarContrasena/ValidarBloqueoEdicionNotificaciones",
                r -> SchoolServer.reply(true, "", flag(st, person(r), "BloEdiNot")));
        s.route("/PerfilComun/CambiarContrasena/Registrar", r -> {
            JsonObject user = st.first("users", "IdPer", r.param("IdPer"));
            if (user == null) return SchoolServer.reply(false, "Usuario no encontrado", null);
            if (!Store.str(user, "C").equals(r.param("Con"))) {
                return SchoolServer.reply(false, "La contraseña actual no es correcta", null);
            }
            user.addProperty("C", r.param("ConNue"));
            JsonObject flags = st.first("accountFlags", "IdPer", r.param("IdPer"));
            if (flags != null) flags.addProperty("CamCon", false);
            return SchoolServer.reply(true, "Contraseña actualizada", true);
        });
    }

    /** The person a request is about: IdPerLog (the logged person) or IdPer. */
    private static String person(SchoolServer.Request r) {
        return r.param("IdPerLog").isEmpty() ? r.param("IdPer") : r.param("IdPerLog");
    }

    /** The person's token registration, made (with nothing active) the first time it is asked for. */
    private static JsonObject tokenRow(Store st, String idPer, SchoolServer.Request r) {
        synchronized (st) {
            JsonObject row = st.first("notificationTokens", "IdPer", idPer);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("IdPer", idPer);
                st.insert("notificationTokens", row);
            }
            // A row that ShellRoutes' token registration made lacks the configuration's own fields: they start empty.
            JsonObject user = st.first("users", "IdPer", idPer);
            if (!row.has("IdRegNotTok")) row.addProperty("IdRegNotTok", st.all("notificationTokens").indexOf(row) + 1);
            fill(row, "Cod", r.param("C"));
            fill(row, "TK", "");
            fill(row, "SisOpe", "Android");
            if (!row.has("NotNot")) row.addProperty("NotNot", true);
            if (!row.has("NotMen")) row.addProperty("NotMen", true);
            fill(row, "FecCr", LocalDateTime.now().toString());
            fill(row, "IMEI", "");
            fill(row, "TipNot", "");
            if (!row.has("VerWhatsApp")) row.addProperty("VerWhatsApp", false);
            if (!row.has("VerTelegram")) row.addProperty("VerTelegram", false);
            fill(row, "NomBotTel", "");
            fill(row, "TipPer", user == null ? "" : Store.str(user, "TipPer"));
            if (!row.has("ObjNot")) row.add("ObjNot", new JsonObject());
            return row;
        }
    }

    private static void fill(JsonObject row, String field, String value) {
        if (!row.has(field) || row.get(field).isJsonNull()) row.addProperty(field, value);
    }

    private static boolean flag(Store st, String idPer, String field) {
        JsonObject row = st.first("accountFlags", "IdPer", idPer);
        return row != null && row.has(field) && row.get(field).getAsBoolean();
    }

    private static JsonArray list(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    /** The kept channels with the sent ones written over them (same person and channel number), new ones added. */
    private static JsonArray mergeChannels(String tipPer, JsonArray kept, JsonArray sent) {
        JsonArray out = kept.deepCopy();
        for (JsonElement e : sent) {
            JsonObject s = e.getAsJsonObject();
            JsonObject into = null;
            for (JsonElement k : out) {
                JsonObject o = k.getAsJsonObject();
                if (Store.str(o, "IdPer").equals(Store.str(s, "IdPer")) && Store.str(o, "NumEma").equals(Store.str(s, "NumEma"))) into = o;
            }
            if (into == null) {
                into = new JsonObject();
                into.addProperty("TipPer", tipPer);
                out.add(into);
            }
            for (String k : s.keySet()) into.add(k, s.get(k));
        }
        return out;
    }

    private static String tipPerOf(JsonArray channels, String idPer, String fallback) {
        for (JsonElement e : channels) {
            if (Store.str(e.getAsJsonObject(), "IdPer").equals(idPer)) return Store.str(e.getAsJsonObject(), "TipPer");
        }
        return fallback;
    }
}
