// Stand-in for the app's REST backend: the workout programme, free workouts, exercises and the class scheduler.
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

/**
 * Workouts are identified by one number used as both id and date_id: 1000 * week + 10 * day + 1
 * (home) or 2 (gym) for the programme, the seed's own ids for free workouts.
 */
final class TrainerHandlers {

    private TrainerHandlers() {
    }

    static void register(BackendServer b) {
        b.on("GET", "api/trainer", TrainerHandlers::programme);
        b.on("GET", "api/trainer/{id}", TrainerHandlers::workoutDetails);
        b.on("GET", "api/trainer/{id}/exercise/{slug}", TrainerHandlers::exerciseDetails);
        b.on("POST", "api/completed/{id}/trainer", r -> {
            if (entry(r.s, r.path("id")) == null) return refused("Workout not found.");
            boolean done = toggle(arr(r.user, "workouts_completed"), r.path("id"));
            if (done) r.user.addProperty("popup_points", num(r.user, "popup_points", 0) + 10);
            return ok("favourite", done);
        });
        b.on("POST", "api/favourite/{id}/trainer", r -> {
            if (entry(r.s, r.path("id")) == null) return refused("Workout not found.");
            return ok("favourite", toggle(arr(r.user, "workout_favourites"), r.path("id")));
        });
        b.on("GET", "api/favourite/workouts", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(r.user, "workout_favourites")) {
                JsonObject e = entry(r.s, id.getAsString());
                if (e != null) list.add(workoutJson(r.s, r.user, e));
            }
            return ok("success", "success", "favourite_workouts", list);
        });
        b.on("GET", "api/workouts/free", TrainerHandlers::freeWorkouts);
        b.on("GET", "api/workouts", TrainerHandlers::dailyWorkouts);
        b.on("GET", "api/schedule", TrainerHandlers::schedule);
        b.on("GET", "api/my_schedule", TrainerHandlers::mySchedule);
        b.on("POST", "api/book", TrainerHandlers::book);
        b.on("POST", "api/booking/cancel", r -> {
            JsonObject booking = find(r.s.bookings, "id", r.get("booking_id"));
            if (booking == null || !str(booking, "user_id").equals(str(r.user, "id"))) return refused("Booking not found.");
            remove(r.s.bookings, "id", r.get("booking_id"));
            return ok("message", "Your booking was cancelled.");
        });
    }

    // ---- workouts

    /** Every workout: the programme's days (home and gym) and the free workouts. */
    private static List<JsonObject> entries(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.programme().getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            int week = num(d, "week", 0), day = num(d, "day", 0);
            if (d.has("home")) list.add(obj("id", 1000 * week + 10 * day + 1, "week", week, "day", day, "session", d.get("home")));
            if (d.has("gym")) list.add(obj("id", 1000 * week + 10 * day + 2, "week", week, "day", day, "session", d.get("gym")));
        }
        for (JsonElement e : s.seed.getAsJsonArray("free_workouts")) {
            JsonObject f = e.getAsJsonObject();
            list.add(obj("id", f.get("id"), "week", 0, "day", 0, "session", f.get("session"), "free", true));
        }
        return list;
    }

    private static JsonObject entry(Store s, String id) {
        for (JsonObject e : entries(s)) if (str(e, "id").equals(id)) return e;
        return null;
    }

    private static JsonObject session(Store s, JsonObject entry) {
        return s.seed.getAsJsonObject("sessions").getAsJsonObject(str(entry, "session"));
    }

    static JsonObject workoutJson(Store s, JsonObject u, JsonObject e) {
        JsonObject w = session(s, e);
        String id = str(e, "id");
        return obj("id", e.get("id"), "week", e.get("week"), "day", e.get("day"), "date_id", id, "type", str(w, "type"),
                "program_type", e.has("free") ? "free" : "programme", "title", str(w, "title"), "description", str(w, "description"),
                "image_path", s.url(str(w, "image")), "body_before", str(w, "body_before"), "body_after", str(w, "body_after"),
                "is_favourite", contains(arr(u, "workout_favourites"), id), "is_completed", contains(arr(u, "workouts_completed"), id),
                "is_published", "1");
    }

    /** The home and gym workouts of one programme day; an empty object on a rest day. */
    static JsonObject dayWorkouts(Store s, JsonObject u, int week, int day) {
        JsonObject out = new JsonObject();
        for (JsonObject e : entries(s)) {
            if (num(e, "week", 0) == week && num(e, "day", 0) == day) out.add(str(session(s, e), "type"), workoutJson(s, u, e));
        }
        return out;
    }

    private static Object programme(Req r) {
        JsonObject p = r.s.programme();
        int maxWeek = num(p, "maximum_week", 1), maxDay = num(p, "maximum_day", 7);
        int[] wd = r.s.weekDay(r.user, today());
        JsonArray workouts = new JsonArray();
        for (JsonObject e : entries(r.s)) if (!e.has("free")) workouts.add(workoutJson(r.s, r.user, e));
        return ok("maximum_week", maxWeek, "maximum_day", maxDay,
                "current_week", Math.max(1, Math.min(maxWeek, wd[0])), "current_day", Math.max(1, wd[1]),
                "start_date", r.s.startDate(r.user).toString(), "end_date", r.s.endDate(r.user).toString(), "workouts", workouts);
    }

    /** Today's (or the given date's) workouts, the app's daily view. */
    private static Object dailyWorkouts(Req r) {
        LocalDate d = r.has("date") ? date(r.get("date")) : today();
        if (d == null) return refused("Invalid date.");
        int[] wd = r.s.weekDay(r.user, d);
        JsonObject day = dayWorkouts(r.s, r.user, wd[0], wd[1]);
        JsonObject workouts = null;
        if (day.size() > 0) {
            workouts = new JsonObject();
            for (String type : new String[]{"home", "gym"}) {
                JsonArray list = new JsonArray();
                if (day.has(type)) list.add(day.get(type));
                workouts.add(type, list);
            }
        }
        JsonArray favourites = new JsonArray();
        for (JsonElement id : arr(r.user, "workout_favourites")) {
            JsonObject e = entry(r.s, id.getAsString());
            if (e != null) favourites.add(workoutJson(r.s, r.user, e));
        }
        return ok("current_week", wd[0], "current_day", wd[1], "start_date", r.s.startDate(r.user).toString(),
                "end_date", r.s.endDate(r.user).toString(), "workouts", workouts, "favourite_workouts", favourites);
    }

    private static Object freeWorkouts(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject e : entries(r.s)) {
            if (!e.has("free")) continue;
            JsonObject w = session(r.s, e);
            String type = r.get("snap_workout_type").trim();
            if (!type.isEmpty() && !type.equalsIgnoreCase(str(w, "category"))) continue;
            if (!matches(str(w, "title") + " " + str(w, "description"), r.get("keyword"))) continue;
            list.add(obj("id", e.get("id"), "workout_date_id", str(e, "id"), "title", str(w, "title"), "description", str(w, "description"),
                    "img_path", r.s.url(str(w, "image"))));
        }
        return ok("favourite_workouts", list);
    }

    private static Object workoutDetails(Req r) {
        JsonObject e = entry(r.s, r.path("id"));
        if (e == null) return refused("Workout not found.");
        JsonObject w = session(r.s, e);
        JsonArray exercises = new JsonArray();
        for (JsonElement x : w.getAsJsonArray("exercises")) exercises.add(exerciseJson(r.s, x.getAsJsonObject()));
        return ok("workout", obj("title", str(w, "title"), "description", str(w, "description"), "video", r.s.url(str(w, "video")),
                "body_before", str(w, "body_before"), "body_after", str(w, "body_after"), "workout_exercises", exercises,
                "retina", r.s.url(str(w, "image"))));
    }

    private static JsonObject exerciseJson(Store s, JsonObject inWorkout) {
        JsonObject x = s.seed.getAsJsonObject("exercises").getAsJsonObject(str(inWorkout, "slug"));
        return obj("slug", str(inWorkout, "slug"), "title", str(x, "title"), "description", str(x, "description"), "type", str(x, "type"),
                "equipment", str(x, "equipment"), "sets", str(inWorkout, "sets"), "repetitions", str(inWorkout, "repetitions"),
                "rest", str(inWorkout, "rest"), "superset", str(inWorkout, "superset"), "video_link", s.url(str(x, "video")),
                "instruction", x.get("instruction"), "image_path", s.url(str(x, "image")), "notes", "");
    }

    private static Object exerciseDetails(Req r) {
        JsonObject e = entry(r.s, r.path("id"));
        if (e == null) return refused("Workout not found.");
        JsonObject inWorkout = find(session(r.s, e).getAsJsonArray("exercises"), "slug", r.path("slug"));
        if (inWorkout == null) return refused("Exercise not found in this workout.");
        return ok("exercise", exerciseJson(r.s, inWorkout));
    }

    // ---- scheduler

    private static JsonObject schedule(Store s) {
        return s.seed.getAsJsonObject("schedule");
    }

    private static boolean runsOn(JsonObject c, LocalDate d) {
        return contains(c.getAsJsonArray("weekdays"), String.valueOf(d.getDayOfWeek().getValue()));
    }

    private static JsonObject classJson(Store s, JsonObject u, JsonObject c, LocalDate d) {
        int taken = 0;
        JsonObject mine = null;
        for (JsonElement e : s.bookings) {
            JsonObject b = e.getAsJsonObject();
            if (!str(b, "schedule_id").equals(str(c, "id")) || !str(b, "date").equals(d.toString())) continue;
            taken++;
            if (str(b, "user_id").equals(str(u, "id"))) mine = b;
        }
        JsonObject trainer = find(schedule(s).getAsJsonArray("trainers"), "id", str(c, "instructor_id"));
        LocalTime start = LocalTime.parse(str(c, "start_time"));
        return obj("id", c.get("id"), "instructor_id", c.get("instructor_id"), "title", str(c, "title"), "type", str(c, "type"),
                "start_time", str(c, "start_time"), "duration", num(c, "minutes", 0) + " minutes", "request_date", d.toString(),
                "start_date", d + " " + start + ":00", "end_date", d + " " + start.plusMinutes(num(c, "minutes", 0)) + ":00",
                "location", str(c, "location"), "max_number", c.get("max_number"),
                "booking_id", mine == null ? null : str(mine, "id"), "is_booked", mine != null, "is_full", taken >= num(c, "max_number", 1),
                "instructor_name", str(trainer, "name"), "activity", c.get("activity"));
    }

    private static JsonArray byTime(JsonArray classes) {
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement x : classes) sorted.add(x);
        sorted.sort(Comparator.comparing(x -> str(x.getAsJsonObject(), "start_time")));
        JsonArray out = new JsonArray();
        for (JsonElement x : sorted) out.add(x);
        return out;
    }

    private static JsonObject day(LocalDate d, JsonArray data) {
        return obj("date", d.toString(), "data", data);
    }

    private static Object schedule(Req r) {
        LocalDate d = r.get("request_date").isEmpty() ? today() : date(r.get("request_date"));
        if (d == null) return refused("Invalid date.");
        String instructor = r.get("instructor_id");
        JsonArray classes = new JsonArray();
        JsonArray sessions = new JsonArray();
        for (JsonElement e : schedule(r.s).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if ("class".equals(str(c, "type")) && runsOn(c, d)) classes.add(classJson(r.s, r.user, c, d));
        }
        classes = byTime(classes);
        // Sessions: the coming week, one day per entry, for one trainer when asked.
        for (int i = 0; i < 7; i++) {
            LocalDate day = d.plusDays(i);
            JsonArray data = new JsonArray();
            for (JsonElement e : schedule(r.s).getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if ("session".equals(str(c, "type")) && runsOn(c, day) && (instructor.isEmpty() || str(c, "instructor_id").equals(instructor))) {
                    data.add(classJson(r.s, r.user, c, day));
                }
            }
            if (data.size() > 0) sessions.add(day(day, byTime(data)));
        }
        int[] wd = r.s.weekDay(r.user, d);
        return ok("classes", one(day(d, classes)), "sessions", sessions,
                "trainers", schedule(r.s).getAsJsonArray("trainers"), "current_date", d.toString(),
                "requested_today", String.valueOf(d.equals(today())), "week", wd[0], "day", wd[1]);
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** The user's bookings from today on, by date. */
    private static Object mySchedule(Req r) {
        Map<String, JsonArray> classes = new TreeMap<>(), sessions = new TreeMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : r.s.bookings) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "user_id").equals(str(r.user, "id")) && str(b, "date").compareTo(today().toString()) >= 0) mine.add(b);
        }
        for (JsonObject b : mine) {
            JsonObject c = find(schedule(r.s).getAsJsonArray("classes"), "id", str(b, "schedule_id"));
            Map<String, JsonArray> into = "session".equals(str(c, "type")) ? sessions : classes;
            if (!into.containsKey(str(b, "date"))) into.put(str(b, "date"), new JsonArray());
            into.get(str(b, "date")).add(classJson(r.s, r.user, c, LocalDate.parse(str(b, "date"))));
        }
        return ok("classes", days(classes), "sessions", days(sessions));
    }

    private static JsonArray days(Map<String, JsonArray> byDate) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            out.add(day(LocalDate.parse(e.getKey()), byTime(e.getValue())));
        }
        return out;
    }

    private static Object book(Req r) {
        JsonObject c = find(schedule(r.s).getAsJsonArray("classes"), "id", r.get("schedule_id"));
        if (c == null) return refused("Class not found.");
        LocalDate d = date(r.get("schedule_date"));
        if (d == null) return refused("Invalid date.");
        if (d.isBefore(today())) return refused("That date has passed.");
        if (!runsOn(c, d)) return refused(str(c, "title") + " does not run on that day.");
        JsonObject state = classJson(r.s, r.user, c, d);
        if (flag(state, "is_booked")) return refused("You have already booked this.");
        if (flag(state, "is_full")) return refused(str(c, "title") + " is full.");
        JsonObject booking = obj("id", String.valueOf(r.s.nextId()), "user_id", str(r.user, "id"),
                "schedule_id", str(c, "id"), "date", d.toString());
        r.s.bookings.add(booking);
        return ok("booking_id", booking.get("id"), "message", "Booked " + str(c, "title") + " on " + d + ".");
    }
}
