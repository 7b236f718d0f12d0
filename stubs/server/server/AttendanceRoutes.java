package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Attendance and behaviour: the grades and sections a teacher works with, the school's master tables (conduct
 * reasons...), the daily conduct of a section on a day, and the merits / demerits (behaviour records) of students.
 * Tables: secciones (IdSec, Sec, IdGra, Gra, IdPro: the teachers), tablaMaestra (NomTabInt, IdTabMaeDet, NomAtr,
 * NomAtrInt), alumnos (shared with CourseRoutes: IdAluCicLec, IdSec, Cod, Nom, ApePat, ApeMat...), conductaDiaria (IdConDia:
 * one student's conduct on a day), amonestaciones (IdAmo: behaviour types), administradores (IdAdm, Des...),
 * registroConducta (IdRegCon: one behaviour record).
 */
final class AttendanceRoutes {

    private AttendanceRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The grades and sections of a teacher (IdPro; "0": every section of the school).
        s.route("/GenericoMobile/GradoSeccionListarComboMobile", req -> {
            String teacher = req.param("IdPro");
            return SchoolServer.reply(true, "", Store.array(st.where("secciones", r -> teacher.isEmpty() || teacher.equals("0")
                    || ("," + Store.str(r, "IdPro") + ",").contains("," + teacher + ","))));
        });
        // The rows of one of the school's master tables (NomTabInt, e.g. _CONDUCTA_ALUMNO: the daily conduct reasons). The
        // family's pickup screen names no table: it asks for the means of transport (_MEDIO_TRANSPORTE, seeded in mobility.json).
        s.route("/GenericoMobile/TablaMaestraDetalleListarComboMobile", req -> SchoolServer.reply(true, "", Store.array(st.where("tablaMaestra",
                "NomTabInt", req.param("NomTabInt").isEmpty() ? "_MEDIO_TRANSPORTE" : req.param("NomTabInt")))));
        // The attendance types (present, late, absent...) and the justification motives of the school.
        s.route("/Asistencia/AsistenciaCursoMobile/AsistenciaTipoListar", req ->
                SchoolServer.reply(true, "", Store.array(st.all("asistenciaTipos"))));
        s.route("/Asistencia/AsistenciaCursoMobile/AsistenciaMotivoListar", req ->
                SchoolServer.reply(true, "", Store.array(st.all("asistenciaMotivos"))));
        // The attendance types of the school year (the child calendar's legend): the same types as the courses'.
        s.route("/AsistenciaAvanzada/Listar_TipoAsistencia", req ->
                SchoolServer.reply(true, "", Store.array(st.all("asistenciaTipos"))));
        // A child's days of one attendance type (IA: IdAsiTip) between two dates (FEI..FEF, by day).
        // The justification screen names a record instead (IA: its IdAsi): the child's other days of that record's kind.
        s.route("/AsistenciaAvanzada/Listar_ListaDiasPorTipo", req -> {
            String child = req.param("IACL");
            JsonObject named = st.first("asistenciaAlumno", "IdAsi", req.param("IA"));
            String type = named == null ? req.param("IA") : Store.str(named, "TipAsi");
            String from = day(req.param("FEI")), to = day(req.param("FEF"));
            return SchoolServer.reply(true, "", Store.array(st.where("asistenciaAlumno", r -> child.equals(Store.str(r, "IdAluCicLec")) && r != named
                    && (type.equals(Store.str(r, "IdAsiTip")) || type.equals(Store.str(r, "TipAsi")))
                    && (from.isEmpty() || day(Store.str(r, "FecAsi")).compareTo(from) >= 0)
                    && (to.isEmpty() || day(Store.str(r, "FecAsi")).compareTo(to) <= 0))));
        });
        // A family justifies one attendance record (IdAsi): its motive and note are kept, marked as sent by the family.
        s.route("/Asistencia/AsistenciaMobile/Justificar", req -> {
            JsonObject row = st.first("asistenciaAlumno", "IdAsi", req.param("IdAsi"));
            if (row == null) return SchoolServer.reply(false, "No se encontró la asistencia.", null);
            if (req.param("IdAsiMot").isEmpty() || req.param("IdAsiMot").equals("0")) return SchoolServer.reply(false, "Seleccione el motivo.", null);
            synchronized (row) {
                row.addProperty("IdAsiMot", req.param("IdAsiMot"));
                row.addProperty("Obs", req.param("Obs"));
                row.addProperty("EsRegPad", true);
                row.addProperty("EsRegAdj", "true".equals(req.param("EsRegAdj")));
                JsonObject motive = st.first("asistenciaMotivos", "IdAsiMot", req.param("IdAsiMot"));
                if (motive != null) row.addProperty("MotDes", Store.str(motive, "Des"));
            }
            return SchoolServer.reply(true, "Se registró la justificación.", null);
        });
        // One justification (IdAsi: a day's or a course's attendance record) with the family's motive and note, and
        // the paths of the files the family sent with it (ListArc: each one's Rut, from the record's ArchivosPermiso).
        s.route("/Asistencia/AsistenciaMobile/ObtenerJustificacion", req -> {
            JsonObject row = attendanceRecord(st, req.param("IdAsi"));
            if (row == null) return SchoolServer.reply(false, "No se encontró la justificación.", null);
            JsonObject out = row.deepCopy();
            JsonObject motive = st.first("asistenciaMotivos", "IdAsiMot", Store.str(row, "IdAsiMot"));
            out.addProperty("Mot", motive == null ? Store.str(row, "MotDes") : Store.str(motive, "Des"));
            if (!out.has("Alu")) out.addProperty("Alu", Store.str(st.first("alumnos", "IdAluCicLec", Store.str(row, "IdAluCicLec")), "Alu"));
            JsonArray names = new JsonArray();
            if (row.has("ArchivosPermiso")) for (JsonElement f : row.getAsJsonArray("ArchivosPermiso")) names.add(Store.str(f.getAsJsonObject(), "Rut"));
            out.add("ListArc", names);
            return SchoolServer.reply(true, "", out);
        });
        // The school approves (EsRegApr true) or denies a justification, with its closing comment (ComFin).
        s.route("/Asistencia/AsistenciaMobile/ActualizarJustificacion", req -> {
            JsonObject row = attendanceRecord(st, req.param("IdAsi"));
            if (row == null) return SchoolServer.reply(false, "No se encontró la justificación.", null);
            synchronized (row) {
                row.addProperty("EsRegApr", "true".equals(req.param("EsRegApr")));
                row.addProperty("EsRegAutApr", true);
                row.addProperty("ComFin", req.param("ComFin"));
            }
            return SchoolServer.reply(true, "Se actualizó la justificación.", null);
        });
        // The school year's special dates (holidays...): the days (Fec, yyyy-MM-ddTHH:mm:ss) of fechasEspeciales.
        s.route("/AsistenciaAvanzada/Listar_FechasEspeciales", req -> {
            JsonArray days = new JsonArray();
            for (JsonObject r : st.all("fechasEspeciales")) days.add(day(Store.str(r, "Fec")) + "T00:00:00");
            return SchoolServer.reply(true, "", days);
        });
        // Entries by QR / keypad (ObjListAsi: Cod, FecAsi, HorIng, TipPer, IdPerSet / IdAdmSet): each is kept; a
        // student's code the school does not know refuses the whole list.
        s.route("/Asistencia/AsistenciaImportarMobile/RegistrarAsistenciaImportar", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "ObjListAsi");
            if (list.size() == 0) return SchoolServer.reply(false, "No tiene datos.", null);
            for (JsonElement e : list) {
                String cod = Store.str(e.getAsJsonObject(), "Cod");
                if (!"_ADMINISTRATIVO".equals(Store.str(e.getAsJsonObject(), "TipPer")) && st.first("alumnos", "Cod", cod) == null)
                    return SchoolServer.reply(false, "No existe un alumno con el código " + cod + ".", null);
            }
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("TipIngSal", "_INGRESO");
                a.addProperty("UsrCr", req.param("UsrCr"));
                st.insertWithId("asistenciaIngresos", "IdAsiIng", a);
                // A student's attendance type set by hand becomes (or replaces) that day's attendance record.
                if (!Store.str(a, "IdAsiTip").isEmpty()) keepManual(st, a);
            }
            return SchoolServer.reply(true, "Se registró la asistencia.", null);
        });
        // Exit times of staff (ObjListAsi: Cod, FecAsi, HorSal): kept on that day's entry, or as an exit alone.
        s.route("/Asistencia/AsistenciaImportarMobile/RegistrarHoraSalidaAdmin", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "ObjListAsi");
            if (list.size() == 0) return SchoolServer.reply(false, "No tiene datos.", null);
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                String cod = Store.str(a, "Cod"), day = CourseRoutes.day(Store.str(a, "FecAsi"));
                List<JsonObject> entry = st.where("asistenciaIngresos", r -> cod.equals(Store.str(r, "Cod")) && day.equals(CourseRoutes.day(Store.str(r, "FecAsi"))));
                if (entry.isEmpty()) {
                    JsonObject exit = a.deepCopy();
                    exit.addProperty("TipIngSal", "_SALIDA");
                    st.insertWithId("asistenciaIngresos", "IdAsiIng", exit);
                } else {
                    entry.get(entry.size() - 1).addProperty("HorSal", Store.str(a, "HorSal"));
                }
            }
            return SchoolServer.reply(true, "Se registró la hora de salida.", null);
        });
        // The notice to the families of the students registered (kept as sent).
        s.route("/Asistencia/AsistenciaImportarMobile/EnviarNotificacion", req -> {
            JsonObject sent = CourseRoutes.copy(req.obj());
            sent.addProperty("Fec", CourseRoutes.now());
            st.insert("asistenciaNotificaciones", sent);
            return SchoolServer.reply(true, "Se envió la notificación.", null);
        });
        // A student may enter when today's COVID sworn declaration (HealthRoutes' covid_fichas) is filled.
        s.route("/Covid19/FichasDeclaracion/ValidarFichaAlumno", req -> {
            String alu = req.param("IdAlu");
            List<JsonObject> students = st.where("alumnos", r -> alu.equals(Store.str(r, "IdAlu")) || alu.equals(Store.str(r, "Cod")));
            String aluCic = students.isEmpty() ? alu : Store.str(students.get(0), "IdAluCicLec");
            String today = CourseRoutes.now().substring(0, 10);
            boolean filled = !st.where("covid_fichas", f -> aluCic.equals(Store.str(f, "IdAluCicLec"))
                    && (Store.str(f, "Fec").isEmpty() || Store.str(f, "Fec").startsWith(today))).isEmpty();
            return SchoolServer.reply(filled, filled ? "Ficha válida." : "El alumno no tiene la ficha de declaración del día.", null);
        });
        // The same for staff (HealthRoutes' covid_fichas_adm of today).
        s.route("/Covid19/FichasDeclaracionAdministrativo/ValidarFichaAdministrativo", req -> {
            String adm = req.param("IdAdmSet");
            String today = CourseRoutes.now().substring(0, 10);
            boolean filled = !st.where("covid_fichas_adm", f -> adm.equals(Store.str(f, "IdAdm")) && Store.str(f, "Fec").startsWith(today)).isEmpty();
            return SchoolServer.reply(filled, filled ? "Ficha válida." : "No tiene la ficha de declaración del día.", null);
        });
        // The students of a section with their conduct of that day (IdConDia "0": none yet).
        s.route("/Comportamiento/ConductaDiariaMobile/ListarConductaDiariaMobile", req -> {
            String day = CourseRoutes.day(req.param("Fec"));
            JsonArray out = new JsonArray();
            for (JsonObject student : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                String alu = Store.str(student, "IdAluCicLec");
                List<JsonObject> kept = st.where("conductaDiaria", r -> alu.equals(Store.str(r, "IdAluCicLec")) && day.equals(Store.str(r, "Dia")));
                JsonObject row = new JsonObject();
                for (String k : new String[]{"IdAluCicLec", "Cod", "Nom", "ApePat", "ApeMat", "Sex", "UrlFot"}) row.addProperty(k, Store.str(student, k));
                row.addProperty("IdConDia", kept.isEmpty() ? "0" : Store.str(kept.get(0), "IdConDia"));
                row.addProperty("IdTipCon", kept.isEmpty() ? "0" : Store.str(kept.get(0), "IdTipCon"));
                row.addProperty("Obs", kept.isEmpty() ? "" : Store.str(kept.get(0), "Obs"));
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The conduct of a section's students on a day (ObjListConDia): each student's row is kept or replaced.
        s.route("/Comportamiento/ConductaDiariaMobile/Registrar", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "ObjListConDia");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay alumnos.", null);
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String alu = Store.str(c, "IdAluCicLec");
                String day = CourseRoutes.day(Store.str(c, "FecCon").isEmpty() ? req.param("FecCon") : Store.str(c, "FecCon"));
                st.remove("conductaDiaria", r -> alu.equals(Store.str(r, "IdAluCicLec")) && day.equals(Store.str(r, "Dia")));
                c.addProperty("Dia", day);
                c.addProperty("IdSec", req.param("IdSec"));
                c.addProperty("UsuCre", req.param("UsuCre"));
                st.insertWithId("conductaDiaria", "IdConDia", c);
            }
            return SchoolServer.reply(true, "Se registró la conducta diaria.", null);
        });
        // The students of a section (IdSec; grade IdGra when no section) with their last behaviour record.
        s.route("/Comportamiento/RegistroConductaMobile/ListarAlumnos", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject student : st.where("alumnos", r -> CourseRoutes.matches(req.param("IdSec"), r, "IdSec")
                    && CourseRoutes.matches(req.param("IdGra"), r, "IdGra"))) {
                String alu = Store.str(student, "IdAluCicLec");
                List<JsonObject> records = st.where("registroConducta", "IdAluCicLec", alu);
                JsonObject last = records.isEmpty() ? new JsonObject() : records.get(records.size() - 1);
                JsonObject row = new JsonObject();
                row.addProperty("IdRegCon", records.isEmpty() ? "0" : Store.str(last, "IdRegCon"));
                row.addProperty("IdGra", Store.str(student, "IdGra"));
                row.addProperty("IdAluCicLec", alu);
                for (String k : new String[]{"IdAdm", "IdPer", "FecReg", "Pun", "Val", "Obs", "IdAmoCom"}) row.addProperty(k, Store.str(last, k));
                row.addProperty("CodAlu", Store.str(student, "Cod"));
                row.addProperty("DesAlu", (Store.str(student, "ApePat") + " " + Store.str(student, "ApeMat") + " " + Store.str(student, "Nom")).trim());
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // A student's behaviour records (IdAluCicLec, or the family's IdAlu), with their type's names; with
        // IdPer, a record kept for another period is left out.
        s.route("/Comportamiento/RegistroConductaMobile/ListarComportamiento", req -> {
            JsonArray out = new JsonArray();
            JsonObject byAlu = req.param("IdAluCicLec").isEmpty() ? st.first("alumnos", "IdAlu", req.param("IdAlu")) : null;
            String alu = byAlu != null ? Store.str(byAlu, "IdAluCicLec") : req.param("IdAluCicLec");
            String per = req.param("IdPer");
            for (JsonObject r : st.where("registroConducta", x -> alu.equals(Store.str(x, "IdAluCicLec"))
                    && (per.isEmpty() || Store.str(x, "IdPer").isEmpty() || per.equals(Store.str(x, "IdPer"))))) {
                JsonObject type = st.first("amonestaciones", "IdAmo", Store.str(r, "IdAmo"));
                JsonObject row = new JsonObject();
                row.addProperty("IdRegCon", Store.str(r, "IdRegCon"));
                // Cod: the user who registered it (a teacher's list holds only the records the teacher registered).
                row.addProperty("Cod", Store.str(r, "UsrCr"));
                row.addProperty("Des", Store.str(type, "AmoPad"));
                row.addProperty("NomAtr", Store.str(type, "TipAmo"));
                row.addProperty("Amo", Store.str(type, "Amo"));
                for (String k : new String[]{"Val", "Pun", "Obs", "FecCr"}) row.addProperty(k, Store.str(r, k));
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The behaviour types (merits and demerits) of the school.
        s.route("/Comportamiento/RegistroConductaMobile/ListarAmonestaciones", req ->
                SchoolServer.reply(true, "", Store.array(st.all("amonestaciones"))));
        // The staff who may register or approve a behaviour record.
        s.route("/Comportamiento/RegistroConductaMobile/ListarAdministradores", req ->
                SchoolServer.reply(true, "", Store.array(st.all("administradores"))));
        // One behaviour record, for editing.
        s.route("/Comportamiento/RegistroConductaMobile/ObtenerRegistroConducta", req -> {
            JsonObject r = st.first("registroConducta", "IdRegCon", req.param("IdRegCon"));
            if (r == null) return SchoolServer.reply(false, "No se encontró el registro.", null);
            JsonObject student = st.first("alumnos", "IdAluCicLec", Store.str(r, "IdAluCicLec"));
            JsonObject out = r.deepCopy();
            out.addProperty("CodAlu", Store.str(student, "Cod"));
            out.addProperty("DesAlu", (Store.str(student, "ApePat") + " " + Store.str(student, "Nom")).trim());
            return SchoolServer.reply(true, "", out);
        });
        // A new behaviour record (IdRegCon "0") or an edited one.
        s.route("/Comportamiento/RegistroConductaMobile/Registrar", req -> {
            JsonObject body = CourseRoutes.copy(req.obj());
            if (st.first("amonestaciones", "IdAmo", Store.str(body, "IdAmo")) == null)
                return SchoolServer.reply(false, "Seleccione el tipo de conducta.", null);
            String id = Store.str(body, "IdRegCon");
            JsonObject old = id.isEmpty() || id.equals("0") ? null : st.first("registroConducta", "IdRegCon", id);
            if (old != null) {
                for (String k : body.keySet()) old.add(k, body.get(k));
                return SchoolServer.reply(true, "Se actualizó el registro.", null);
            }
            body.addProperty("FecCr", CourseRoutes.now());
            st.insertWithId("registroConducta", "IdRegCon", body);
            return SchoolServer.reply(true, "Se registró la conducta.", null);
        });
        // A section's students (IdSec) with their attendance record of the day (Fec); a student with none yet
        // comes with the new-record id, which the register screen always sends.
        s.route("/Asistencia/AsistenciaMobile/Listar", req -> {
            String day = day(req.param("Fec"));
            JsonArray out = new JsonArray();
            for (JsonObject student : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                String alu = Store.str(student, "IdAluCicLec");
                List<JsonObject> kept = st.where("asistenciaAlumno", r -> alu.equals(Store.str(r, "IdAluCicLec")) && day.equals(day(Store.str(r, "FecAsi"))));
                JsonObject k = kept.isEmpty() ? new JsonObject() : kept.get(kept.size() - 1);
                JsonObject type = Store.str(k, "IdAsiTip").isEmpty() ? st.first("asistenciaTipos", "TipAsi", Store.str(k, "TipAsi"))
                        : st.first("asistenciaTipos", "IdAsiTip", Store.str(k, "IdAsiTip"));
                JsonObject row = new JsonObject();
                row.addProperty("IdAsi", kept.isEmpty() ? "fL0VAJ1Zb4M000" : Store.str(k, "IdAsi"));
                row.addProperty("IdAsiTip", kept.isEmpty() ? "0" : Store.str(type, "IdAsiTip"));
                row.addProperty("IdAsiMot", Store.str(k, "IdAsiMot").isEmpty() ? "0" : Store.str(k, "IdAsiMot"));
                row.addProperty("IdAsiPerm", "0");
                row.addProperty("IdAlu", Store.str(student, "IdAlu"));
                row.addProperty("IdAluCicLec", alu);
                row.addProperty("TipAsi", Store.str(type, "TipAsi"));
                row.addProperty("TipAsiDes", Store.str(type, "Des"));
                row.addProperty("MotDes", Store.str(k, "MotDes"));
                row.addProperty("ObsJus", Store.str(k, "Obs"));
                row.addProperty("FecAsi", Store.str(k, "FecAsi"));
                row.addProperty("Des", (Store.str(student, "ApePat") + " " + Store.str(student, "ApeMat") + " " + Store.str(student, "Nom")).trim());
                row.addProperty("Cod", Store.str(student, "Cod"));
                row.addProperty("GraSec", Store.str(student, "GraSec"));
                row.addProperty("Sex", Store.str(student, "Sex"));
                row.addProperty("Cur", "");
                row.addProperty("NumOrd", out.size() + 1);
                for (String f : new String[]{"EsRegPad", "EsRegApr", "EsRegAutApr", "EsRegAdj"})
                    row.addProperty(f, k.has(f) && k.get(f).getAsBoolean());
                row.addProperty("ComFin", Store.str(k, "ComFin"));
                out.add(row);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The manual register's search: the students whose name or code holds the text typed (Fil), with CodAlu.
        s.route("/GenericoMobile/AlumnoCicloLectivoMatriculadoListarCombo", req -> {
            String fil = req.param("Fil").toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject r : st.where("alumnos", r -> (Store.str(r, "Alu") + " " + Store.str(r, "Cod")).toLowerCase().contains(fil))) {
                JsonObject o = r.deepCopy();
                o.addProperty("CodAlu", Store.str(r, "Cod"));
                out.add(o);
            }
            return SchoolServer.reply(true, "", out);
        });
        // The school's permission types (stId, stDescripcion, tiperAsi: _DIA / _DIAS / _HORA, or none for an event).
        s.route("/AsistenciaAvanzada/Listar_TipoPermiso", req ->
                SchoolServer.reply(true, "", Store.array(st.all("tiposPermiso"))));
        // A family asks for a permission for a child (multipart: IdAluCicLec, TipPerAsi: the type's stId, FecIni /
        // FecFin dd/MM/yyyy, HorIni / HorFin, IdAsiMot, Com): kept as the child's attendance record of kind _PERMISO on
        // its first day (the day it was sent when the type takes no date); IdAsi given: that permission is replaced.
        s.route("/AsistenciaAvanzada/Guardar_Permiso", req -> {
            if (req.param("IdAluCicLec").isEmpty()) return SchoolServer.reply(false, "No se indicó el alumno.", null);
            JsonObject type = st.first("tiposPermiso", "stId", req.param("TipPerAsi"));
            if (type == null) return SchoolServer.reply(false, "Seleccione el tipo de permiso.", null);
            String id = req.param("IdAsi").isEmpty() ? req.param("IdAsiPer") : req.param("IdAsi");
            JsonObject old = id.isEmpty() ? null : st.first("asistenciaAlumno", "IdAsi", id);
            JsonObject row = old == null ? new JsonObject() : old;
            synchronized (row) {
                for (String f : new String[]{"IdAluCicLec", "TipPerAsi", "FecIni", "FecFin", "HorIni", "HorFin", "IdAsiMot", "Com"})
                    row.addProperty(f, req.param(f));
                row.addProperty("Obs", req.param("Com"));
                row.addProperty("TipAsi", "_PERMISO");
                row.addProperty("TipAsiDes", Store.str(type, "stDescripcion"));
                JsonObject motive = st.first("asistenciaMotivos", "IdAsiMot", req.param("IdAsiMot"));
                row.addProperty("DesMot", Store.str(motive, "Des"));
                String first = req.param("FecIni").isEmpty() ? java.time.LocalDate.now().toString() : day(req.param("FecIni"));
                row.addProperty("FecAsi", first + "T08:00:00");
                row.addProperty("EsRegPad", true);
                row.addProperty("EsRegApr", false);
            }
            if (old == null) {
                st.insertWithId("asistenciaAlumno", "IdAsi", row);
                row.addProperty("IdAsiPer", Store.str(row, "IdAsi"));
            }
            synchronized (row) {
                keepFiles(st, req, row);
            }
            return SchoolServer.reply(true, old == null ? "Se guardó el permiso." : "Se actualizó el permiso.", null);
        });
        // One permission (or justified record) to edit: its dates (ISO), type (tiperAsi), motive, note and files;
        // PueAnuPer: the family may still cancel it (not yet approved).
        s.route("/AsistenciaAvanzada/Obtener_Permiso", req -> {
            JsonObject row = st.first("asistenciaAlumno", "IdAsi", req.param("IdAsi"));
            if (row == null) return SchoolServer.reply(false, "No se encontró el permiso.", null);
            JsonObject type = st.first("tiposPermiso", "stId", Store.str(row, "TipPerAsi"));
            JsonObject p = new JsonObject();
            for (String f : new String[]{"IdAsi", "IdAluCicLec", "IdAsiMot", "IdAsiTip", "FecAsi", "ComFin"}) p.addProperty(f, Store.str(row, f));
            p.addProperty("IdAsiPer", Store.str(row, "IdAsiPer").isEmpty() ? Store.str(row, "IdAsi") : Store.str(row, "IdAsiPer"));
            p.addProperty("TipPerAsi", type == null ? Store.str(row, "TipPerAsi") : Store.str(type, "tiperAsi"));
            p.addProperty("TipPerAsiDes", Store.str(row, "TipAsiDes"));
            p.addProperty("FecIni", Store.str(row, "FecIni").isEmpty() ? "" : day(Store.str(row, "FecIni")) + "T" + time(Store.str(row, "HorIni")));
            p.addProperty("FecFin", Store.str(row, "FecFin").isEmpty() ? "" : day(Store.str(row, "FecFin")) + "T" + time(Store.str(row, "HorFin")));
            p.addProperty("Obs", Store.str(row, "Obs"));
            p.addProperty("boRegApr", row.has("EsRegApr") && row.get("EsRegApr").getAsBoolean());
            p.add("ArchivosPermiso", row.has("ArchivosPermiso") ? row.get("ArchivosPermiso").deepCopy() : new JsonArray());
            JsonObject out = new JsonObject();
            out.addProperty("PueAnuPer", "_PERMISO".equals(Store.str(row, "TipAsi")) && !(row.has("EsRegApr") && row.get("EsRegApr").getAsBoolean()));
            JsonArray data = new JsonArray();
            data.add(p);
            out.add("PermisoDatos", data);
            JsonArray result = new JsonArray();
            result.add(out);
            return SchoolServer.reply(true, "", result);
        });
        // The family cancels a permission (IdAsiPer) not yet approved.
        s.route("/AsistenciaAvanzada/Del_Permiso", req -> {
            String id = req.param("IdAsiPer");
            List<JsonObject> found = st.where("asistenciaAlumno", r -> !id.isEmpty() && (id.equals(Store.str(r, "IdAsiPer")) || id.equals(Store.str(r, "IdAsi"))));
            JsonObject row = found.isEmpty() ? null : found.get(0);
            if (row == null || !"_PERMISO".equals(Store.str(row, "TipAsi"))) return SchoolServer.reply(false, "No se encontró el permiso.", null);
            if (row.has("EsRegApr") && row.get("EsRegApr").getAsBoolean()) return SchoolServer.reply(false, "El permiso ya fue aprobado.", null);
            st.remove("asistenciaAlumno", r -> r == row);
            return SchoolServer.reply(true, "Se anuló el permiso.", null);
        });
        // One file (NomArc) of a permission or justification (IdAsi) is taken off.
        s.route("/AsistenciaAvanzada/Del_PermisoArchivo", req -> {
            JsonObject row = attendanceRecord(st, req.param("IdAsi"));
            if (row == null || !row.has("ArchivosPermiso")) return SchoolServer.reply(false, "No se encontró el archivo.", null);
            JsonArray kept = new JsonArray();
            boolean gone = false;
            for (JsonElement f : row.getAsJsonArray("ArchivosPermiso")) {
                if (!gone && req.param("NomArc").equals(Store.str(f.getAsJsonObject(), "NomArc"))) gone = true;
                else kept.add(f);
            }
            if (!gone) return SchoolServer.reply(false, "No se encontró el archivo.", null);
            row.add("ArchivosPermiso", kept);
            row.addProperty("EsRegAdj", kept.size() > 0);
            return SchoolServer.reply(true, "Se eliminó el archivo.", null);
        });
        // A family justifies a day (IdAsi) and the other days it ticked (FecJus: "IdAsi;IdAsi2;..."): motive,
        // note (Com) and files are kept on each record, marked as sent by the family and pending approval.
        s.route("/Asistencia/AsistenciaMobile/SetJustificar", req -> {
            JsonObject motive = st.first("asistenciaMotivos", "IdAsiMot", req.param("IdAsiMot"));
            if (motive == null) return SchoolServer.reply(false, "Seleccione el motivo.", null);
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (String id : (req.param("FecJus").isEmpty() ? req.param("IdAsi") : req.param("FecJus")).split(";")) {
                JsonObject row = attendanceRecord(st, id.trim());
                if (row != null && !rows.contains(row)) rows.add(row);
            }
            if (rows.isEmpty()) return SchoolServer.reply(false, "No se encontró la asistencia.", null);
            for (JsonObject row : rows) {
                synchronized (row) {
                    row.addProperty("IdAsiMot", req.param("IdAsiMot"));
                    row.addProperty("MotDes", Store.str(motive, "Des"));
                    row.addProperty("DesMot", Store.str(motive, "Des"));
                    row.addProperty("Obs", req.param("Com"));
                    row.addProperty("ObsJus", req.param("Com"));
                    row.addProperty("EsRegPad", true);
                    row.addProperty("EstApro", "Pendiente");
                    keepFiles(st, req, row);
                }
            }
            return SchoolServer.reply(true, "Se registró la justificación.", null);
        });
        // A student's (IdAluCicLec; "0": the one logged in, IdPerLog) attendance between FecIni and FecFin: the
        // records (permisoDatos), their days on the calendar (events: the day, labelled in its type's colour) and the
        // count of each kind; a late or absence the school approved counts as justified.
        s.route("/AsistenciaAvanzada/Listar_Eventos", req -> {
            String child = req.param("IdAluCicLec");
            if (child.isEmpty() || child.equals("0")) child = Store.str(st.first("alumnos", "IdAlu", req.param("IdPerLog")), "IdAluCicLec");
            String who = child, from = day(req.param("FecIni")), to = day(req.param("FecFin"));
            List<JsonObject> rows = st.where("asistenciaAlumno", r -> who.equals(Store.str(r, "IdAluCicLec"))
                    && (from.isEmpty() || day(Store.str(r, "FecAsi")).compareTo(from) >= 0)
                    && (to.isEmpty() || day(Store.str(r, "FecAsi")).compareTo(to) <= 0));
            int[] n = new int[6];
            for (JsonObject r : rows) {
                String t = Store.str(r, "TipAsi");
                boolean ok = r.has("EsRegApr") && r.get("EsRegApr").getAsBoolean();
                if (t.contains("TARDANZA")) n[t.contains("INJUSTIFICADA") || (!t.contains("JUSTIFICADA") && !ok) ? 2 : 3]++;
                else if (t.contains("FALTA") || t.contains("AUSENCIA")) n[t.contains("INJUSTIFICADA") || (!t.contains("JUSTIFICADA") && !ok) ? 4 : 5]++;
                else if (t.contains("PERMISO")) n[1]++;
                else n[0]++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("pueAnuPer", !st.all("tiposPermiso").isEmpty()); // families may ask for permissions of these types
            out.add("permisoDatos", Store.array(rows));
            out.add("events", calendarDays(st, rows));
            out.addProperty("asiSize", n[0]);
            out.addProperty("prSize", n[1]);
            out.addProperty("tarInJusSize", n[2]);
            out.addProperty("tarJusSize", n[3]);
            out.addProperty("ainJUSSize", n[4]);
            out.addProperty("aJusSize", n[5]);
            return SchoolServer.reply(true, "", out);
        });
    }

    /**
     * The calendar's days of attendance records (the app reads them as calendar days: calendar, labelColor): each
     * record's day, labelled in its own colour (Back) or its type's (ColBack).
     */
    static JsonArray calendarDays(Store st, List<JsonObject> rows) {
        JsonArray days = new JsonArray();
        for (JsonObject r : rows) {
            String d = day(Store.str(r, "FecAsi"));
            if (!d.matches("\\d{4}-\\d{2}-\\d{2}")) continue;
            JsonObject type = Store.str(r, "IdAsiTip").isEmpty() ? st.first("asistenciaTipos", "TipAsi", Store.str(r, "TipAsi"))
                    : st.first("asistenciaTipos", "IdAsiTip", Store.str(r, "IdAsiTip"));
            String colour = Store.str(r, "Back").isEmpty() ? Store.str(type, "ColBack") : Store.str(r, "Back");
            JsonObject calendar = new JsonObject();
            calendar.addProperty("year", Integer.parseInt(d.substring(0, 4)));
            calendar.addProperty("month", Integer.parseInt(d.substring(5, 7)) - 1);
            calendar.addProperty("dayOfMonth", Integer.parseInt(d.substring(8, 10)));
            calendar.addProperty("hourOfDay", 0);
            calendar.addProperty("minute", 0);
            calendar.addProperty("second", 0);
            JsonObject day = new JsonObject();
            day.add("calendar", calendar);
            if (colour.matches("#[0-9A-Fa-f]{6}")) day.addProperty("labelColor", 0xFF000000 | Integer.parseInt(colour.substring(1), 16));
            days.add(day);
        }
        return days;
    }

    /**
     * The files the app uploaded (each a part "File", kept under its own name) join the record's files
     * (ArchivosPermiso: IdAsi, NomArc, Rut); each one's bytes are kept for /Archivos.ashx under its Rut (the ID).
     */
    static void keepFiles(Store st, SchoolServer.Request req, JsonObject row) {
        if (req.files.isEmpty()) return;
        JsonArray files = row.has("ArchivosPermiso") ? row.getAsJsonArray("ArchivosPermiso") : new JsonArray();
        for (String name : req.files.keySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("IdAsi", Store.str(row, "IdAsi"));
            f.addProperty("NomArc", name);
            f.addProperty("NomArcEnc", name);
            String rut = "Archivos/Asistencia/" + Store.str(row, "IdAsi") + "/" + name;
            st.first("archivos", "IdArc", st.keepFile(name, req.files.get(name))).addProperty("IdArc", rut);
            f.addProperty("Rut", rut);
            f.addProperty("RutEnc", rut);
            files.add(f);
        }
        row.add("ArchivosPermiso", files);
        row.addProperty("EsRegAdj", true);
    }

    /** HH:mm (or empty) as HH:mm:00 for an ISO date-time. */
    static String time(String hm) {
        return hm.matches("\\d{2}:\\d{2}") ? hm + ":00" : "00:00:00";
    }

    /** A manual registration (IdPerSet: the student's IdAlu, or Cod): that day's record of the student, new or replaced. */
    static void keepManual(Store st, JsonObject a) {
        String who = Store.str(a, "IdPerSet"), cod = Store.str(a, "Cod");
        List<JsonObject> found = st.where("alumnos", r -> who.equals(Store.str(r, "IdAlu")) || cod.equals(Store.str(r, "Cod")));
        if (found.isEmpty()) return;
        JsonObject student = found.get(0);
        String alu = Store.str(student, "IdAluCicLec"), day = day(Store.str(a, "FecAsi"));
        JsonObject type = st.first("asistenciaTipos", "IdAsiTip", Store.str(a, "IdAsiTip"));
        JsonObject motive = st.first("asistenciaMotivos", "IdAsiMot", Store.str(a, "IdAsiMot"));
        st.remove("asistenciaAlumno", r -> alu.equals(Store.str(r, "IdAluCicLec")) && day.equals(day(Store.str(r, "FecAsi"))));
        JsonObject row = new JsonObject();
        row.addProperty("IdAluCicLec", alu);
        row.addProperty("IdAlu", Store.str(student, "IdAlu"));
        row.addProperty("Cod", Store.str(student, "Cod"));
        row.addProperty("IdAsiTip", Store.str(a, "IdAsiTip"));
        row.addProperty("TipAsi", Store.str(type, "TipAsi"));
        row.addProperty("TipAsiDes", Store.str(type, "Des"));
        row.addProperty("IdAsiMot", Store.str(a, "IdAsiMot").isEmpty() ? "0" : Store.str(a, "IdAsiMot"));
        row.addProperty("MotDes", Store.str(motive, "Des"));
        row.addProperty("FecAsi", day + "T08:00:00");
        row.addProperty("EsRegPad", false);
        row.addProperty("EsRegApr", false);
        st.insertWithId("asistenciaAlumno", "IdAsi", row);
    }

    /** The yyyy-MM-dd day of a date (ISO, with or without time; dd/MM/yyyy is turned around). */
    static String day(String date) {
        if (date == null || date.isEmpty()) return "";
        if (date.matches("\\d{2}/\\d{2}/\\d{4}.*")) return date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
        return date.length() >= 10 ? date.substring(0, 10) : date;
    }

    /** An attendance record by IdAsi: a day's (asistenciaAlumno) or a course's (CourseRoutes' asistenciaCurso). */
    static JsonObject attendanceRecord(Store st, String id) {
        JsonObject row = st.first("asistenciaAlumno", "IdAsi", id);
        return row != null ? row : st.first("asistenciaCurso", "IdAsi", id);
    }
}
