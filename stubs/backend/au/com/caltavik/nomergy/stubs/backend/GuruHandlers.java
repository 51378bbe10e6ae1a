// Stand-in for the app's REST backend: guru articles, pathways and the user's complete/favourite marks.
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

final class GuruHandlers {

    private GuruHandlers() {
    }

    static void register(BackendServer b) {
        b.on("GET", "api/guru", GuruHandlers::list);
        b.on("GET", "api/guru/{id}", r -> {
            JsonObject a = article(r.s, r.path("id"));
            if (a == null) return refused("Article not found.");
            return ok("article", obj("id", a.get("id"), "slug", str(a, "slug"), "tasks", str(a, "tasks")));
        });
        b.on("POST", "api/guru/{action}/{id}", r -> {
            if (article(r.s, r.path("id")) == null) return refused("Article not found.");
            String key = "complete".equals(r.path("action")) ? "guru_completed" : "favourite".equals(r.path("action")) ? "guru_favourites" : null;
            if (key == null) return refused("Unknown action.");
            toggle(arr(r.user, key), r.path("id"));
            return ok();
        });
        b.on("GET", "api/pathways", r -> ok("pathways", r.s.seed.getAsJsonObject("guru").getAsJsonArray("pathways")));
    }

    private static JsonObject article(Store s, String id) {
        return find(s.seed.getAsJsonObject("guru").getAsJsonArray("articles"), "id", id);
    }

    /** Articles matching the keyword and pathway, split into incomplete, completed and favourites. */
    private static Object list(Req r) {
        JsonArray incomplete = new JsonArray(), completed = new JsonArray(), favourites = new JsonArray();
        String pathway = r.get("pathway").trim();
        for (JsonElement e : r.s.seed.getAsJsonObject("guru").getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!pathway.isEmpty() && !pathway.equalsIgnoreCase(str(a, "pathway"))) continue;
            if (!matches(str(a, "title") + " " + str(a, "description") + " " + str(a, "body"), r.get("keyword"))) continue;
            boolean done = contains(arr(r.user, "guru_completed"), str(a, "id"));
            boolean favourite = contains(arr(r.user, "guru_favourites"), str(a, "id"));
            JsonObject task = obj("id", a.get("id"), "title", str(a, "title"), "description", str(a, "description"),
                    "image_path", r.s.url(str(a, "image")), "pathway", obj("title", str(a, "pathway")), "body", str(a, "body"),
                    "audio_path", r.s.url(str(a, "audio")), "video_link", r.s.url(str(a, "video")),
                    "is_completed", done, "is_favourite", favourite);
            (done ? completed : incomplete).add(task);
            if (favourite) favourites.add(task);
        }
        return ok("incomplete_articles", incomplete, "completed_articles", completed, "favourites", favourites);
    }
}
