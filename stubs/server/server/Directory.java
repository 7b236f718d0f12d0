package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The school directory web service (outside the school server, reached by the app through a setting): the list of
 * schools the login screen offers. Each school's links (stEnlaceSianet1/2) point at this stand-in, under the school's
 * tag ({base}tag/: see SchoolServer.serve).
 */
final class Directory {

    private Directory() {
    }

    static void register(SchoolServer server) {
        server.route("/Servicio/Datacenter/Colegio/ColegiosTag", req -> {
            List<JsonObject> schools = new ArrayList<>();
            for (JsonObject row : server.store.all("colegios")) {
                JsonObject school = row.deepCopy();
                for (String link : new String[]{"stEnlaceSianet1", "stEnlaceSianet2"}) {
                    school.addProperty(link, Store.str(row, link).replace("{base}", server.baseUrl()));
                }
                schools.add(school);
            }
            JsonObject out = SchoolServer.reply(true, "", Store.array(schools));
            out.addProperty("Exito", "true");
            return out;
        });
    }
}
