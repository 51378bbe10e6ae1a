// Stand-in for the app's REST backend: login, profile, account, subscriptions and onboarding.
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import au.com.caltavik.nomergy.stubs.backend.BackendServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

final class UserHandlers {

    private static final List<String> GOALS = Arrays.asList("fitness_goal", "career_goal", "financial_goal", "relationship_goal");
    private static final List<String> PROFILE_TEXT = Arrays.asList("measurement_system", "birth_date", "gender", "height", "weight",
            "exercise_intense", "diet_require", "energy_expenditure_goal");
    private static final List<String> PROFILE_INT = Arrays.asList("journey_id", "nutrition_goal_id", "fitness_goal_id", "energy_level",
            "activity_level_id", "exercise_amount", "exercise_duration", "nutrition", "exercise_training", "mindset", "habit",
            "rate_health", "min_exercise", "min_sleep", "rate_stress", "meals_prepared");
    private static final List<String> BILLING = Arrays.asList("first_name", "last_name", "street_1", "street_2", "city", "region",
            "postcode", "phone", "country");

    private UserHandlers() {
    }

    static void register(BackendServer b) {
        b.open("POST", "api/login", UserHandlers::login);
        b.on("GET", "api/user", r -> profileResponse(r.s, r.user));
        b.on("GET", "api/program-text", UserHandlers::programText);
        b.on("POST", "api/fcm_token", r -> {
            if (r.get("fcm").trim().isEmpty()) return refused("The device token is missing.");
            r.user.addProperty("fcm_token", r.get("fcm"));
            return ok();
        });
        b.on("GET", "api/billing_address", UserHandlers::billingAddress);
        b.on("POST", "api/billing_address", UserHandlers::saveBillingAddress);
        b.on("GET", "api/account_basic", r -> ok("user", basics(r.s, r.user), "country", countryMap(r.s)));
        b.on("POST", "api/account_basic", UserHandlers::saveBasics);
        b.on("GET", "api/account/history", UserHandlers::orderHistory);
        b.on("GET", "api/account/order/{id}", UserHandlers::orderDetails);
        b.on("GET", "api/myzone", UserHandlers::myZone);
        b.on("GET", "api/myzone/show", r -> ok("enable", flag(r.s.seed, "myzone_enabled")));
        b.on("POST", "api/myzone/register", r -> linkMyZone(r, r.get("device_id"), !r.get("password").isEmpty(),
                "Enter your belt's password."));
        b.on("POST", "api/myzone/account/check", r -> linkMyZone(r, r.get("belt_id"), r.get("email").contains("@"),
                "Enter the email address of your belt account."));
        b.on("POST", "api/myzone/account/unlink", r -> {
            if (!r.user.has("myzone")) return refused("No belt is linked to your account.");
            r.user.remove("myzone");
            return ok("message", "Your belt has been unlinked.");
        });
        b.on("GET", "api/my_beginning", r -> ok("my_beginning", beginning(r.s, r.user)));
        b.on("POST", "api/my_beginning", UserHandlers::saveBeginning);
        b.on("GET", "api/motivational_goal", r -> {
            JsonObject o = ok();
            for (String g : GOALS) o.add(g, arr(child(r.user, "goals"), g));
            return o;
        });
        b.on("POST", "api/motivational_goal", r -> {
            saveGoals(r);
            return ok();
        });
        b.on("GET", "api/available-subscriptions", UserHandlers::availableSubscriptions);
        b.on("POST", "api/subscription-cancel", r -> {
            if (!r.user.has("subscription")) return refused("You have no paid subscription.");
            r.user.getAsJsonObject("subscription").addProperty("is_recurring", 0);
            return ok();
        });
        b.on("POST", "api/subscriptions/payment", UserHandlers::payment);
        b.on("POST", "api/send", UserHandlers::send);
        b.on("POST", "api/onboarding", UserHandlers::onboarding);
        b.on("POST", "api/onboarding/free", UserHandlers::onboarding);
        b.on("POST", "api/onboarding/calculate", UserHandlers::calculate);
        b.on("GET", "api/onboarding/questions", r -> {
            JsonArray questions = r.s.seed.getAsJsonArray("onboarding_questions");
            return ok("show_additional_questions", questions.size() > 0, "questions", questions);
        });
        b.on("GET", "api/onboarding/0", r -> {
            r.user.addProperty("onboarded", 0);
            return ok();
        });
    }

    // ---- login and profile

    private static Object login(Req r) {
        String name = r.get("username").trim();
        String password = r.get("password");
        if (name.isEmpty() || password.isEmpty()) return refused("Please enter your username and password.");
        JsonObject u = r.s.userByName(name);
        if (u == null || !str(u, "password").equals(password)) return refused("The username or password is incorrect.");
        return ok("api_access_token", r.s.newToken(u), "onboarded", num(u, "onboarded", 0), "user", userJson(r.s, u));
    }

    static JsonObject userJson(Store s, JsonObject u) {
        String avatar = s.url(str(u, "avatar"));
        String before = s.url(str(child(u, "beginning"), "before"));
        return obj("id", str(u, "id"), "username", str(u, "username"), "email", str(u, "email"),
                "avatar_image_path", avatar, "avatar_retina_image_path", avatar,
                "before_image_path", before, "before_retina_image_path", before,
                "profile", profile(s, u), "meta", obj("is_onboarded", num(u, "onboarded", 0)));
    }

    static JsonObject profile(Store s, JsonObject u) {
        JsonObject p = child(u, "profile").deepCopy();
        for (String g : GOALS) {
            JsonArray values = arr(child(u, "goals"), g);
            if (values.size() > 0) p.add(g, values.get(0));
        }
        String before = str(child(u, "beginning"), "before");
        if (!before.isEmpty()) p.addProperty("before", s.url(before));
        if (u.has("partner")) {
            JsonObject partner = u.getAsJsonObject("partner").deepCopy();
            partner.addProperty("phone_app_logo_path", s.url(str(partner, "phone_app_logo_path")));
            p.add("partner", partner);
            p.add("corporate_partner_id", partner.get("id"));
        }
        return p;
    }

    private static JsonObject profileResponse(Store s, JsonObject u) {
        int[] wd = s.weekDay(u, today());
        JsonObject p = child(u, "profile");
        return ok("profile", profile(s, u), "week", wd[0], "day", wd[1], "day_id", wd[2],
                "onboarded", num(u, "onboarded", 0), "avatar", s.url(str(u, "avatar")),
                "first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "gender", str(p, "gender"),
                "birthday", str(p, "birth_date"), "phone", str(u, "phone"), "email", str(u, "email"),
                "club", str(u, "club"), "subscription", subscription(s, u));
    }

    /** The paid subscription once one was bought, else the free one every user starts with (it ends with the programme). */
    static JsonObject subscription(Store s, JsonObject u) {
        if (u.has("subscription")) return u.getAsJsonObject("subscription");
        return obj("id", 1, "title", "Free", "status", "Active", "is_recurring", 0, "is_free", true,
                "is_free_access", false, "start_date", str(u, "joined") + " 00:00:00", "end_date", s.endDate(u) + " 23:59:59");
    }

    private static Object programText(Req r) {
        JsonObject p = child(r.user, "profile");
        JsonObject fitness = byId(r.s.seed.getAsJsonArray("fitness_goals"), num(p, "fitness_goal_id", 1));
        JsonObject nutrition = byId(r.s.seed.getAsJsonArray("nutrition_goals"), num(p, "nutrition_goal_id", 1));
        return ok("fitness_goal", str(fitness, "title"), "fitness_desc", str(fitness, "desc"), "fitness_text", str(fitness, "text"),
                "nutrition_goal", str(nutrition, "title"), "myo_meal_plan_text", str(nutrition, "myo_meal_plan_text"),
                "myo_meal_plan_desc", str(nutrition, "myo_meal_plan_desc"));
    }

    private static JsonObject byId(JsonArray a, int id) {
        JsonObject o = find(a, "id", String.valueOf(id));
        return o != null ? o : a.get(0).getAsJsonObject();
    }

    // ---- account

    private static Object billingAddress(Req r) {
        JsonObject saved = child(r.user, "billing_address");
        JsonObject address = new JsonObject();
        for (String k : BILLING) address.addProperty(k, str(saved, k));
        JsonArray names = new JsonArray();
        for (JsonElement c : r.s.seed.getAsJsonArray("countries")) names.add(c.getAsJsonObject().get("name"));
        return ok("billing_address", address, "country_list", names);
    }

    private static Object saveBillingAddress(Req r) {
        for (String k : Arrays.asList("first_name", "last_name", "street_1", "city", "postcode", "country")) {
            if (r.get(k).trim().isEmpty()) return refused("Please fill in " + k.replace('_', ' ') + ".");
        }
        JsonObject address = new JsonObject();
        for (String k : BILLING) address.addProperty(k, r.get(k));
        r.user.add("billing_address", address);
        return ok();
    }

    private static JsonObject countryMap(Store s) {
        JsonObject map = new JsonObject();
        for (JsonElement c : s.seed.getAsJsonArray("countries")) map.add(str(c.getAsJsonObject(), "name"), c.getAsJsonObject().get("code"));
        return map;
    }

    private static JsonObject basics(Store s, JsonObject u) {
        String code = str(u, "country");
        JsonObject country = find(s.seed.getAsJsonArray("countries"), "code", code);
        return obj("first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "username", str(u, "username"),
                "phone", str(u, "phone"), "email", str(u, "email"), "country", str(country, "name"), "country_name", str(country, "name"),
                "avatar", s.url(str(u, "avatar")));
    }

    private static Object saveBasics(Req r) {
        String username = r.get("username").trim();
        String email = r.get("email").trim();
        if (username.isEmpty()) return refused("Please enter a username.");
        if (!email.contains("@")) return refused("Please enter a valid email address.");
        for (JsonObject other : r.s.users) {
            if (other != r.user && (str(other, "username").equalsIgnoreCase(username) || str(other, "email").equalsIgnoreCase(email))) {
                return refused("That username or email is already taken.");
            }
        }
        r.user.addProperty("username", username);
        r.user.addProperty("email", email);
        for (String k : Arrays.asList("first_name", "last_name", "phone")) r.user.addProperty(k, r.get(k));
        if (!r.get("pay_country").isEmpty()) r.user.addProperty("country", r.get("pay_country"));
        if (!r.get("password").isEmpty()) r.user.addProperty("password", r.get("password"));
        Upload avatar = r.files.get("avatar");
        if (avatar != null) r.user.addProperty("avatar", r.s.saveUpload(avatar));
        return ok("user", basics(r.s, r.user));
    }

    private static Object orderHistory(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(r.user, "orders")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("id", o.get("id"), "timestamp", o.get("timestamp"), "status_title", o.get("status_title")));
        }
        return ok("orders_history", list);
    }

    private static Object orderDetails(Req r) {
        JsonObject o = find(arr(r.user, "orders"), "id", r.path("id"));
        if (o == null) return refused("Order not found.");
        JsonObject details = o.deepCopy();
        details.remove("purchase_token");
        return ok("order_details", details);
    }

    private static Object myZone(Req r) {
        JsonObject link = r.user.has("myzone") ? r.user.getAsJsonObject("myzone") : null;
        JsonObject club = link == null ? null : find(r.s.seed.getAsJsonArray("clubs"), "id", str(link, "club_id"));
        return ok("is_registered", link != null, "serial_no", str(link, "serial_no"),
                "club_id", link == null ? null : link.get("club_id"), "club_name", str(club, "location"),
                "club_list", r.s.seed.getAsJsonArray("clubs"));
    }

    private static Object linkMyZone(Req r, String deviceId, boolean credentialsGiven, String missing) {
        JsonObject club = find(r.s.seed.getAsJsonArray("clubs"), "api_key", r.get("api_key"));
        if (club == null) return refused("Please choose your club.");
        if (deviceId.trim().isEmpty()) return refused("Enter your belt ID.");
        if (!credentialsGiven) return refused(missing);
        r.user.add("myzone", obj("club_id", club.get("id"), "serial_no", deviceId.trim()));
        return ok("message", "Your belt is now linked.", "device_id", deviceId.trim());
    }

    static JsonObject beginning(Store s, JsonObject u) {
        JsonObject b = child(u, "beginning");
        JsonObject p = child(u, "profile");
        JsonObject o = new JsonObject();
        for (String k : Arrays.asList("chest", "waist", "hips", "thigh", "arm")) o.addProperty(k, num(b, k, 0));
        o.addProperty("height", num(p, "height", 0));
        o.addProperty("weight", num(p, "weight", 0));
        o.addProperty("energy_level", num(p, "energy_level", 0));
        o.addProperty("journey_id", num(p, "journey_id", 0));
        o.addProperty("before", s.url(str(b, "before")));
        return o;
    }

    private static Object saveBeginning(Req r) {
        JsonObject b = child(r.user, "beginning");
        for (String k : Arrays.asList("chest", "arm", "thigh", "waist", "hips")) {
            if (r.getInt(k, 0) > 0) b.addProperty(k, r.getInt(k, 0));
        }
        Upload before = r.files.get("before");
        if (before != null) b.addProperty("before", r.s.saveUpload(before));
        return ok();
    }

    private static void saveGoals(Req r) {
        for (String g : GOALS) {
            if (!r.has(g + "[0]")) continue;
            JsonArray values = new JsonArray();
            for (String v : r.list(g)) if (!v.trim().isEmpty()) values.add(v);
            child(r.user, "goals").add(g, values);
        }
        if (r.has("weight_goal")) r.user.addProperty("goal_weight", r.getInt("weight_goal", num(r.user, "goal_weight", 0)));
    }

    // ---- subscriptions

    private static Object availableSubscriptions(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.s.seed.getAsJsonArray("subscriptions")) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            sub.addProperty("listing_image_path", r.s.url(str(sub, "listing_image_path")));
            sub.addProperty("thumbnail_image_path", r.s.url(str(sub, "thumbnail_image_path")));
            list.add(sub);
        }
        return ok("subscriptions", list);
    }

    /** Records the order of a purchase the app made and makes the user's subscription paid. */
    private static Object payment(Req r) {
        JsonObject sub = find(r.s.seed.getAsJsonArray("subscriptions"), "inapp_code", r.get("product_id"));
        if (sub == null) return refused("Unknown product.");
        String token = r.get("purchase_token").trim();
        if (token.isEmpty()) return refused("The purchase token is missing.");
        JsonObject order = find(arr(r.user, "orders"), "purchase_token", token);
        if (order == null) {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            order = obj("id", r.s.nextId(), "timestamp", now.toEpochSecond(ZoneOffset.UTC), "status_title", "Paid",
                    "subtotal", str(sub, "price"), "total", str(sub, "price"), "currency", str(sub, "currency"),
                    "subscriptions", Arrays.asList(obj("title", str(sub, "title"), "total_price", str(sub, "price"), "quantity", 1)),
                    "product_id", str(sub, "inapp_code"), "package_name", r.get("package_name"), "purchase_token", token);
            arr(r.user, "orders").add(order);
            r.user.add("subscription", obj("id", sub.get("id"), "title", str(sub, "title"), "status", "Active", "is_recurring", 1,
                    "is_free", false, "is_free_access", false, "start_date", now.format(DATE_TIME),
                    "end_date", now.plusMonths(num(sub, "months", 1)).format(DATE_TIME)));
        }
        return ok("order_id", order.get("id"));
    }

    private static Object send(Req r) {
        String to = r.get("mailto").trim();
        if (!to.contains("@")) return refused("Please enter a valid email address.");
        if (r.get("content").trim().isEmpty()) return refused("There is nothing to send.");
        arr(r.user, "sent").add(obj("mailto", to, "content", r.get("content"), "attachment", r.get("attachment"),
                "consent", r.get("consent"), "time", now()));
        return ok("message", "Sent to " + to + ".");
    }

    // ---- onboarding

    private static Object onboarding(Req r) {
        JsonObject u = r.user;
        JsonObject p = child(u, "profile");
        for (String k : PROFILE_TEXT) if (r.has(k)) p.addProperty(k, r.get(k));
        for (String k : PROFILE_INT) if (r.has(k)) p.addProperty(k, r.getInt(k, 0));
        // The app sends "15 June 1990": keep the profile's yyyy-MM-dd HH:mm:ss form, which the app reads back.
        LocalDate born = birthDate(r.get("birth_date"));
        if (born != null) p.addProperty("birth_date", born + " 00:00:00");
        saveGoals(r);
        for (String k : r.form.keySet()) {
            if (k.startsWith("onboarding_question[")) child(u, "onboarding_answers").addProperty(k.substring(20, k.length() - 1), r.get(k));
        }
        if (r.files.containsKey("before")) child(u, "beginning").addProperty("before", r.s.saveUpload(r.files.get("before")));
        if (r.files.containsKey("avatar")) u.addProperty("avatar", r.s.saveUpload(r.files.get("avatar")));
        // A first onboarding starts the programme today.
        if (num(u, "onboarded", 0) != 1 && !u.has("onboarded_before")) u.addProperty("start_date", today().toString());
        u.addProperty("onboarded", 1);
        u.addProperty("onboarded_before", true);
        return ok();
    }

    /** yyyy-MM-dd, or the "dd MMMM yyyy" (English month) the legacy questionnaire's date picker writes. */
    private static LocalDate birthDate(String s) {
        LocalDate d = date(s);
        try {
            return d != null || s.trim().isEmpty() ? d : LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Daily energy goal (kcal) from the Mifflin-St Jeor formula, less 500 when losing weight. */
    private static Object calculate(Req r) {
        boolean metric = !"imperial".equalsIgnoreCase(r.get("measurement_system"));
        double weight = r.getInt("weight", 0) * (metric ? 1 : 0.4536);
        double height;
        try {
            height = Double.parseDouble(r.get("height")) * (metric ? 1 : 30.48);
        } catch (NumberFormatException e) {
            return refused("Please enter your height.");
        }
        LocalDate born = birthDate(r.get("birth_date"));
        if (weight <= 0 || height <= 0 || born == null) return refused("Please enter your weight, height and birth date.");
        int age = Period.between(born, today()).getYears();
        double bmr = 10 * weight + 6.25 * height - 5 * age + ("male".equalsIgnoreCase(r.get("gender")) ? 5 : -161);
        double[] factors = {1.2, 1.375, 1.55, 1.725, 1.9};
        int level = Math.max(1, Math.min(5, num(child(r.user, "profile"), "activity_level_id", 2)));
        double kcal = bmr * factors[level - 1] - (r.getInt("weight_goal", r.getInt("weight", 0)) < r.getInt("weight", 0) ? 500 : 0);
        return ok("success", true, "result", String.valueOf(Math.round(kcal)));
    }
}
