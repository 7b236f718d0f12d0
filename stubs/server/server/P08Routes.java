package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * P08 grade entry, CAS projects and tutor comments. Served here: the grade types of a course (the grading dialog's
 * combo) and the tutor / teacher comments on the students of a section. Tables: tiposNota (stTipoNota, stNotaTexto...),
 * comentarios (IdCom: one numbered comment on a student in a period, TipCom _TUTOR or _TEACHER), configComentarios
 * (CantCom, MaxCar, CantPer, PerAct, Tit), alumnos (P07's).
 */
final class P08Routes {

    private P08Routes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // The evaluation periods of the school year (table periodos).
        s.route("/Academico/PeriodoMobile/PeriodoObtener", req ->
                SchoolServer.reply(true, "", Store.array(st.all("periodos"))));
        // J26: the descriptive conclusions of a competence (IdComCur) of a course (IdCurAsi) in a period (Perio): the
        // sheet's settings (table hojaConclusiones), the section's students and the conclusions kept for them.
        s.route("/Nota/ConclusionDescriptivaMobile/Listar", req -> {
            List<JsonObject> config = st.all("hojaConclusiones");
            JsonObject sheet = config.isEmpty() ? new JsonObject() : config.get(0).deepCopy();
            JsonArray students = new JsonArray();
            JsonArray notes = new JsonArray();
            int order = 1;
            for (JsonObject a : st.where("alumnos", "IdSec", req.param("IdSec"))) {
                JsonObject stu = new JsonObject();
                stu.addProperty("IdAluCicLec", Store.str(a, "IdAluCicLec"));
                stu.addProperty("Cod", Store.str(a, "Cod"));
                stu.addProperty("Des", Store.str(a, "Alu"));
                stu.addProperty("Sec", Store.str(a, "IdSec"));
                stu.addProperty("Ord", order++);
                stu.addProperty("Exo", false);
                students.add(stu);
                JsonObject kept = null;
                for (JsonObject c : st.where("conclusiones", r -> Store.str(a, "IdAluCicLec").equals(Store.str(r, "IdAluCicLec"))
                        && req.param("IdComCur").equals(Store.str(r, "IdComCur")) && req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                        && req.param("Perio").equals(Store.str(r, "Perio")))) kept = c;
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
        // J26: the typed conclusions (ObjListNotCur): each student's conclusion of the competence is kept or replaced.
        s.route("/Nota/ConclusionDescriptivaMobile/Registrar", req -> {
            JsonArray list = P07Routes.array(req.obj(), "ObjListNotCur");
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
        // J26: the evaluation concepts of a course (IdCurAsi) in a period (Per): a tree of competences (Niv 1) and their
        // capacities (IdComCurPad names the parent), table competenciasNota; a row without Per holds for every period.
        s.route("/Nota/CompetenciaCurso/Listar", req -> SchoolServer.reply(true, "", Store.array(st.where("competenciasNota",
                r -> req.param("IdCurAsi").equals(Store.str(r, "IdCurAsi"))
                        && (Store.str(r, "Per").isEmpty() || Store.str(r, "Per").equals(req.param("Per")))))));
        // The grade types (vigesimal, literal...) of a course.
        s.route("/Nota/RegistroEvaluacionMobile/ListarConfiguracion_Combo", req ->
                SchoolServer.reply(true, "", Store.array(st.all("tiposNota"))));
        // J28: the tutor's comments on the students of a section in a period.
        s.route("/MiTutoria/ListaComentariosTutoria", req ->
                SchoolServer.reply(true, "", comments(st, req.param("IdSec"), req.param("Per"), "_TUTOR", "")));
        // J28: a teacher's comments on the students of a course in a period.
        s.route("/MiTutoria/ListaComentariosProfesor", req ->
                SchoolServer.reply(true, "", comments(st, req.param("IdSec"), req.param("Per"), "_TEACHER", req.param("IdCurAsi"))));
        // J28: the typed comments (Comentarios): each numbered comment of a student in a period is kept or replaced.
        s.route("/MiTutoria/RegistrarComentariosTutoria", req -> {
            JsonArray list = P07Routes.array(req.obj(), "Comentarios");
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
                c.addProperty("FecMod", P07Routes.now());
                st.insertWithId("comentarios", "IdCom", c);
            }
            return SchoolServer.reply(true, "Se registraron los comentarios.", null);
        });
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
        for (JsonObject c : st.where("comentarios", r -> type.equals(Store.str(r, "TipCom")) && period.equals(Store.str(r, "Per"))
                && (course.isEmpty() || course.equals(Store.str(r, "IdCurAsi"))))) items.add(c);
        page.add("Comentarios", items);
        page.add("Alumnos", students);
        out.add("Comentarios", page);
        return out;
    }
}
