package server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Mobility: the transport driver's access (plate + password), vehicle registration (kept unapproved until the
 * school approves it), the students a vehicle carries, their arrivals, and the family's list of vehicles and pickup
 * persons. Tables: movilidades, movilidad_alumnos, movilidad_llegadas, recojo_responsables.
 */
final class MobilityRoutes {

    private MobilityRoutes() {
    }

    static void register(SchoolServer s) {
        Store st = s.store;
        // Access of a vehicle: U = plate, C = password; only an approved vehicle signs in.
        s.route("/Movilidad/Acceso", req -> {
            JsonObject mob = st.first("movilidades", "Pla", req.param("U"));
            if (mob == null || !Store.str(mob, "Clave").equals(req.param("C")) || !"true".equals(Store.str(mob, "Apr"))) {
                return SchoolServer.reply(false, "La placa no está registrada o la contraseña es incorrecta.", null);
            }
            JsonObject out = mob.deepCopy();
            out.remove("Clave");
            return SchoolServer.reply(true, "", out);
        });
        // Registration (multipart): kept with Apr false; the school approves it and mails the password.
        s.route("/Movilidad/Registrar_Movilidad", req -> {
            if (req.param("Pla").isEmpty()) return SchoolServer.reply(false, "Ingrese la placa.", null);
            if (st.first("movilidades", "Pla", req.param("Pla")) != null) {
                return SchoolServer.reply(false, "La placa ya está registrada.", null);
            }
            JsonObject row = new JsonObject();
            for (String f : new String[]{"Pla", "Mar", "Mod", "Col", "ResNom", "ResApePat", "ResApeMat", "ResTipDocIde",
                    "ResNumDocIden", "Mov1", "Mov2", "Obs"}) {
                row.addProperty(f, req.param(f));
            }
            row.addProperty("Apr", false);
            row.addProperty("Archivos", req.files.size());
            st.insertWithId("movilidades", "IdMob", row);
            return SchoolServer.reply(true, "Registrado", Store.str(row, "IdMob"));
        });
        // The students the vehicle (Cod = plate) carries on a day (Val = yyyy-MM-dd), with the steps registered that day:
        // picked up at home (_ARRIBO: RecCas), entered school (_LLEGADA: IngCol), picked up at school (_SALIDA: RecCol),
        // left at home (_CASA: IngCas).
        s.route("/Movilidad/ListarAlumnos", req -> {
            String plate = req.param("Cod");
            String day = req.param("Val");
            JsonObject mob = st.first("movilidades", "Pla", plate);
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject r : st.where("movilidad_alumnos", "Pla", plate)) {
                JsonObject o = r.deepCopy();
                String[][] steps = {{"_ARRIBO", "RecCas"}, {"_LLEGADA", "IngCol"}, {"_SALIDA", "RecCol"}, {"_CASA", "IngCas"}};
                for (String[] step : steps) {
                    List<JsonObject> done = st.where("movilidad_llegadas", l -> Store.str(l, "IdAluCicLec").equals(Store.str(r, "IdAluCicLec"))
                            && Store.str(l, "IdMob").equals(Store.str(mob, "IdMob")) && Store.str(l, "Gra").equals(step[0])
                            && Store.str(l, "Fec").startsWith(day));
                    o.addProperty(step[1], !done.isEmpty());
                    o.addProperty("Obs" + step[1], done.isEmpty() ? "" : Store.str(done.get(0), "ObsRecCas"));
                    o.addProperty("Hor" + step[1], done.isEmpty() ? "" : Store.str(done.get(0), "Fec").substring(11, 16));
                }
                rows.add(o);
            }
            return SchoolServer.reply(true, "", Store.array(rows));
        });
        // An arrival of a student carried by a vehicle.
        s.route("/Movilidad/Registrar_ControlLlegada", req -> {
            JsonObject row = req.obj().deepCopy();
            row.remove("TK");
            if (Store.str(row, "Gra").isEmpty() || (Store.str(row, "IdAluCicLec").isEmpty() && !"_INCIDENCE".equals(Store.str(row, "Gra")))) {
                return SchoolServer.reply(false, "Faltan datos del alumno.", null);
            }
            row.addProperty("Fec", HealthRoutes.now());
            st.insertWithId("movilidad_llegadas", "IdConLle", row);
            return SchoolServer.reply(true, "Llegada registrada", Store.str(row, "IdConLle"));
        });
        // The vehicles known to the school (the family's map picks one).
        s.route("/Movilidad/Listar", req -> {
            List<JsonObject> rows = st.where("movilidades", r -> "true".equals(Store.str(r, "Apr")));
            rows.replaceAll(r -> {
                JsonObject c = r.deepCopy();
                c.remove("Clave");
                return c;
            });
            return SchoolServer.reply(true, "", Store.array(rows));
        });
        // The people who may pick the family's students up.
        s.route("/RecojoAlumno/Persona_Responsable_Combo", req ->
                SchoolServer.reply(true, "", Store.array(HealthRoutes.owned(st, "recojo_responsables", req))));
    }
}
