package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Webmail: mails kept in table "mails" (IdCor, CorDe = sender's user code, DetDe, Asu, Men, FecEnv, Agr, Fol,
 * ObjListCorPar / ObjListCorParCC = recipients {CodUsu, NomUsu, ApeUsu}, ObjListCorArc = files {RutArc, NomArc, TamArc},
 * LeidoPor = the user codes that have read it); uploaded files in table "mailFiles" (RutArc = the id /Archivos.ashx
 * serves it by, NomArc, TamArc, Agr = its group). A user's received list is the mails that name them as a recipient and
 * the sent list the mails they wrote, sent within the dates asked (FecIni / FecFin, dd/MM/yyyy) when given.
 */
final class MailRoutes {

    private static final int PAGE = 10;

    private MailRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        s.route("/WebMail/CorreoMobile/ListarCorreoPaginado", r -> SchoolServer.reply(true, "", page(st, r, mails(st, r))));
        // The home's summary reads one page (ListMen) and the number of pages (CantPag).
        s.route("/WebMail/CorreoMobile/ListarCorreo", r -> {
            JsonObject list = new JsonObject();
            List<JsonObject> rows = mails(st, r);
            list.add("ListMen", page(st, r, rows));
            list.addProperty("CantPag", (rows.size() + PAGE - 1) / PAGE);
            return SchoolServer.reply(true, "", list);
        });
        s.route("/WebMail/CorreoMobile/ObtenerCorreo", r -> {
            JsonObject mail = st.first("mails", "IdCor", r.param("IdCor"));
            if (mail == null) return SchoolServer.reply(false, "El mensaje no existe", null);
            return SchoolServer.reply(true, "", view(st, mail, user(st, r)));
        });
        s.route("/WebMail/CorreoMobile/MarcarLeido", r -> {
            JsonObject mail = st.first("mails", "IdCor", r.param("IdCor"));
            if (mail == null) return SchoolServer.reply(false, "El mensaje no existe", null);
            String user = user(st, r);
            if (!readBy(mail).contains(user)) {
                mail.getAsJsonArray("LeidoPor").add(user);
                if (!mail.has("LeidoEn")) mail.add("LeidoEn", new JsonObject());
                mail.getAsJsonObject("LeidoEn").addProperty(user, LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            }
            return SchoolServer.reply(true, "Mensaje leído", true);
        });
        s.route("/WebMail/CorreoMobile/ListarMensajesLeidos", r -> SchoolServer.reply(true, "", readers(st, r)));
        s.route("/WebMail/CorreoMobile/Registrar", r -> register(st, r));
        s.route("/WebMail/CorreoMobile/Registrar_Avanzado", r -> register(st, r));
        s.route("/WebMail/CorreoMobile/ListarWebMailHijosxFamilia", r -> SchoolServer.reply(true, "", children(st, r.param("IdFam"))));
        s.route("/Webmail/CorreoMobile/ListarWebMailUsuarios_Avanzado", r -> SchoolServer.reply(true, "", contacts(st, r)));
        // A mail's files, kept as one group (Agr: a new one when GenAgp is "true"), which the message then names; the
        // reply's message ends in "___" and the group. Each file is kept for /Archivos.ashx (RutArc: its id there).
        s.route("/WebMail/CorreoMobile/RegistrarArchivo", r -> {
            String group = "true".equals(r.param("GenAgp")) ? "ADJ" + (st.all("mailFiles").size() + 1) : r.param("Agr");
            JsonArray kept = new JsonArray();
            for (String name : r.files.keySet()) {
                JsonObject file = new JsonObject();
                String id = st.keepFile(name, r.files.get(name));
                st.first("archivos", "IdArc", id).addProperty("Agr", group);
                file.addProperty("RutArc", id);
                file.addProperty("NomArc", name);
                file.addProperty("TamArc", r.files.get(name).length);
                file.addProperty("Agr", group);
                st.insertWithId("mailFiles", "IdArc", file);
                kept.add(file);
            }
            return SchoolServer.reply(true, "Archivo registrado___" + group, kept);
        });
    }

    /** The children of a family (IdFam, the family's person id), as the advanced directory's filter reads them. */
    private static JsonArray children(Store st, String family) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.where("children", c -> family.equals(Store.str(c, "IdPerFam")))) {
            JsonObject o = new JsonObject();
            o.addProperty("IdPerRef", Store.str(c, "IdAlu"));
            o.addProperty("IdPer", Store.str(c, "IdAlu"));
            o.addProperty("Des", Store.str(c, "Des"));
            o.addProperty("UsuCodigo", Store.str(c, "Cod"));
            out.add(o);
        }
        return out;
    }

    /**
     * The advanced directory: every user but the one asking (CodUsu), whose name or code holds the text sent in
     * IdAluCicLec (the screen's search), as {IdPer, Des, UsuCodigo, TipPer, IdPerRef}.
     */
    private static JsonArray contacts(Store st, SchoolServer.Request r) {
        String me = r.param("CodUsu");
        String text = r.param("IdAluCicLec").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject u : st.where("users", u -> !me.equalsIgnoreCase(Store.str(u, "U")))) {
            String name = (Store.str(u, "ApePat") + " " + Store.str(u, "ApeMat") + ", " + Store.str(u, "Nom")).trim();
            if (!text.isEmpty() && !(name + " " + Store.str(u, "U")).toLowerCase().contains(text)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("IdPer", Store.str(u, "IdPer"));
            o.addProperty("Des", name);
            o.addProperty("UsuCodigo", Store.str(u, "U"));
            o.addProperty("TipPer", Store.str(u, "TipPer"));
            o.addProperty("IdPerRef", "");
            out.add(o);
        }
        return out;
    }

    /** The user the request is about: their user code (CodUsu), else the code of the person IdPerLog. */
    private static String user(Store st, SchoolServer.Request r) {
        if (!r.param("CodUsu").isEmpty()) return r.param("CodUsu");
        JsonObject u = st.first("users", "IdPer", r.param("IdPerLog"));
        return u == null ? "" : Store.str(u, "U");
    }

    private static List<String> readBy(JsonObject mail) {
        if (!mail.has("LeidoPor")) mail.add("LeidoPor", new JsonArray());
        List<String> out = new ArrayList<>();
        for (JsonElement e : mail.getAsJsonArray("LeidoPor")) out.add(e.getAsString());
        return out;
    }

    private static boolean names(JsonObject mail, String list, String user) {
        if (!mail.has(list) || !mail.get(list).isJsonArray()) return false;
        for (JsonElement e : mail.getAsJsonArray(list)) {
            if (user.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "CodUsu"))) return true;
        }
        return false;
    }

    /** The page (Pag) of the list's rows (mails: received or sent, filtered, newest first) that the request asks. */
    private static JsonArray page(Store st, SchoolServer.Request r, List<JsonObject> rows) {
        String user = user(st, r);
        int page = r.param("Pag").isEmpty() ? 1 : Integer.parseInt(r.param("Pag"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) out.add(view(st, rows.get(i), user));
        return out;
    }

    /** The received ("G") or sent ("S") list, newest first, with the list's filters applied. */
    private static List<JsonObject> mails(Store st, SchoolServer.Request r) {
        String user = user(st, r);
        boolean sent = "S".equalsIgnoreCase(r.param("TipList"));
        boolean unreadOnly = "true".equals(r.param("NoLei"));
        boolean withFiles = "true".equals(r.param("Adj"));
        String text = r.param("Bus").toLowerCase();
        String from = CourseRoutes.day(r.param("FecIni")), to = CourseRoutes.day(r.param("FecFin"));
        List<JsonObject> rows = st.where("mails", m -> {
            boolean mine = sent ? user.equalsIgnoreCase(Store.str(m, "CorDe"))
                    : names(m, "ObjListCorPar", user) || names(m, "ObjListCorParCC", user);
            if (!mine) return false;
            String day = CourseRoutes.day(Store.str(m, "FecEnv"));
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) return false;
            if (unreadOnly && readBy(m).contains(user)) return false;
            if (withFiles && !hasFiles(m)) return false;
            return text.isEmpty() || (Store.str(m, "Asu") + " " + Store.str(m, "Men") + " " + Store.str(m, "DetDe")).toLowerCase().contains(text);
        });
        rows.sort((a, b) -> Store.str(b, "FecEnv").compareTo(Store.str(a, "FecEnv")));
        return rows;
    }

    /** Who a sent mail (its group code Agr) went to and whether each has read it: {Par, NoLei, MenLei}. */
    private static JsonArray readers(Store st, SchoolServer.Request r) {
        JsonArray out = new JsonArray();
        String agr = r.param("Agr");
        if (agr.isEmpty()) return out;
        for (JsonObject mail : st.where("mails", m -> agr.equals(Store.str(m, "Agr")))) {
            for (String list : new String[]{"ObjListCorPar", "ObjListCorParCC"}) {
                if (!mail.has(list) || !mail.get(list).isJsonArray()) continue;
                for (JsonElement e : mail.getAsJsonArray(list)) {
                    String code = Store.str(e.getAsJsonObject(), "CodUsu");
                    JsonObject u = st.first("users", "U", code);
                    JsonObject o = new JsonObject();
                    o.addProperty("Par", u == null ? code : Store.str(u, "Nom") + " " + Store.str(u, "ApePat"));
                    o.addProperty("NoLei", !readBy(mail).contains(code));
                    JsonObject at = mail.has("LeidoEn") ? mail.getAsJsonObject("LeidoEn") : new JsonObject();
                    o.addProperty("MenLei", at.has(code) ? at.get(code).getAsString() : "");
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The recipients' names, "Name Surname, ..." (their user's name when the mail holds only the code). */
    private static String names(Store st, JsonObject mail) {
        StringBuilder out = new StringBuilder();
        if (!mail.has("ObjListCorPar") || !mail.get("ObjListCorPar").isJsonArray()) return "";
        for (JsonElement e : mail.getAsJsonArray("ObjListCorPar")) {
            JsonObject p = e.getAsJsonObject();
            String name = (Store.str(p, "NomUsu") + " " + Store.str(p, "ApeUsu")).trim();
            JsonObject u = st.first("users", "U", Store.str(p, "CodUsu"));
            if (name.isEmpty()) name = u == null ? Store.str(p, "CodUsu") : Store.str(u, "Nom") + " " + Store.str(u, "ApePat");
            if (out.length() > 0) out.append(", ");
            out.append(name);
        }
        return out.toString();
    }

    private static boolean hasFiles(JsonObject mail) {
        return mail.has("ObjListCorArc") && mail.get("ObjListCorArc").isJsonArray() && mail.getAsJsonArray("ObjListCorArc").size() > 0;
    }

    /** A mail as the app reads it, with NoLei for the user asking. */
    private static JsonObject view(Store st, JsonObject mail, String user) {
        JsonObject o = mail.deepCopy();
        if (Store.str(o, "DetPara").isEmpty()) o.addProperty("DetPara", names(st, mail));
        o.remove("LeidoPor");
        o.remove("LeidoEn");
        o.addProperty("NoLei", !user.equalsIgnoreCase(Store.str(mail, "CorDe")) && !readBy(mail).contains(user));
        o.addProperty("TieAdj", hasFiles(mail));
        for (String list : new String[]{"ObjListCorPar", "ObjListCorParCC", "ObjListCorArc", "ObjListArcCloud"}) {
            if (!o.has(list) || !o.get(list).isJsonArray()) o.add(list, new JsonArray());
        }
        for (String f : new String[]{"CorPara", "CorParaCC", "DetPara", "Adj", "Agr", "Fol", "UrlFotDe", "UrlFotPara", "Men", "Asu", "DetDe"}) {
            if (!o.has(f) || o.get(f).isJsonNull()) o.addProperty(f, "");
        }
        if (!o.has("Res")) o.addProperty("Res", false);
        if (!o.has("Des")) o.addProperty("Des", 0);
        return o;
    }

    /** A mail sent (Registrar / Registrar_Avanzado): kept with the sender's name and the recipients' codes. */
    private static JsonObject register(Store st, SchoolServer.Request r) {
        JsonObject body = r.obj();
        if (Store.str(body, "Asu").isBlank()) return SchoolServer.reply(false, "Ingrese el asunto", null);
        if (!body.has("ObjListCorPar") || !body.get("ObjListCorPar").isJsonArray() || body.getAsJsonArray("ObjListCorPar").size() == 0) {
            return SchoolServer.reply(false, "Ingrese al menos un destinatario", null);
        }
        JsonObject mail = new JsonObject();
        for (String k : body.keySet()) if (!k.equals("TK")) mail.add(k, body.get(k));
        mail.remove("IdCor");
        JsonObject sender = st.first("users", "U", Store.str(body, "CorDe"));
        if (sender == null) sender = st.first("users", "IdPer", Store.str(body, "IdPerLog"));
        if (sender != null) {
            mail.addProperty("CorDe", Store.str(sender, "U"));
            mail.addProperty("DetDe", Store.str(sender, "Nom") + " " + Store.str(sender, "ApePat"));
        }
        StringBuilder to = new StringBuilder();
        for (JsonElement e : body.getAsJsonArray("ObjListCorPar")) {
            if (to.length() > 0) to.append(";");
            to.append(Store.str(e.getAsJsonObject(), "CodUsu"));
        }
        mail.addProperty("CorPara", to.toString());
        // The recipients with their names, as the detail reads them.
        for (String list : new String[]{"ObjListCorPar", "ObjListCorParCC"}) {
            if (!mail.has(list) || !mail.get(list).isJsonArray()) continue;
            for (JsonElement e : mail.getAsJsonArray(list)) {
                JsonObject u = st.first("users", "U", Store.str(e.getAsJsonObject(), "CodUsu"));
                if (!e.getAsJsonObject().has("NomUsu")) e.getAsJsonObject().addProperty("NomUsu", u == null ? "" : Store.str(u, "Nom"));
                if (!e.getAsJsonObject().has("ApeUsu")) e.getAsJsonObject().addProperty("ApeUsu", u == null ? "" : Store.str(u, "ApePat"));
            }
        }
        // Its files: those uploaded under the group it names (RegistrarArchivo), with their ids and sizes.
        JsonArray files = new JsonArray();
        String group = Store.str(body, "Agr");
        if (!group.isEmpty()) for (JsonObject f : st.where("mailFiles", "Agr", group)) files.add(f.deepCopy());
        mail.add("ObjListCorArc", files);
        if (!mail.has("FecEnv")) {
            String when = body.has("FecPro") ? Store.str(body, "FecPro") : "";
            mail.addProperty("FecEnv", when.isEmpty() ? LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) : when);
        }
        mail.add("LeidoPor", new JsonArray());
        st.insertWithId("mails", "IdCor", mail);
        // The mail's group code (what the sender's read list asks by): the one sent, else one of its own.
        if (Store.str(mail, "Agr").isEmpty()) mail.addProperty("Agr", "A" + Store.str(mail, "IdCor"));
        // The answer names the mail kept (Val) and its group (Val2), as the app's send callbacks read it.
        JsonObject sent = new JsonObject();
        sent.addProperty("Val", Store.str(mail, "IdCor"));
        sent.addProperty("Val2", Store.str(mail, "Agr"));
        return SchoolServer.reply(true, "Mensaje enviado", sent);
    }
}
