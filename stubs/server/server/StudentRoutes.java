package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Student and family academic views: a student's courses and exams, the exam / survey pages (plain pages on url2),
 * a course's attendance per period, the virtual classes (video conferences) and joining one, and a family's view of a
 * child (teachers, courses of the day, daily conduct, comments). Tables: cursosAlumno (IdAlu, IdCurAsi, Cur...),
 * examenes (IdCurAsi, IdGesCon...), examenRespuestas (what a student opened), videoconferencias (IdGesAca,
 * IdGesAcaClaVir, UrlReu...; each has its row in publications), videoconferenciaIngresos (who joined),
 * asistenciaVideoClase (IdCurAsi, IdSec, Cod: the attendance type of joining a course's virtual class),
 * profesoresAlumno (IdAluCicLec, IdAdm, Cod, Des, Sexo, Cur, EsTut, DesCod, TipPer), horarioFamilia (IdFam, a child
 * with ObjListCurHorFamCur), conductaDiariaFamilia (IdAlu, a day's entries), permisosRol (IdRol, Mot, Val) and
 * seccionVisible (IdAlu, Ver) for the child's hub, asistenciaCursoPeriodo (IdAlu, IdCurAsi, IdPer), ciclosLectivos (the
 * school years), libretaPromedios and libretaNotas (IdAlu: a report card's averages per course and
 * competence grades, GradeRoutes' registered grades standing in), cuadernoDigital (IdCurAsi: a course's notebook units and
 * classes), actividadesCuaderno (IdEtaUniDid: the activities of a notebook class).
 */
final class StudentRoutes {

    private StudentRoutes() {
    }

    /** The competence a registered grade counts for: its concept's parent (IdComCurPad), or the concept itself. */
    private static String competence(Store st, JsonObject grade) {
        String parent = Store.str(st.first("competenciasNota", "IdComCur", Store.str(grade, "IdComCur")), "IdComCurPad");
        return parent.isEmpty() || parent.equals("0") ? Store.str(grade, "IdComCur") : parent;
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // A student's courses (IdAlu), with the count of their unread publications.
        s.route("/Alumnos/MisCursosMobile/ListarCursosPorAlumnoPublicacion", req ->
                SchoolServer.reply(true, "", Store.array(st.where("cursosAlumno", r -> CourseRoutes.matches(req.param("IdAlu"), r, "IdAlu")))));
        // A course's digital notebook: its units (IdCurAsi), each with its classes (ListUniDid...).
        s.route("/Gestion/GestionAcademicaMobile/ListarCuadernoDigital", req ->
                SchoolServer.reply(true, "", Store.array(st.where("cuadernoDigital", r -> CourseRoutes.matches(req.param("IdCurAsi"), r, "IdCurAsi")))));
        // The activities (publications) of one class of the notebook (IdEtaUniDid).
        s.route("/Gestion/GestionAcademicaMobile/ActividadesCuadernoDigital", req ->
                SchoolServer.reply(true, "", Store.array(st.where("actividadesCuaderno", "IdEtaUniDid", req.param("IdEtaUniDid")))));
        // A course's attendance of a student in one period.
        s.route("/Asistencia/AsistenciaCursoMobile/ListarCursoAsistenciaPorPeriodo", req ->
                SchoolServer.reply(true, "", Store.array(st.where("asistenciaCursoPeriodo",
                        r -> CourseRoutes.matches(req.param("IdCurAsi"), r, "IdCurAsi") && CourseRoutes.matches(req.param("IdPer"), r, "IdPer")
                                && CourseRoutes.matches(req.param("IdAlu"), r, "IdAlu")))));
        // The exams of a course (IdCurAsi "0": all).
        s.route("/Alumnos/MisExamenesMobile/Listar", req ->
                SchoolServer.reply(true, "", Store.array(st.where("examenes", r -> CourseRoutes.matches(req.param("IdCurAsi"), r, "IdCurAsi")))));
        // The exam, survey and result pages the exam screen shows (plain pages); an opened page is kept.
        for (String page : new String[]{"/Examen/Respuesta/Index", "/Encuesta/Respuesta/Index", "/Examen/Revision/ResultadoExamen"}) {
            s.route(page, req -> {
                JsonObject open = new JsonObject();
                open.addProperty("Pagina", req.path);
                req.query.forEach(open::addProperty);
                st.insert("examenRespuestas", open);
                String title = req.path.contains("Encuesta") ? "Encuesta" : req.path.contains("Resultado") ? "Resultado del examen" : "Examen";
                return "<html><body><h3>" + title + "</h3><p>" + req.query + "</p></body></html>";
            });
        }
        // The school years a report card can show (ciclosLectivos).
        s.route("/GenericoMobile/CicloLectivoListarCombo", req -> SchoolServer.reply(true, "", Store.array(st.all("ciclosLectivos"))));
        // A student's report card of the year: the averages per course (libretaPromedios) and their competence
        // grades (libretaNotas, a competence IdComCur); "1".."4" hold a period's grade. A grade the teacher registered for
        // the student's competence, or for one of its sub-concepts (GradeRoutes' competenciasNota, IdComCurPad), in a period
        // (GradeRoutes' notasCurso: IdAluCicLec, IdComCur, Per, NotVis) stands there.
        s.route("/Nota/LibretaNotasMobile/Listar", req -> {
            JsonObject card = new JsonObject();
            JsonObject student = st.first("alumnos", "IdAlu", req.param("IdAlu"));
            String alu = student == null ? "" : Store.str(student, "IdAluCicLec");
            JsonArray notes = new JsonArray();
            for (JsonObject r : st.where("libretaNotas", x -> CourseRoutes.matches(req.param("IdAlu"), x, "IdAlu"))) {
                JsonObject note = r.deepCopy();
                for (JsonObject n : st.where("notasCurso", x -> alu.equals(Store.str(x, "IdAluCicLec"))
                        && Store.str(r, "IdComCur").equals(competence(st, x)))) note.addProperty(Store.str(n, "Per"), Store.str(n, "NotVis"));
                notes.add(note);
            }
            card.add("notas", notes);
            card.add("promedios", Store.array(st.where("libretaPromedios", r -> CourseRoutes.matches(req.param("IdAlu"), r, "IdAlu"))));
            return SchoolServer.reply(true, "", card);
        });
        // The virtual classes of the student asking (IdPerLog, an IdAlu): those of the student's enrolments.
        s.route("/Gestion/GestionAcademicaMobile/ListarVideoconferenciaSIANET", req -> {
            List<String> enrolled = new ArrayList<>();
            for (JsonObject a : st.where("alumnos", "IdAlu", req.param("IdPerLog"))) enrolled.add(Store.str(a, "IdAluCicLec"));
            return SchoolServer.reply(true, "", Store.array(st.where("videoconferencias", r -> enrolled.contains(Store.str(r, "IdAluCicLec")))));
        });
        // Joining a virtual class: the entry is kept and the meeting's link comes back as the message.
        s.route("/Gestion/GestionAcademicaMobile/IrVideoconferencia", req -> {
            JsonObject conf = st.first("videoconferencias", "IdGesAcaClaVir", req.param("IdGesAcaClaVirSet"));
            if (conf == null) return SchoolServer.reply(false, "La clase virtual no existe.", null);
            JsonObject entry = CourseRoutes.copy(req.obj());
            entry.addProperty("Fec", CourseRoutes.now());
            st.insert("videoconferenciaIngresos", entry);
            JsonObject out = SchoolServer.reply(true, Store.str(conf, "UrlReu"), null);
            out.addProperty("TipoMensaje", 1);
            return out;
        });
        // A class started by a teacher from a course: the virtual class of the course, if any.
        s.route("/Asistencia/AsistenciaCursoMobile/BuscarClaseVirtual", req ->
                SchoolServer.reply(true, "", Store.array(st.where("videoconferencias",
                        r -> CourseRoutes.matches(req.param("IdCurAsi"), r, "IdCurAsi")))));
        // The attendance type a student gets when joining a virtual class of a course and section (IdCurAsi, IdSec):
        // the one set for them in asistenciaVideoClase (Cod, a type of asistenciaTipos); none set: IdAsiTip "0".
        s.route("/Asistencia/AsistenciaCursoMobile/ObtenerAsistenciaTipoVideoClase", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("IdAsiTip", "0");
            for (JsonObject set : st.where("asistenciaVideoClase", r -> req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                    && req.param("IdSec").equals(Store.str(r, "IdSec")))) {
                JsonObject type = st.first("asistenciaTipos", "Cod", Store.str(set, "Cod"));
                if (type != null) out.addProperty("IdAsiTip", Store.str(type, "IdAsiTip"));
            }
            return SchoolServer.reply(true, "", out);
        });
        // A child's teachers.
        s.route("/Familia/MisHijosMobile/ListaProfesor", req ->
                SchoolServer.reply(true, "", Store.array(st.where("profesoresAlumno",
                        r -> CourseRoutes.matches(req.param("IdAluCicLec"), r, "IdAluCicLec")))));
        // The family's children with their courses of the day.
        s.route("/Academico/CursoHorarioFamiliaMobile/Listar", req ->
                SchoolServer.reply(true, "", Store.array(st.where("horarioFamilia", r -> CourseRoutes.matches(req.param("IdFam"), r, "IdFam")))));
        // A child's daily conduct entries.
        s.route("/Comportamiento/ConductaDiariaMobile/ListarConductaDiariaxFamiliaDetalle", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : st.where("conductaDiariaFamilia", x -> CourseRoutes.matches(req.param("IdAlu"), x, "IdAlu"))) out.add(r);
            return SchoolServer.reply(true, "", out);
        });
        // The comments the teachers and the tutor kept on a child (GradeRoutes' comentarios) in a period (Per), each with the
        // name of the user who wrote it (UsrCr) as the tutor's (Tut) and its date (FecMod) to the millisecond.
        s.route("/Familia/MisHijosMobile/ListaComentarios", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : st.where("comentarios",
                    x -> req.param("IdAluCicLec").equals(Store.str(x, "IdAluCicLec")) && req.param("Per").equals(Store.str(x, "Per")))) {
                JsonObject c = r.deepCopy();
                JsonObject writer = st.first("users", "U", Store.str(r, "UsrCr"));
                if (writer != null) c.addProperty("Tut", Store.str(writer, "Nom") + " " + Store.str(writer, "ApePat"));
                if (Store.str(r, "FecMod").length() == 19) c.addProperty("FecMod", Store.str(r, "FecMod") + ".000");
                out.add(c);
            }
            return SchoolServer.reply(true, "", out);
        });
        // Which sections of a child's hub a role (IdRol) sees: its permisosRol rows (Mot, Val "True" / "False").
        s.route("/genericoMobile/permisoporrol", req ->
                SchoolServer.reply(true, "", Store.array(st.where("permisosRol", "IdRol", req.param("IdRol")))));
        // Whether a student's (IdAlu) section is shown (seccionVisible: IdAlu, Ver), as the answer's Exito.
        s.route("/Configuracion/ConfiguracionGeneralMobile/PuedeVerSeccion", req -> {
            JsonObject row = st.first("seccionVisible", "IdAlu", req.param("IdAlu"));
            return SchoolServer.reply(row != null && "true".equals(Store.str(row, "Ver")), "", null);
        });
    }
}
