package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The school server stand-in's data: named tables of JSON rows, kept in memory, seeded from the files in
 * stubs/server/data (each file an object of table name -> array of rows; files are read in name order).
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    /** A store seeded from stubs/server/data (or the folder the system property stub.data names). */
    public static Store seeded() throws IOException {
        Store store = new Store();
        File[] files = dataDir().listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return store;
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) store.insert(table.getKey(), row.getAsJsonObject());
            }
        }
        return store;
    }

    private static File dataDir() {
        return new File(System.getProperty("stub.data", "stubs/server/data"));
    }

    /** A placeholder image of the data folder: isotipo.png (a school's logo, a blue circle), persona.png (a person's photo, a grey circle). */
    public static byte[] art(String name) throws IOException {
        return Files.readAllBytes(new File(dataDir(), name).toPath());
    }

    /** The rows of a table (a copy of the list; the rows themselves are live). */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(tables.computeIfAbsent(table, t -> new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : all(table)) if (test.test(row)) out.add(row);
        return out;
    }

    /** Rows whose field, read as a string, equals the value. */
    public List<JsonObject> where(String table, String field, String value) {
        return where(table, row -> value.equals(str(row, field)));
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return row;
    }

    /** Inserts the row with the next free integer in its id field (one more than the largest there). */
    public synchronized JsonObject insertWithId(String table, String idField, JsonObject row) {
        int next = 1;
        for (JsonObject r : all(table)) {
            try {
                next = Math.max(next, Integer.parseInt(str(r, idField)) + 1);
            } catch (NumberFormatException ignored) {
                // a non-numeric id takes no part in numbering
            }
        }
        row.addProperty(idField, next);
        return insert(table, row);
    }

    /** Keeps a file (table "archivos": IdArc, NomArc, Datos in base64) and answers its id, the ID /Archivos.ashx serves. */
    public String keepFile(String name, byte[] content) {
        JsonObject row = new JsonObject();
        row.addProperty("NomArc", name);
        row.addProperty("Datos", Base64.getEncoder().encodeToString(content));
        return str(insertWithId("archivos", "IdArc", row), "IdArc");
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> test) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>()).removeIf(test);
    }

    /** A row as a JSON array of rows, for "Resultado" lists. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A field as a string ("" when absent or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
