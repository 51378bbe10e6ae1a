// Stand-in for the app's REST backend: meal plans, recipes, shopping list and make-your-own (MYO) meals.
package au.com.caltavik.nomergy.stubs.backend;

import au.com.caltavik.nomergy.stubs.backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static au.com.caltavik.nomergy.stubs.backend.Store.*;

final class NutritionHandlers {

    private static final List<String> MYO_GROUPS = Arrays.asList("protein", "carb", "fat", "veg");

    private NutritionHandlers() {
    }

    static void register(BackendServer b) {
        b.on("GET", "api/meal-plan", NutritionHandlers::mealPlan);
        b.on("POST", "api/meal-plan/refresh", NutritionHandlers::refresh);
        b.on("GET", "api/recipe/favourites", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement slug : arr(r.user, "recipe_favourites")) {
                JsonObject recipe = recipe(r.s, slug.getAsString());
                if (recipe != null) list.add(recipeJson(r.s, r.user, recipe));
            }
            return ok("favourites", list);
        });
        b.on("GET", "api/recipe/filters", r -> ok("filters", r.s.seed.getAsJsonArray("recipe_filters")));
        b.on("GET", "api/recipe/{slug}", NutritionHandlers::recipeDetails);
        b.on("GET", "api/recipe/{slug}/favourite", r -> {
            if (recipe(r.s, r.path("slug")) == null) return refused("Recipe not found.");
            boolean now = toggle(arr(r.user, "recipe_favourites"), r.path("slug"));
            return ok("is_favourite", now);
        });
        b.on("POST", "api/recipes", NutritionHandlers::search);
        b.on("POST", "api/meal/add-all/shopping-list", r -> {
            int added = 0, found = 0;
            for (String id : r.get("recipe_ids").split(",")) {
                JsonObject recipe = recipe(r.s, id.trim());
                if (recipe == null) continue;
                found++;
                for (JsonElement i : recipe.getAsJsonArray("ingredients")) added += addItem(r.s, r.user, "recipe", i.getAsString()) ? 1 : 0;
            }
            if (found == 0) return refused("No recipes were found.");
            return ok("message", added + " items added to your shopping list.");
        });
        b.on("POST", "api/meal/add/shopping-list", r -> {
            JsonObject recipe = recipe(r.s, r.get("slug"));
            if (recipe == null) return refused("Recipe not found.");
            for (JsonElement i : recipe.getAsJsonArray("ingredients")) addItem(r.s, r.user, "recipe", i.getAsString());
            return ok();
        });
        b.on("GET", "api/shopping-list", r -> ok("shopping_list", items(r.user, "recipe"), "myo", items(r.user, "myo")));
        b.on("POST", "api/shopping-list", r -> {
            String content = r.get("content").trim();
            if (content.isEmpty()) return refused("Please enter an item.");
            JsonObject item = obj("id", r.s.nextId(), "type", r.get("type").isEmpty() ? "recipe" : r.get("type"),
                    "content", content, "tick", r.getInt("tick", 0) == 1 || "true".equals(r.get("tick")) ? 1 : 0);
            arr(r.user, "shopping_list").add(item);
            return ok("id", item.get("id"));
        });
        b.on("PUT", "api/shopping-list/{id}", r -> {
            JsonObject item = find(arr(r.user, "shopping_list"), "id", r.path("id"));
            if (item == null) return refused("Item not found.");
            if (r.has("content") && !r.get("content").trim().isEmpty()) item.addProperty("content", r.get("content").trim());
            if (r.has("tick")) item.addProperty("tick", r.getInt("tick", 0) == 1 ? 1 : 0);
            return ok();
        });
        b.on("DELETE", "api/shopping-list/{id}", r ->
                remove(arr(r.user, "shopping_list"), "id", r.path("id")) ? ok() : refused("Item not found."));
        b.on("POST", "api/clear/shopping-list", r -> {
            JsonArray list = arr(r.user, "shopping_list");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (r.get("type").isEmpty() || str(list.get(i).getAsJsonObject(), "type").equals(r.get("type"))) list.remove(i);
            }
            return ok();
        });
        b.on("GET", "api/myo/meals", r -> {
            JsonArray meals = new JsonArray();
            for (JsonElement e : myo(r.s).getAsJsonArray("meals")) {
                JsonObject m = e.getAsJsonObject();
                meals.add(obj("back_to_basic_id", m.get("back_to_basic_id"), "meal", m.get("meal")));
            }
            return ok("meals", meals);
        });
        b.on("GET", "api/myo/meals/{id}/options", r -> {
            JsonObject meal = find(myo(r.s).getAsJsonArray("meals"), "back_to_basic_id", r.path("id"));
            if (meal == null) return refused("Meal not found.");
            JsonObject o = ok();
            for (String g : MYO_GROUPS) {
                JsonArray options = new JsonArray();
                for (JsonElement id : meal.getAsJsonArray(g)) options.add(optionJson(r.s, option(r.s, id.getAsString())));
                o.add(g, options);
            }
            return o;
        });
        b.on("POST", "api/myo/save/favourite", NutritionHandlers::saveMyoFavourite);
        b.on("POST", "api/myo/add/shopping-list", r -> {
            int added = 0;
            for (String g : MYO_GROUPS) {
                JsonObject option = option(r.s, r.get(g + "_id"));
                if (option != null) {
                    addItem(r.s, r.user, "myo", str(option, "name") + " (" + str(option, "amount") + ")");
                    added++;
                }
            }
            return added == 0 ? refused("Please choose at least one ingredient.") : ok();
        });
        b.on("GET", "api/myo/favourites", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(r.user, "myo_favourites")) {
                JsonObject f = e.getAsJsonObject();
                list.add(obj("id", f.get("id"), "meal", f.get("meal"), "name", f.get("name")));
            }
            return ok("favourites", list);
        });
        b.on("GET", "api/myo/favourite/{id}", r -> {
            JsonObject f = find(arr(r.user, "myo_favourites"), "id", r.path("id"));
            if (f == null) return refused("Favourite not found.");
            JsonObject details = obj("id", f.get("id"), "meal", f.get("meal"));
            for (String g : MYO_GROUPS) {
                JsonObject option = option(r.s, str(f, g + "_id"));
                if (option != null) details.add(g, optionJson(r.s, option));
            }
            return ok("details", details);
        });
        b.on("DELETE", "api/myo/unsave/favourite/{id}", r ->
                remove(arr(r.user, "myo_favourites"), "id", r.path("id")) ? ok() : refused("Favourite not found."));
    }

    // ---- meal plans and recipes

    private static Object mealPlan(Req r) {
        int weekday;
        if (r.has("day")) {
            weekday = r.getInt("day", 0);
        } else {
            LocalDate d = r.has("date") ? date(r.get("date")) : today();
            if (d == null) return refused("Invalid date.");
            int[] wd = r.s.weekDay(r.user, d);
            weekday = wd[1] > 0 ? wd[1] : d.getDayOfWeek().getValue();
        }
        if (weekday < 1 || weekday > 7) return refused("Day must be 1 to 7.");
        return ok("meal_plans", mealPlans(r.s, r.user, weekday, false));
    }

    /**
     * The meals of one day of the plan (1..7), each with the user's chosen recipe index. With
     * chosenFirst the chosen recipe leads the list (the diary shows the first one).
     */
    static JsonArray mealPlans(Store s, JsonObject u, int weekday, boolean chosenFirst) {
        JsonArray out = new JsonArray();
        JsonObject plan = find(s.seed.getAsJsonArray("meal_plans"), "day", String.valueOf(weekday));
        if (plan == null) return out;
        for (JsonElement e : plan.getAsJsonArray("meals")) {
            JsonObject meal = e.getAsJsonObject();
            List<JsonObject> recipes = new ArrayList<>();
            for (JsonElement slug : meal.getAsJsonArray("recipes")) recipes.add(recipeJson(s, u, recipe(s, slug.getAsString())));
            int index = num(child(u, "meal_index"), str(meal, "meal"), 0) % recipes.size();
            if (chosenFirst) {
                List<JsonObject> rotated = new ArrayList<>(recipes.subList(index, recipes.size()));
                rotated.addAll(recipes.subList(0, index));
                recipes = rotated;
                index = 0;
            }
            out.add(obj("meal", str(meal, "meal"), "meal_index", index, "recipes", recipes));
        }
        return out;
    }

    private static Object refresh(Req r) {
        String meal = r.get("meal");
        int index = r.getInt("meal_index", -1);
        boolean known = false;
        for (JsonElement p : r.s.seed.getAsJsonArray("meal_plans")) {
            if (find(p.getAsJsonObject().getAsJsonArray("meals"), "meal", meal) != null) known = true;
        }
        if (!known) return refused("Unknown meal.");
        if (index < 0) return refused("Invalid recipe index.");
        child(r.user, "meal_index").addProperty(meal, index);
        return ok();
    }

    static JsonObject recipe(Store s, String slugOrId) {
        JsonArray recipes = s.seed.getAsJsonArray("recipes");
        JsonObject recipe = find(recipes, "slug", slugOrId);
        return recipe != null ? recipe : find(recipes, "resource_id", slugOrId);
    }

    static JsonObject recipeJson(Store s, JsonObject u, JsonObject recipe) {
        String image = s.url(str(recipe, "image"));
        return obj("slug", str(recipe, "slug"), "title", str(recipe, "title"), "listing_image_path", image,
                "listing_retina_image_path", image, "dietary_info", dietary(recipe), "resource_id", str(recipe, "resource_id"),
                "is_favourite", contains(arr(u, "recipe_favourites"), str(recipe, "slug")), "perfect_for", str(recipe, "meal"));
    }

    private static String dietary(JsonObject recipe) {
        List<String> parts = new ArrayList<>();
        for (JsonElement d : recipe.getAsJsonArray("dietary")) parts.add(d.getAsString());
        return String.join(", ", parts);
    }

    private static Object recipeDetails(Req r) {
        JsonObject recipe = recipe(r.s, r.path("slug"));
        if (recipe == null) return refused("Recipe not found.");
        String slug = str(recipe, "slug");
        return ok("overview", obj("time", recipe.get("time"), "yield", str(recipe, "yield"), "dietary_info", dietary(recipe),
                        "perfect_for", str(recipe, "meal")),
                "nutrition", recipe.get("nutrition"), "methods", recipe.get("methods"), "ingredients", recipe.get("ingredients"),
                "slug_encrypt", Base64.getUrlEncoder().withoutPadding().encodeToString(slug.getBytes(StandardCharsets.UTF_8)));
    }

    private static Object search(Req r) {
        String meal = r.get("meal").trim();
        List<String> diets = r.list("dietInfo");
        String keyword = r.get("search_meal");
        JsonArray found = new JsonArray();
        for (JsonElement e : r.s.seed.getAsJsonArray("recipes")) {
            JsonObject recipe = e.getAsJsonObject();
            boolean ok = meal.isEmpty() || "All".equalsIgnoreCase(meal) || str(recipe, "meal").equalsIgnoreCase(meal);
            for (String diet : diets) ok &= contains(recipe.getAsJsonArray("dietary"), diet);
            ok &= matches(str(recipe, "title") + " " + recipe.get("ingredients"), keyword);
            if (ok) found.add(recipeJson(r.s, r.user, recipe));
        }
        return ok("recipes", found);
    }

    // ---- shopping list

    private static JsonArray items(JsonObject u, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(u, "shopping_list")) if (type.equals(str(e.getAsJsonObject(), "type"))) out.add(e);
        return out;
    }

    /** Adds an unticked item unless the same text is already on the list; returns whether it was added. */
    private static boolean addItem(Store s, JsonObject u, String type, String content) {
        for (JsonElement e : arr(u, "shopping_list")) {
            JsonObject item = e.getAsJsonObject();
            if (type.equals(str(item, "type")) && content.equalsIgnoreCase(str(item, "content"))) return false;
        }
        arr(u, "shopping_list").add(obj("id", s.nextId(), "type", type, "content", content, "tick", 0));
        return true;
    }

    // ---- MYO

    private static JsonObject myo(Store s) {
        return s.seed.getAsJsonObject("myo");
    }

    private static JsonObject option(Store s, String id) {
        return id == null || id.isEmpty() ? null : find(myo(s).getAsJsonArray("options"), "id", id);
    }

    private static JsonObject optionJson(Store s, JsonObject o) {
        return obj("id", o.get("id"), "name", str(o, "name"), "dietary", str(o, "dietary"), "amount", str(o, "amount"),
                "image", s.url(str(o, "image")), "footnote", str(o, "footnote"));
    }

    private static Object saveMyoFavourite(Req r) {
        String name = r.get("name").trim();
        if (name.isEmpty()) return refused("Please name your meal.");
        JsonObject f = obj("id", r.s.nextId(), "name", name, "meal", r.get("meal"));
        int chosen = 0;
        for (String g : MYO_GROUPS) {
            JsonObject option = option(r.s, r.get(g + "_id"));
            if (option == null) continue;
            if (!g.equals(str(option, "group"))) return refused("That is not a " + g + " option.");
            f.add(g + "_id", option.get("id"));
            chosen++;
        }
        if (chosen == 0) return refused("Please choose at least one ingredient.");
        arr(r.user, "myo_favourites").add(f);
        return ok("id", f.get("id"));
    }
}
