package json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * The app's name for Gson (a renamed library class; Gson itself is final): hands each call on to a
 * Gson.
 */
public final class JsonMapper {
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public void toJson(Object value, Type type, JsonWriter writer) {
        gson.toJson(value, type, writer);
    }

    public JsonWriter newJsonWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }
}
