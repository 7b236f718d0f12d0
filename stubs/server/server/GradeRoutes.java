package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Grade entry, CAS projects and tutor comments. Served here: the grade types of a course (the grading dialog's
 * combo) and the tutor / teacher comments on the students of a section. Tables: tiposNota (stTipoNota, stNotaTexto...),
 * comentarios (IdCom: one numbered comment on a student in a period, TipCom _TUTOR or _TEACHER), configComentarios
 * (CantCom, MaxCar, CantPer, PerAct, Tit), alumnos (CourseRoutes').
 */
final class GradeRoutes {

    private GradeRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The evaluation periods of the school year (table periodos).
        s.route("/Academico/PeriodoMobile/PeriodoObtener", req ->
                SchoolServer.reply(true, "", Store.array(st.all("periodos"))));
        // The descriptive conclusions of a competence (IdComCur) of a course (IdCurAsi) in a period (Perio): the
        // sheet's settings (table hojaConclusiones), the section's students and the conclusions kept for them.
        s.route("/Nota/ConclusionDescriptivaMobile/Listar", req -> {
            List<JsonObject> config = st.all("hojaConclusiones");
            JsonObject sheet = config.isEmpty() ? new JsonObject() : config.get(0).deepCopy();
            JsonArray students = new JsonArray();
            JsonArray notes = new JsonArray();
            int order = 1;
            for (JsonObject a : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                students.add(sheetStudent(a, order++));
                JsonObject kept = null;
                for (JsonObject c : st.where("conclusiones", r -> Store.str(a, "IdAluCicLec").equals(Store.str(r, "IdAluCicLec"))
                        && req.param("IdComCur").equals(Store.str(r, "IdComCur")) && req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                        && (Store.str(r, "Perio").isEmpty() || req.param("Perio").equals(Store.str(r, "Perio"))))) kept = c;
                JsonObject note = new JsonObject();
                note.addProperty("IdAluCicLec", Store.str(a, "IdAluCicLec"));
                note.addProperty("IdComCur", req.param("IdComCur"));
                note.addProperty("IdConDes", kept == null ? "0" : Store.str(kept, "IdConDes"));
                note.addProperty("ConDes", kept == null ? "" : Store.str(kept, "ConDes"));
                notes.add(note);
            }
            sheet.add("ObjListAluCicLec", students);
            sheet.add("ObjListNotCur", notes);
            return SchoolServer.reply(true, "", sheet);
        });
        // The typed conclusions (ObjListNotCur): each student's conclusion of the competence is kept or replaced. The
        // app sends no period (ConceptDescription): such a conclusion is listed in every period.
        s.route("/Nota/ConclusionDescriptivaMobile/Registrar", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "ObjListNotCur");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay conclusiones.", null);
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String alu = Store.str(c, "IdAluCicLec"), comp = Store.str(c, "IdComCur"), course = Store.str(c, "IdCurAsi");
                String per = c.has("Perio") ? Store.str(c, "Perio") : req.param("Perio");
                c.addProperty("Perio", per);
                st.remove("conclusiones", r -> alu.equals(Store.str(r, "IdAluCicLec")) && comp.equals(Store.str(r, "IdComCur"))
                        && course.equals(Store.str(r, "IdCurAsi")) && per.equals(Store.str(r, "Perio")));
                c.addProperty("UsrCr", req.param("UsrCr"));
                st.insertWithId("conclusiones", "IdConDes", c);
            }
            return SchoolServer.reply(true, "Se registraron las conclusiones.", null);
        });
        // The evaluation concepts of a course (IdCurAsi) in a period (Per): a tree of competences (Niv 1) and their
        // capacities (IdComCurPad names the parent), table competenciasNota; a row without Per holds for every period.
        s.route("/Nota/CompetenciaCurso/Listar", req -> SchoolServer.reply(true, "", Store.array(st.where("competenciasNota",
                r -> req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                        && (Store.str(r, "Per").isEmpty() || Store.str(r, "Per").equals(req.param("Per")))))));
        // The evaluation register of a concept (IdComCur) of a course (IdCurAsi) in a period (Perio): the sheet's
        // settings (table hojaRegistro), the section's students and the grades kept for them (table notasCurso).
        s.route("/Nota/RegistroEvaluacionMobile/Listar", req -> {
            List<JsonObject> config = st.all("hojaRegistro");
            JsonObject sheet = config.isEmpty() ? new JsonObject() : config.get(0).deepCopy();
            JsonArray students = new JsonArray();
            JsonArray notes = new JsonArray();
            int order = 1;
            for (JsonObject a : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                students.add(sheetStudent(a, order++));
                for (JsonObject n : st.where("notasCurso", r -> Store.str(a, "IdAluCicLec").equals(Store.str(r, "IdAluCicLec"))
                        && req.param("IdComCur").equals(Store.str(r, "IdComCur")) && req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                        && req.param("Perio").equals(Store.str(r, "Per")))) notes.add(n);
            }
            sheet.add("ObjListAluCicLec", students);
            sheet.add("ObjListNotCur", notes);
            return SchoolServer.reply(true, "", sheet);
        });
        // The changed grades (ObjListNotCur): each student's grade of the concept in the period is kept or replaced.
        s.route("/Nota/RegistroEvaluacionMobile/Registrar", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "ObjListNotCur");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay notas que registrar.", null);
            for (JsonElement e : list) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                String alu = Store.str(n, "IdAluCicLec"), comp = Store.str(n, "IdComCur"), course = Store.str(n, "IdCurAsi");
                String per = Store.str(n, "Per"), text = Store.str(n, "NotText");
                st.remove("notasCurso", r -> alu.equals(Store.str(r, "IdAluCicLec")) && comp.equals(Store.str(r, "IdComCur"))
                        && course.equals(Store.str(r, "IdCurAsi")) && per.equals(Store.str(r, "Per")));
                double value;
                try {
                    value = n.has("NotCualEquDir") ? n.get("NotCualEquDir").getAsDouble() : Double.parseDouble(text);
                } catch (NumberFormatException notANumber) {
                    value = -1;
                }
                n.addProperty("Not", value);
                n.addProperty("NotVis", text);
                n.addProperty("UsrCr", req.param("UsrCr"));
                st.insertWithId("notasCurso", "IdNotCur", n);
            }
            return SchoolServer.reply(true, "Se registraron las notas.", null);
        });
        // The grade types (vigesimal, literal...) of a course.
        s.route("/Nota/RegistroEvaluacionMobile/ListarConfiguracion_Combo", req ->
                SchoolServer.reply(true, "", Store.array(st.all("tiposNota"))));
        // A teacher's CAS projects (table proyectosCas; objProf lists the teachers, IdPro).
        s.route("/Nota/ProyectoCAS/ListarProyectoxProfesor", req -> SchoolServer.reply(true, "", Store.array(st.where("proyectosCas",
                r -> teaches(r, req.param("IdPer"))))));
        // A new project (IdProy "0") is kept with its teachers; a known one takes the new name, grading and period.
        s.route("/Nota/ProyectoCAS/Registrar", req -> {
            JsonObject in = req.obj();
            if (req.param("Proy").trim().isEmpty()) return SchoolServer.reply(false, "Ingrese el nombre del proyecto.", null);
            JsonObject row = st.first("proyectosCas", "IdProy", req.param("IdProy"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("TieNot", false);
                row.add("objProf", in.has("objProf") ? in.get("objProf").deepCopy() : new JsonArray());
                st.insertWithId("proyectosCas", "IdProy", row);
            }
            synchronized (row) {
                row.addProperty("Proy", req.param("Proy").trim());
                row.addProperty("TipNot", req.param("TipNot"));
                row.addProperty("Per", in.has("Per") ? in.get("Per").getAsInt() : 0);
                row.addProperty("IdCicLec", req.param("IdCicLec"));
            }
            return SchoolServer.reply(true, "Se registró el proyecto.", null);
        });
        // The students of a project (table proyectoAlumnos: IdProy, IdAlu, IdAluCicLec, Alu, CodAlu, Gra, Sec).
        s.route("/Nota/ProyectoCAS/ListarAlumnoxProyecto", req ->
                SchoolServer.reply(true, "", Store.array(st.where("proyectoAlumnos", "IdProy", req.param("IdProy")))));
        // Which grades use CAS notes (table configNotaCas: IdGra, Gru, Mot, Val), by group (Gru) and key (Mot).
        s.route("/Configuracion/ConfiguracionGeneralMobile/ListadoGeneralNota", req -> SchoolServer.reply(true, "",
                Store.array(st.where("configNotaCas", r -> (req.param("Gru").isEmpty() || req.param("Gru").equals(Store.str(r, "Gru")))
                        && (req.param("Mot").isEmpty() || req.param("Mot").equals(Store.str(r, "Mot")))
                        && (req.param("IdGra").isEmpty() || req.param("IdGra").equals("0") || req.param("IdGra").equals(Store.str(r, "IdGra")))))));
        // The students of a grade (IdGra) and section (IdSec), from CourseRoutes' table alumnos, as the CAS students admin lists them.
        s.route("/Nota/ProyectoCAS/ListarAlumnoxGradoSeccion", req -> {
            JsonArray out = new JsonArray();
            int order = 1;
            for (JsonObject a : st.where("alumnos", r -> req.param("IdGra").equals(Store.str(r, "IdGra"))
                    && req.param("IdSec").equals(Store.str(r, "IdSec")))) {
                JsonObject stu = new JsonObject();
                stu.addProperty("Alu", Store.str(a, "Alu"));
                stu.addProperty("CodAlu", Store.str(a, "Cod"));
                stu.addProperty("IdAlu", Store.str(a, "IdAlu"));
                stu.addProperty("IdAluCicLec", Store.str(a, "IdAluCicLec"));
                stu.addProperty("IdGra", Store.str(a, "IdGra"));
                stu.addProperty("IdSec", Store.str(a, "IdSec"));
                stu.addProperty("NumDocIde", Store.str(a, "NumDocIde"));
                stu.addProperty("NumOrd", order++);
                out.add(stu);
            }
            return SchoolServer.reply(true, "", out);
        });
        // Students (ObjAlumno: IdAluCicLec) put in (Tip 1) or taken out of (Tip 2) a project (IdProy): table proyectoAlumnos.
        s.route("/Nota/ProyectoCAS/AsignarAlumnoxProyecto", req -> {
            String project = req.param("IdProy"), tip = req.param("Tip");
            if (st.first("proyectosCas", "IdProy", project) == null) return SchoolServer.reply(false, "No existe el proyecto.", null);
            JsonArray list = CourseRoutes.array(req.obj(), "ObjAlumno");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay alumnos.", null);
            for (JsonElement e : list) {
                String alu = Store.str(e.getAsJsonObject(), "IdAluCicLec");
                st.remove("proyectoAlumnos", r -> project.equals(Store.str(r, "IdProy")) && alu.equals(Store.str(r, "IdAluCicLec")));
                if (!"1".equals(tip)) continue;
                JsonObject a = st.first("alumnos", "IdAluCicLec", alu);
                if (a == null) return SchoolServer.reply(false, "No existe el alumno.", null);
                JsonObject row = new JsonObject();
                row.addProperty("IdProy", project);
                row.addProperty("IdAlu", Store.str(a, "IdAlu"));
                row.addProperty("IdAluCicLec", alu);
                row.addProperty("Alu", Store.str(a, "Alu"));
                row.addProperty("CodAlu", Store.str(a, "Cod"));
                row.addProperty("Gra", Store.str(a, "Gra"));
                row.addProperty("Sec", Store.str(a, "Sec"));
                st.insert("proyectoAlumnos", row);
            }
            return SchoolServer.reply(true, "1".equals(tip) ? "Se asignaron los alumnos." : "Se retiraron los alumnos.", null);
        });
        // The competences of a project (IdProy), table competenciasCas, as the competences admin lists them (GradeRange).
        s.route("/Nota/ProyectoCAS/ListarCompetenciasxProyecto", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("competenciasCas", "IdProy", req.param("IdProy"))) {
                JsonObject r = new JsonObject();
                r.addProperty("IdProyCom", Store.str(c, "IdProyComp"));
                r.addProperty("IdProy", Store.str(c, "IdProy"));
                r.addProperty("Comp", Store.str(c, "Proy"));
                r.addProperty("NotMin", c.has("NotMin") ? c.get("NotMin").getAsInt() : 0);
                r.addProperty("NotMax", c.has("NotMax") ? c.get("NotMax").getAsInt() : 0);
                out.add(r);
            }
            return SchoolServer.reply(true, "", out);
        });
        // A new competence of a project (IdProyCom "0") is kept; a known one takes the new text (Com) and range.
        s.route("/Nota/ProyectoCAS/RegistrarCompetenciasxProyecto", req -> {
            String project = req.param("IdProy"), text = req.param("Com").trim();
            if (st.first("proyectosCas", "IdProy", project) == null) return SchoolServer.reply(false, "No existe el proyecto.", null);
            if (text.isEmpty()) return SchoolServer.reply(false, "Ingrese la competencia.", null);
            JsonObject row = st.first("competenciasCas", "IdProyComp", req.param("IdProyCom"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("IdProy", project);
                row.addProperty("Ord", st.where("competenciasCas", "IdProy", project).size() + 1);
                st.insertWithId("competenciasCas", "IdProyComp", row);
            }
            synchronized (row) {
                row.addProperty("Proy", text);
                row.addProperty("NotMin", req.obj().has("NotMin") ? req.obj().get("NotMin").getAsInt() : 0);
                row.addProperty("NotMax", req.obj().has("NotMax") ? req.obj().get("NotMax").getAsInt() : 0);
            }
            return SchoolServer.reply(true, "Se registró la competencia.", null);
        });
        // A competence (IdProyCom) is taken out of its project (IdProy) with the grades kept for it.
        s.route("/Nota/ProyectoCAS/EliminarCompetenciasxProyecto", req -> {
            String comp = req.param("IdProyCom");
            if (!st.remove("competenciasCas", r -> comp.equals(Store.str(r, "IdProyComp")) && req.param("IdProy").equals(Store.str(r, "IdProy"))))
                return SchoolServer.reply(false, "No existe la competencia.", null);
            st.remove("notasCas", r -> comp.equals(Store.str(r, "IdComp")));
            return SchoolServer.reply(true, "Se eliminó la competencia.", null);
        });
        // A student's (IdAlu) grade in each competence of the project (table competenciasCas: IdProyComp, IdProy,
        // Proy the competence's name, Ord), from the kept grades (table notasCas); the grading range follows the project's type.
        s.route("/Nota/ProyectoCAS/ListarNotaxAlumno", req -> {
            JsonObject project = st.first("proyectosCas", "IdProy", req.param("IdProy"));
            if (project == null) return SchoolServer.reply(false, "No existe el proyecto.", null);
            JsonObject student = null;
            for (JsonObject a : st.where("proyectoAlumnos", r -> req.param("IdProy").equals(Store.str(r, "IdProy"))
                    && req.param("IdAlu").equals(Store.str(r, "IdAlu")))) student = a;
            if (student == null) return SchoolServer.reply(false, "El alumno no está en el proyecto.", null);
            String alu = Store.str(student, "IdAluCicLec"), type = Store.str(project, "TipNot");
            boolean letters = "_CUALITATIVO".equalsIgnoreCase(type);
            JsonArray out = new JsonArray();
            for (JsonObject c : st.where("competenciasCas", "IdProy", req.param("IdProy"))) {
                JsonObject n = new JsonObject();
                n.addProperty("Ord", c.has("Ord") ? c.get("Ord").getAsInt() : 0);
                n.addProperty("IdProyComp", Store.str(c, "IdProyComp"));
                n.addProperty("IdProy", req.param("IdProy"));
                n.addProperty("Proy", Store.str(c, "Proy"));
                n.addProperty("IdAluCicLec", alu);
                n.addProperty("TipNot", type);
                n.addProperty("NotMin", letters ? 1 : 0);
                n.addProperty("NotMax", letters ? 4 : 20);
                n.add("Per", project.get("Per"));
                n.addProperty("IdProyNot", "0");
                n.addProperty("Not", -1);
                n.addProperty("NotTex", "");
                for (JsonObject k : st.where("notasCas", r -> alu.equals(Store.str(r, "IdAluCicLec"))
                        && Store.str(c, "IdProyComp").equals(Store.str(r, "IdComp")))) {
                    n.addProperty("IdProyNot", Store.str(k, "IdProyNot"));
                    n.add("Not", k.get("Not"));
                    n.addProperty("NotTex", Store.str(k, "NotTex"));
                }
                out.add(n);
            }
            return SchoolServer.reply(true, "", out);
        });
        // A student's grade in a competence (IdComp) of a project is kept or replaced.
        s.route("/Nota/ProyectoCAS/RegistrarNotaxAlumno", req -> {
            JsonObject n = req.obj().deepCopy();
            String alu = req.param("IdAluCicLec"), comp = req.param("IdComp");
            if (alu.isEmpty() || comp.isEmpty()) return SchoolServer.reply(false, "Faltan datos de la nota.", null);
            st.remove("notasCas", r -> alu.equals(Store.str(r, "IdAluCicLec")) && comp.equals(Store.str(r, "IdComp")));
            // A number typed for a quantitative project is shown as its text (17.0 as "17").
            if (Store.str(n, "NotTex").isEmpty() && n.has("Not") && n.get("Not").getAsDouble() >= 0) {
                double v = n.get("Not").getAsDouble();
                n.addProperty("NotTex", v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
            }
            st.insertWithId("notasCas", "IdProyNot", n);
            return SchoolServer.reply(true, "Se registró la nota.", null);
        });
        // The tutor's comments on the students of a section in a period.
        s.route("/MiTutoria/ListaComentariosTutoria", req ->
                SchoolServer.reply(true, "", comments(st, req.param("IdSec"), req.param("Per"), "_TUTOR", "")));
        // A teacher's comments on the students of a course in a period.
        s.route("/MiTutoria/ListaComentariosProfesor", req ->
                SchoolServer.reply(true, "", comments(st, req.param("IdSec"), req.param("Per"), "_TEACHER", req.param("IdCurAsi"))));
        // The typed comments (Comentarios): each numbered comment of a student in a period is kept or replaced.
        s.route("/MiTutoria/RegistrarComentariosTutoria", req -> {
            JsonArray list = CourseRoutes.array(req.obj(), "Comentarios");
            if (list.size() == 0) return SchoolServer.reply(false, "No hay comentarios.", null);
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (!c.has("TipCom")) c.addProperty("TipCom", "_TEACHER");
                String alu = Store.str(c, "IdAluCicLec"), type = Store.str(c, "TipCom"), per = Store.str(c, "Per");
                String num = Store.str(c, "NumCom"), course = Store.str(c, "IdCurAsi");
                st.remove("comentarios", r -> alu.equals(Store.str(r, "IdAluCicLec")) && type.equals(Store.str(r, "TipCom"))
                        && per.equals(Store.str(r, "Per")) && num.equals(Store.str(r, "NumCom")) && course.equals(Store.str(r, "IdCurAsi")));
                JsonObject student = st.first("alumnos", "IdAluCicLec", alu);
                c.addProperty("CodAlu", Store.str(student, "Cod"));
                c.addProperty("Alu", Store.str(student, "Alu"));
                c.addProperty("UsrCr", req.param("CodUsu"));
                c.addProperty("FecMod", CourseRoutes.now());
                st.insertWithId("comentarios", "IdCom", c);
            }
            return SchoolServer.reply(true, "Se registraron los comentarios.", null);
        });
    }

    /** Whether the teacher (IdPro) is one of the project's (objProf). */
    static boolean teaches(JsonObject project, String teacher) {
        for (JsonElement e : CourseRoutes.array(project, "objProf")) {
            if (teacher.equals(Store.str(e.getAsJsonObject(), "IdPro"))) return true;
        }
        return false;
    }

    /** The comments page: the configuration, the section's students and their comments of that type and period. */
    static JsonObject comments(Store st, String section, String period, String type, String course) {
        List<JsonObject> config = st.where("configComentarios", "TipCom", type);
        JsonObject out = config.isEmpty() ? new JsonObject() : config.get(0).deepCopy();
        JsonObject page = new JsonObject();
        page.addProperty("Per", period);
        page.addProperty("IdCurAsi", course);
        JsonArray students = new JsonArray();
        for (JsonObject a : st.where("alumnos", "IdSec", section)) {
            JsonObject stu = new JsonObject();
            stu.addProperty("IdAlumCicLecEnc", Store.str(a, "IdAluCicLec"));
            stu.addProperty("CodAlum", Store.str(a, "Cod"));
            stu.addProperty("IdSecEnc", Store.str(a, "IdSec"));
            stu.addProperty("IdGrdEnc", Store.str(a, "IdGra"));
            stu.addProperty("stAlumno", Store.str(a, "Alu"));
            stu.addProperty("stSexo", Store.str(a, "Sex"));
            students.add(stu);
        }
        JsonArray items = new JsonArray();
        // A teacher's comments are sent with TipCom _PROFESOR (CommentProHeader2); the sheet of type _TEACHER lists them.
        for (JsonObject c : st.where("comentarios", r -> (type.equals(Store.str(r, "TipCom"))
                || type.equals("_TEACHER") && "_PROFESOR".equals(Store.str(r, "TipCom"))) && period.equals(Store.str(r, "Per"))
                && (course.isEmpty() || course.equals(Store.str(r, "IdCurAsi"))))) items.add(c);
        page.add("Comentarios", items);
        page.add("Alumnos", students);
        out.add("Comentarios", page);
        return out;
    }

    /** A section's student as a register sheet lists it (order Ord in the sheet). */
    private static JsonObject sheetStudent(JsonObject a, int order) {
        JsonObject stu = new JsonObject();
        stu.addProperty("IdAluCicLec", Store.str(a, "IdAluCicLec"));
        stu.addProperty("Cod", Store.str(a, "Cod"));
        stu.addProperty("Des", Store.str(a, "Alu"));
        stu.addProperty("Sec", Store.str(a, "IdSec"));
        stu.addProperty("Ord", order);
        stu.addProperty("Exo", false);
        return stu;
    }
}
