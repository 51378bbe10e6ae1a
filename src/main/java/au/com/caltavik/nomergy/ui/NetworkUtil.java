package au.com.caltavik.nomergy.ui;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;

public class NetworkUtil {

    /**
     * Reads the error body of a failed call. A JSON body with a "message" gives that message; any
     * other body is returned as its text. A missing or unreadable body gives "".
     */
    public static String parseErrorResponse(ResponseBody errorBody) {
        if (errorBody == null) {
            return "";
        }
        String text;
        try {
            text = errorBody.string();
        } catch (IOException e) {
            Log.e("mydna", "parseErrorResponse: cannot read the error body", e);
            return "";
        }
        try {
            JsonElement json = new JsonParser().parse(text);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                JsonElement message = object.get("message");
                if (message != null && message.isJsonPrimitive()) {
                    return message.getAsString();
                }
            }
        } catch (RuntimeException e) {
            // Not JSON: the text itself is the error.
        }
        return text;
    }
}
