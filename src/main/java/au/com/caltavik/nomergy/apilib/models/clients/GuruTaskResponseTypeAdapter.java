/*
 * Turns one JSON value into a GuruArticleResponse: a JSON null is consumed and gives null, and
 * anything else is bound by a new default Gson, which carries none of the caller's registered
 * adapters.
 */
package au.com.caltavik.nomergy.apilib.models.clients;

import au.com.caltavik.nomergy.apilib.models.guru.GuruArticleResponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GuruTaskResponseTypeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {

    }

    @Override
    public GuruArticleResponse read(JsonReader in) throws IOException {

        GuruArticleResponse guruArticleResponse = null;

        // Consuming the null keeps the reader in step with the enclosing parse.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
        } else {
            guruArticleResponse = new Gson().fromJson(in, GuruArticleResponse.class);
        }

        return  guruArticleResponse;
    }
}
