/*
 * Lets Gson write a Uri as its string form and read it back with Uri.parse.
 */
package pe.telbevio.tools.files;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class UriTypeAdapter implements JsonSerializer<Uri> , JsonDeserializer<Uri>{

    @Override
    public Uri deserialize(JsonElement obj, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // An element that is not a primitive is parsed from its JSON text, so {"a":1} becomes a
        // Uri of that literal text.
        return Uri.parse(obj.isJsonPrimitive() ? obj.getAsString() : obj.toString());
    }

    @Override
    public JsonElement serialize(final Uri src, final Type typeOfSrc, final JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
