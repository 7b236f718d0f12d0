package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Publications: table "publications" (IdGesAca, TipGes, Tit, Des, CodAdm/NomPer/TipPerAdm/SexAdm/UrlFotAdm =
 * author, CodPer = the user codes it is addressed to, comma separated, Cur, a course's IdCurAsi and its period Perio,
 * FecPub/FecIni/FecFin as yyyy-MM-ddTHH:mm:ss, CanArc, LisEti = tags, LeidoPor = the people ids that have read it). A
 * page of a person's publications holds those addressed to or written by them, published in the asked range, of the
 * types asked for (Eve, "|" separated), unread only when asked (SolNoLei).
 */
final class PublicationRoutes {

    private static final int PAGE = 10;

    private PublicationRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        s.route("/Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado", r -> {
            // Eve names the types shown, "|" separated (the notices ask for "_NOTICIA" alone).
            List<String> shown = Arrays.asList(r.param("Eve").split("\\|"));
            return page(r, publications(st, r, shown::contains));
        });
        // A child's authorizations: the same page, of that one type.
        s.route("/Gestion/GestionAcademicaMobile/ListarAutorizaciones",
                r -> page(r, publications(st, r, "_AUTORIZACIONES"::equals)));
        s.route("/Gestion/GestionAcademicaMobile/ListarPublicaciones", r -> {
            // IdGesAca "0": the publications of a date range (the academic calendar), of the types in Eve when given;
            // a course's (IdCurAsi) of one period (Perio) when they are named ("0" names none).
            if (r.param("IdGesAca").equals("0")) {
                JsonArray out = new JsonArray();
                for (JsonObject p : publications(st, r, types(r.param("Eve")))) {
                    if (CourseRoutes.matches(r.param("IdCurAsi"), p, "IdCurAsi") && CourseRoutes.matches(r.param("Perio"), p, "Perio")) out.add(view(p, r.param("IdPer")));
                }
                return SchoolServer.reply(true, "", out);
            }
            // One publication's details (the details screen asks by IdGesAca).
            JsonObject pub = st.first("publications", "IdGesAca", r.param("IdGesAca"));
            if (pub == null) return SchoolServer.reply(false, "La publicación no existe", null);
            JsonObject out = details(st, pub);
            // An authorization asked for a child (IdPer) comes back with that child's answer: the option chosen
            // (ObjGesAcaOpcRes), who answered (ObjListGesAcaAutRes) and the files signed (ObjListGesAcaAutArc).
            if (pub.has("Respuestas")) {
                for (JsonElement e : pub.getAsJsonArray("Respuestas")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!Store.str(a, "IdAlu").equals(r.param("IdPer"))) continue;
                    JsonObject chosen = new JsonObject();
                    chosen.addProperty("IdGesAcaOpc", Store.str(a, "IdGesAcaOpc"));
                    out.add("ObjGesAcaOpcRes", chosen);
                    JsonObject by = new JsonObject();
                    by.addProperty("IdGesAca", Store.str(pub, "IdGesAca"));
                    for (String f : new String[]{"IdFam", "IdAlu", "IdResCon"}) by.addProperty(f, Store.str(a, f));
                    out.getAsJsonArray("ObjListGesAcaAutRes").add(by);
                    if (a.has("Archivos")) out.add("ObjListGesAcaAutArc", a.get("Archivos"));
                }
            }
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Gestion/GestionAcademicaMobile/ListarEtiquetas", r -> {
            // The tags of the school's publications (table tags: IdEti, Cat, Abr), as the notices' filter offers them.
            return SchoolServer.reply(true, "", Store.array(st.all("tags")));
        });
        s.route("/Gestion/GestionAcademicaMobile/RegistrarRespuestaAutorizacion", r -> {
            // A family's answer to an authorization for a child: the option chosen and the signed files, kept in
            // the publication's Respuestas (one answer a child; a new answer replaces the old one), which its details
            // for that child read back.
            JsonObject pub = st.first("publications", "IdGesAca", r.param("IdGesAca"));
            if (pub == null) return SchoolServer.reply(false, "La autorización no existe", null);
            if (r.param("IdGesAcaOpc").isEmpty()) return SchoolServer.reply(false, "Seleccione una opción", null);
            if (!pub.has("Respuestas")) pub.add("Respuestas", new JsonArray());
            JsonArray answers = pub.getAsJsonArray("Respuestas");
            for (int i = answers.size() - 1; i >= 0; i--) {
                if (Store.str(answers.get(i).getAsJsonObject(), "IdAlu").equals(r.param("IdAlu"))) answers.remove(i);
            }
            JsonObject answer = new JsonObject();
            for (String f : new String[]{"IdAlu", "IdFam", "CodFam", "IdGesAcaOpc", "AutFir"}) answer.addProperty(f, r.param(f));
            answer.addProperty("IdResCon", r.param("IdRes"));
            // The signed files, each kept for /Archivos.ashx (Car: its id there), as the details list them.
            JsonArray files = new JsonArray();
            for (String name : r.files.keySet()) {
                JsonObject f = new JsonObject();
                f.addProperty("NomArc", name);
                f.addProperty("TamArc", r.files.get(name).length);
                f.addProperty("Car", st.keepFile(name, r.files.get(name)));
                files.add(f);
            }
            answer.add("Archivos", files);
            answers.add(answer);
            return SchoolServer.reply(true, "Respuesta registrada", true);
        });
        s.route("/Alumnos/MisEncuestasMobile/Listar", r -> {
            // A person's surveys and exams (table surveys: IdGesCon, GesCon = title, FecIni/FecFin, FecIniExa/FecCieExa,
            // TieExa, VerRes, NotSinCom, NotMos, EmpExa = started, Res; Para = the people ids it is for, comma
            // separated), the latest first.
            List<JsonObject> rows = st.where("surveys", q -> {
                for (String id : Store.str(q, "Para").split(",")) if (id.trim().equals(r.param("IdAlu"))) return true;
                return false;
            });
            rows.sort((a, b) -> Store.str(b, "FecIni").compareTo(Store.str(a, "FecIni")));
            JsonArray out = new JsonArray();
            for (JsonObject q : rows) {
                JsonObject o = q.deepCopy();
                o.remove("Para");
                out.add(o);
            }
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Alumnos/TareasMobile/ListarRespuesta", r -> {
            // A task's answers by one student (table answers: IdGesAcaRes, IdGesAca, IdAlu, Res, ResTem = draft,
            // FecRes, ObjListaArchivos, ResPro = the teacher's reply, NotMos) with the task's rules (publication's
            // EsTarCal, MaxRes, MosCal).
            JsonObject pub = st.first("publications", "IdGesAca", r.param("IdGesAca"));
            if (pub == null) return SchoolServer.reply(false, "La tarea no existe", null);
            JsonObject task = new JsonObject();
            for (String f : new String[]{"IdGesAca", "IdGesAcaPre", "FecIni", "FecFin", "EsTarCal"}) task.addProperty(f, Store.str(pub, f));
            for (String f : new String[]{"MosCal", "EsCal", "EsTal"}) task.addProperty(f, "true".equals(Store.str(pub, f)));
            task.addProperty("MaxRes", Store.str(pub, "MaxRes").isEmpty() ? 1 : pub.get("MaxRes").getAsInt());
            task.add("ObjListaRespuestas", Store.array(answers(st, r.param("IdGesAca"), r.param("IdAlu"))));
            return SchoolServer.reply(true, "", task);
        });
        s.route("/Alumnos/TareasMobile/Responder", r -> {
            // A student's answer (ResTem true: a draft, kept until sent); a sent answer replaces the draft it
            // was written from (IdGesAcaRes). The task's slots (MaxRes) bound the sent answers.
            JsonObject pub = st.first("publications", "IdGesAca", r.param("IdGesAca"));
            if (pub == null) return SchoolServer.reply(false, "La tarea no existe", null);
            boolean draft = "true".equals(r.param("ResTem"));
            int max = Store.str(pub, "MaxRes").isEmpty() ? 1 : pub.get("MaxRes").getAsInt();
            long sent = answers(st, r.param("IdGesAca"), r.param("IdAlu")).stream().filter(a -> !"true".equals(Store.str(a, "ResTem"))).count();
            if (!draft && sent >= max) return SchoolServer.reply(false, "Ya no puede responder esta tarea", null);
            JsonObject answer = st.first("answers", "IdGesAcaRes", r.param("IdGesAcaRes"));
            if (r.param("IdGesAcaRes").isEmpty() || answer == null) answer = st.insertWithId("answers", "IdGesAcaRes", new JsonObject());
            for (String f : new String[]{"IdGesAca", "IdAlu", "Res", "TipPer"}) answer.addProperty(f, r.param(f));
            answer.addProperty("ResTem", draft);
            answer.addProperty("FecRes", java.time.LocalDateTime.now().withNano(0).toString());
            JsonArray files = new JsonArray();
            if (r.obj().has("ObjListaArchivos")) {
                for (JsonElement e : r.obj().getAsJsonArray("ObjListaArchivos")) {
                    JsonObject f = e.getAsJsonObject().deepCopy();
                    f.addProperty("EsResArcPro", false);
                    f.addProperty("IdGesAca", r.param("IdGesAca"));
                    files.add(f);
                }
            }
            answer.add("ObjListaArchivos", files);
            return SchoolServer.reply(true, draft ? "Respuesta guardada" : "Respuesta enviada", true);
        });
        s.route("/Gestion/GestionAcademicaMobile/ListarActividadAcademica", r -> {
            // The school's academic activities of a month (table activities: stIdActividadAcademica, stTipoActividad,
            // stColor, stTitulo, stDescripcion, daFecha yyyy-MM-ddTHH:mm:ss, TieneAdjuntos, Para = the people ids it
            // is for, comma separated, empty: everyone), by date.
            String month = r.param("Anio") + "-" + (r.param("IdMes").length() == 1 ? "0" : "") + r.param("IdMes");
            List<JsonObject> rows = st.where("activities", a -> Store.str(a, "daFecha").startsWith(month) && forPerson(a, r.param("IdPer")));
            rows.sort((a, b) -> Store.str(a, "daFecha").compareTo(Store.str(b, "daFecha")));
            return SchoolServer.reply(true, "", Store.array(rows));
        });
        s.route("/Gestion/GestionAcademicaMobile/ObtenerActividadAcademica", r -> {
            // One activity with its links and files, as a one-row list.
            JsonObject a = st.first("activities", "stIdActividadAcademica", r.param("IdActAca"));
            if (a == null) return SchoolServer.reply(false, "La actividad no existe", null);
            JsonObject o = a.deepCopy();
            for (String list : new String[]{"ObjListActividadAcademicaLink", "ObjListActividadAcademicaArchivo"}) if (!o.has(list)) o.add(list, new JsonArray());
            JsonArray out = new JsonArray();
            out.add(o);
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Gestion/GestionAcademicaMobile/ListarResumenPublicaciones", r -> {
            // Unread publications of the person asking and, for a family, of each child (children: IdPerFam, IdAlu):
            // one row per type asked in Eve ("|" separated) and one "TODOS" row with the total (IdPer, NoLei, Tip).
            String asker = r.param("IdPer").isEmpty() || r.param("IdPer").equals("-1") ? r.param("IdPerLog") : r.param("IdPer");
            List<String> people = new ArrayList<>();
            people.add(asker);
            for (JsonObject c : st.where("children", "IdPerFam", asker)) people.add(Store.str(c, "IdAlu"));
            JsonArray out = new JsonArray();
            for (String person : people) {
                String user = code(st, person);
                int total = 0;
                for (String type : r.param("Eve").split("\\|")) {
                    if (type.isEmpty()) continue;
                    int unread = st.where("publications", p -> Store.str(p, "TipGes").equals(type) && !readBy(p).contains(person)
                            && Arrays.asList(Store.str(p, "CodPer").split(",")).contains(user)).size();
                    total += unread;
                    out.add(summary(person, unread, type));
                }
                out.add(summary(person, total, "TODOS"));
            }
            return SchoolServer.reply(true, "", out);
        });
        s.route("/Gestion/GestionAcademicaMobile/NoticiaMarcarLeido", r -> {
            JsonObject pub = st.first("publications", "IdGesAca", r.param("IdGesAca"));
            if (pub == null) return SchoolServer.reply(false, "La publicación no existe", null);
            String reader = r.param("IdPer").isEmpty() ? r.param("IdPerLog") : r.param("IdPer");
            if (!readBy(pub).contains(reader)) pub.getAsJsonArray("LeidoPor").add(reader);
            return SchoolServer.reply(true, "Publicación leída", true);
        });
    }

    private static JsonObject page(SchoolServer.Request r, List<JsonObject> rows) {
        int page = r.param("Pag").isEmpty() ? 1 : Integer.parseInt(r.param("Pag"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) out.add(view(rows.get(i), r.param("IdPer")));
        JsonObject result = new JsonObject();
        result.add("Publicaciones", out);
        result.addProperty("TotPub", rows.size());
        result.addProperty("TotPag", (rows.size() + PAGE - 1) / PAGE);
        result.addProperty("PagAct", page);
        return SchoolServer.reply(true, "", result);
    }

    private static JsonObject summary(String idPer, int unread, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("IdPer", idPer);
        o.addProperty("NoLei", unread);
        o.addProperty("Tip", type);
        return o;
    }

    private static boolean forPerson(JsonObject row, String idPer) {
        if (Store.str(row, "Para").isEmpty()) return true;
        for (String id : Store.str(row, "Para").split(",")) if (id.trim().equals(idPer)) return true;
        return false;
    }

    /** A student's answers to a task, oldest first. */
    private static List<JsonObject> answers(Store st, String idGesAca, String idAlu) {
        return st.where("answers", a -> Store.str(a, "IdGesAca").equals(idGesAca) && Store.str(a, "IdAlu").equals(idAlu));
    }

    private static List<String> readBy(JsonObject pub) {
        if (!pub.has("LeidoPor")) pub.add("LeidoPor", new JsonArray());
        List<String> out = new ArrayList<>();
        for (JsonElement e : pub.getAsJsonArray("LeidoPor")) out.add(e.getAsString());
        return out;
    }

    /** The user code of a person id (the id itself when no user has it). */
    private static String code(Store st, String idPer) {
        JsonObject u = st.first("users", "IdPer", idPer);
        return u == null ? idPer : Store.str(u, "U");
    }

    /** The types named in Eve ("|" separated); an empty Eve names every type. */
    static java.util.function.Predicate<String> types(String eve) {
        List<String> shown = Arrays.asList(eve.split("\\|"));
        return t -> eve.isEmpty() || shown.contains(t);
    }

    private static List<JsonObject> publications(Store st, SchoolServer.Request r, java.util.function.Predicate<String> typeOk) {
        String idPer = r.param("IdPer");
        String user = code(st, idPer);
        String from = day(r.param("FecIni"));
        String to = day(r.param("FecFin"));
        boolean unreadOnly = "true".equals(r.param("SolNoLei"));
        String tag = r.param("Eti");
        List<JsonObject> rows = st.where("publications", p -> {
            boolean mine = user.equals(Store.str(p, "CodAdm"));
            for (String c : Store.str(p, "CodPer").split(",")) if (c.trim().equals(user)) mine = true;
            if (!mine || !typeOk.test(Store.str(p, "TipGes"))) return false;
            String published = day(Store.str(p, "FecPub"));
            if (!from.isEmpty() && published.compareTo(from) < 0) return false;
            if (!to.isEmpty() && published.compareTo(to) > 0) return false;
            if (!tag.isEmpty() && !Store.str(p, "LisEti").contains(tag)) return false;
            return !unreadOnly || !readBy(p).contains(idPer);
        });
        rows.sort((a, b) -> Store.str(b, "FecPub").compareTo(Store.str(a, "FecPub")));
        return rows;
    }

    /** A publication as the details screen reads it: its author's names apart, its lists present (empty when none). */
    private static JsonObject details(Store st, JsonObject pub) {
        JsonObject o = view(pub, "");
        o.remove("Lei");
        JsonObject author = st.first("users", "U", Store.str(pub, "CodAdm"));
        o.addProperty("IdAdm", author == null ? "" : Store.str(author, "IdPer"));
        o.addProperty("NomAdm", author == null ? Store.str(pub, "NomPer") : Store.str(author, "Nom"));
        o.addProperty("ApePatAdm", author == null ? "" : Store.str(author, "ApePat"));
        o.addProperty("ApeMatAdm", author == null ? "" : Store.str(author, "ApeMat"));
        if (!o.has("Des")) o.addProperty("Des", "");
        for (String list : new String[]{"ObjListGesAcaArc", "ObjListGesAcaLink", "ObjListGesAcaVis", "ObjListGesAcaAsi",
                "ObjListGesAcaOpc", "ObjListGesAcaAutAdi", "ObjListGesAcaAutRes", "ObjListGesAcaAutArc"}) {
            if (!o.has(list)) o.add(list, new JsonArray());
        }
        return o;
    }

    /** yyyy-MM-dd of a date the app sends ("yyyy-MM-dd HH:mm:ss") or the store keeps. */
    private static String day(String date) {
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** A publication as the list reads it, Lei/FecLei for the person asking. */
    private static JsonObject view(JsonObject pub, String idPer) {
        JsonObject o = pub.deepCopy();
        o.remove("LeidoPor");
        boolean read = readBy(pub).contains(idPer);
        o.addProperty("Lei", read);
        if (!o.has("FecLei")) o.addProperty("FecLei", "");
        for (String f : new String[]{"TipPerAdm", "SexAdm", "CodAdm", "NomPer", "CodPer", "Cur", "TipGes", "Tit", "FecIni", "FecFin", "FecPub", "UrlFotAdm"}) {
            if (!o.has(f) || o.get(f).isJsonNull()) o.addProperty(f, "");
        }
        if (!o.has("CanArc")) o.addProperty("CanArc", 0);
        if (!o.has("LisEti")) o.add("LisEti", new JsonArray());
        return o;
    }
}
