package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/**
 * Student records and appointments: the family's citations (upcoming and past, and one in detail; table citas,
 * IdPer is the family member or student it concerns), and the parts desk (mesa de partes): procedures and their
 * requirements, the family's expedients (filed with files, followed by steps, delivered, deleted, printed). Tables:
 * mp_tramites (Flujo: a procedure's own steps), mp_requisitos, mp_hijos, mp_tipos_persona, mp_solicitantes (IdPerLog:
 * whose applicant data), mp_expedientes (Pasos: its steps and their states), mp_archivos (each file's id in the
 * store's kept files).
 */
final class RecordRoutes {

    private RecordRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        s.route("/CitasFamilia/ListarProximasCitas", req -> HealthRoutes.list(citations(st, req.param("IdPer"), true)));
        s.route("/CitasFamilia/ListarCitasPasadas", req -> HealthRoutes.list(citations(st, req.param("IdPer"), false)));
        s.route("/CitasAdministrativo/Obtener", req -> {
            JsonObject row = st.first("citas", "IdCit", req.param("IdCit"));
            return row == null ? SchoolServer.reply(false, "No se encontró la cita.", null) : HealthRoutes.ok(row);
        });
        partsDesk(s);
        expedients(s);
    }

    /** The parts desk. */
    static void partsDesk(SchoolServer s) {
        Store st = s.store;
        s.route("/MesaDePartes/MesaDePartes/Listar_Tramites", req -> HealthRoutes.list(st.all("mp_tramites")));
        s.route("/MesaDePartes/MesaDePartes/Listar_Requisitos", req -> {
            JsonObject tra = st.first("mp_tramites", "IdTra", req.param("IdTra"));
            if (tra == null) return SchoolServer.reply(false, "No se encontró el trámite.", null);
            JsonObject out = new JsonObject();
            out.addProperty("IdTra", req.param("IdTra"));
            out.addProperty("Obs", Store.str(tra, "Obs"));
            List<JsonObject> reqs = st.where("mp_requisitos", "IdTra", req.param("IdTra"));
            out.add("ListadoRequisitos", Store.array(reqs));
            out.add("ArchivosTramites", new JsonArray());
            out.add("RequisitosQueSubenArchivos", Store.array(st.where("mp_requisitos", r -> Store.str(r, "IdTra").equals(req.param("IdTra"))
                    && "true".equals(Store.str(r, "AdjArc")))));
            return HealthRoutes.list(List.of(out));
        });
        s.route("/MesaDePartes/MesaDePartes/Listar_Hijos", req -> HealthRoutes.list(HealthRoutes.owned(st, "mp_hijos", req)));
        if (s.routeOf("/GenericoMobile/TipoDocumentoIdentidadListarCombo") == null) {
            s.route("/GenericoMobile/TipoDocumentoIdentidadListarCombo", req -> HealthRoutes.list(st.all("tipos_documento_identidad")));
        }
        s.route("/MesaDePartes/MesaDePartes/Listar_TipoPersona", req -> HealthRoutes.list(st.all("mp_tipos_persona")));
        // A parent's filing for a child (NomAtrInt _PADRE / _MADRE, IdAluCicLec): the applicant is the one signed in
        // (IdPerLog), one object (stIdPersonaEncrypt: the IdSol the filing sends, name, mail, phone, document).
        s.route("/MesaDePartes/MesaDePartes/Obtener_Parentesco", req -> {
            JsonObject me = req.param("IdPerLog").isEmpty() ? null : st.first("mp_solicitantes", "IdPerLog", req.param("IdPerLog"));
            if (me == null) return SchoolServer.reply(false, "No se encontraron los datos del solicitante.", null);
            JsonObject out = me.deepCopy();
            out.remove("IdPerLog");
            return HealthRoutes.ok(out);
        });
        s.route("/MesaDePartes/MesaDePartes/Guardar_Expediente", req -> {
            JsonObject tra = st.first("mp_tramites", "IdTra", req.param("IdTra"));
            if (tra == null) return SchoolServer.reply(false, "Seleccione un trámite.", null);
            if (req.param("NomSol").isBlank()) return SchoolServer.reply(false, "Ingrese el nombre del solicitante.", null);
            JsonObject exp = req.param("IdExp").isEmpty() || "0".equals(req.param("IdExp")) ? null
                    : st.first("mp_expedientes", "IdExp", req.param("IdExp"));
            if (exp == null) {
                exp = new JsonObject();
                exp.addProperty("IdPerLog", req.param("IdPerLog"));
                exp.addProperty("FecCre", HealthRoutes.now());
                exp.addProperty("NomEst", "Registrado");
                exp.addProperty("TipEnt", "");
                st.insertWithId("mp_expedientes", "IdExp", exp);
                exp.addProperty("NumExp", String.format("EXP-%05d", exp.get("IdExp").getAsInt()));
                // Its steps: the inscription, done, then the procedure's own (Flujo), pending.
                JsonArray steps = new JsonArray();
                steps.add(step(1, INSCRIPTION, "Completado", Store.str(exp, "FecCre")));
                int n = 1;
                for (com.google.gson.JsonElement name : tra.has("Flujo") ? tra.getAsJsonArray("Flujo") : new JsonArray()) {
                    steps.add(step(n++, name.getAsString(), "Pendiente", ""));
                }
                exp.add("Pasos", steps);
            } else if ("R".equals(req.param("Tip"))) {
                // A regularization: the step that asked for it goes back to the school.
                for (JsonObject p : HealthRoutes.items(exp, "Pasos")) {
                    if ("Pendiente para Regularizar".equals(Store.str(p, "Est"))) p.addProperty("Est", "En Curso");
                }
            }
            for (String f : new String[]{"IdTra", "IdAluCicLec", "NomSol", "IdTipDocIde", "NumDocIde", "Cor", "Tel", "Com", "IdSol", "IdTipPer", "Tip", "Res"}) {
                exp.addProperty(f, req.param(f));
            }
            exp.addProperty("Tra", Store.str(tra, "Tra"));
            JsonObject child = st.first("mp_hijos", "IdAluCicLec", req.param("IdAluCicLec"));
            exp.addProperty("Alu", Store.str(child, "Alu"));
            // Each file under its own name, kept: its id is the NomArcEnc (and RutEnc) the app downloads it by.
            for (java.util.Map.Entry<String, byte[]> f : req.files.entrySet()) {
                JsonObject file = new JsonObject();
                file.addProperty("IdExp", Store.str(exp, "IdExp"));
                file.addProperty("IdTraFluAte", "");
                file.addProperty("NomArc", f.getKey());
                file.addProperty("NomArcEnc", st.keepFile(f.getKey(), f.getValue()));
                file.addProperty("RutEnc", Store.str(file, "NomArcEnc"));
                st.insert("mp_archivos", file);
            }
            return SchoolServer.reply(true, "Expediente registrado", Store.str(exp, "NumExp"));
        });
        // The family's expedients, newest first, 10 a page, each with its steps as the store keeps them.
        s.route("/MesaDePartes/MesaDePartes/Listar", req -> {
            int page = Math.max(1, (int) CampusRoutes.numOr(req.param("Pag"), 1));
            String bus = req.param("Bus").toLowerCase();
            List<JsonObject> mine = HealthRoutes.owned(st, "mp_expedientes", req);
            mine.removeIf(e -> !bus.isEmpty() && !(Store.str(e, "Tra") + " " + Store.str(e, "NumExp")).toLowerCase().contains(bus));
            mine.sort((a, b) -> Store.str(b, "FecCre").compareTo(Store.str(a, "FecCre")));
            int per = 10;
            JsonArray pub = new JsonArray();
            for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) {
                JsonObject e = mine.get(i).deepCopy();
                e.remove("Pasos");
                e.add("TramitesPasos", Store.array(steps(st, mine.get(i))));
                pub.add(e);
            }
            JsonObject res = new JsonObject();
            res.addProperty("TotPub", mine.size());
            res.addProperty("TotPag", Math.max(1, (mine.size() + per - 1) / per));
            res.addProperty("PagAct", page);
            res.addProperty("PerExp", true);
            res.addProperty("PueEli", true);
            res.addProperty("ExiAlu", !HealthRoutes.owned(st, "mp_hijos", req).isEmpty());
            res.add("Publicaciones", pub);
            return HealthRoutes.ok(res);
        });
        // One step of an expedient (IdExpFlu) with the expedient's data and files: a list of one flow, as the app reads it.
        s.route("/MesaDePartes/MesaDePartes/Obtener_Expediente", req -> {
            JsonObject e = st.first("mp_expedientes", "IdExp", req.param("IdExp"));
            if (e == null) return SchoolServer.reply(false, "No se encontró el expediente.", null);
            JsonObject data = e.deepCopy();
            data.remove("Pasos");
            data.add("ArchivosExpediente", Store.array(st.where("mp_archivos", f -> Store.str(f, "IdExp").equals(Store.str(e, "IdExp"))
                    && Store.str(f, "IdTraFluAte").isEmpty())));
            JsonObject flow = null;
            for (JsonObject step : steps(st, e)) if (Store.str(step, "IdExpFlu").equals(req.param("IdExpFlu"))) flow = step;
            JsonObject out = new JsonObject();
            out.addProperty("IdTraFluAte", req.param("IdExpFlu"));
            out.addProperty("Com", flow == null ? "" : Store.str(flow, "Com"));
            out.add("DatosExpediente", Store.array(List.of(data)));
            out.add("ArchivosExpedienteFlujo", flow == null ? new JsonArray() : flow.getAsJsonArray("ArchivosExpedienteFlujo"));
            return HealthRoutes.list(List.of(out));
        });
        s.route("/MesaDePartes/MesaDePartes/Del", req -> {
            String id = req.param("IdExp");
            boolean gone = st.remove("mp_expedientes", e -> Store.str(e, "IdExp").equals(id) && "Registrado".equals(Store.str(e, "NomEst")));
            if (gone) st.remove("mp_archivos", f -> Store.str(f, "IdExp").equals(id));
            return gone ? SchoolServer.reply(true, "Expediente eliminado", id) : SchoolServer.reply(false, "No se puede eliminar el expediente.", null);
        });
        s.route("/MesaDePartes/MesaDePartes/Entregar_Expediente", req -> {
            JsonObject e = st.first("mp_expedientes", "IdExp", req.param("IdExp"));
            if (e == null) return SchoolServer.reply(false, "No se encontró el expediente.", null);
            e.addProperty("TipEnt", req.param("TipEnt"));
            e.addProperty("NomEst", "Entregado");
            return SchoolServer.reply(true, "Expediente entregado", Store.str(e, "IdExp"));
        });
        s.route("/MesaDePartes/Familia/Print", req -> {
            JsonObject e = st.first("mp_expedientes", "IdExp", req.param("IdExp"));
            if (e == null) return SchoolServer.reply(false, "No se encontró el expediente.", null);
            // The receipt, kept as a file: the answer is its id (the app downloads /Archivos.ashx?T=IX&ID=<id>).
            String text = "%PDF-1.4\n% Cargo de recepción\n% Expediente " + Store.str(e, "NumExp") + "\n% Trámite: " + Store.str(e, "Tra")
                    + "\n% Solicitante: " + Store.str(e, "NomSol") + "\n% Estado: " + Store.str(e, "NomEst") + "\n";
            return HealthRoutes.ok(st.keepFile("Cargo_" + Store.str(e, "NumExp") + ".pdf", text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        });
        // A file of an expedient (IE) by its NomArcEnc (N): the id /Archivos.ashx serves it by.
        s.route("/MesaDePartes/Expediente/DownloadFileExpedienteMobile", req -> {
            JsonObject f = st.first("mp_archivos", "NomArcEnc", req.param("N"));
            return f == null || !Store.str(f, "IdExp").equals(req.param("IE")) ? SchoolServer.reply(false, "No se encontró el archivo.", null)
                    : HealthRoutes.ok(Store.str(f, "NomArcEnc"));
        });
    }

    /**
     * Psychology and academic expedients: the staff writes them (categories, expedients with files), the
     * family reads those marked visible to families (VisFam) of its child (IdAluCicLec), which marks them read (LeiFam).
     */
    static void expedients(SchoolServer s) {
        Store st = s.store;
        // The students of a school year the staff keeps expedients of (rows naming no year are in every year).
        for (String path : new String[]{"/Alumnos/ExpedientePsicologico/ListarAlumnos", "/Alumnos/ExpedienteAcademicoMobile/ListarAlumnos"}) {
            s.route(path, req -> HealthRoutes.list(st.where("exp_alumnos", r -> Store.str(r, "IdCicLec").isEmpty()
                    || Store.str(r, "IdCicLec").equals(req.param("IdCicLec")))));
        }
        s.route("/Alumnos/ExpedientePsicologico/Listar", req -> {
            boolean family = "true".equals(req.param("VisFam"));
            return HealthRoutes.list(st.where("exp_psicologicos", r -> Store.str(r, "IdAluCicLec").equals(req.param("IdAluCicLec"))
                    && (!family || "true".equals(Store.str(r, "VisFam")))));
        });
        s.route("/Alumnos/ExpedientePsicologico/Obtener", req -> {
            JsonObject r = st.first("exp_psicologicos", "IdExpPsi", req.param("IdExpPsi"));
            if (r == null || ("true".equals(req.param("VisFam")) && !"true".equals(Store.str(r, "VisFam")))) {
                return SchoolServer.reply(false, "No se encontró el expediente.", null);
            }
            if ("true".equals(req.param("VisFam"))) r.addProperty("LeiFam", true);
            // Each file's Ruta is kept as its id in the store's files, and answered as its link.
            JsonObject out = r.deepCopy();
            for (JsonObject f : HealthRoutes.items(out, "LisArc")) f.addProperty("Ruta", s.baseUrl() + "Archivos.ashx?T=IX&ID=" + Store.str(f, "Ruta"));
            return HealthRoutes.ok(out);
        });
        // The categories a new expedient can be filed under, as the form reads them (one object with the list).
        s.route("/Alumnos/ExpedientePsicologico/Listar_TipoCategoria", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("MosCat", true);
            out.add("TipoCategoria", Store.array(st.all("exp_psi_categorias")));
            return HealthRoutes.ok(out);
        });
        // The ways of listing a student's expedients, the first in use.
        s.route("/Alumnos/ExpedientePsicologico/Listar_TipoVisualizacion", req -> {
            List<JsonObject> ways = st.all("exp_psi_visualizacion");
            JsonObject out = new JsonObject();
            out.addProperty("TipVis", ways.isEmpty() ? "_LISTADO" : Store.str(ways.get(0), "IdTipVis"));
            out.add("TipoVisualizacion", Store.array(ways));
            return HealthRoutes.ok(out);
        });
        // A student's expedients as the view type (TipVis) asks: _LISTADO, 10 a page (Pag), found by title (Bus);
        // _POR_CATEGORIAS, every one (each named by its category's Cat) with every category, on one page;
        // _POR_CATEGORIAS_ADJUNTOS, the address of the student's folders (Carpetas).
        s.route("/Alumnos/ExpedientePsicologico/Listar_Expediente", req -> {
            if ("_POR_CATEGORIAS_ADJUNTOS".equals(req.param("TipVis"))) {
                return HealthRoutes.ok("/Alumnos/ExpedientePsicologico/Carpetas?IdAluCicLec=" + req.param("IdAluCicLec"));
            }
            boolean listed = "_LISTADO".equals(req.param("TipVis"));
            String bus = req.param("Bus").toLowerCase();
            List<JsonObject> rows = HealthRoutes.by(st, "exp_psicologicos", req, "IdAluCicLec");
            rows.removeIf(r -> listed && !Store.str(r, "Tit").toLowerCase().contains(bus));
            int page = listed ? Math.max(1, (int) CampusRoutes.numOr(req.param("Pag"), 1)) : 1;
            int per = listed ? 10 : Math.max(1, rows.size());
            JsonArray exps = new JsonArray();
            for (JsonObject r : rows.subList(Math.min(rows.size(), (page - 1) * per), Math.min(rows.size(), page * per))) {
                JsonObject e = r.deepCopy();
                e.addProperty("Cat", Store.str(st.first("exp_psi_categorias", "IdExpPsiCat", Store.str(r, "IdExpPsiCat")), "Cat"));
                JsonObject student = st.first("exp_alumnos", "IdAlumCicLecEnc", Store.str(r, "IdAluCicLec"));
                e.addProperty("CodAlu", Store.str(student, "CodAlum"));
                e.addProperty("Alu", Store.str(student, "stAlumno"));
                exps.add(e);
            }
            JsonObject out = new JsonObject();
            out.addProperty("TotPub", rows.size());
            out.addProperty("TotPag", Math.max(1, (rows.size() + per - 1) / per));
            out.addProperty("PagAct", page);
            for (String f : new String[]{"PueCre", "PueEdi", "PueEli"}) out.addProperty(f, true);
            out.addProperty("MosCat", !listed);
            out.add("Expedientes", exps);
            out.add("Categorias", Store.array(listed ? List.of() : st.all("exp_psi_categorias")));
            return HealthRoutes.ok(out);
        });
        // A student's folders (the tree the attachments view reads, in the fields of its Dir): a folder a category,
        // inside it a folder an expedient with files, named by its path (IdAluCicLec/IdExpPsiCat/IdExpPsi).
        s.route("/Alumnos/ExpedientePsicologico/Carpetas", req -> {
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.all("exp_psi_categorias")) {
                JsonArray exps = new JsonArray();
                for (JsonObject e : st.where("exp_psicologicos", r -> Store.str(r, "IdAluCicLec").equals(req.param("IdAluCicLec"))
                        && Store.str(r, "IdExpPsiCat").equals(Store.str(c, "IdExpPsiCat")) && !HealthRoutes.items(r, "LisArc").isEmpty())) {
                    exps.add(folder(req.param("IdAluCicLec") + "/" + Store.str(c, "IdExpPsiCat") + "/" + Store.str(e, "IdExpPsi"), Store.str(e, "Tit"), new JsonArray()));
                }
                cats.add(folder(req.param("IdAluCicLec") + "/" + Store.str(c, "IdExpPsiCat"), Store.str(c, "Cat"), exps));
            }
            return folder(req.param("IdAluCicLec"), Store.str(st.first("exp_alumnos", "IdAlumCicLecEnc", req.param("IdAluCicLec")), "stAlumno"), cats);
        });
        s.route("/Alumnos/ExpedientePsicologico/Guardar_Categoria", req -> {
            JsonObject row = HealthRoutes.body(req);
            String name = Store.str(row, "Cat");
            if (name.isBlank()) return SchoolServer.reply(false, "Ingrese el nombre de la categoría.", null);
            JsonObject old = Store.str(row, "IdExpPsiCat").isEmpty() ? null : st.first("exp_psi_categorias", "IdExpPsiCat", Store.str(row, "IdExpPsiCat"));
            if (old != null) {
                row.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
                return SchoolServer.reply(true, "Categoría actualizada", Store.str(old, "IdExpPsiCat"));
            }
            st.insertWithId("exp_psi_categorias", "IdExpPsiCat", row);
            return SchoolServer.reply(true, "Categoría registrada", Store.str(row, "IdExpPsiCat"));
        });
        s.route("/Alumnos/ExpedientePsicologico/Eliminar_Categoria", req -> {
            String id = req.param("IdExpPsiCat");
            if (!st.where("exp_psicologicos", "IdExpPsiCat", id).isEmpty()) {
                return SchoolServer.reply(false, "La categoría tiene expedientes.", null);
            }
            return st.remove("exp_psi_categorias", r -> Store.str(r, "IdExpPsiCat").equals(id))
                    ? SchoolServer.reply(true, "Categoría eliminada", id) : SchoolServer.reply(false, "No se encontró la categoría.", null);
        });
        s.route("/Alumnos/ExpedientePsicologico/Guardar_Expediente", req -> {
            JsonObject row = HealthRoutes.body(req);
            if (Store.str(row, "IdAluCicLec").isEmpty()) return SchoolServer.reply(false, "Seleccione el alumno.", null);
            if (Store.str(row, "Tit").isBlank()) return SchoolServer.reply(false, "Ingrese el título.", null);
            row.addProperty("FecExp", HealthRoutes.now());
            row.addProperty("LeiFam", false);
            JsonObject author = ShellRoutes.user(st, req);
            row.addProperty("Usu", author == null ? "" : Store.str(author, "ApePat") + " " + Store.str(author, "ApeMat") + ", " + Store.str(author, "Nom"));
            // The IdExpPsi of a kept expedient (the editor's) changes it: what is sent replaces its fields and the
            // files sent join its own; with none, a new one is kept.
            JsonObject old = st.first("exp_psicologicos", "IdExpPsi", Store.str(row, "IdExpPsi"));
            JsonArray files = new JsonArray();
            if (old != null) HealthRoutes.items(old, "LisArc").forEach(files::add);
            for (String name : req.files.keySet()) {
                JsonObject f = new JsonObject();
                f.addProperty("NomArc", name);
                f.addProperty("PesArc", req.files.get(name).length);
                f.addProperty("Ruta", st.keepFile(name, req.files.get(name)));
                files.add(f);
            }
            row.add("LisArc", files);
            if (old != null) {
                row.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
                return SchoolServer.reply(true, "Expediente actualizado", Store.str(old, "IdExpPsi"));
            }
            st.insertWithId("exp_psicologicos", "IdExpPsi", row);
            return SchoolServer.reply(true, "Expediente registrado", Store.str(row, "IdExpPsi"));
        });
        // The files of the folders the app sends (RutasExpedientes, each an expedient's folder path) in one zip, kept as a
        // file; the answer is its address.
        s.route("/Alumnos/ExpedientePsicologico/DescargarZipMobile", req -> {
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            int count = 0;
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                JsonArray paths = req.obj().has("RutasExpedientes") ? req.obj().getAsJsonArray("RutasExpedientes") : new JsonArray();
                for (com.google.gson.JsonElement path : paths) {
                    String id = path.getAsString().substring(path.getAsString().lastIndexOf('/') + 1);
                    JsonObject e = st.first("exp_psicologicos", "IdExpPsi", id);
                    for (JsonObject f : e == null ? List.<JsonObject>of() : HealthRoutes.items(e, "LisArc")) {
                        JsonObject kept = st.first("archivos", "IdArc", Store.str(f, "Ruta"));
                        if (kept == null) continue;
                        out.putNextEntry(new java.util.zip.ZipEntry(Store.str(e, "Tit") + "/" + Store.str(f, "NomArc")));
                        out.write(java.util.Base64.getDecoder().decode(Store.str(kept, "Datos")));
                        out.closeEntry();
                        count++;
                    }
                }
            }
            if (count == 0) return SchoolServer.reply(false, "Las carpetas seleccionadas no tienen archivos.", null);
            return HealthRoutes.ok(s.baseUrl() + "Archivos.ashx?T=IX&ID=" + st.keepFile("Expedientes.zip", zip.toByteArray()));
        });
        s.route("/Alumnos/ExpedienteAcademico/Listar", req -> {
            boolean family = "true".equals(req.param("VisFam"));
            return HealthRoutes.list(st.where("exp_academicos", r -> Store.str(r, "IdAluCicLec").equals(req.param("IdAluCicLec"))
                    && (!family || "true".equals(Store.str(r, "VisFam")))));
        });
        s.route("/Alumnos/ExpedienteAcademico/Obtener", req -> {
            JsonObject r = st.first("exp_academicos", "IdExpAca", req.param("IdExpAca"));
            if (r == null || ("true".equals(req.param("VisFam")) && !"true".equals(Store.str(r, "VisFam")))) {
                return SchoolServer.reply(false, "No se encontró el expediente.", null);
            }
            if ("true".equals(req.param("VisFam"))) r.addProperty("LeiFam", true);
            return HealthRoutes.ok(r);
        });
        // The staff's list of a student's academic expedients, 10 a page.
        s.route("/Alumnos/ExpedienteAcademicoMobile/Listar", req -> {
            String bus = req.param("Bus").toLowerCase();
            List<JsonObject> rows = st.where("exp_academicos", r -> (req.param("IdAluCicLec").isEmpty()
                    || Store.str(r, "IdAluCicLec").equals(req.param("IdAluCicLec")))
                    && (bus.isEmpty() || Store.str(r, "Tit").toLowerCase().contains(bus)));
            int page = Math.max(1, (int) CampusRoutes.numOr(req.param("Pag"), 1));
            JsonObject out = new JsonObject();
            out.addProperty("TotPub", rows.size());
            out.addProperty("TotPag", Math.max(1, (rows.size() + 9) / 10));
            out.addProperty("PagAct", page);
            for (String f : new String[]{"PueCre", "PueEdi", "PueEli"}) out.addProperty(f, true);
            out.add("Expedientes", Store.array(rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10))));
            return HealthRoutes.ok(out);
        });
    }

    static final String INSCRIPTION = "Inscripción del Expediente";

    /** A step of an expedient as the store keeps it (PasNum counts the procedure's own steps from 1, as the inscription's). */
    static JsonObject step(int number, String name, String state, String date) {
        JsonObject p = new JsonObject();
        p.addProperty("PasNum", number);
        p.addProperty("Pas", name);
        p.addProperty("Est", state);
        p.addProperty("FecCre", date);
        p.addProperty("Com", "");
        return p;
    }

    /** An expedient's steps as the app reads them (TramiteStep), each with its files (mp_archivos of its IdTraFluAte). */
    static List<JsonObject> steps(Store st, JsonObject exp) {
        List<JsonObject> out = new java.util.ArrayList<>();
        List<JsonObject> kept = HealthRoutes.items(exp, "Pasos");
        for (int i = 0; i < kept.size(); i++) {
            JsonObject p = kept.get(i).deepCopy();
            String id = Store.str(exp, "IdExp") + "-" + i;
            p.addProperty("IdTraFluAte", id);
            p.addProperty("IdExpFlu", id);
            p.addProperty("IdExp", Store.str(exp, "IdExp"));
            p.addProperty("FecCreExp", Store.str(exp, "FecCre"));
            p.addProperty("UltPas", i == kept.size() - 1);
            p.add("ArchivosExpedienteFlujo", Store.array(st.where("mp_archivos", "IdTraFluAte", id)));
            out.add(p);
        }
        return out;
    }

    /** A folder of the attachments tree, with the fields the app's Dir reads. */
    static JsonObject folder(String name, String text, JsonArray dirs) {
        JsonObject d = new JsonObject();
        d.addProperty("name", name);
        d.addProperty("text", text);
        d.addProperty("imageUrl", "");
        d.add("dirs", dirs);
        return d;
    }

    /** The citations of a person (family member or student; rows naming neither show to all), upcoming or past by date. */
    static List<JsonObject> citations(Store st, String person, boolean upcoming) {
        String today = LocalDate.now().toString();
        return st.where("citas", r -> {
            boolean mine = person.isEmpty() || (Store.str(r, "IdPer").isEmpty() && Store.str(r, "IdAlu").isEmpty())
                    || Store.str(r, "IdPer").equals(person) || Store.str(r, "IdAlu").equals(person);
            String day = Store.str(r, "FecCitIni");
            return mine && (day.compareTo(today) >= 0) == upcoming;
        });
    }
}
