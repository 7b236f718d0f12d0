package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;

/**
 * The app shell: the drawer menu of the signed-in user's role (table menu, by Rol), the school's banners
 * (table banners; Rol empty = everyone), the teacher's tasks that end on a day (CourseRoutes' gestionAcademica) and the
 * push-token registration (table notificationTokens, shared with SettingsRoutes).
 */
final class ShellRoutes {

    private ShellRoutes() {
    }

    /** The signed-in user: by IdPerLog/IdPer, else by the login code U. */
    static JsonObject user(Store st, SchoolServer.Request r) {
        String id = r.param("IdPerLog").isEmpty() ? r.param("IdPer") : r.param("IdPerLog");
        JsonObject u = id.isEmpty() ? null : st.first("users", "IdPer", id);
        if (u == null && !r.param("U").isEmpty()) u = st.first("users", "U", r.param("U").trim().toLowerCase());
        return u;
    }

    static void register(SchoolServer s) {
        Store st = s.store;

        s.route("/MenuMovilMobile/ListarMenuUser", r -> {
            JsonObject u = user(st, r);
            if (u == null) return SchoolServer.reply(false, "Usuario no encontrado", JsonNull.INSTANCE);
            String role = Store.str(u, "TipPer");
            return SchoolServer.reply(true, "", Store.array(st.where("menu", "Rol", role)));
        });

        s.route("/Configuracion/BannerMobile/ListarPorPersona", r -> {
            JsonObject u = user(st, r);
            String role = u == null ? "" : Store.str(u, "TipPer");
            JsonObject out = SchoolServer.reply(true, "", Store.array(st.where("banners", row ->
                    Store.str(row, "Rol").isEmpty() || Store.str(row, "Rol").equals(role))));
            out.addProperty("Exito", "true");
            return out;
        });

        // The teacher's tasks (CourseRoutes' gestionAcademica, IdAdm = IdPer, TipGes _TAREA: not her news or files) that end
        // between FecIni and FecFin, with their course.
        s.route("/Gestion/GestionAcademicaMobile/ListarTareasActivas", r -> {
            String from = r.param("FecIni"), to = r.param("FecFin");
            JsonArray out = new JsonArray();
            for (JsonObject t : st.where("gestionAcademica", g -> Store.str(g, "IdAdm").equals(r.param("IdPer"))
                    && "_TAREA".equals(Store.str(g, "TipGes")))) {
                String end = Store.str(t, "FecFin").replace('T', ' ');
                if (end.compareTo(from) < 0 || end.compareTo(to) > 0) continue;
                JsonObject row = CourseRoutes.summary(st, t);
                JsonObject course = st.first("cursos", "IdCurAsi", Store.str(t, "IdCurAsi"));
                row.addProperty("Gra", course == null ? "" : Store.str(course, "Gra"));
                row.addProperty("Cur", course == null ? "" : Store.str(course, "Cur"));
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });

        // The device's push token (C: user code, T: token, SO, NN/NM: notify flags, IMEI, TN: screen).
        s.route("/Persona/NotificacionTokenRegistro", r -> {
            JsonObject u = user(st, r);
            if (u == null) return SchoolServer.reply(false, "Usuario no encontrado", JsonNull.INSTANCE);
            String idPer = Store.str(u, "IdPer");
            synchronized (st) {
                JsonObject row = st.first("notificationTokens", "IdPer", idPer);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("IdPer", idPer);
                    row.addProperty("FecCr", LocalDateTime.now().toString());
                    st.insert("notificationTokens", row);
                }
                row.addProperty("Cod", r.param("C"));
                row.addProperty("TK", r.param("T"));
                row.addProperty("SisOpe", r.param("SO"));
                row.addProperty("NotNot", !"false".equals(r.param("NN")));
                row.addProperty("NotMen", !"false".equals(r.param("NM")));
                row.addProperty("IMEI", r.param("IMEI"));
                row.addProperty("TipNot", r.param("TN"));
            }
            return SchoolServer.reply(true, "Token registrado", JsonNull.INSTANCE);
        });
    }
}
