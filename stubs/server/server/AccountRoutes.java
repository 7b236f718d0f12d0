package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Start and sign-in: the users of each role (table users: U = login code, C = password, IdPer = the id the app
 * sends back as IdPer/IdPerLog), the login, the access register (its reply message is the session token), password
 * recovery and reset, account requests, the family's children and the school's general configuration.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    /**
     * The user's session fields as the login reply's "Resultado" (the keys ResponseListener/LoginUser read), the
     * school's from its record in the directory (colegios).
     */
    static JsonObject session(JsonObject user, JsonObject school) {
        String id = Store.str(school, "inIdColegio");
        String year = Store.str(school, "inCicloLectivo");
        JsonObject out = user.deepCopy();
        out.remove("C");
        out.addProperty("Act", true);
        out.addProperty("Vld", 1);
        if (!out.has("BloqAcc")) out.addProperty("BloqAcc", false);
        if (!out.has("ResCon")) out.addProperty("ResCon", false);
        out.addProperty("IdColEnc", id);
        out.addProperty("CodColEnc", "COL" + id);
        out.addProperty("Col", Store.str(school, "stNombre"));
        out.addProperty("CodSisEnc", "SIS1");
        out.addProperty("IdCicLecEnc", "CL" + year);
        out.addProperty("IdCicLec", Integer.parseInt(year));
        out.addProperty("UrlFotPer", "");
        out.addProperty("IdPerSet", 1);
        out.addProperty("NomBD", "colegio");
        out.addProperty("Tok", Store.str(user, "TK"));
        return out;
    }

    /**
     * The school whose link the app called, by the tag the request came under ({base}tag/ in directory.json); null when
     * it came under none: every school's links end in its tag, so a path at the server's bare root is no school's.
     */
    static JsonObject school(Store st, SchoolServer.Request r) {
        return r.school.isEmpty() ? null : st.first("colegios", "stTag", r.school);
    }

    /** The answer to a request that names no school (see {@link #school}). */
    static JsonObject noSchool() {
        return SchoolServer.reply(false, "No se encontró el colegio.", JsonNull.INSTANCE);
    }

    static void register(SchoolServer s) {
        Store st = s.store;

        s.route("/LoginMobile/Acceso2025", r -> {
            JsonObject user = st.first("users", "U", r.param("U").trim().toLowerCase());
            JsonObject school = school(st, r);
            if (school == null) return noSchool();
            if (user == null || !Store.str(user, "C").equals(r.param("C"))) {
                return SchoolServer.reply(false, "Usuario o contraseña incorrectos", JsonNull.INSTANCE);
            }
            return SchoolServer.reply(true, "", session(user, school));
        });

        // The device's access record; the reply's message is the session token the app keeps and sends as TK.
        s.route("/Corporativo/RegistroIngresoMobile/Registrar", r -> {
            JsonObject user = st.first("users", "U", r.param("C").trim().toLowerCase());
            if (user == null) return SchoolServer.reply(false, "Usuario no encontrado", JsonNull.INSTANCE);
            String token = "TK-" + UUID.randomUUID();
            user.addProperty("TK", token);
            JsonObject access = r.obj().deepCopy();
            access.addProperty("IdPer", Store.str(user, "IdPer"));
            access.addProperty("Fec", LocalDateTime.now().toString());
            st.insert("accesses", access);
            return SchoolServer.reply(true, token, JsonNull.INSTANCE);
        });

        s.route("/LoginMobile/ListarRecuperarPor", r -> {
            JsonObject out = SchoolServer.reply(true, "", Store.array(st.all("recoveryTypes")));
            out.addProperty("Exito", "true");
            return out;
        });

        // Recovery by e-mail or document: the request is kept (the school mails the user).
        s.route("/LoginMobile/RecuperarContrasenia", r -> {
            String field = "_CORREO".equals(r.param("TipVal")) ? "Email" : "NumDoc";
            JsonObject user = st.first("users", field, r.param("Val").trim());
            if (user == null) return SchoolServer.reply(false, "No se encontró el usuario", JsonNull.INSTANCE);
            JsonObject row = new JsonObject();
            row.addProperty("IdPer", Store.str(user, "IdPer"));
            row.addProperty("TipVal", r.param("TipVal"));
            row.addProperty("Fec", LocalDateTime.now().toString());
            st.insert("recoveries", row);
            return SchoolServer.reply(true, "Se envió un correo para recuperar su contraseña", JsonNull.INSTANCE);
        });

        // The forced reset on next login: the old password must match; the new one replaces it.
        s.route("/LoginMobile/RestaurarContrasenia", r -> {
            // PasswordChangeHeader: IdPer (the person), C (the new password), CA (the current one), MaqCre.
            String id = r.param("IdPer").isEmpty() ? r.param("IdPerLog") : r.param("IdPer");
            JsonObject user = st.first("users", "IdPer", id);
            if (user == null) return SchoolServer.reply(false, "Usuario no encontrado", JsonNull.INSTANCE);
            if (!Store.str(user, "C").equals(r.param("CA"))) {
                return SchoolServer.reply(false, "La contraseña actual no es correcta", JsonNull.INSTANCE);
            }
            if (r.param("C").trim().isEmpty()) return SchoolServer.reply(false, "Ingrese la nueva contraseña", JsonNull.INSTANCE);
            user.addProperty("C", r.param("C"));
            user.addProperty("MaqCre", r.param("MaqCre"));
            user.addProperty("ResCon", false);
            // The app's check (ResponseMapper3.okMessageCheck) takes the message "OK" as success.
            return SchoolServer.reply(true, "OK", JsonNull.INSTANCE);
        });

        s.route("/LoginMobile/RegistrarUsuarioSolicitado", r -> {
            JsonObject school = school(st, r);
            if (school == null) return noSchool();
            JsonObject row = r.obj().deepCopy();
            for (var e : r.form.entrySet()) row.addProperty(e.getKey(), e.getValue());
            row.addProperty("IdCol", Store.str(school, "inIdColegio"));
            st.insertWithId("requestedUsers", "IdSol", row);
            return SchoolServer.reply(true, "Solicitud registrada", JsonNull.INSTANCE);
        });

        s.route("/Familia/MisHijosMobile/Listar", r -> {
            JsonArray rows = Store.array(st.where("children", "IdPerFam", r.param("IdPer")));
            JsonObject out = SchoolServer.reply(true, "", rows);
            out.addProperty("Exito", "true");
            return out;
        });

        // The school's settings, by group (Grup) and key (Mot) when given. "__PERIODOS" asks for the current period
        // of the grade sent (Gra; the school year's periods are every grade's): its first and last days, as the rows
        // __PERIODOS_FECHA_INICIO and __PERIODOS_FECHA_FIN (periodos: Act, FecIni, FecFin).
        s.route("/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral", r -> {
            String group = r.param("Grup");
            String key = r.param("Mot");
            if (key.equals("__PERIODOS")) {
                JsonObject period = st.first("periodos", "Act", "true");
                JsonArray rows = new JsonArray();
                for (String[] end : new String[][]{{"FECHA_INICIO", "FecIni"}, {"FECHA_FIN", "FecFin"}}) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"IdConfEnc", "Grup", "TipConf", "ValID"}) row.addProperty(f, "");
                    row.addProperty("IdCicLecEnc", Store.str(period, "IdCicLec"));
                    row.addProperty("Mot", key + "_" + end[0]);
                    row.addProperty("TipVal", "_FECHA");
                    row.addProperty("Val", Store.str(period, end[1]));
                    rows.add(row);
                }
                return SchoolServer.reply(true, "", rows);
            }
            return SchoolServer.reply(true, "", Store.array(st.where("generalConfig", row ->
                    (group.isEmpty() || group.equals(Store.str(row, "Grup")))
                            && (key.isEmpty() || key.equals(Store.str(row, "Mot"))))));
        });
    }
}
