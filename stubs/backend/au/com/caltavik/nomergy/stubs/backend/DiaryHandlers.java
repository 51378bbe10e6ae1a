// Stand-in for the app's REST backend: the diary (weekly progress entries, photos, today's meals and workouts).
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import au.com.caltavik.nomergy.stubs.backend.BackendServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

final class DiaryHandlers {

    private DiaryHandlers() {
    }

    static void register(BackendServer b) {
        b.on("GET", "api/diary", DiaryHandlers::diary);
        b.on("POST", "api/diary", DiaryHandlers::saveEntry);
        b.on("POST", "api/diary/uploadPhotos", DiaryHandlers::uploadPhotos);
        b.on("POST", "api/diary/picture/delete", r -> {
            JsonArray photos = arr(r.user, "photos");
            for (int i = 0; i < photos.size(); i++) {
                if (r.s.url(photos.get(i).getAsString()).equals(r.get("url"))) {
                    photos.remove(i);
                    return ok();
                }
            }
            return refused("That photo was not found.");
        });
        b.on("GET", "api/user/morph-image", r -> {
            r.user.addProperty("morph_requested", now());
            return ok();
        });
    }

    private static Object diary(Req r) {
        Store s = r.s;
        JsonObject u = r.user;
        int[] wd = s.weekDay(u, today());
        JsonArray photos = new JsonArray();
        for (JsonElement e : arr(u, "photos")) photos.add(s.url(e.getAsString()));
        String before = str(child(u, "beginning"), "before");
        // Points earned since the diary was last shown pop up once.
        int popup = num(u, "popup_points", 0);
        u.addProperty("popup_points", 0);
        JsonObject workouts = TrainerHandlers.dayWorkouts(s, u, wd[0], wd[1]);
        return ok("current_week", wd[0], "current_day", wd[1], "avatar", s.url(str(u, "avatar")),
                "first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "username", str(u, "username"),
                "goal_weight", num(u, "goal_weight", 0),
                "goal_weight_uom", "imperial".equals(str(child(u, "profile"), "measurement_system")) ? "lb" : "kg",
                "show_popup", popup, "fitness_goal", arr(child(u, "goals"), "fitness_goal"),
                "before", before.isEmpty() ? null : s.url(before), "photoes", photos,
                "meals", NutritionHandlers.mealPlans(s, u, Math.max(1, wd[1]), true),
                "workouts", workouts.size() == 0 ? null : workouts,
                "diary", entries(s, u, wd[0]));
    }

    /** One entry per programme week up to the current one, with the values the user saved. */
    private static JsonArray entries(Store s, JsonObject u, int currentWeek) {
        JsonArray list = new JsonArray();
        int weeks = Math.max(1, Math.min(currentWeek, num(s.programme(), "maximum_week", 1)));
        String energyGoal = str(child(u, "profile"), "energy_expenditure_goal");
        for (int w = 1; w <= weeks; w++) {
            JsonObject saved = find(arr(u, "diary"), "week_id", String.valueOf(w));
            JsonObject values = saved == null ? new JsonObject() : child(saved, "values");
            JsonArray options = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("diary_fields")) {
                JsonObject field = e.getAsJsonObject().deepCopy();
                field.addProperty("field_value", str(values, str(field, "field_title")));
                field.addProperty("icon_needed", false);
                options.add(field);
            }
            int weekPoints = 0;
            for (JsonElement id : arr(u, "workouts_completed")) {
                if (Integer.parseInt(id.getAsString()) / 1000 == w) weekPoints += 10;
            }
            String status = saved == null ? "incomplete" : str(saved, "status");
            if ("complete".equals(status)) weekPoints += 20;
            list.add(obj("status", status, "week_id", w, "day_id", w * 7, "show_myzone", u.has("myzone"),
                    "calories", "0", "total_calories", "0", "meps", "0", "total_meps", "0",
                    "show_energy", !energyGoal.isEmpty(), "energy_goal", energyGoal.isEmpty() ? null : energyGoal,
                    "show_total_weekly_points", true, "total_weekly_points", weekPoints,
                    "weekly_progress_options", options));
        }
        return list;
    }

    private static Object saveEntry(Req r) {
        int week = r.getInt("week_id", 0);
        int current = r.s.weekDay(r.user, today())[0];
        if (week < 1 || week > Math.max(1, Math.min(current, num(r.s.programme(), "maximum_week", 1)))) {
            return refused("That week has no diary entry.");
        }
        JsonObject saved = find(arr(r.user, "diary"), "week_id", String.valueOf(week));
        if (saved == null) {
            saved = obj("week_id", week, "day_id", week * 7);
            arr(r.user, "diary").add(saved);
        }
        saved.addProperty("status", "complete".equals(r.get("status")) ? "complete" : "incomplete");
        List<String> titles = r.list("field_title");
        List<String> values = r.list("field_value");
        for (int i = 0; i < Math.min(titles.size(), values.size()); i++) child(saved, "values").addProperty(titles.get(i), values.get(i));
        return ok();
    }

    private static Object uploadPhotos(Req r) {
        List<Upload> files = r.fileList("photos");
        if (files.isEmpty()) return refused("No photo was received.");
        JsonArray paths = new JsonArray();
        for (Upload up : files) {
            String url = r.s.saveUpload(up);
            arr(r.user, "photos").add(url);
            paths.add(url);
        }
        return ok("message", files.size() == 1 ? "Photo uploaded." : files.size() + " photos uploaded.", "file_paths", paths);
    }
}
