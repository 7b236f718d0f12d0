package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Campus operations: school supplies (the list each student must bring, what staff register as delivered, what
 * the family sees), the library (catalog, reservations, the librarian's loans and returns), reception (visits and
 * visitors), events (the family's passes and the staff's QR check-in) and the family's pickup control (its children's
 * pickup people and the day's arrivals registered by the school transport, see MobilityRoutes). Tables: utiles,
 * biblioteca_materiales, biblioteca_reservas, biblioteca_prestamos, counter_visitas, counter_personas,
 * counter_contactos, counter_tipos, eventos, eventos_familiares, eventos_hijos, eventos_asistencia, recojo_alumnos,
 * recojo_responsables (seeded in mobility.json), movilidad_llegadas, children (seeded in accounts.json: the students staff pick).
 */
final class CampusRoutes {

    private CampusRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;

        // --- School supplies ---
        s.route("/Alumnos/ListaUtilesMobile/ListarUtilesxAlumno", req ->
                HealthRoutes.list(st.where("utiles", "IdAluCicLec", req.param("IdAluCicLec"))));
        s.route("/Alumnos/ListaUtilesMobile/RegistrarUtilesxAlumno", req -> {
            List<JsonObject> items = HealthRoutes.items(req.obj(), "ObjList");
            if (items.isEmpty()) return SchoolServer.reply(false, "No hay útiles por registrar.", null);
            for (JsonObject it : items) {
                JsonObject row = st.first("utiles", "IdLisUtiDet", Store.str(it, "IdLisUtiDet"));
                if (row == null || !Store.str(row, "IdAluCicLec").equals(Store.str(it, "IdAluCicLec"))) {
                    row = st.where("utiles", r -> Store.str(r, "IdLisUtiDet").equals(Store.str(it, "IdLisUtiDet"))
                            && Store.str(r, "IdAluCicLec").equals(Store.str(it, "IdAluCicLec"))).stream().findFirst().orElse(null);
                }
                if (row == null) return SchoolServer.reply(false, "Útil no encontrado: " + Store.str(it, "IdLisUtiDet"), null);
                int delivered = (int) (num(row, "CanEnt") + num(it, "Can"));
                row.addProperty("CanEnt", delivered);
                row.addProperty("ObsEnt", Store.str(it, "Obs"));
                row.addProperty("FecEnt", HealthRoutes.now());
                row.addProperty("PerEnt", Store.str(it, "PerEnt"));
                row.addProperty("Est", delivered >= num(row, "Can") ? "Entregado" : "Pendiente");
            }
            return SchoolServer.reply(true, "Entrega registrada", items.size());
        });
        // The students staff register supplies for: those of the school year (IdCicLec) that have a supplies list
        // (TipEst Lista_Utiles; any other TipEst: all of them).
        s.route("/GenericoMobile/AlumnoCicloLectivoMatriculadoListarComboPorRol", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("children", r -> Store.str(r, "IdCicLec").isEmpty() || Store.str(r, "IdCicLec").equals(req.param("IdCicLec")))) {
                if ("Lista_Utiles".equals(req.param("TipEst")) && st.where("utiles", "IdAluCicLec", Store.str(c, "IdAluCicLec")).isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("IdAlu", Store.str(c, "IdAlu"));
                o.addProperty("IdAluCicLec", Store.str(c, "IdAluCicLec"));
                o.addProperty("CodAlu", Store.str(c, "Cod"));
                o.addProperty("Alu", Store.str(c, "Des"));
                out.add(o);
            }
            return HealthRoutes.list(out);
        });
        // The family's view of one child's supplies (fields as the family list reads them).
        s.route("/Familia/UtilesEntregadosMobile/Listar", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.where("utiles", "IdAluCicLec", req.param("IdAluCicLec"))) {
                JsonObject o = r.deepCopy();
                o.addProperty("IdAluLisUti", Store.str(r, "IdLisUtiDet"));
                o.addProperty("CanSol", Store.str(r, "Can"));
                if (!o.has("Est")) o.addProperty("Est", num(r, "CanEnt") >= num(r, "Can") ? "Entregado" : "Pendiente");
                out.add(o);
            }
            return HealthRoutes.list(out);
        });
        // The delivered list as a file (a plain-text report, base64 in ByteFile).
        s.route("/Familia/UtilesEntregadosMobile/ListaUtiles", req -> {
            StringBuilder sb = new StringBuilder("Útiles entregados\n");
            for (JsonObject r : st.where("utiles", "IdAluCicLec", req.param("IdAluCicLec"))) {
                sb.append(Store.str(r, "Con")).append(": ").append(Store.str(r, "CanEnt")).append(" de ").append(Store.str(r, "Can")).append('\n');
            }
            JsonObject file = new JsonObject();
            file.addProperty("ByteFile", Base64.getEncoder().encodeToString(sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return HealthRoutes.ok(file);
        });

        // --- Library ---
        s.route("/BibliotecaListado/Listar", req -> {
            String title = req.param("Tit").toLowerCase();
            int page = Math.max(1, (int) numOr(req.param("Pag"), 1));
            List<JsonObject> found = st.where("biblioteca_materiales", r -> title.isEmpty() || Store.str(r, "Tit").toLowerCase().contains(title)
                    || Store.str(r, "Aut").toLowerCase().contains(title));
            int per = 10;
            JsonArray pub = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(found.size(), page * per); i++) {
                JsonObject r = found.get(i).deepCopy();
                r.addProperty("ExiRes", !st.where("biblioteca_reservas", "IdMat", Store.str(r, "IdMat")).isEmpty());
                pub.add(asRead(r));
            }
            JsonObject res = new JsonObject();
            res.addProperty("TotPub", found.size());
            res.addProperty("TotPag", Math.max(1, (found.size() + per - 1) / per));
            res.addProperty("PagAct", page);
            res.add("Publicaciones", pub);
            return HealthRoutes.ok(res);
        });
        s.route("/BibliotecaListado/Obtener", req -> {
            JsonObject row = st.first("biblioteca_materiales", "IdMat", req.param("IdMat"));
            if (row == null) return SchoolServer.reply(false, "No se encontró el material.", null);
            JsonObject out = row.deepCopy();
            out.addProperty("ExiRes", !st.where("biblioteca_reservas", "IdMat", req.param("IdMat")).isEmpty());
            return HealthRoutes.ok(asRead(out));
        });
        s.route("/BibliotecaListado/Guardar_Reserva", req -> {
            JsonObject row = st.first("biblioteca_materiales", "IdMat", req.param("IdMat"));
            if (row == null) return SchoolServer.reply(false, "No se encontró el material.", null);
            if (req.param("Obs").isBlank()) return SchoolServer.reply(false, "Agregar una observación.", null);
            if (!"true".equals(Store.str(row, "MatDis"))) return SchoolServer.reply(false, "El material no está disponible.", null);
            JsonObject r = HealthRoutes.body(req);
            r.addProperty("Fec", HealthRoutes.now());
            st.insertWithId("biblioteca_reservas", "IdRes", r);
            return SchoolServer.reply(true, "Reserva registrada", Store.str(r, "IdRes"));
        });
        s.route("/Biblioteca/BibliotecaListado/MultimediaMaterialMobile", req -> {
            JsonObject row = st.first("biblioteca_materiales", "IdMat", req.param("IdMat"));
            return row == null ? SchoolServer.reply(false, "No se encontró el material.", null) : HealthRoutes.ok(row);
        });
        reception(s);
        events(s);
        librarian(s);
        pickup(s);
    }

    /** A material as the student's catalog reads it: MatDis and ExiRes as numbers (1 yes, 0 no). */
    static JsonObject asRead(JsonObject m) {
        m.addProperty("MatDis", "true".equals(Store.str(m, "MatDis")) ? 1 : 0);
        m.addProperty("ExiRes", "true".equals(Store.str(m, "ExiRes")) ? 1 : 0);
        return m;
    }

    /** One page (Pag, 10 rows) of rows in the paged shape {TotPub, TotPag, PagAct, Publicaciones}. */
    static JsonObject page(List<JsonObject> rows, String pag) {
        int page = Math.max(1, (int) numOr(pag, 1));
        int per = 10;
        JsonArray pub = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) pub.add(rows.get(i));
        JsonObject res = new JsonObject();
        res.addProperty("TotPub", rows.size());
        res.addProperty("TotPag", Math.max(1, (rows.size() + per - 1) / per));
        res.addProperty("PagAct", page);
        res.add("Publicaciones", pub);
        return HealthRoutes.ok(res);
    }

    static boolean has(JsonObject r, String field, String text) {
        return text.isEmpty() || Store.str(r, field).toLowerCase().contains(text.toLowerCase());
    }

    /** Reception: the receptionist registers visits to a person; the person reads them; exit time; history. */
    static void reception(SchoolServer s) {
        Store st = s.store;
        s.route("/Counter/Listar_Tipo_Recepcion", req -> HealthRoutes.list(st.all("counter_tipos")));
        s.route("/Counter/Listar_Persona_Visita", req -> page(st.where("counter_personas", r -> has(r, "DesCod", req.param("Tex"))), req.param("Pag")));
        s.route("/Counter/Listar_Counter_Personas", req -> page(st.where("counter_contactos", r -> has(r, "DesCod", req.param("Tex"))
                || has(r, "NumDocIden", req.param("Tex"))), req.param("Pag")));
        s.route("/Counter/Guardar_Nuevo_Contacto", req -> {
            if (req.param("NumDocIde").isBlank() || req.param("NomCom").isBlank()) {
                return SchoolServer.reply(false, "Complete el documento y el nombre.", null);
            }
            if (!st.where("counter_contactos", "NumDocIden", req.param("NumDocIde")).isEmpty()) {
                return SchoolServer.reply(false, "El contacto ya está registrado.", null);
            }
            JsonObject c = new JsonObject();
            c.addProperty("TipPer", "Visitante");
            c.addProperty("NumDocIden", req.param("NumDocIde"));
            c.addProperty("DesCod", (req.param("ApePat") + " " + req.param("ApeMat") + ", " + req.param("NomCom")).trim());
            c.addProperty("CodPer", req.param("NumDocIde"));
            c.addProperty("Sexo", "");
            c.addProperty("Referencia", "");
            c.addProperty("UrlFotAdm", "");
            req.files.forEach((name, photo) -> c.addProperty("UrlFotAdm", s.baseUrl() + "Archivos.ashx?T=IX&ID=" + st.keepFile(name, photo)));
            st.insertWithId("counter_contactos", "IdCon", c);
            c.addProperty("IdPerEnc", "CON" + Store.str(c, "IdCon"));
            return SchoolServer.reply(true, "Contacto registrado", Store.str(c, "IdPerEnc"));
        });
        s.route("/Counter/Counter_Registrar", req -> {
            JsonObject v = HealthRoutes.body(req);
            if (Store.str(v, "Asu").isBlank()) return SchoolServer.reply(false, "Ingrese el asunto.", null);
            if (Store.str(v, "Usu").isBlank()) return SchoolServer.reply(false, "Seleccione a la persona visitada.", null);
            JsonObject type = st.first("counter_tipos", "IdTabMaeDet", Store.str(v, "IdTipRec"));
            v.addProperty("Tip", type == null ? "" : Store.str(type, "NomAtr"));
            v.addProperty("Fec", HealthRoutes.now());
            v.addProperty("FecCre", HealthRoutes.now());
            v.addProperty("FecIng", HealthRoutes.now());
            v.addProperty("FecSal", "");
            v.addProperty("FecLec", "");
            v.addProperty("Lei", false);
            v.addProperty("UsuCre", Store.str(v, "CodUsu"));
            v.remove("IdCou");
            st.insertWithId("counter_visitas", "IdCou", v);
            return SchoolServer.reply(true, "Visita registrada", Store.str(v, "IdCou"));
        });
        // The visits to the signed-in person (C empty; Usu holds the persons visited, IdPerSel the visitor), or one visit
        // (C = its id).
        s.route("/counter/listar", req -> {
            String c = req.param("C");
            String me = req.param("IdPerLog");
            return HealthRoutes.list(st.where("counter_visitas", r -> c.isEmpty()
                    ? me.isEmpty() || java.util.Arrays.asList(Store.str(r, "Usu").split("[,|]")).contains(me)
                    : Store.str(r, "IdCou").equals(c)));
        });
        s.route("/Counter/ActualizarLeido", req -> {
            JsonObject v = st.first("counter_visitas", "IdCou", req.param("C"));
            if (v == null) return SchoolServer.reply(false, "No se encontró la visita.", null);
            v.addProperty("Lei", true);
            v.addProperty("FecLec", HealthRoutes.now());
            return SchoolServer.reply(true, "", Store.str(v, "IdCou"));
        });
        s.route("/Counter/Actualizar_FechaSalida", req -> {
            JsonObject v = st.first("counter_visitas", "IdCou", req.param("IdCou"));
            if (v == null) return SchoolServer.reply(false, "No se encontró la visita.", null);
            if (!Store.str(v, "FecSal").isEmpty()) return SchoolServer.reply(false, "La salida ya fue registrada.", null);
            v.addProperty("FecSal", HealthRoutes.now());
            return SchoolServer.reply(true, "Salida registrada", Store.str(v, "IdCou"));
        });
        s.route("/Counter/Listar_Historial", req -> {
            String from = req.param("FecIni");
            String to = req.param("FecFin");
            List<JsonObject> rows = st.where("counter_visitas", r -> (from.isEmpty() || Store.str(r, "Fec").compareTo(from) >= 0)
                    && (to.isEmpty() || Store.str(r, "Fec").compareTo(to) <= 0));
            java.util.Collections.reverse(rows);
            return page(rows, req.param("Pag"));
        });
    }

    /** Events: the events, the family's children and relatives for a pass, the staff's QR check-ins. */
    static void events(SchoolServer s) {
        Store st = s.store;
        s.route("/ControlEventos/ListarEventos", req -> HealthRoutes.list(st.all("eventos")));
        s.route("/ControlEventos/ListarHijos", req -> HealthRoutes.list(st.where("eventos_hijos", r -> Store.str(r, "IdEve").equals(req.param("IdEve"))
                && (Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer"))))));
        s.route("/ControlEventos/ListarFamiliares", req -> HealthRoutes.list(st.where("eventos_familiares", r -> Store.str(r, "IdEve").equals(req.param("IdEve"))
                && (Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer"))))));
        s.route("/ControlEventos/RegistrarAsistencia", req -> {
            List<JsonObject> items = HealthRoutes.items(req.obj(), "ObjListAsi");
            if (items.isEmpty()) return SchoolServer.reply(false, "No hay asistencias por enviar.", null);
            int added = 0;
            for (JsonObject a : items) {
                if (st.first("eventos", "IdEve", Store.str(a, "IdEve")) == null) {
                    return SchoolServer.reply(false, "Evento no encontrado: " + Store.str(a, "IdEve"), null);
                }
                boolean dup = !st.where("eventos_asistencia", r -> Store.str(r, "IdEve").equals(Store.str(a, "IdEve"))
                        && Store.str(r, "IdPer").equals(Store.str(a, "IdPer")) && Store.str(r, "IdAlu").equals(Store.str(a, "IdAlu"))).isEmpty();
                if (dup) continue;
                JsonObject row = a.deepCopy();
                row.addProperty("UsrCr", req.param("UsrCr"));
                st.insertWithId("eventos_asistencia", "IdAsi", row);
                added++;
            }
            return SchoolServer.reply(true, "Asistencia registrada", added);
        });
    }

    /** The librarian: a scanned material's name, loans (register, list, return, delete), lent materials, print. */
    static void librarian(SchoolServer s) {
        Store st = s.store;
        s.route("/PrestamosReservas/Prestamo_NombreMaterial", req -> {
            JsonObject m = st.first("biblioteca_materiales", "IdMat", req.param("IdMat"));
            if (m == null) return SchoolServer.reply(false, "El código no corresponde a un material.", null);
            if (!"true".equals(Store.str(m, "MatDis"))) return SchoolServer.reply(false, "El material no está disponible.", null);
            return HealthRoutes.ok(Store.str(m, "Tit"));
        });
        s.route("/PrestamosReservas/Prestamo_Registrar", req -> {
            JsonObject b = HealthRoutes.body(req);
            List<String> mats = new ArrayList<>();
            if (b.has("MaterialesPrestados") && b.get("MaterialesPrestados").isJsonArray()) {
                b.getAsJsonArray("MaterialesPrestados").forEach(e -> mats.add(e.getAsString()));
            }
            if (Store.str(b, "IdPer").isEmpty()) return SchoolServer.reply(false, "Seleccione al lector.", null);
            if (mats.isEmpty()) return SchoolServer.reply(false, "Agregue materiales al préstamo.", null);
            for (String id : mats) {
                JsonObject m = st.first("biblioteca_materiales", "IdMat", id);
                if (m == null || !"true".equals(Store.str(m, "MatDis"))) return SchoolServer.reply(false, "Material no disponible: " + id, null);
            }
            JsonObject loan = new JsonObject();
            for (String f : new String[]{"IdPer", "IdGra", "IdSec", "FecPres", "FecProDev", "ObsPre", "CodUsu"}) loan.addProperty(f, Store.str(b, f));
            loan.addProperty("FecPre", Store.str(b, "FecPres"));
            st.insertWithId("biblioteca_prestamos", "IdPre", loan);
            JsonArray det = new JsonArray();
            int n = 1;
            for (String id : mats) {
                JsonObject m = st.first("biblioteca_materiales", "IdMat", id);
                m.addProperty("MatDis", false);
                JsonObject d = new JsonObject();
                d.addProperty("stIdPrestamoDetalle", Store.str(loan, "IdPre") + "-" + n++);
                d.addProperty("stIdPrestamo", Store.str(loan, "IdPre"));
                d.addProperty("stIdMaterial", id);
                d.addProperty("inIdMaterial", st.all("biblioteca_materiales").indexOf(m) + 1);
                d.addProperty("stTitulo", Store.str(m, "Tit"));
                d.addProperty("stFechaDevolucion", "");
                d.addProperty("boLecturaSala", false);
                d.addProperty("boSancionado", false);
                det.add(d);
            }
            loan.add("PrestamoDetalle", det);
            return SchoolServer.reply(true, "Préstamo registrado", Store.str(loan, "IdPre"));
        });
        s.route("/PrestamosReservas/Prestamo_Listar", req -> {
            List<JsonObject> rows = st.where("biblioteca_prestamos", r -> (req.param("IdPer").isEmpty() || Store.str(r, "IdPer").equals(req.param("IdPer")))
                    && (req.param("IdPre").isEmpty() || Store.str(r, "IdPre").equals(req.param("IdPre"))));
            for (JsonObject r : rows) r.addProperty("NomPer", borrower(st, Store.str(r, "IdPer")));
            return HealthRoutes.list(rows);
        });
        s.route("/PrestamosReservas/Prestamo_RegistrarDevolucion", req -> {
            JsonObject loan = st.first("biblioteca_prestamos", "IdPre", req.param("IdPre"));
            if (loan == null) return SchoolServer.reply(false, "No se encontró el préstamo.", null);
            List<JsonObject> back = HealthRoutes.items(req.obj(), "MaterialesDevueltos");
            if (back.isEmpty()) return SchoolServer.reply(false, "Seleccione los materiales devueltos.", null);
            for (JsonObject r : back) {
                for (com.google.gson.JsonElement e : loan.getAsJsonArray("PrestamoDetalle")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!Store.str(d, "stIdPrestamoDetalle").equals(Store.str(r, "IdPreDet"))) continue;
                    d.addProperty("stFechaDevolucion", Store.str(r, "FecDev").isEmpty() ? HealthRoutes.now() : Store.str(r, "FecDev"));
                    for (String[] f : RETURN_FIELDS) if (r.has(f[0])) d.add(f[1], r.get(f[0]));
                    JsonObject m = st.first("biblioteca_materiales", "IdMat", Store.str(d, "stIdMaterial"));
                    if (m != null) m.addProperty("MatDis", true);
                }
            }
            return SchoolServer.reply(true, "Devolución registrada", Store.str(loan, "IdPre"));
        });
        // A book taken off its loan (IdPreDet; none: the whole loan); a loan left without books is deleted.
        s.route("/PrestamosReservas/Prestamo_Eliminar", req -> {
            String id = req.param("IdPre");
            JsonObject loan = st.first("biblioteca_prestamos", "IdPre", id);
            if (loan == null) return SchoolServer.reply(false, "No se encontró el préstamo.", null);
            JsonArray det = loan.getAsJsonArray("PrestamoDetalle");
            for (int i = det.size() - 1; i >= 0; i--) {
                JsonObject d = det.get(i).getAsJsonObject();
                if (!req.param("IdPreDet").isEmpty() && !Store.str(d, "stIdPrestamoDetalle").equals(req.param("IdPreDet"))) continue;
                JsonObject m = st.first("biblioteca_materiales", "IdMat", Store.str(d, "stIdMaterial"));
                if (m != null && Store.str(d, "stFechaDevolucion").isEmpty()) m.addProperty("MatDis", true);
                det.remove(i);
            }
            if (det.size() == 0) st.remove("biblioteca_prestamos", r -> Store.str(r, "IdPre").equals(id));
            return SchoolServer.reply(true, "Préstamo eliminado", id);
        });
        s.route("/PrestamosReservas/Prestamo_MaterialesPrestados", req -> {
            int lent = 0;
            JsonArray sanctions = new JsonArray();
            for (JsonObject l : st.where("biblioteca_prestamos", "IdPer", req.param("IdPer"))) {
                for (com.google.gson.JsonElement e : l.getAsJsonArray("PrestamoDetalle")) {
                    JsonObject d = e.getAsJsonObject();
                    if (Store.str(d, "stFechaDevolucion").isEmpty()) lent++;
                    // A sanction given on a return stands until its end date.
                    if ("true".equals(Store.str(d, "boSancionado")) && Store.str(d, "stFechaFinSancion").compareTo(HealthRoutes.now().substring(0, 10)) >= 0) {
                        JsonObject san = new JsonObject();
                        san.addProperty("Tit", Store.str(d, "stTitulo"));
                        san.addProperty("FecIniSan", Store.str(d, "stFechaInicioSancion"));
                        san.addProperty("FecFinSan", Store.str(d, "stFechaFinSancion"));
                        sanctions.add(san);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("MatPre", lent);
            out.add("MaterialesSancionados", sanctions);
            return HealthRoutes.ok(out);
        });
        // The loan's report, kept as a file: its address.
        s.route("/Biblioteca/PrestamosReservas/Print", req -> {
            JsonObject loan = st.first("biblioteca_prestamos", "IdPre", req.param("IdPre"));
            if (loan == null) return SchoolServer.reply(false, "No se encontró el préstamo.", null);
            StringBuilder sb = new StringBuilder("Préstamo " + Store.str(loan, "IdPre") + "\n");
            loan.getAsJsonArray("PrestamoDetalle").forEach(e -> sb.append(Store.str(e.getAsJsonObject(), "stTitulo")).append("\n"));
            String file = st.keepFile("Prestamo_" + Store.str(loan, "IdPre") + ".pdf", sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return HealthRoutes.ok(s.baseUrl() + "Archivos.ashx?T=IX&ID=" + file);
        });
    }

    /** What a book's return keeps on its loan detail: the return's field, the detail's. */
    static final String[][] RETURN_FIELDS = {{"ObsDev", "stObservacionesDevolucion"}, {"FalDev", "stFaltaDevolucion"},
            {"LecSal", "boLecturaSala"}, {"San", "boSancionado"}, {"FecIniSan", "stFechaInicioSancion"}, {"FecFinSan", "stFechaFinSancion"},
            {"CobPorDan", "boCobroPorDanho"}, {"CobPorDanImp", "deCobroPorDanhoImporte"}, {"CobRet", "boCobroxRetraso"}, {"CobRetImp", "deCobroxRetrasoImporte"}};

    /** A borrower's name: a student's (by IdAlu), else a user's (by IdPer). */
    static String borrower(Store st, String id) {
        JsonObject p = st.first("children", "IdAlu", id);
        if (p == null) p = st.first("users", "IdPer", id);
        return p == null ? "" : Store.str(p, "ApePat") + " " + Store.str(p, "ApeMat") + ", " + Store.str(p, "Nom");
    }

    /** The family's pickup control: its children's pickup setting, people found by document, arrivals, incidents. */
    static void pickup(SchoolServer s) {
        Store st = s.store;
        s.route("/RecojoAlumno/ListarAlumnos", req -> HealthRoutes.list(st.where("recojo_alumnos", r ->
                Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPer")))));
        s.route("/RecojoAlumno/Buscar_x_Documento", req -> {
            List<JsonObject> found = st.where("recojo_responsables", "NumDocPerRec", req.param("NumDoc"));
            return found.isEmpty() ? SchoolServer.reply(false, "No se encontró a la persona.", null) : HealthRoutes.list(found);
        });
        s.route("/RecojoAlumno/Registrar", req -> {
            JsonObject child = st.first("recojo_alumnos", "IdAluCicLec", req.param("IdAluCicLec"));
            if (child == null) return SchoolServer.reply(false, "Seleccione al alumno.", null);
            if (req.param("IdMedTra").isEmpty()) return SchoolServer.reply(false, "Seleccione el medio de transporte.", null);
            for (String f : new String[]{"IdMedTra", "MedTra", "IdMob", "IdPerRec", "Mod"}) child.addProperty(f, req.param(f));
            child.addProperty("ApePatPerRec", req.param("ResApePat"));
            child.addProperty("ApeMatPerRec", req.param("ResApeMat"));
            child.addProperty("NomPerRec", req.param("ResNom"));
            child.addProperty("IdTipDocPerRec", req.param("ResTipDocIde"));
            child.addProperty("NumDocPerRec", req.param("ResNumDocIden"));
            child.addProperty("TelPerRec", req.param("TelPerRec"));
            child.addProperty("ParPerRec", req.param("ParPerRec"));
            JsonObject mob = st.first("movilidades", "IdMob", req.param("IdMob"));
            child.addProperty("Pla", mob == null ? "" : Store.str(mob, "Pla"));
            if (child.get("IdRecAlu") == null || Store.str(child, "IdRecAlu").isEmpty()) child.addProperty("IdRecAlu", "REC" + Store.str(child, "IdAluCicLec"));
            return SchoolServer.reply(true, "Recojo registrado", Store.str(child, "IdRecAlu"));
        });
        // The day's (Val) trip steps of the family's children, as the transport registered them.
        s.route("/RecojoAlumno/ControlLLegadas_Familia", req -> {
            String day = HealthRoutes.isoDay(req.param("Val"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject child : children(st, req)) {
                JsonObject a = new JsonObject();
                a.addProperty("Codigo", Store.str(child, "CodAlu"));
                String[][] steps = {{"_ARRIBO", "Arribo"}, {"_LLEGADA", "Llegada"}, {"_SALIDA", "RecojoColegio"}, {"_CASA", "LlegadaCasa"}};
                for (String[] step : steps) {
                    List<JsonObject> done = st.where("movilidad_llegadas", l -> Store.str(l, "IdAluCicLec").equals(Store.str(child, "IdAluCicLec"))
                            && Store.str(l, "Gra").equals(step[0]) && Store.str(l, "Fec").startsWith(day));
                    a.addProperty(step[1], !done.isEmpty());
                    a.addProperty("Hora" + step[1], done.isEmpty() ? "" : Store.str(done.get(0), "Fec"));
                    a.addProperty("Observacion" + step[1], done.isEmpty() ? "" : Store.str(done.get(0), "ObsRecCas"));
                }
                out.add(a);
            }
            return HealthRoutes.list(out);
        });
        // The day's (Val) incidents of the vehicles that carry the family's children, registered by their drivers (MobilityRoutes,
        // Gra _INCIDENCE).
        s.route("/Incidencias/ListarFamilia", req -> {
            String day = HealthRoutes.isoDay(req.param("Val"));
            java.util.Set<String> vehicles = new java.util.HashSet<>();
            for (JsonObject child : children(st, req)) {
                st.where("movilidad_alumnos", "IdAluCicLec", Store.str(child, "IdAluCicLec")).forEach(r -> vehicles.add(Store.str(r, "IdMob")));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : st.where("movilidad_llegadas", l -> "_INCIDENCE".equals(Store.str(l, "Gra")) && Store.str(l, "Fec").startsWith(day)
                    && vehicles.contains(Store.str(l, "IdMob")))) {
                JsonObject mob = st.first("movilidades", "IdMob", Store.str(l, "IdMob"));
                JsonObject e = new JsonObject();
                e.addProperty("Fec", Store.str(l, "Fec"));
                e.addProperty("Msj", Store.str(l, "ObsRecCas"));
                e.addProperty("Pla", Store.str(mob, "Pla"));
                out.add(e);
            }
            return HealthRoutes.list(out);
        });
    }

    /** The pick-up records of the signed-in family's children (IdPerLog; a record with no family is everyone's). */
    static List<JsonObject> children(Store st, SchoolServer.Request req) {
        return st.where("recojo_alumnos", r -> Store.str(r, "IdFam").isEmpty() || Store.str(r, "IdFam").equals(req.param("IdPerLog")));
    }

    static double num(JsonObject row, String field) {
        return numOr(Store.str(row, field), 0);
    }

    static double numOr(String v, double dflt) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
