package app.assistance2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.school.forms.AnnouncementsResponse;

/**
 * The reply of /Asistencia/AsistenciaMobile/Listar (a section's attendance records of a day): the same
 * envelope the list mapper (ResponseMapper kind 2) reads, with AssistanceRecord rows as its results.
 */
@JsonAdapter(SectionAttendanceResponse.Reader.class)
public class SectionAttendanceResponse extends AnnouncementsResponse {

    private List<AssistanceRecord> records = new ArrayList<>();

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getResults() {
        return records;
    }

    /** Reads Exito, Mensaje and the Resultado rows. */
    public static final class Reader implements JsonDeserializer<SectionAttendanceResponse> {
        @Override
        public SectionAttendanceResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject o = json.getAsJsonObject();
            SectionAttendanceResponse r = new SectionAttendanceResponse();
            r.setApprove(o.has("Exito") && !o.get("Exito").isJsonNull() && o.get("Exito").getAsBoolean());
            r.setMessage(o.has("Mensaje") && !o.get("Mensaje").isJsonNull() ? o.get("Mensaje").getAsString() : "");
            if (o.has("Resultado") && o.get("Resultado").isJsonArray()) {
                r.records = context.deserialize(o.get("Resultado"), new TypeToken<ArrayList<AssistanceRecord>>() { }.getType());
                // Gson does not run the constructor: the fields the screen sets itself start as it would leave them.
                for (AssistanceRecord record : r.records) {
                    if (record.getIdTipAsiSaved() == null) record.setIdTipAsiSaved("");
                }
            }
            return r;
        }
    }
}
