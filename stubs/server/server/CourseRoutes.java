package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Teacher courses: the teacher's courses (sections), the publications of a course and publishing a task with its
 * files, the course attendance of a day, and the assigned students of a task with their grading. Tables: cursos
 * (IdCurAsi, IdAdm, IdGra, IdSec, TipNot...), alumnos (IdAluCicLec, IdSec, Alu, Cod...), gestionAcademica (a publication,
 * IdGesAca), gestionArchivos (its files), competenciasCurso (IdCurAsi, IdComCur, ComCur), asignados (IdGesAcaAsi: a
 * student of a task), asistenciaCurso (IdAsi: one student's attendance in a course on a day). A new publication is also
 * kept in PublicationRoutes' publications (the details screen reads it there), and grading works on its answers (what students sent).
 */
final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The courses a teacher gives (IdAdm; "0" is any), narrowed by grade, section and course when not "0".
        s.route("/Nota/SeccionCursoMobile/Listar", req -> {
            List<JsonObject> rows = st.where("cursos", r -> matches(req.param("IdAdm"), r, "IdAdm")
                    && matches(req.param("IdGra"), r, "IdGra") && matches(req.param("IdSec"), r, "IdSec")
                    && matches(req.param("IdCurAsi"), r, "IdCurAsi"));
            JsonArray out = new JsonArray();
            for (JsonObject r : rows) {
                JsonObject c = r.deepCopy();
                c.addProperty("CanTarAct", st.where("gestionAcademica", "IdCurAsi", Store.str(r, "IdCurAsi")).size());
                out.add(c);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The publications of a course in a period (Perio, kept on the publication in table publications; "0" names none), of the types in
        // Eve when given, newest first, with their counts of files and assigned students.
        s.route("/Gestion/GestionAcademicaMobile/ListarPublicacionesxCurso", req -> {
            String course = req.param("IdCurAsi");
            java.util.function.Predicate<String> shown = PublicationRoutes.types(req.param("Eve"));
            JsonArray out = new JsonArray();
            List<JsonObject> rows = st.where("gestionAcademica", r -> course.equals(Store.str(r, "IdCurAsi"))
                    && shown.test(Store.str(r, "TipGes"))
                    && matches(req.param("Perio"), st.first("publications", "IdGesAca", Store.str(r, "IdGesAca")), "Perio"));
            for (int i = rows.size() - 1; i >= 0; i--) out.add(summary(st, rows.get(i)));
            return SchoolServer.reply(true, "", out);
        });
        // The students of a section (IdSec) that a publication can be given to, in list order (NumOrd).
        s.route("/GenericoMobile/AlumnoCicloLectivoListarComboPublicaciones", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject student : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"IdAluCicLec", "IdAlu", "IdGra", "IdSec", "Alu", "NumDocIde"}) row.addProperty(k, Store.str(student, k));
                row.addProperty("CodAlu", Store.str(student, "Cod"));
                row.addProperty("NumOrd", out.size() + 1);
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // A new task / notice / file of a course: kept with its recipients; the answer carries its new id.
        s.route("/Gestion/GestionAcademicaMobile/RegistrarTask", req -> {
            JsonObject body = req.obj().deepCopy();
            if (Store.str(body, "Tit").isBlank()) return SchoolServer.reply(false, "Ingrese el título.", null);
            body.remove("TK");
            // Kept under one id in the course's list and among the publications the details screen reads.
            JsonObject pub = st.insertWithId("publications", "IdGesAca", body.deepCopy());
            String id = Store.str(pub, "IdGesAca");
            body.addProperty("IdGesAca", id);
            st.insert("gestionAcademica", body);
            JsonObject teacher = st.first("users", "IdPer", Store.str(body, "IdAdm"));
            pub.addProperty("CodAdm", teacher == null ? "" : Store.str(teacher, "U"));
            if (Store.str(pub, "FecPub").isEmpty()) pub.addProperty("FecPub", now());
            // It falls in the school year's current period (periodos: Act), by which a student's course lists it.
            pub.addProperty("Perio", Store.str(st.first("periodos", "Act", "true"), "Per"));
            StringBuilder to = new StringBuilder();
            // Files uploaded first (their group, Agr) become the publication's; else the names sent are kept.
            List<JsonObject> uploaded = Store.str(body, "Agr").isEmpty() ? List.of() : st.where("gestionArchivos", "Agr", Store.str(body, "Agr"));
            JsonArray detail = new JsonArray();
            for (JsonObject file : uploaded) {
                file.addProperty("IdGesAca", id);
                JsonObject d = new JsonObject();
                for (String k : new String[]{"IdGesAca", "IdGesAcaArc", "Car", "NomArc", "Obs"}) d.addProperty(k, Store.str(file, k));
                d.addProperty("TamArc", file.get("Tam").getAsLong());
                detail.add(d);
            }
            // The details screen lists the uploaded files (Car: the id /Archivos.ashx serves each by).
            if (!uploaded.isEmpty()) pub.add("ObjListGesAcaArc", detail);
            JsonArray files = uploaded.isEmpty() ? array(body, "ObjListGesAcaArc") : new JsonArray();
            for (JsonElement f : files) {
                JsonObject file = f.getAsJsonObject().deepCopy();
                file.addProperty("IdGesAca", id);
                st.insertWithId("gestionArchivos", "IdGesAcaArc", file);
            }
            JsonObject course = st.first("cursos", "IdCurAsi", Store.str(body, "IdCurAsi"));
            JsonArray chosen = array(body, "ObjListGesAcaAsi");
            boolean whole = wholeSection(body);
            // The details name the chosen students (none when the whole section has it).
            JsonArray named = new JsonArray();
            List<JsonObject> students = st.where("alumnos", "IdSec", Store.str(course, "IdSec"));
            for (JsonObject student : students) {
                if (!whole && !contains(chosen, "IdPer", Store.str(student, "IdAlu"))) continue;
                if (!whole) {
                    JsonObject person = new JsonObject();
                    for (String k : new String[]{"Nom", "ApePat", "ApeMat", "Cod"}) person.addProperty(k, Store.str(student, k));
                    named.add(person);
                }
                JsonObject a = new JsonObject();
                a.addProperty("IdGesAca", id);
                a.addProperty("IdAluCicLec", Store.str(student, "IdAluCicLec"));
                a.addProperty("CodAlu", Store.str(student, "Cod"));
                a.addProperty("DesAlu", Store.str(student, "Alu"));
                a.addProperty("Gra", Store.str(course, "Gra"));
                a.addProperty("Sec", Store.str(course, "Sec"));
                a.addProperty("PunObt", "");
                a.addProperty("TipNot", "");
                a.addProperty("FecRes", "");
                a.addProperty("FecCal", "");
                a.addProperty("CanRes", 0);
                st.insertWithId("asignados", "IdGesAcaAsi", a);
                to.append(to.length() == 0 ? "" : ",").append(Store.str(student, "Cod"));
            }
            pub.addProperty("CodPer", to.toString());
            pub.add("ObjListGesAcaAsi", named);
            return SchoolServer.reply(true, "Se registró la publicación.", id);
        });
        // The files of a task, its answer or its grading (multipart File[n]), kept as one group (Agr): the first upload
        // of a publication opens it (IdTabRef empty), the next ones name it in IdTabRef; the reply's message ends in
        // "___" and the group, which the publication then names.
        s.route("/Gestion/GestionAcademicaMobile/RegistrarArchivoTask", req -> {
            String group = req.param("IdTabRef").isEmpty()
                    ? "AGR" + (st.all("gestionArchivos").size() + 1) : req.param("IdTabRef");
            int n = 0;
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                JsonObject file = new JsonObject();
                file.addProperty("IdGesAca", req.param("IdGesAca"));
                file.addProperty("IdTabRef", req.param("IdTabRef"));
                file.addProperty("Tip", req.param("Tip"));
                file.addProperty("Car", st.keepFile(f.getKey(), f.getValue()));
                file.addProperty("NomArc", f.getKey());
                file.addProperty("Tam", f.getValue().length);
                file.addProperty("Agr", group);
                st.insertWithId("gestionArchivos", "IdGesAcaArc", file);
                n++;
            }
            return SchoolServer.reply(true, n + " archivo(s) registrado(s).___" + group, null);
        });
        // A new end date for a task.
        s.route("/Gestion/GestionAcademicaMobile/ActualizaFechaFin", req -> {
            String id = req.param("IdGesAca");
            if (id.isEmpty()) id = req.headers.getOrDefault("Idgesaca", "");
            JsonObject row = st.first("gestionAcademica", "IdGesAca", id);
            if (row == null) return SchoolServer.reply(false, "No se encontró la publicación.", null);
            String end = req.param("FecFin");
            if (end.isEmpty()) end = req.headers.getOrDefault("Fecfin", "");
            row.addProperty("FecFin", end);
            return SchoolServer.reply(true, "Se actualizó la fecha de fin.", null);
        });
        // The competences of a course and the grade types, for a task that is graded; the highest grade follows the
        // course's type of grade (its TipNot, a row of GradeRoutes' tiposNota: stNotaTextoSet, inEquivalenciaDirecta).
        s.route("/Gestion/GestionAcademicaMobile/GetCompetencias", req -> {
            JsonObject out = new JsonObject();
            JsonArray comps = new JsonArray();
            for (JsonObject c : st.where("competenciasCurso", "IdCurAsi", req.param("IdCurAsi"))) comps.add(c);
            out.add("ObjListCompCur", comps);
            out.add("ObjListTipCal", Store.array(st.all("tiposCalificacion")));
            JsonObject type = st.first("tiposNota", "stTipoNota", Store.str(st.first("cursos", "IdCurAsi", req.param("IdCurAsi")), "TipNot"));
            out.addProperty("NotMaxTex", Store.str(type, "stNotaTextoSet"));
            out.addProperty("NotMaxVal", Store.str(type, "inEquivalenciaDirecta"));
            return SchoolServer.reply(true, "", out);
        });
        // A publication's notice to its students and families: kept as sent.
        s.route("/Gestion/GestionAcademicaMobile/SendNotificacion", req -> {
            JsonObject sent = req.obj().deepCopy();
            for (Map.Entry<String, String> f : req.form.entrySet()) sent.addProperty(f.getKey(), f.getValue());
            for (Map.Entry<String, String> q : req.query.entrySet()) sent.addProperty(q.getKey(), q.getValue());
            sent.addProperty("Fec", now());
            st.insert("notificacionesEnviadas", sent);
            return SchoolServer.reply(true, "Se envió la notificación.", null);
        });
        // The students of a section with their attendance in the course on that day (IdAsi "0": not taken yet).
        s.route("/Asistencia/AsistenciaCursoMobile/AsistenciaCursoListar", req -> {
            String course = req.param("IdCurAsi");
            String day = day(req.param("FecAsi"));
            JsonArray out = new JsonArray();
            for (JsonObject student : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                String alu = Store.str(student, "IdAluCicLec");
                List<JsonObject> taken = st.where("asistenciaCurso", r -> alu.equals(Store.str(r, "IdAluCicLec"))
                        && course.equals(Store.str(r, "IdCurAsi")) && day.equals(Store.str(r, "Dia")));
                JsonObject row = new JsonObject();
                row.addProperty("IdAsi", taken.isEmpty() ? "0" : Store.str(taken.get(0), "IdAsi"));
                row.addProperty("IdAluCicLec", alu);
                row.addProperty("IdAsiMot", taken.isEmpty() ? "0" : Store.str(taken.get(0), "IdAsiMot"));
                row.addProperty("IdAsiTip", taken.isEmpty() ? "0" : Store.str(taken.get(0), "IdAsiTip"));
                row.addProperty("Alu", Store.str(student, "Alu"));
                row.addProperty("IdCicLec", req.param("IdCicLec"));
                row.addProperty("Cod", Store.str(student, "Cod"));
                row.addProperty("UsrCr", taken.isEmpty() ? "" : Store.str(taken.get(0), "UsrCr"));
                row.addProperty("MaqCr", taken.isEmpty() ? "" : Store.str(taken.get(0), "MaqCr"));
                row.addProperty("EsRegPad", false);
                row.addProperty("EsRegAutApr", false);
                row.addProperty("EsRegApr", false);
                row.addProperty("ComFin", "");
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The attendance of a course on a day (ObjListAsi, one row a student): each student's row is kept or replaced.
        s.route("/Asistencia/AsistenciaCursoMobile/Registrar", req -> {
            JsonArray list = array(req.obj(), "ObjListAsi");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay alumnos.", null);
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                String alu = Store.str(a, "IdAluCicLec");
                String course = Store.str(a, "IdCurAsi");
                String day = day(Store.str(a, "FecAsi"));
                st.remove("asistenciaCurso", r -> alu.equals(Store.str(r, "IdAluCicLec"))
                        && course.equals(Store.str(r, "IdCurAsi")) && day.equals(Store.str(r, "Dia")));
                a.addProperty("Dia", day);
                a.addProperty("UsrCr", req.param("UsrCr"));
                a.addProperty("MaqCr", req.param("MaqCr"));
                a.addProperty("IdAdm", req.param("IdAdm"));
                st.insertWithId("asistenciaCurso", "IdAsi", a);
            }
            return SchoolServer.reply(true, "Se registró la asistencia.", null);
        });
        // The students a task was given to, with their answers and grades.
        // Their count of sent answers (CanRes) and last answer date come from the answers the students sent.
        s.route("/Gestion/CalificarGestionMobile/ListarAsignados", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.where("asignados", "IdGesAca", req.param("IdGesAca"))) {
                JsonObject row = a.deepCopy();
                List<JsonObject> sent = sentAnswers(st, Store.str(a, "IdGesAca"), Store.str(a, "IdAluCicLec"));
                if (!sent.isEmpty()) {
                    row.addProperty("CanRes", sent.size());
                    row.addProperty("FecRes", Store.str(sent.get(sent.size() - 1), "FecRes"));
                }
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The teacher reads one student's answers by IdAluCicLec (IdAlu "0"): the student's own list of answers.
        SchoolServer.Route answersOfStudent = s.routeOf("/Alumnos/TareasMobile/ListarRespuesta");
        if (answersOfStudent != null) s.route("/Alumnos/TareasMobile/ListarRespuesta", req -> {
            JsonObject student = st.first("alumnos", "IdAluCicLec", req.param("IdAluCicLec"));
            if ("0".equals(req.param("IdAlu")) && student != null) req.obj().addProperty("IdAlu", Store.str(student, "IdAlu"));
            return answersOfStudent.handle(req);
        });
        // A student's answer graded (IdGesAcaRes): the teacher's reply, grade and files go with the answer, and the
        // grade and its date with the student's row of the task.
        s.route("/Gestion/CalificarGestionMobile/Calificar", req -> {
            JsonObject answer = st.first("answers", "IdGesAcaRes", req.param("IdGesAcaRes"));
            if (answer == null) return SchoolServer.reply(false, "No se encontró la respuesta.", null);
            answer.addProperty("ResPro", req.param("ResPro"));
            answer.addProperty("NotMos", req.param("Cal"));
            answer.addProperty("Agr", req.param("Agr"));
            JsonArray files = answer.has("ObjListaArchivos") ? answer.getAsJsonArray("ObjListaArchivos") : new JsonArray();
            for (JsonElement e : array(req.obj(), "ObjListaArchivos")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("EsResArcPro", true);
                f.addProperty("IdGesAcaRes", req.param("IdGesAcaRes"));
                files.add(f);
            }
            answer.add("ObjListaArchivos", files);
            JsonObject student = st.first("alumnos", "IdAlu", Store.str(answer, "IdAlu"));
            String alu = student == null ? "" : Store.str(student, "IdAluCicLec");
            for (JsonObject row : st.where("asignados", r -> Store.str(answer, "IdGesAca").equals(Store.str(r, "IdGesAca"))
                    && alu.equals(Store.str(r, "IdAluCicLec")))) {
                row.addProperty("PunObt", req.param("Cal"));
                row.addProperty("FecCal", now());
            }
            return SchoolServer.reply(true, "Se registró la calificación.", null);
        });
    }

    /** The answers a student (IdAluCicLec) sent to a task (drafts left out), oldest first. */
    static List<JsonObject> sentAnswers(Store st, String idGesAca, String idAluCicLec) {
        JsonObject student = st.first("alumnos", "IdAluCicLec", idAluCicLec);
        String alu = student == null ? "" : Store.str(student, "IdAlu");
        return st.where("answers", a -> idGesAca.equals(Store.str(a, "IdGesAca")) && alu.equals(Store.str(a, "IdAlu"))
                && !"true".equals(Store.str(a, "ResTem")));
    }

    /** A publication as the course's list reads it. */
    static JsonObject summary(Store st, JsonObject r) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"IdGesAca", "TipGes", "Tit", "FecIni", "FecFin", "FecPub"}) p.addProperty(k, Store.str(r, k));
        String id = Store.str(r, "IdGesAca");
        p.addProperty("CanArc", st.where("gestionArchivos", "IdGesAca", id).size());
        // Chosen students are counted; a publication for the whole section counts none.
        p.addProperty("CanAlu", wholeSection(r) ? 0 : st.where("asignados", "IdGesAca", id).size());
        return p;
    }

    /** Whether a publication is for its whole section: ObjListGesAcaAsi (IdSec, IdPer) is empty or has IdPer "0", else
     * it names single students (IdPer, an IdAlu). */
    static boolean wholeSection(JsonObject pub) {
        JsonArray chosen = array(pub, "ObjListGesAcaAsi");
        return chosen.size() == 0 || contains(chosen, "IdPer", "0");
    }

    /** True when the wanted value is empty or "0" (any), or equals the row's field. */
    static boolean matches(String wanted, JsonObject row, String field) {
        return wanted.isEmpty() || wanted.equals("0") || wanted.equals(Store.str(row, field));
    }

    /** A field holding a JSON array (or the text of one), else an empty array. */
    static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            JsonElement parsed = JsonParser.parseString(e.getAsString());
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException notJson) {
            return new JsonArray();
        }
    }

    static boolean contains(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) if (e.isJsonObject() && value.equals(Store.str(e.getAsJsonObject(), field))) return true;
        return false;
    }

    /** The day (yyyy-MM-dd) of a date sent as yyyy-MM-dd..., dd/MM/yyyy or dd-MM-yyyy. */
    static String day(String date) {
        if (date.matches("\\d{4}-\\d{2}-\\d{2}.*")) return date.substring(0, 10);
        if (date.matches("\\d{2}[/-]\\d{2}[/-]\\d{4}.*")) return date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
        return date;
    }

    /** A copy of a request body without the session token. */
    static JsonObject copy(JsonObject body) {
        JsonObject c = body.deepCopy();
        c.remove("TK");
        return c;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }
}
