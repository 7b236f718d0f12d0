package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Payments and enrollment: the family's debts per child, and the online-payment link. The payment gateways
 * (cash code, OpenPay, Kashio, Niubiz) are billing: their stand-in here answers every try as not paid, so a debt stays
 * pending (only a test's own call on the store may mark it paid). Workshop enrollment: a family's wizard (terms,
 * child, workshops, format/debts, confirmation) kept per family and period, with the workshops' vacancies, and the
 * enrollment sheet as a file; its steps are saved only with the family's session token (TK). Tables: deudas,
 * pagos_intentos, talleres, talleres_terminos, talleres_formatos, talleres_matricula, talleres_hijos, fichas.
 * Ratification of next year's enrollment: the family's children, each one's answer, the student's photo and the
 * report. Table: ratificaciones.
 */
final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The debts of one child (IdAlu) in a school year (IdCicLec; rows without one show in every year).
        s.route("/SEE/DeudasPendientesMobile/ListarDeudasAlumnos", req -> {
            String alu = req.param("IdAlu");
            String year = req.param("IdCicLec");
            List<JsonObject> rows = st.where("deudas", r -> (alu.isEmpty() || Store.str(r, "IdAlu").equals(alu))
                    && (Store.str(r, "IdCicLec").isEmpty() || year.isEmpty() || Store.str(r, "IdCicLec").equals(year)));
            return HealthRoutes.list(rows);
        });
        // The online-payment page of one debt: the try is kept, the page is the gateway stand-in's.
        s.route("/SEE/PagoEnLinea/GenerarUrlPagoMobile", req -> {
            // The app's header names the debt IV (IdVen); the gateway type comes in the query (TIP, the body's is empty).
            String idVen = req.param("IV").isEmpty() ? req.param("IdVen") : req.param("IV");
            JsonObject debt = st.first("deudas", "IdVen", idVen);
            if (debt == null) return SchoolServer.reply(false, "No se encontró la deuda.", null);
            JsonObject attempt = HealthRoutes.body(req);
            attempt.addProperty("IdVen", idVen);
            attempt.addProperty("TIP", req.query.getOrDefault("TIP", req.param("TIP")));
            attempt.addProperty("Estado", "_PENDIENTE");
            st.insertWithId("pagos_intentos", "IdInt", attempt);
            return SchoolServer.reply(true, "", s.baseUrl() + "SEE/PagoEnLinea/Pasarela?IdInt=" + Store.str(attempt, "IdInt"));
        });
        // The school's settings of a key (Mot), as the debts screen reads them: asked "_USA_PASARELLA_PAGOS", it looks
        // for the gateways' own keys (_PASARELLA_USA_NIUBIZ...), so a key also answers the settings grouped under it
        // (Grup). The general settings' rows, each with every field the list's parser requires.
        s.route("/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralMovil", req -> {
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject r : st.where("generalConfig", r -> (req.param("Mot").isEmpty() || Store.str(r, "Mot").equals(req.param("Mot"))
                    || Store.str(r, "Grup").equals(req.param("Mot")))
                    && (req.param("Grup").isEmpty() || Store.str(r, "Grup").equals(req.param("Grup"))))) {
                JsonObject c = r.deepCopy();
                for (String f : new String[]{"IdConfEnc", "IdCicLecEnc", "Grup", "Mot", "TipVal", "TipConf", "ValID", "Val"}) {
                    if (!c.has(f)) c.addProperty(f, "");
                }
                out.add(c);
            }
            return HealthRoutes.list(out);
        });
        workshops(s);
        ratification(s);
        // The gateway stand-in's page: it never takes a payment (billing answers unpaid).
        s.route("/SEE/PagoEnLinea/Pasarela", req -> {
            JsonObject attempt = st.first("pagos_intentos", "IdInt", req.param("IdInt"));
            String state = attempt == null ? "_NO_ENCONTRADO" : Store.str(attempt, "Estado");
            return "<html><body><h3>Pago no realizado</h3><p>Estado: " + state + "</p></body></html>";
        });
    }

    /** The family's enrollment of a period (IdFam + IdPeriodo), created on first use. */
    static JsonObject enrollment(Store st, SchoolServer.Request req, boolean create) {
        String fam = req.param("IdFam");
        String period = req.param("IdPeriodo");
        List<JsonObject> rows = st.where("talleres_matricula", r -> Store.str(r, "IdFam").equals(fam) && Store.str(r, "IdPeriodo").equals(period));
        if (!rows.isEmpty() || !create) return rows.isEmpty() ? null : rows.get(0);
        JsonObject row = new JsonObject();
        row.addProperty("IdFam", fam);
        row.addProperty("IdPeriodo", period);
        row.addProperty("Pas", 1);
        row.add("objTalleres", new com.google.gson.JsonArray());
        return st.insertWithId("talleres_matricula", "IdMat", row);
    }

    static JsonObject step(JsonObject row, int reached) {
        if (row.get("Pas").getAsInt() < reached) row.addProperty("Pas", reached);
        return SchoolServer.reply(true, "Paso guardado", row.get("Pas").getAsInt());
    }

    static final String SESSION_ENDED = "Su sesión ha caducado.";

    /** Whether a step of the wizard comes with the session token the family's sign-in was given (TK of IdPerLog). */
    static boolean signedIn(Store st, SchoolServer.Request req) {
        JsonObject user = st.first("users", "IdPer", req.param("IdPerLog"));
        return user != null && !req.param("TK").isEmpty() && req.param("TK").equals(Store.str(user, "TK"));
    }

    /** Whether the student (IdAlu) has a pending debt with a balance (table deudas). */
    static boolean hasDebts(Store st, String alu) {
        return !st.where("deudas", d -> Store.str(d, "IdAlu").equals(alu) && !"cancelado".equalsIgnoreCase(Store.str(d, "Est"))
                && CampusRoutes.num(d, "Sal") > 0).isEmpty();
    }

    /** Workshop enrollment. */
    static void workshops(SchoolServer s) {
        Store st = s.store;
        String base = "/MatriculaTaller/MatriculaTaller/";
        // Resultado null: the family has not started this period's enrollment.
        s.route(base + "ObtenerPaso", req -> {
            JsonObject row = enrollment(st, req, false);
            return SchoolServer.reply(true, "", row == null ? null : row.get("Pas"));
        });
        s.route(base + "EvaluarPaso", req -> {
            int n = (int) CampusRoutes.numOr(req.param("NroPaso"), 1);
            JsonObject row = enrollment(st, req, true);
            switch (n) {
                case 1:
                    return HealthRoutes.list(st.all("talleres_terminos"));
                case 2: {
                    // Each child with the step its enrollment of the period reached (a confirmed one: _PASO_CONFIRMACION).
                    List<JsonObject> out = new java.util.ArrayList<>();
                    for (JsonObject r : st.where("talleres_hijos", r -> Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdFam")))) {
                        JsonObject c = r.deepCopy();
                        if ("true".equals(Store.str(row, "Con")) && Store.str(row, "IdAluCicLec").equals(Store.str(r, "IdAluCicLec"))) {
                            c.addProperty("Pas", "_PASO_CONFIRMACION");
                        }
                        out.add(c);
                    }
                    return HealthRoutes.list(out);
                }
                case 3:
                    return HealthRoutes.list(groups(st, row));
                case 4: {
                    JsonObject f = st.first("talleres_formatos", "TipFor", "_CARTA");
                    return SchoolServer.reply(true, "", f == null ? "" : Store.str(f, "Con"));
                }
                default: {
                    if (row.get("Pas").getAsInt() < 4) return SchoolServer.reply(false, "Complete los pasos anteriores.", null);
                    List<JsonObject> out = new java.util.ArrayList<>();
                    for (JsonObject g : groups(st, row)) {
                        if (!"true".equals(Store.str(g, "Sel"))) continue;
                        JsonObject d = new JsonObject();
                        d.addProperty("Tit", Store.str(g, "Cur"));
                        d.addProperty("Cab", Store.str(g, "Gru"));
                        d.addProperty("Con", "S/ " + Store.str(g, "Cos"));
                        d.addProperty("TipFor", "_CONFIRMACION");
                        // The sheet this row prints: the enrollment's, for this workshop.
                        d.addProperty("TipForCar", "_FICHA_MATRICULA");
                        d.addProperty("IdForCar", Store.str(g, "IdTal"));
                        out.add(d);
                    }
                    return HealthRoutes.list(out);
                }
            }
        });
        s.route(base + "SetPasoTerminoCondicion", req -> {
            if (!signedIn(st, req)) return SchoolServer.reply(false, SESSION_ENDED, null);
            return step(enrollment(st, req, true), 2);
        });
        s.route(base + "SetPasoHijo", req -> {
            if (!signedIn(st, req)) return SchoolServer.reply(false, SESSION_ENDED, null);
            if (req.param("IdAluCicLec").isEmpty()) return SchoolServer.reply(false, "Seleccione a su hijo.", null);
            JsonObject row = enrollment(st, req, true);
            row.addProperty("IdAluCicLec", req.param("IdAluCicLec"));
            return step(row, 3);
        });
        s.route(base + "SetPasoTaller", req -> {
            if (!signedIn(st, req)) return SchoolServer.reply(false, SESSION_ENDED, null);
            JsonObject row = enrollment(st, req, true);
            com.google.gson.JsonArray chosen = new com.google.gson.JsonArray();
            for (JsonObject t : HealthRoutes.items(req.obj(), "objTalleres")) {
                if (!"true".equals(Store.str(t, "Selec"))) continue;
                JsonObject g = st.first("talleres", "IdTal", Store.str(t, "IdTal"));
                if (g == null) return SchoolServer.reply(false, "Taller no encontrado.", null);
                if (CampusRoutes.num(g, "VacDis") <= 0) return SchoolServer.reply(false, "No hay vacantes en " + Store.str(g, "Cur") + ".", null);
                chosen.add(t);
            }
            if (chosen.size() == 0) return SchoolServer.reply(false, "Seleccione al menos un taller.", null);
            row.add("objTalleres", chosen);
            row.addProperty("IdAlu", req.param("IdAlu"));
            return step(row, 4);
        });
        s.route(base + "TieneDeudas", req -> {
            boolean debts = hasDebts(st, req.param("IdAlu"));
            return SchoolServer.reply(debts, debts ? "El alumno tiene deudas pendientes." : "", null);
        });
        s.route(base + "SetPasoPagos", req -> {
            if (!signedIn(st, req)) return SchoolServer.reply(false, SESSION_ENDED, null);
            JsonObject row = enrollment(st, req, true);
            if (hasDebts(st, Store.str(row, "IdAlu"))) return SchoolServer.reply(false, "El alumno tiene deudas pendientes.", null);
            return step(row, 5);
        });
        s.route(base + "SetPasoConfirmacion", req -> {
            if (!signedIn(st, req)) return SchoolServer.reply(false, SESSION_ENDED, null);
            JsonObject row = enrollment(st, req, true);
            if (row.get("Pas").getAsInt() < 5) return SchoolServer.reply(false, "Complete los pasos anteriores.", null);
            if ("true".equals(Store.str(row, "Con"))) return SchoolServer.reply(false, "La matrícula ya fue confirmada.", null);
            for (JsonObject t : HealthRoutes.items(row, "objTalleres")) {
                JsonObject g = st.first("talleres", "IdTal", Store.str(t, "IdTal"));
                g.addProperty("VacDis", CampusRoutes.num(g, "VacDis") - 1);
            }
            row.addProperty("Con", true);
            row.addProperty("FecCon", HealthRoutes.now());
            return SchoolServer.reply(true, "Matrícula confirmada", Store.str(row, "IdMat"));
        });
        s.route(base + "ObtenerTalleres", req -> {
            List<JsonObject> rows = st.where("talleres_matricula", r -> Store.str(r, "IdAluCicLec").equals(req.param("IdAluCicLec"))
                    && (req.param("IdPeriodo").isEmpty() || Store.str(r, "IdPeriodo").equals(req.param("IdPeriodo"))));
            List<JsonObject> out = groups(st, rows.isEmpty() ? null : rows.get(0));
            out.removeIf(g -> !"true".equals(Store.str(g, "Sel")));
            return HealthRoutes.list(out);
        });
        s.route(base + "ListaFormatoEspecial", req -> HealthRoutes.list(st.where("talleres_formatos", r -> !"_CARTA".equals(Store.str(r, "TipFor")))));
        s.route(base + "ObtenerFormatoCarta", req -> HealthRoutes.list(st.where("talleres_formatos", "TipFor", "_CARTA")));
        // The enrollment sheet of an enrollment at its confirmation step (or confirmed): of the workshop its row names
        // (FID), else of all its workshops; generated (kept under a file name, a new one replacing it) and fetched by that name.
        s.route("/Herramienta/FichaMatricula/GenFicMatFamTal", req -> {
            List<JsonObject> rows = st.where("talleres_matricula", r -> Store.str(r, "IdAluCicLec").equals(req.param("ACL")) && r.get("Pas").getAsInt() >= 5);
            if (rows.isEmpty()) return SchoolServer.reply(false, "Complete los pasos anteriores.", null);
            String fid = req.param("FID");
            List<JsonObject> chosen = groups(st, rows.get(0));
            chosen.removeIf(g -> !"true".equals(Store.str(g, "Sel")));
            boolean one = chosen.stream().anyMatch(g -> Store.str(g, "IdTal").equals(fid));
            StringBuilder sb = new StringBuilder("%PDF-1.4\n% Ficha de matrícula en talleres\n");
            for (JsonObject g : chosen) if (!one || Store.str(g, "IdTal").equals(fid)) sb.append("% ").append(Store.str(g, "Cur")).append('\n');
            String name = "ficha_" + Store.str(rows.get(0), "IdMat") + (one ? "_" + fid : "") + ".pdf";
            st.remove("fichas", r -> Store.str(r, "Nombre").equals(name));
            JsonObject f = new JsonObject();
            f.addProperty("Nombre", name);
            f.addProperty("Datos", sb.toString());
            st.insert("fichas", f);
            return SchoolServer.reply(true, "", Store.str(f, "Nombre"));
        });
        SchoolServer.Route pdf = req -> {
            JsonObject f = st.first("fichas", "Nombre", req.param("archivo"));
            return f == null ? SchoolServer.reply(false, "No se encontró el archivo.", null) : Store.str(f, "Datos");
        };
        s.route("/Herramienta/FichaMatricula/ExportarPDF", pdf);
    }

    /** Ratification. Rat: true ratified, false not ratified; FecMod empty while not answered. */
    static void ratification(SchoolServer s) {
        Store st = s.store;
        String base = "/RatificacionMatricula/RatificacionMatricula/";
        s.route(base + "Listar_Hijos", req -> HealthRoutes.list(st.where("ratificaciones", r ->
                Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer")))));
        s.route(base + "Guardar", req -> {
            JsonObject r = st.first("ratificaciones", "IdAluCicLec", req.param("IdAluCiclec"));
            if (r == null) return SchoolServer.reply(false, "No se encontró al alumno.", null);
            if ("1".equals(req.param("EsRati")) && Store.str(req.obj(), "IdGraEnc").isEmpty()) {
                return SchoolServer.reply(false, "Seleccione el grado.", null);
            }
            if ("1".equals(req.param("EsRati")) && "true".equals(Store.str(r, "DeuPen"))) {
                return SchoolServer.reply(false, "El alumno tiene deudas pendientes.", null);
            }
            r.addProperty("Rat", "1".equals(req.param("EsRati")));
            r.addProperty("TipCla", req.param("TipCla"));
            r.addProperty("CodGraSig", req.param("IdGraEnc"));
            r.addProperty("FecMod", HealthRoutes.now());
            if (Store.str(r, "IdRat").isEmpty()) r.addProperty("IdRat", "RAT" + Store.str(r, "IdAluCicLec"));
            return SchoolServer.reply(true, "Ratificación registrada", Store.str(r, "IdRat"));
        });
        s.route(base + "Validar", req -> {
            boolean pending = st.where("ratificaciones", r -> (Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer")))
                    && Store.str(r, "FecMod").isEmpty()).size() > 0;
            return SchoolServer.reply(!pending, pending ? "Tiene hijos por ratificar." : "", "");
        });
        s.route(base + "Guardar_Imagen", req -> {
            JsonObject r = st.first("ratificaciones", "Cod", req.param("CodAlu"));
            if (r == null) return SchoolServer.reply(false, "No se encontró al alumno.", null);
            if (req.files.isEmpty()) return SchoolServer.reply(false, "Seleccione una foto.", null);
            Map.Entry<String, byte[]> photo = req.files.entrySet().iterator().next();
            r.addProperty("Foto", st.keepFile(photo.getKey(), photo.getValue())); // served by /ImagenesMobile.ashx
            return SchoolServer.reply(true, "Foto guardada", Store.str(r, "Cod"));
        });
        s.route(base + "Eliminar_Imagen", req -> {
            JsonObject r = st.first("ratificaciones", "Cod", req.param("CodAlu"));
            if (r == null || !r.has("Foto")) return SchoolServer.reply(false, "El alumno no tiene foto.", null);
            r.remove("Foto");
            return SchoolServer.reply(true, "Foto eliminada", Store.str(r, "Cod"));
        });
        s.route("/ReporteAcademico/Matricula/ReporteRatificacionMatricula/ReporteMobile", req -> {
            JsonObject r = st.first("ratificaciones", "IdAluCicLec", req.param("ACL"));
            if (r == null || Store.str(r, "FecMod").isEmpty()) return SchoolServer.reply(false, "El alumno no tiene ratificación.", null);
            return SchoolServer.reply(true, "", s.baseUrl() + "ReporteAcademico/Matricula/ReporteRatificacionMatricula/Archivo?ACL=" + Store.str(r, "IdAluCicLec"));
        });
        s.route("/ReporteAcademico/Matricula/ReporteRatificacionMatricula/Archivo", req -> {
            JsonObject r = st.first("ratificaciones", "IdAluCicLec", req.param("ACL"));
            return r == null ? SchoolServer.reply(false, "No se encontró al alumno.", null)
                    : "%PDF-1.4\n% Ratificación de matrícula: " + Store.str(r, "Nom") + " " + Store.str(r, "Ape") + " = " + Store.str(r, "Rat") + "\n";
        });
    }

    /** The period's workshops, each marked Sel when the enrollment chose it. */
    static List<JsonObject> groups(Store st, JsonObject enrollment) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject g : st.all("talleres")) {
            JsonObject c = g.deepCopy();
            boolean sel = false;
            if (enrollment != null) {
                for (JsonObject t : HealthRoutes.items(enrollment, "objTalleres")) sel |= Store.str(t, "IdTal").equals(Store.str(g, "IdTal"));
            }
            c.addProperty("Sel", sel);
            out.add(c);
        }
        return out;
    }
}
