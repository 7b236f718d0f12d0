/*
 * Turns a Volley JSON reply into per-course Promedios, each carrying the Note rows that belong to
 * it, for an EmojiCallbackHolder. onResponse first parses every entry of the "notas" array into
 * Note objects. It then builds a Promedios for each entry of "promedios" from the matching notes,
 * sorted, and only the Promedios list reaches onListLoaded. The notas pass must finish before the
 * promedios pass because the grouping searches the complete notes list. Parse failures are
 * reported with the server's "Mensaje" rather than the exception text.
 */
package responsehandlers;

import network.JsonFieldReader;

import app.calendar2.EmojiCallbackHolder;

import app.calendar3.ReportCardFragment;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.note0620.Note;
import pe.telbevio.tools.constructors.note0620.Promedios;

import com.android.volley.Response;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoteListHandler implements Response.Listener, Response.ErrorListener {

    public final EmojiCallbackHolder listener;

    public NoteListHandler(EmojiCallbackHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            if (response.getString("Exito").equals("true")) {
                JSONObject object = response.getJSONObject("Resultado");

                // Both arrays live inside the "Resultado" object. A missing "notas" or "promedios"
                // array throws JSONException, and the whole reply ends in the catch.
                JSONArray notasList = object.getJSONArray("notas");
                ArrayList<Note> notas = new ArrayList<>();
                JSONObject jsonObject;
                for (int i = 0; i < notasList.length(); i++) {
                    jsonObject = notasList.getJSONObject(i);
                    // Fields read with getString, getLong, getInt or getBoolean are required, and
                    // a missing one aborts the parse. Keys such as "1" to "4" and the note columns
                    // go through JsonFieldReader.optString instead. "competenciaCursoPadre"
                    // becomes -1 unless get returns an Integer, so a JSON null or a non-integer
                    // value maps to -1, while a missing key still throws from get.
                    notas.add(new Note(
                            JsonFieldReader.optString(jsonObject, "competenciaPeriodo"),
                            JsonFieldReader.optString(jsonObject, "1"),
                            JsonFieldReader.optString(jsonObject, "2"),
                            JsonFieldReader.optString(jsonObject, "3"),
                            JsonFieldReader.optString(jsonObject, "4"),
                            jsonObject.getLong("idAlumnoCicloLectivo"),
                            jsonObject.getString("alumnoCodigo"),
                            jsonObject.getLong("idCursoAsignacion"),
                            jsonObject.getString("idCursoAsignacionArea"),
                            jsonObject.getLong("idCurso"),
                            jsonObject.getString("curso"),
                            jsonObject.getString("area"),
                            jsonObject.getInt("areaOrden"),
                            jsonObject.getString("cursoAbreviatura"),
                            jsonObject.getString("areaAbreviatura"),
                            jsonObject.getInt("cursoOrden"),
                            jsonObject.getBoolean("cursoEsArea"),
                            jsonObject.getBoolean("cursoEsTaller"),
                            jsonObject.getString("cursoTipoDeNota"),
                            jsonObject.getString("competencia"),
                            jsonObject.getString("competencia1"),
                            jsonObject.getString("competencia2"),
                            jsonObject.getString("competencia3"),
                            jsonObject.getString("competencia4"),
                            jsonObject.getString("competencia5"),
                            jsonObject.getString("competenciaLeyenda"),
                            jsonObject.getString("competenciaAbreviatura"),
                            JsonFieldReader.optString(jsonObject, "conclusionDescriptiva"),
                            jsonObject.getInt("competenciaPeso"),
                            jsonObject.getInt("competenciaCurso"),
                            jsonObject.get("competenciaCursoPadre") instanceof Integer ? jsonObject.getInt("competenciaCursoPadre") : -1,
                            jsonObject.getInt("competenciaCursoOrigen"),
                            jsonObject.getInt("competenciaNivel"),
                            jsonObject.getInt("competenciaOrden"),
                            jsonObject.getInt("ordenFilas"),
                            JsonFieldReader.optString(jsonObject, "notaCurso1"),
                            JsonFieldReader.optString(jsonObject, "notaCurso2"),
                            JsonFieldReader.optString(jsonObject, "notaCurso3"),
                            JsonFieldReader.optString(jsonObject, "notacurso4"),
                            JsonFieldReader.optString(jsonObject, "notaArea1"),
                            JsonFieldReader.optString(jsonObject, "notaArea2"),
                            JsonFieldReader.optString(jsonObject, "notaArea3"),
                            JsonFieldReader.optString(jsonObject, "notaArea4")));
                }

                JSONArray promediosList = object.getJSONArray("promedios");
                ArrayList<Promedios> promedios = new ArrayList<>();
                for (int i = 0; i < promediosList.length(); i++) {
                    jsonObject = promediosList.getJSONObject(i);

                    // This is a linear search: each promedio scans all notes, so the work is
                    // promedios times notas. A note whose idCursoAsignacion matches no promedio is
                    // left out of the result, and a note matching two promedios appears in both.
                    // For example, notes with ids 10, 10 and 20 and a single promedio with id 10
                    // give that promedio two notes and drop the third.
                    ArrayList<Note> _notas = new ArrayList<>();
                    for (Note nota : notas) {
                        if (nota.getIdCursoAsignacion() == jsonObject.getLong("idCursoAsignacion")) {
                            _notas.add(nota);
                        }
                    }
                    // The order follows Note's compareTo. When no note matches, the empty _notas
                    // is still passed to Promedios.
                    Collections.sort(_notas);

                    // "esArea" and "cursoEsArea" go through JsonFieldReader.optIntFlexible, while
                    // "idCursoAsignacion" and the other fields read with get calls must be
                    // present.
                    promedios.add(new Promedios(
                            jsonObject.getLong("idAlumnoCicloLectivo"),
                            jsonObject.getString("alumnoCodigo"),
                            jsonObject.getString("idCompetenciaCurso"),
                            jsonObject.getLong("idCursoAsignacion"),
                            jsonObject.getString("curso"),
                            jsonObject.getInt("ordenCurso"),
                            jsonObject.getString("idCursoAsignacionArea"),
                            JsonFieldReader.optIntFlexible(jsonObject, "esArea"),
                            JsonFieldReader.optIntFlexible(jsonObject, "cursoEsArea"),
                            JsonFieldReader.optString(jsonObject, "1"),
                            JsonFieldReader.optString(jsonObject, "2"),
                            JsonFieldReader.optString(jsonObject, "3"),
                            JsonFieldReader.optString(jsonObject, "4"),
                            JsonFieldReader.optString(jsonObject, "promedioFinal"),
                            _notas));
                }

                listener.onListLoaded(promedios);
            } else {
                listener.onError(response.getString("Mensaje"));
            }
        } catch (JSONException e) {
            // Any JSONException from either pass lands here. The listener gets the server's
            // "Mensaje" text, or an empty string when that key is also missing, and never the
            // exception text.
            e.printStackTrace();
            String mensaje = "";
            try {
                mensaje = response.getString("Mensaje");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            listener.onError(mensaje);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null networkResponse, which Volley leaves when no HTTP reply arrived, throws
        // NullPointerException and is reported through onError as well.
        try {
            // On 401 only logout runs, with the ReportCardFragment's activity, and the listener
            // gets no callback. A target of another type throws ClassCastException, which the
            // catch reports through onError.
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                JsonFieldReader.logout(((ReportCardFragment) listener.target).activity);
            } else {
                listener.onError(error.toString());
            }
        } catch (Exception ex) {
            listener.onError(error.toString());
        }
    }

}
