// Stand-in for the app's REST backend: forum channels and threads, leaderboard, help topics and the contact form.
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import au.com.caltavik.nomergy.stubs.backend.BackendServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

final class ForumHandlers {

    private ForumHandlers() {
    }

    static void register(BackendServer b) {
        b.on("POST", "api/contact", r -> {
            if (!r.get("email").contains("@")) return refused("Please enter a valid email address.");
            if (r.get("message").trim().isEmpty()) return refused("Please enter a message.");
            r.s.contacts.add(obj("username", str(r.user, "username"), "first_name", r.get("first_name"), "last_name", r.get("last_name"),
                    "email", r.get("email"), "message", r.get("message"), "time", now()));
            return ok("message", "Thanks for your message. We will reply by email.");
        });
        b.on("GET", "api/channel", ForumHandlers::channels);
        b.on("GET", "api/channel/{slug}/thread", r -> {
            if (channel(r.s, r.path("slug")) == null) return refused("Channel not found.");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : threads(r.s)) if (str(t, "channel").equals(r.path("slug"))) list.add(t);
            return ok("threads", summaries(r.s, list));
        });
        b.on("POST", "api/channel/{slug}/thread", ForumHandlers::newThread);
        b.on("GET", "api/channel/{slug}/thread/{id}", ForumHandlers::thread);
        b.on("POST", "api/thread/{id}/reply", ForumHandlers::reply);
        b.on("GET", "api/search-all/thread", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : threads(r.s)) if (matches(str(t, "title") + " " + str(t, "body"), r.get("keyword"))) list.add(t);
            return ok("threads", summaries(r.s, list));
        });
        b.on("GET", "api/leaderboard", ForumHandlers::leaderboard);
        b.on("GET", "api/help", r -> ok("topics", r.s.seed.getAsJsonArray("help")));
    }

    private static JsonObject forum(Store s) {
        return s.seed.getAsJsonObject("forum");
    }

    private static JsonObject channel(Store s, String slug) {
        return find(forum(s).getAsJsonArray("channels"), "slug", slug);
    }

    private static List<JsonObject> threads(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : forum(s).getAsJsonArray("threads")) list.add(e.getAsJsonObject());
        return list;
    }

    /** Time of the latest post in the thread (its own or a reply's). */
    private static String lastActive(JsonObject t) {
        String last = str(t, "time_published");
        for (JsonElement e : arr(t, "replies")) {
            String time = str(e.getAsJsonObject(), "time_published");
            if (time.compareTo(last) > 0) last = time;
        }
        return last;
    }

    private static String avatar(Store s, String username) {
        JsonObject u = s.userByName(username);
        String path = str(u, "avatar");
        return s.url(path.isEmpty() ? "media/avatar-" + username + ".png" : path);
    }

    /** Threads newest activity first, in the list form. */
    private static JsonArray summaries(Store s, List<JsonObject> threads) {
        threads.sort(Comparator.comparing(ForumHandlers::lastActive).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject t : threads) {
            JsonArray replies = arr(t, "replies");
            String lastReply = replies.size() == 0 ? "" : lastActive(t);
            out.add(obj("id", t.get("id"), "slug", "thread-" + str(t, "id"), "channel_slug", str(t, "channel"), "title", str(t, "title"),
                    "body", str(t, "body"), "username", str(t, "username"), "replies_count", replies.size(),
                    "avatar", avatar(s, str(t, "username")), "last_reply_time", lastReply, "time_published", str(t, "time_published")));
        }
        return out;
    }

    private static Object channels(Req r) {
        JsonArray channels = new JsonArray();
        for (JsonElement e : forum(r.s).getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            int count = 0;
            String latest = "";
            for (JsonObject t : threads(r.s)) {
                if (!str(t, "channel").equals(str(c, "slug"))) continue;
                count++;
                if (lastActive(t).compareTo(latest) > 0) latest = lastActive(t);
            }
            channels.add(obj("id", c.get("id"), "title", str(c, "title"), "slug", str(c, "slug"), "latestActive", latest, "threads_count", count));
        }
        // My feeds: threads the user started or replied to.
        String me = str(r.user, "username");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : threads(r.s)) {
            boolean joined = str(t, "username").equals(me);
            for (JsonElement reply : arr(t, "replies")) joined |= str(reply.getAsJsonObject(), "username").equals(me);
            if (joined) mine.add(t);
        }
        return ok("channels", channels, "my_feeds", summaries(r.s, mine));
    }

    private static JsonArray urls(Store s, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement p : paths) out.add(s.url(p.getAsString()));
        return out;
    }

    private static Object thread(Req r) {
        JsonObject t = find(forum(r.s).getAsJsonArray("threads"), "id", r.path("id"));
        if (t == null) return refused("Thread not found.");
        JsonArray replies = new JsonArray();
        for (JsonElement e : arr(t, "replies")) {
            JsonObject reply = e.getAsJsonObject();
            replies.add(obj("body", str(reply, "body"), "username", str(reply, "username"), "time_published", str(reply, "time_published"),
                    "thumbnail", avatar(r.s, str(reply, "username")), "image_arr", urls(r.s, arr(reply, "images"))));
        }
        return ok("thread", obj("title", str(t, "title"), "username", str(t, "username"), "time_published", str(t, "time_published"),
                "body", str(t, "body"), "num_of_replies", String.valueOf(replies.size()), "thumbnail", avatar(r.s, str(t, "username")),
                "replies", replies, "image_arr", urls(r.s, arr(t, "images")), "channel_slug", str(t, "channel")));
    }

    private static JsonArray saveImages(Req r) {
        JsonArray images = new JsonArray();
        for (Upload up : r.fileList("images")) images.add(r.s.saveUpload(up));
        return images;
    }

    private static Object newThread(Req r) {
        if (channel(r.s, r.path("slug")) == null) return refused("Channel not found.");
        if (r.get("title").trim().isEmpty() || r.get("body").trim().isEmpty()) return refused("Please enter a title and a message.");
        int id = 0;
        for (JsonObject t : threads(r.s)) id = Math.max(id, num(t, "id", 0));
        JsonObject t = obj("id", id + 1, "channel", r.path("slug"), "title", r.get("title").trim(), "body", r.get("body"),
                "username", str(r.user, "username"), "time_published", now(), "images", saveImages(r), "replies", new JsonArray());
        forum(r.s).getAsJsonArray("threads").add(t);
        return ok("id", id + 1);
    }

    private static Object reply(Req r) {
        JsonObject t = find(forum(r.s).getAsJsonArray("threads"), "id", r.path("id"));
        if (t == null) return refused("Thread not found.");
        JsonArray images = saveImages(r);
        if (r.get("body").trim().isEmpty() && images.size() == 0) return refused("Please enter a reply.");
        arr(t, "replies").add(obj("body", r.get("body"), "username", str(r.user, "username"), "time_published", now(), "images", images));
        return ok();
    }

    /** Everyone ranked by points, highest first. */
    private static Object leaderboard(Req r) {
        List<JsonObject> ranked = new ArrayList<>(r.s.users);
        ranked.sort(Comparator.comparingInt((JsonObject u) -> -points(u)).thenComparing(u -> str(u, "username")));
        JsonArray boards = new JsonArray();
        JsonObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject u = ranked.get(i);
            String last = str(u, "last_name");
            JsonObject row = obj("name", str(u, "first_name") + (last.isEmpty() ? "" : " " + last.charAt(0) + "."),
                    "rank", i + 1, "score", points(u));
            boards.add(row);
            if (u == r.user) mine = row;
        }
        return ok("leaderboards", boards, "user_board", mine, "show_leaderboard", flag(r.s.seed, "show_leaderboard"));
    }
}
