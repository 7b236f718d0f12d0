package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Health: nursing attentions and triages (registered by the nursing staff, listed for the staff and for the
 * student's family), COVID declarations, temperatures, COVID tests and cleaning records. Tables: atenciones, triajes,
 * triaje_gravedad, covid_*, temperaturas, pruebas_covid, limpieza_*. Also the small helpers the other route
 * classes use.
 */
final class HealthRoutes {

    private HealthRoutes() {
    }

    /** Rows of a table that belong to the caller: those whose IdPerLog is the request's, or that name no owner. */
    static List<JsonObject> owned(Store st, String table, SchoolServer.Request req) {
        String me = req.param("IdPerLog");
        return st.where(table, r -> Store.str(r, "IdPerLog").isEmpty() || Store.str(r, "IdPerLog").equals(me));
    }

    /** Rows whose field equals the request's parameter of the same name (all rows when the request sends none). */
    static List<JsonObject> by(Store st, String table, SchoolServer.Request req, String field) {
        String v = req.param(field);
        return v.isEmpty() ? st.all(table) : st.where(table, field, v);
    }

    static JsonObject ok(Object result) {
        return SchoolServer.reply(true, "", result);
    }

    static JsonObject list(List<JsonObject> rows) {
        return ok(Store.array(rows));
    }

    /** The request's JSON body (or form fields) as a new row, without the session token. */
    static JsonObject body(SchoolServer.Request req) {
        JsonObject row = req.obj().deepCopy();
        req.form.forEach(row::addProperty);
        row.remove("TK");
        return row;
    }

    /** Now as yyyy-MM-ddTHH:mm:ss, seconds always written (the app's date readers need them). */
    static String now() {
        return LocalDateTime.now().withNano(0).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    /** The elements of a JSON array field of the body (empty when absent). */
    static List<JsonObject> items(JsonObject body, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = body.get(field);
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    static void register(SchoolServer s) {
        Store st = s.store;

        // --- Nursing attentions (the family's view and the staff's) ---
        s.route("/medico/HistoriaClinica/AtencionSimple_Registrar", req -> {
            JsonObject row = body(req);
            // An attention that follows a triage names its person by IdPerEncryp (the triage's IdPer) and marks it referred.
            if (Store.str(row, "IdPer").isEmpty()) row.addProperty("IdPer", Store.str(row, "IdPerEncryp"));
            if (Store.str(row, "IdPer").isEmpty()) return SchoolServer.reply(false, "Seleccione el alumno.", null);
            if (Store.str(row, "Mot").isEmpty()) return SchoolServer.reply(false, "Ingrese el motivo.", null);
            JsonObject triage = st.first("triajes", "IdTri", Store.str(row, "IdTri"));
            if (triage != null) triage.addProperty("Ref", true);
            JsonObject student = st.first("salud_alumnos", "IdPer", Store.str(row, "IdPer"));
            row.addProperty("IdAlu", student == null ? Store.str(row, "IdPer") : Store.str(student, "IdAlu"));
            for (String f : new String[]{"Cod", "Alu", "Gra", "Sec"}) row.addProperty(f, Store.str(student, f));
            row.addProperty("TipAte", "_ATENCION");
            for (String f : new String[]{"objTrat", "objAdj"}) if (!row.has(f)) row.add(f, new JsonArray());
            row.addProperty("AtePor", Store.str(row, "CodUsu"));
            if (Store.str(row, "Fec").isEmpty()) row.addProperty("Fec", now());
            st.insertWithId("atenciones", "IdAte", row);
            return SchoolServer.reply(true, "Atención registrada", Store.str(row, "IdAte"));
        });
        s.route("/medico/historiaclinica/atencionporalumno_listar", req -> list(by(st, "atenciones", req, "IdAlu")));
        s.route("/medico/historiaclinica/atencion_obtener", req -> {
            JsonObject row = st.first("atenciones", "IdAte", req.param("IdAte"));
            return row == null ? SchoolServer.reply(false, "No se encontró la atención.", null) : ok(row);
        });
        s.route("/Medico/HistoriaClinica/AtencionSimple_Administrativo_Listar", req -> list(search(st.all("atenciones"), req)));
        s.route("/Medico/HistoriaClinica/AtencionSimple_Administrativo_Obtener", req -> {
            JsonObject row = st.first("atenciones", "IdAte", req.param("IdAte"));
            return row == null ? SchoolServer.reply(false, "No se encontró la atención.", null) : ok(row);
        });

        // --- Triages ---
        s.route("/Medico/Triaje/Gravedad_Combo", req -> list(st.all("triaje_gravedad")));
        s.route("/medico/Triaje/Triaje_Registrar", req -> {
            JsonObject row = body(req);
            if (Store.str(row, "IdPer").isEmpty()) return SchoolServer.reply(false, "Seleccione el alumno.", null);
            JsonObject student = st.first("salud_alumnos", "IdPer", Store.str(row, "IdPer"));
            row.addProperty("IdAlu", student == null ? Store.str(row, "IdPer") : Store.str(student, "IdAlu"));
            for (String f : new String[]{"Cod", "Alu", "Gra", "Sec"}) row.addProperty(f, Store.str(student, f));
            // Attended by the user IdAtePor names (the triage's CodUsu is the school's id, not the user).
            row.addProperty("AtePor", Store.str(st.first("users", "IdPerEnc", Store.str(row, "IdAtePor")), "U"));
            row.addProperty("Ref", Store.str(row, "Tri"));
            if (Store.str(row, "Fec").isEmpty()) row.addProperty("Fec", now());
            st.insertWithId("triajes", "IdTri", row);
            return SchoolServer.reply(true, "Triaje registrado", Store.str(row, "IdTri"));
        });
        s.route("/Medico/Triaje/Listar", req -> list(search(st.all("triajes"), req)));
        s.route("/medico/Triaje/ListarPorFamilia", req -> list(by(st, "triajes", req, "IdAlu")));
        s.route("/medico/Triaje/Triaje_Obtener", req -> {
            JsonObject row = st.first("triajes", "IdTri", req.param("IdTri"));
            return row == null ? SchoolServer.reply(false, "No se encontró el triaje.", null) : ok(row);
        });

        // --- COVID tests: files of a person (Cod), registered by the staff ---
        s.route("/PruebasCovid/Listar", req -> list(st.where("pruebas_covid", "Cod", req.param("Cod"))));
        s.route("/PruebasCovid/Registrar", req -> {
            if (req.param("Cod").isEmpty()) return SchoolServer.reply(false, "Seleccione a la persona.", null);
            if (req.files.isEmpty()) return SchoolServer.reply(false, "Seleccione el archivo de la prueba.", null);
            for (String name : req.files.keySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("Cod", req.param("Cod"));
                // Each file part (ObjListPruCovSubArc[i].File) is named by its field ObjListPruCovSubArc[i].NomArc.
                String named = req.param(name.replace(".File", ".NomArc"));
                row.addProperty("NomArc", named.isEmpty() ? name : named);
                row.addProperty("RutArc", "");
                row.addProperty("Fec", now());
                st.insertWithId("pruebas_covid", "IdPru", row);
                row.addProperty("RutArc", s.baseUrl() + "PruebasCovid/Archivo?IdPru=" + Store.str(row, "IdPru"));
                row.addProperty("Datos", java.util.Base64.getEncoder().encodeToString(req.files.get(name)));
            }
            return SchoolServer.reply(true, "Prueba registrada", req.files.size());
        });
        s.route("/PruebasCovid/Archivo", req -> {
            JsonObject row = st.first("pruebas_covid", "IdPru", req.param("IdPru"));
            return row == null ? SchoolServer.reply(false, "No se encontró el archivo.", null)
                    : new String(java.util.Base64.getDecoder().decode(Store.str(row, "Datos")), java.nio.charset.StandardCharsets.ISO_8859_1);
        });
        // The staff (IdAdm, DesCod, TipPer) whose tests the nursing staff registers.
        s.route("/GenericoMobile/ListarPersonal", req -> list(st.all("salud_personal")));

        // --- Temperatures: per child (IdAlu) or own, in a month (Mes, 1-12) ---
        s.route("/Asistencia/AsistenciaMobile/ListarTemperatura", req -> list(st.where("temperaturas", r ->
                Store.str(r, "IdAlu").equals(req.param("IdAlu")) && month(Store.str(r, "FecTemp"), req.param("Mes")))));
        s.route("/Asistencia/AsistenciaAdministrativoMobile/ListarTemperatura", req -> list(st.where("temperaturas_personal", r ->
                (Store.str(r, "IdAdm").isEmpty() || Store.str(r, "IdAdm").equals(req.param("IdPerLog"))) && month(Store.str(r, "FecAsi"), req.param("mes")))));

        // --- Cleaning and disinfection ---
        s.route("/Covid19/AsignacionLimpiezaDesinfeccion/ValidarAsignacion", req -> {
            String me = req.param("IdPerLog");
            String area = req.param("IdAreLimDes");
            JsonObject a = st.first("limpieza_asignaciones", "IdAreLimDes", area);
            if (a == null) return SchoolServer.reply(false, "El área no existe.", null);
            if (!Store.str(a, "IdPerLim").isEmpty() && !me.isEmpty() && !Store.str(a, "IdPerLim").equals(me)) {
                return SchoolServer.reply(false, "El área no está asignada a usted.", null);
            }
            return ok(a);
        });
        // Records (ObjLimDesi: IdPerLim, IdAreLimDes, Obs), listed by day (Fec yyyy-MM-dd) in the list's fields
        // (Area, Per, FecLim, Ver, PerVer, FecVer); a supervisor verifies them (IdLimDes, IdPerVer).
        s.route("/LimpiezayDesinfeccion/Registrar", req -> {
            JsonObject b = body(req);
            List<JsonObject> recs = items(b, "ObjLimDesi");
            if (recs.isEmpty()) return SchoolServer.reply(false, "Sin registros.", null);
            for (JsonObject r : recs) {
                JsonObject a = st.first("limpieza_asignaciones", "IdAreLimDes", Store.str(r, "IdAreLimDes"));
                if (a == null) return SchoolServer.reply(false, "El área no existe.", null);
                JsonObject who = st.first("salud_personal", "IdAdm", Store.str(r, "IdPerLim"));
                r.addProperty("Area", Store.str(a, "Are"));
                r.addProperty("Per", who == null ? Store.str(b, "UsuCre") : Store.str(who, "DesCod"));
                r.addProperty("FecLim", now());
                r.addProperty("Ver", false);
                r.addProperty("PerVer", "");
                r.addProperty("FecVer", "");
                st.insertWithId("limpieza_registros", "IdLimDes", r);
            }
            return SchoolServer.reply(true, "Registrado", recs.size());
        });
        s.route("/LimpiezayDesinfeccion/Listar", req -> {
            String day = isoDay(req.param("Fec"));
            return list(st.where("limpieza_registros", r -> day.isEmpty() || Store.str(r, "FecLim").startsWith(day)));
        });
        s.route("/LimpiezayDesinfeccion/RegistrarSupervision", req -> {
            List<JsonObject> recs = items(body(req), "ObjLimDesi");
            int n = 0;
            for (JsonObject r : recs) {
                JsonObject row = st.first("limpieza_registros", "IdLimDes", Store.str(r, "IdLimDes"));
                if (row == null) continue;
                JsonObject who = st.first("salud_personal", "IdAdm", Store.str(r, "IdPerVer"));
                row.addProperty("Ver", true);
                row.addProperty("PerVer", who == null ? req.param("UsuCre") : Store.str(who, "DesCod"));
                row.addProperty("FecVer", now());
                n++;
            }
            return n == 0 ? SchoolServer.reply(false, "No se encontró el registro.", null) : SchoolServer.reply(true, "Supervisado", n);
        });

        covid(s);

    }

    /**
     * COVID sworn declarations: the family fills one per child (format covid_formatos), the staff one for
     * themselves (covid_formatos_adm); answers are kept and come back for editing, in the history and as a format.
     */
    static void covid(SchoolServer s) {
        Store st = s.store;
        String fam = "/Covid19/FichasDeclaracion/";
        String adm = "/Covid19/FichasDeclaracionAdministrativo/";
        s.route(fam + "ListarPorFamilia", req -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject format = st.all("covid_formatos").stream().findFirst().orElse(null);
            // The requesting family's children (IdFam), each as the record the app pairs to it by code (CodAlu).
            for (JsonObject c : st.where("children", "IdPerFam", req.param("IdFam"))) {
                JsonObject o = new JsonObject();
                o.addProperty("IdAluCicLec", Store.str(c, "IdAluCicLec"));
                o.addProperty("CodAlu", Store.str(c, "Cod"));
                o.addProperty("Gra", Store.str(c, "Gra"));
                List<JsonObject> today = st.where("covid_fichas", f -> Store.str(f, "IdAluCicLec").equals(Store.str(c, "IdAluCicLec"))
                        && Store.str(f, "Fec").startsWith(now().substring(0, 10)));
                o.addProperty("IdFor", format == null ? "" : Store.str(format, "IdFor"));
                o.addProperty("Tip", format == null ? "" : Store.str(format, "Tip"));
                o.addProperty("IdFicSin", today.isEmpty() ? "" : Store.str(today.get(0), "IdFicSin"));
                o.addProperty("Fec", today.isEmpty() ? "" : Store.str(today.get(0), "Fec"));
                o.addProperty("NomBot", today.isEmpty() ? "Registrar" : "Editar");
                o.addProperty("BotAct", true);
                o.addProperty("Dis", true);
                // A day's sheet kept is completed: the child's row opens it to edit.
                o.addProperty("Com", !today.isEmpty());
                o.addProperty("PerIng", !today.isEmpty() && "true".equals(Store.str(today.get(0), "Apr")));
                // The family subscribes a child (RegistrarAsignacion) before it can fill the child's sheets.
                o.addProperty("FamPueIns", st.where("covid_asignaciones", "IdAluCicLec", Store.str(c, "IdAluCicLec")).isEmpty());
                out.add(o);
            }
            return list(out);
        });
        s.route(adm + "ListarPorUsuario", req -> {
            JsonObject format = st.all("covid_formatos_adm").stream().findFirst().orElse(null);
            String me = req.param("IdAdm").isEmpty() ? req.param("IdPerLog") : req.param("IdAdm");
            List<JsonObject> today = st.where("covid_fichas_adm", f -> Store.str(f, "IdAdm").equals(me) && Store.str(f, "Fec").startsWith(now().substring(0, 10)));
            JsonObject o = new JsonObject();
            o.addProperty("IdForAdm", format == null ? "" : Store.str(format, "IdForAdm"));
            o.addProperty("Tip", format == null ? "" : Store.str(format, "Tip"));
            o.addProperty("IdFicSinAdm", today.isEmpty() ? "" : Store.str(today.get(0), "IdFicSinAdm"));
            o.addProperty("Fec", today.isEmpty() ? "" : Store.str(today.get(0), "Fec"));
            o.addProperty("NomBot", today.isEmpty() ? "Registrar" : "Editar");
            o.addProperty("BotAct", true);
            o.addProperty("Dis", true);
            // A day's sheet kept is completed: the row opens it, not a new one.
            o.addProperty("Com", !today.isEmpty());
            o.addProperty("PerIng", !today.isEmpty() && "true".equals(Store.str(today.get(0), "Apr")));
            // The staff subscribe (RegistrarAsignacion) before they can fill their sheets.
            o.addProperty("AdmPueIns", st.where("covid_asignaciones", "IdAluCicLec", me).isEmpty());
            // The record is matched to the user by the login code (Cod).
            JsonObject user = st.first("users", "IdPer", me);
            o.addProperty("Cod", user == null ? "" : Store.str(user, "U"));
            o.addProperty("Gra", "");
            o.addProperty("IdAluCicLec", me);
            return list(List.of(o));
        });
        SchoolServer.Route assign = req -> {
            JsonObject row = body(req);
            row.addProperty("Fec", now());
            st.insertWithId("covid_asignaciones", "IdAsi", row);
            return SchoolServer.reply(true, "Ficha asignada", Store.str(row, "IdAsi"));
        };
        s.route(fam + "RegistrarAsignacion", assign);
        s.route(adm + "RegistrarAsignacion", assign);
        s.route(fam + "ListarPreguntas", req -> {
            JsonObject f = st.first("covid_formatos", "IdFor", req.param("IdFor"));
            return f == null ? SchoolServer.reply(false, "No se encontró el formato.", null) : ok(f);
        });
        s.route(adm + "ListarPreguntas", req -> {
            JsonObject f = st.first("covid_formatos_adm", "IdForAdm", req.param("IdForAdm"));
            return f == null ? SchoolServer.reply(false, "No se encontró el formato.", null) : ok(f);
        });
        s.route(fam + "ListarTipoDocumento", req -> list(st.all("covid_tipos_documento")));
        s.route(fam + "ObtenerDatosPersona", req -> {
            List<JsonObject> ps = st.where("covid_personas", r -> req.param("IdPer").equals(Store.str(r, "NumDocIde")) || req.param("IdPer").equals(Store.str(r, "IdPer")));
            return ps.isEmpty() ? SchoolServer.reply(false, "No se encontró a la persona.", null) : ok(ps.get(0));
        });
        // The family's responsible persons (the declaration's guardian picker): the family's persons (IdFam).
        s.route("/GenericoMobile/PersonasResponsablesxTipoListarCombo", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.where("covid_personas", r -> Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer")))) {
                JsonObject o = new JsonObject();
                o.addProperty("TipPer", Store.str(p, "TipPer"));
                o.addProperty("IdPerEnc", Store.str(p, "IdPer"));
                o.addProperty("Desc", Store.str(p, "Ape") + ", " + Store.str(p, "Nom"));
                o.addProperty("VinInt", Store.str(p, "VinInt"));
                out.add(o);
            }
            return list(out);
        });
        SchoolServer.Route save = req -> {
            JsonObject row = body(req);
            if (Store.str(row, "IdAluCicLec").isEmpty()) return SchoolServer.reply(false, "Seleccione al alumno.", null);
            if (items(row, "ListPre").isEmpty()) return SchoolServer.reply(false, "Responda las preguntas.", null);
            JsonObject old = Store.str(row, "IdFicSin").isEmpty() ? null : st.first("covid_fichas", "IdFicSin", Store.str(row, "IdFicSin"));
            row.addProperty("Apr", !items(row, "ListPre").stream().anyMatch(a -> "true".equals(Store.str(a, "Res"))));
            row.addProperty("Fec", now());
            if (old != null) {
                // An edit answers the sheet again; its format stays.
                row.remove("IdFor");
                row.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
                return SchoolServer.reply(true, "Ficha actualizada", Store.str(old, "IdFicSin"));
            }
            row.remove("IdFicSin");
            st.insertWithId("covid_fichas", "IdFicSin", row);
            return SchoolServer.reply(true, "Ficha registrada", Store.str(row, "IdFicSin"));
        };
        s.route(fam + "RegistrarRespuestas", save);
        s.route(fam + "Editar", save);
        s.route(adm + "RegistrarRespuestas", req -> {
            JsonObject row = body(req);
            if (items(row, "ListPre").isEmpty()) return SchoolServer.reply(false, "Responda las preguntas.", null);
            if (Store.str(row, "IdAdm").isEmpty()) row.addProperty("IdAdm", req.param("IdPerLog"));
            row.addProperty("Apr", !items(row, "ListPre").stream().anyMatch(a -> "true".equals(Store.str(a, "Res"))));
            row.addProperty("Fec", now());
            st.insertWithId("covid_fichas_adm", "IdFicSinAdm", row);
            return SchoolServer.reply(true, "Ficha registrada", Store.str(row, "IdFicSinAdm"));
        });
        s.route(fam + "ListarRespuestas", req -> {
            JsonObject f = st.first("covid_fichas", "IdFicSin", req.param("IdFicSin"));
            return f == null ? SchoolServer.reply(false, "No se encontró la ficha.", null) : ok(answered(st, f, "covid_formatos", "IdFor", "IdForPre"));
        });
        s.route(adm + "ListarRespuestas", req -> {
            JsonObject f = st.first("covid_fichas_adm", "IdFicSinAdm", req.param("IdFicSinAdm").isEmpty() ? req.param("IdFicSin") : req.param("IdFicSinAdm"));
            return f == null ? SchoolServer.reply(false, "No se encontró la ficha.", null) : ok(answered(st, f, "covid_formatos_adm", "IdForAdm", "IdForAdmPre"));
        });
        s.route(fam + "RegistrarArchivos", req -> {
            JsonObject f = st.first("covid_fichas", "IdFicSin", req.param("IdFicSin"));
            if (f == null) return SchoolServer.reply(false, "No se encontró la ficha.", null);
            if (req.files.isEmpty()) return SchoolServer.reply(false, "Seleccione un archivo.", null);
            f.addProperty("Archivos", req.files.size());
            return SchoolServer.reply(true, "Archivos registrados", req.files.size());
        });
        s.route(fam + "ListarFichasPorAlumno", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("covid_fichas", "IdAluCicLec", req.param("IdAluCicLec"))) out.add(sheet(st, f, "IdFor", "covid_formatos"));
            return list(out);
        });
        s.route(adm + "ListarFichasPorUsuario", req -> {
            String me = req.param("IdAdm").isEmpty() ? req.param("IdPerLog") : req.param("IdAdm");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("covid_fichas_adm", "IdAdm", me)) {
                JsonObject o = sheet(st, f, "IdForAdm", "covid_formatos_adm");
                o.addProperty("IdFicSinAdm", Store.str(f, "IdFicSinAdm"));
                out.add(o);
            }
            return list(out);
        });
        // The format (a file the app opens): generated from the kept answers, then served.
        s.route("/Covid19/Formatos/Generar", req -> {
            List<JsonObject> rows = st.where("covid_fichas", f -> Store.str(f, "IdAluCicLec").equals(req.param("ACL")));
            if (rows.isEmpty()) return SchoolServer.reply(false, "No hay ficha registrada.", null);
            return SchoolServer.reply(true, "", s.baseUrl() + "Covid19/Formatos/Archivo?IdFicSin=" + Store.str(rows.get(rows.size() - 1), "IdFicSin"));
        });
        s.route("/Covid19/FormatosAdministrativo/Generar", req -> {
            List<JsonObject> rows = st.where("covid_fichas_adm", f -> Store.str(f, "IdAdm").equals(req.param("IA")));
            if (rows.isEmpty()) return SchoolServer.reply(false, "No hay ficha registrada.", null);
            return SchoolServer.reply(true, "", s.baseUrl() + "Covid19/Formatos/Archivo?IdFicSinAdm=" + Store.str(rows.get(rows.size() - 1), "IdFicSinAdm"));
        });
        s.route("/Covid19/Formatos/Archivo", req -> {
            JsonObject f = req.param("IdFicSin").isEmpty() ? st.first("covid_fichas_adm", "IdFicSinAdm", req.param("IdFicSinAdm"))
                    : st.first("covid_fichas", "IdFicSin", req.param("IdFicSin"));
            if (f == null) return SchoolServer.reply(false, "No se encontró la ficha.", null);
            StringBuilder sb = new StringBuilder("%PDF-1.4\n% Ficha de declaración jurada " + Store.str(f, "Fec") + "\n");
            for (JsonObject a : items(f, "ListPre")) sb.append("% ").append(Store.str(a, "Res")).append(' ').append(Store.str(a, "Det")).append('\n');
            return sb.toString();
        });
    }

    /**
     * A kept sheet with its answers joined to its format's questions (by the question's id field, which the form reads
     * as IdForPre), as the form shows them again.
     */
    static JsonObject answered(Store st, JsonObject f, String formats, String formatField, String questionField) {
        JsonObject o = f.deepCopy();
        o.addProperty("FecCre", Store.str(f, "Fec"));
        JsonObject format = st.first(formats, formatField, Store.str(f, formatField));
        for (JsonObject a : items(o, "ListPre")) {
            for (JsonObject q : items(format, "LisPre"))
                if (Store.str(q, questionField).equals(Store.str(a, questionField))) q.entrySet().forEach(e -> { if (!a.has(e.getKey())) a.add(e.getKey(), e.getValue()); });
            a.addProperty("IdForPre", Store.str(a, questionField));
            a.add("ListArc", new JsonArray());
        }
        return o;
    }

    /** A kept declaration as a history row (Tit/Tip of its format). */
    static JsonObject sheet(Store st, JsonObject f, String formatField, String formats) {
        JsonObject format = st.first(formats, formatField, Store.str(f, formatField));
        JsonObject o = new JsonObject();
        o.addProperty("Apr", "true".equals(Store.str(f, "Apr")));
        o.addProperty("Fec", Store.str(f, "Fec"));
        o.addProperty("Obs", Store.str(f, "Obs"));
        o.addProperty(formatField, Store.str(f, formatField));
        o.addProperty("Tip", Store.str(format, "Tip"));
        o.addProperty("Tit", Store.str(format, "Tit"));
        return o;
    }

    /** Whether an ISO date falls in the month (1-12; any month when none is given). */
    static boolean month(String isoDate, String month) {
        if (month.isEmpty() || isoDate.length() < 7) return true;
        try {
            return Integer.parseInt(isoDate.substring(5, 7)) == Integer.parseInt(month);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** dd/MM/yyyy as yyyy-MM-dd (the value itself when it is not in that form). */
    static String isoDay(String d) {
        String[] p = d.split("/");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] : d;
    }

    /** The staff lists' search: Bus (name or code, part of it) and the date range FecIni..FecFin (yyyy-MM-dd). */
    static List<JsonObject> search(List<JsonObject> rows, SchoolServer.Request req) {
        String bus = req.param("Bus").toLowerCase();
        String from = isoDay(req.param("FecIni"));
        String to = isoDay(req.param("FecFin"));
        // Dates may come with a time (yyyy-MM-ddTHH:mm:ss): the day is compared. One page holds every row (Pag 2.. are empty).
        if (from.length() > 10) from = from.substring(0, 10);
        if (to.length() > 10) to = to.substring(0, 10);
        if (!req.param("Pag").isEmpty() && !"1".equals(req.param("Pag"))) return new ArrayList<>();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            String day = Store.str(r, "Fec");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (!bus.isEmpty() && !(Store.str(r, "Alu") + " " + Store.str(r, "Cod")).toLowerCase().contains(bus)) continue;
            if (!from.isEmpty() && day.compareTo(from) < 0) continue;
            if (!to.isEmpty() && day.compareTo(to) > 0) continue;
            out.add(r);
        }
        return out;
    }
}
