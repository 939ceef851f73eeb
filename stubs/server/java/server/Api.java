// Stand-in for the app's backend (and the weather service), written for tests and the start command:
// the FarmApi endpoints, answering {success, message, data} in the shapes of the app's models.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import server.BackendServer.Fail;
import server.BackendServer.Req;
import server.Store.Farm;
import server.Store.Season;
import server.Store.User;

final class Api {
    private final Store store;
    private final String root;

    Api(Store store, String root) {
        this.store = store; this.root = root;
    }

    void register(BackendServer s) {
        s.route("POST", "send_otp", false, this::sendOtp);
        s.route("POST", "farmer_signup", false, this::signUp);
        s.route("POST", "farmer_login", false, this::login);
        s.route("GET", "state", false, r -> ok("States", Data.idNames(Data.STATES, r.ln())));
        s.route("POST", "district", false, r -> list("Districts", Data.idNames(Data.districts(r.f("stateID")), r.ln())));
        s.route("POST", "taluka", false, r -> list("Talukas", Data.idNames(Data.talukas(r.f("districtID")), r.ln())));
        s.route("POST", "user_feedback", true, this::feedback);
        s.route("POST", "update_profile", true, this::updateProfile);
        s.route("GET", "delete_user", true, this::deleteUser);
        s.route("GET", "get_season", true, r -> ok("Seasons", Data.idNames(Data.list("seasons"), r.ln())));
        s.route("GET", "get_soil_type", true, r -> ok("Soil types", Data.idNames(Data.list("soilTypes"), r.ln())));
        s.route("GET", "get_expense_type", true, r -> ok("Expense types", Data.idNames(Data.list("expenseTypes"), r.ln())));
        s.route("GET", "get_loan_type", true, r -> ok("Loan types", Data.idNames(Data.list("loanTypes"), r.ln())));
        s.route("GET", "get_insurance_type", true, r -> ok("Insurance types", Data.idNames(Data.list("insuranceTypes"), r.ln())));
        s.route("GET", "get_production_unit", true,
                r -> ok("Production units", Data.idNames(Data.list("productionUnits"), r.ln(), "id", "unitName")));
        s.route("GET", "get_horticultural_crop_types", true,
                r -> ok("Horticultural crop types", Data.idNames(Data.list("horticulturalCropTypes"), r.ln())));
        s.route("POST", "crop_list", true, this::cropList);
        s.route("POST", "Get_variety", true, this::varieties);
        s.route("GET", "blogs", true, this::blogs);
        s.route("POST", "get_pest_and_diseases", true, this::pests);
        s.route("POST", "crop_cards", true, this::cropCards);
        s.route("GET", "contact_detail", true, r -> ok("Contact detail", obj("contact_number", Data.str(Data.REF, "contactNumber"))));
        s.route("POST", "alert_messages", true, this::alerts);
        s.route("GET", "time_series/{}", true, this::timeSeries);
        s.route("POST", "add_farm", true, this::addFarm);
        s.route("POST", "update_farm", true, this::updateFarm);
        s.route("GET", "farm_list", true, r -> farms("Farms", store.farmsOf(r.user), r.ln()));
        s.route("GET", "farm_detail/{}", true, r -> ok("Farm details", farmJson(farm(r, r.param, false), r.ln())));
        s.route("GET", "delete_farm/{}", true, this::deleteFarm);
        s.route("POST", "search", true, this::search);
        s.route("GET", "is_first_farm", true, this::isFirstFarm);
        s.route("GET", "get_min_max_farm_area", true,
                r -> ok("Farm area range", obj("minArea", num(store.settings.minAreaHectares), "maxArea", num(store.settings.maxAreaHectares))));
        s.route("POST", "price_calculate", true, this::price);
        s.route("POST", "validate_agent_code", true, this::agentCode);
        s.route("POST", "make_payment_order", true, this::order);
        s.route("POST", "payment", true, this::payment);
        s.route("GET", "payment_history", true, this::paymentHistory);
        s.route("POST", "farm_sharing/add", true, this::addShare);
        s.route("GET", "farm_sharing/list", true, this::shares);
        s.route("POST", "farm_sharing/delete", true, this::deleteShare);
        s.route("POST", "get_farm_season", true, this::farmSeasons);
        s.route("POST", "get_active_season", true, this::activeSeason);
        s.route("POST", "add_season", true, this::addSeason);
        s.route("POST", "add_production", true, this::addProduction);
        s.route("POST", "get_expense_list/by_farm_season_id", true, this::expenses);
        s.route("POST", "add_expense", true, this::addExpense);
        s.route("POST", "delete_expense", true, this::deleteExpense);
        s.route("POST", "add_loan_enquiry", true, r -> addInquiry(r, "loan"));
        s.route("POST", "add_insurance_enquiry", true, r -> addInquiry(r, "insurance"));
        s.route("GET", "loan_enquiry_list", true, r -> inquiries(r, "loan"));
        s.route("GET", "insurance_enquiry_list", true, r -> inquiries(r, "insurance"));
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject ok(String message, Object data) { return obj("success", true, "message", message, "data", data); }

    private static JsonObject list(String what, JsonArray items) {
        return ok(items.isEmpty() ? "No " + what.toLowerCase(Locale.ROOT) + " found" : what, items);
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static String num(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }

    private static double number(String v, String label, boolean positive) {
        try {
            double d = Double.parseDouble(v.replace(",", ""));
            if (!positive || d > 0) return d;
        } catch (NumberFormatException ignored) { }
        throw new Fail("Please enter a valid " + label);
    }

    private static LocalDate date(String v) {
        try {
            return LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            throw new Fail("Please enter the date as yyyy-MM-dd");
        }
    }

    private String image(String name) { return root + "images/" + name; }

    private String file(String stored) { return stored == null ? null : root + "files/" + stored; }

    private static String v(Req r, String key, String old) { return r.fields.containsKey(key) ? r.f(key) : old; }

    // ---- accounts -----------------------------------------------------------------------------

    private static String mobile(Req r) {
        String m = r.f("mobileNumber").replaceAll("[\\s-]", "").replaceFirst("^\\+91", "");
        if (!m.matches("\\d{10}")) throw new Fail("Please enter a valid 10 digit mobile number");
        return m;
    }

    /** UserDetails (a number not yet registered gets a blank user holding the number and the code). */
    private JsonObject userJson(User u, String otp) {
        return obj("id", u.id == 0 ? "" : String.valueOf(u.id), "authToken", u.authToken == null ? "" : u.authToken, "otp", otp,
                "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "profilePicture", url(u.profilePhoto),
                "mobileNumber", u.mobileNumber, "adharNumber", u.aadharNumber, "docAdharCard", url(u.docAadharCard),
                "docPanCard", url(u.docPanCard), "docBankDetial", url(u.docBankDetail), "stateID", u.stateId,
                "districtID", u.districtId, "talukaID", u.talukaId, "villageName", u.villageName, "address", u.address);
    }

    private String url(String stored) { return stored.isEmpty() ? "" : file(stored); }

    private JsonElement sendOtp(Req r) {
        User blank = new User();
        blank.mobileNumber = mobile(r);
        return ok("OTP sent to " + blank.mobileNumber.substring(0, 2) + "******" + blank.mobileNumber.substring(8),
                userJson(blank, store.issueOtp(blank.mobileNumber, false)));
    }

    private JsonElement signUp(Req r) {
        String mobile = mobile(r), otp = r.need("otp", "the OTP");
        if (!otp.equals(store.lastOtp(mobile))) throw new Fail("The OTP is incorrect or has expired");
        User u = store.user(mobile);
        if (u != null && u.active) throw new Fail("This mobile number is already registered. Please log in.");
        String first = r.need("firstName", "your first name");
        location(r.need("stateID", "your state"), r.need("districtID", "your district"), r.need("talukaID", "your taluka"));
        Consumer<User> write = profile(r, u == null ? new User() : u);
        if (u == null) u = store.addUser(mobile, first, r.f("lastName"));
        u.active = true; u.authToken = store.newToken(); u.firstName = first; u.lastName = r.f("lastName");
        u.password = r.f("password");
        write.accept(u);
        store.otps.remove(mobile);
        return ok("Registration successful", userJson(u, otp));
    }

    private JsonElement login(Req r) {
        User u = store.user(mobile(r));
        if (u == null) throw new Fail(404, "This mobile number is not registered. Please register first.");
        if (!u.active) throw new Fail("This account is inactive. Please contact support.");
        if (u.authToken == null) u.authToken = store.newToken();
        return ok("OTP sent to your mobile number", userJson(u, store.issueOtp(u.mobileNumber, true)));
    }

    /** Checks the profile fields a request carries (any it leaves out stay as u has them); the result writes them to a user. */
    private Consumer<User> profile(Req r, User u) {
        String email = v(r, "email", u.email), aadhar = v(r, "adharNumber", u.aadharNumber).replace(" ", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Please enter a valid email address");
        if (!aadhar.isEmpty() && !aadhar.matches("\\d{12}")) throw new Fail("Please enter a valid 12 digit Aadhaar number");
        String state = v(r, "stateID", u.stateId), district = v(r, "districtID", u.districtId), taluka = v(r, "talukaID", u.talukaId);
        location(state, district, taluka);
        String village = v(r, "villageName", u.villageName), address = v(r, "address", u.address);
        return w -> {
            w.email = email; w.aadharNumber = aadhar; w.stateId = state; w.districtId = district; w.talukaId = taluka;
            w.villageName = village; w.address = address;
        };
    }

    private static void location(String state, String district, String taluka) {
        if (!state.isEmpty() && Data.state(state) == null) throw new Fail("Please select a valid state");
        if (!district.isEmpty() && Data.find(Data.districts(state), district) == null) throw new Fail("Please select a valid district");
        if (!taluka.isEmpty() && Data.find(Data.talukas(district), taluka) == null) throw new Fail("Please select a valid taluka");
    }

    private JsonElement feedback(Req r) {
        Store.Feedback f = new Store.Feedback();
        f.userId = r.user.id; f.title = r.need("feedbackTitle", "a title");
        f.description = r.need("feedbackDescription", "a description"); f.at = Store.now();
        store.feedback.add(f);
        return ok("Thank you for your feedback", null);
    }

    private JsonElement updateProfile(Req r) {
        User u = r.user;
        String first = r.fields.containsKey("firstName") ? r.need("firstName", "your first name") : u.firstName, mobile = u.mobileNumber;
        if (!r.f("mobileNumber").isEmpty()) {
            User other = store.user(mobile = mobile(r));
            if (other != null && other != u) throw new Fail("This mobile number is already registered");
        }
        Consumer<User> write = profile(r, u);
        u.firstName = first; u.lastName = v(r, "lastName", u.lastName); u.mobileNumber = mobile;
        write.accept(u);
        u.profilePhoto = r.files.getOrDefault("profilePicture", u.profilePhoto);
        u.docAadharCard = r.files.getOrDefault("docAdharCard", u.docAadharCard);
        u.docPanCard = r.files.getOrDefault("docPanCard", u.docPanCard);
        u.docBankDetail = r.files.getOrDefault("docBankDetial", u.docBankDetail);
        return ok("Profile updated successfully", userJson(u, null));
    }

    private JsonElement deleteUser(Req r) {
        r.user.active = false; r.user.authToken = null;
        store.shares.removeIf(s -> s.userId == r.user.id);
        return ok("Your account has been deleted", null);
    }

    // ---- reference data -----------------------------------------------------------------------

    private JsonElement cropList(Req r) {
        String district = r.f("districtID"), season = r.f("seasonId"), type = r.f("cropType");
        JsonObject hort = r.f("horticulturalCropTypes").isEmpty() ? null : Data.find(Data.list("horticulturalCropTypes"), r.f("horticulturalCropTypes"));
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.crops()) {
            JsonObject c = e.getAsJsonObject();
            JsonArray seasons = c.getAsJsonArray("seasons"), districts = c.getAsJsonArray("districts");
            if (!type.isEmpty() && !type.equalsIgnoreCase(Data.str(c, "type"))) continue;
            if (hort != null && !Data.name(hort, "en").equalsIgnoreCase(Data.str(c, "horticulturalType"))) continue;
            if (!season.isEmpty() && !seasons.isEmpty() && !seasons.contains(new JsonPrimitive(season))) continue;
            if (!district.isEmpty() && districts != null && !districts.contains(new JsonPrimitive(district))) continue;
            int year = LocalDate.now().getYear();
            LocalDate from = LocalDate.parse(year + "-" + Data.str(c, "sowingFrom")), to = LocalDate.parse(year + "-" + Data.str(c, "sowingTo"));
            if (to.isBefore(from)) to = to.plusYears(1);
            out.add(obj("id", Data.str(c, "id"), "name", Data.name(c, r.ln()), "cropDurationDays", Data.str(c, "durationDays"),
                    "calendarRangeFrom", from.toString(), "calendarRangeTo", to.toString(),
                    "PreviousYearCalendarRangeFrom", from.minusYears(1).toString(), "PreviousYearCalendarRangeTo", to.minusYears(1).toString()));
        }
        return list("Crops", out);
    }

    private JsonElement varieties(Req r) {
        JsonObject crop = Data.crop(r.need("cropId", "the crop"));
        if (crop == null) throw new Fail("Crop not found");
        return list("Varieties", Data.idNames(crop.getAsJsonArray("varieties"), r.ln(), "cropVarietiesId", "cropVariety"));
    }

    private JsonElement blogs(Req r) {
        String id = r.f("id");
        JsonArray posts = new JsonArray();
        for (JsonElement e : Data.BLOGS.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            if (!id.isEmpty() && !id.equals(Data.str(p, "id"))) continue;
            posts.add(obj("id", Data.str(p, "id"), "post_item", Data.tr(p.get("title"), r.ln()), "post_image", image(Data.str(p, "image")),
                    "post_date", Data.str(p, "date"), "post_reviews", Data.str(p, "reviews"),
                    "post_short_description", Data.tr(p.get("short"), r.ln()), "post_description", Data.tr(p.get("description"), r.ln())));
        }
        if (posts.isEmpty()) throw new Fail("Blog not found");
        return ok("Blogs", obj("post", posts, "title", Data.tr(Data.BLOGS.get("title"), r.ln())));
    }

    /** Pests and diseases of the crop of the farm's current (else latest) season; all of them without one. */
    private JsonElement pests(Req r) {
        Season s = latestSeason(farm(r, r.need("farmId", "the farm"), false));
        JsonObject crop = s == null ? null : Data.crop(s.cropId);
        JsonArray ids = crop == null ? null : crop.getAsJsonArray("pests"), out = new JsonArray();
        for (JsonElement e : Data.PESTS) {
            JsonObject p = e.getAsJsonObject();
            if (ids != null && !ids.contains(p.get("id"))) continue;
            JsonArray images = new JsonArray();
            for (JsonElement i : p.getAsJsonArray("images"))
                images.add(obj("imageName", image(Data.str(i.getAsJsonObject(), "name")), "imageDescription", Data.str(i.getAsJsonObject(), "description")));
            out.add(obj("id", Data.str(p, "id"), "pestAndDiseasesIcon", image(Data.str(p, "icon")), "title", Data.tr(p.get("title"), r.ln()),
                    "description", Data.tr(p.get("description"), r.ln()), "type", Data.str(p, "type"), "images", images));
        }
        return list("Pests and diseases", out);
    }

    private JsonElement cropCards(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), false);
        Season s = seasonOf(r.f("farmSeasonId"));
        if (s == null || s.farmId != f.id) s = store.activeSeason(f);
        if (s == null) throw new Fail("No season found for this farm");
        JsonObject crop = Data.crop(s.cropId), d = obj("cropName", Data.name(crop, r.ln()));
        for (Map.Entry<String, JsonElement> e : Data.CROPS.getAsJsonObject("cardTitles").entrySet()) d.addProperty(e.getKey(), Data.tr(e.getValue(), r.ln()));
        for (Map.Entry<String, JsonElement> e : crop.getAsJsonObject("card").entrySet()) d.addProperty(e.getKey(), Data.tr(e.getValue(), r.ln()));
        d.addProperty("cropExpenseTitle", d.get("cropExpenseTitle").getAsString() + ": <b>₹ " + money(expenseTotal(s)) + "</b>");
        d.add("activitiesList", cropActivities(s));
        return ok("Crop details", d);
    }

    /** The crop's weekly activities dated from the sowing date, the current week marked "Yes". */
    private static JsonArray cropActivities(Season s) {
        JsonArray acts = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement e : Data.crop(s.cropId).getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            LocalDate from = s.dateOfSowing.plusWeeks(a.get("week").getAsInt() - 1), to = from.plusDays(6);
            acts.add(obj("activitiesTitle", Data.str(a, "title"), "activitiesDescription", Data.str(a, "description"),
                    "activitiesFromDate", from.toString(), "activitiesToDate", to.toString(),
                    "isCurrentWeek", today.isBefore(from) || today.isAfter(to) ? "No" : "Yes"));
        }
        return acts;
    }

    /** Alerts of a farm, worked out from its state, its season, its satellite series and the forecast. */
    private JsonElement alerts(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), false);
        JsonObject th = Data.ALERTS.getAsJsonObject("thresholds");
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        out.add(alert(f, "welcome", f.createdOn, "", "", r.ln()));
        if (f.subscriptionExpiry != null && f.subscriptionExpiry.isBefore(today))
            out.add(alert(f, "expired", f.subscriptionExpiry, f.subscriptionExpiry.toString(), "", r.ln()));
        else if (f.subscriptionExpiry != null && ChronoUnit.DAYS.between(today, f.subscriptionExpiry) <= th.get("expiringDays").getAsInt())
            out.add(alert(f, "expiring", today, f.subscriptionExpiry.toString(), "", r.ln()));
        double[] c = centre(f);
        if (c != null) {
            JsonArray days = Weather.forecast(c[0], c[1], System.currentTimeMillis() / 1000, "metric", "en", "current,hourly").getAsJsonArray("daily");
            for (int i = 0; i < 3; i++) {
                JsonObject d = days.get(i).getAsJsonObject();
                String on = LocalDate.ofEpochDay(d.get("dt").getAsLong() / 86400).toString();
                double rain = d.has("rain") ? d.get("rain").getAsDouble() : 0, max = d.getAsJsonObject("temp").get("max").getAsDouble();
                if (rain >= th.get("rainMm").getAsDouble()) out.add(alert(f, "rain", today, on, num(Math.round(rain)), r.ln()));
                if (max >= th.get("heatC").getAsDouble()) out.add(alert(f, "heat", today, on, num(Math.round(max)), r.ln()));
            }
        }
        Season s = store.activeSeason(f);
        if (s != null) {
            for (JsonElement a : cropActivities(s))
                if (Data.str(a.getAsJsonObject(), "isCurrentWeek").equals("Yes"))
                    out.add(alert(f, "activity", today, "", Data.str(a.getAsJsonObject(), "activitiesTitle"), r.ln()));
        }
        List<Object[]> passes = passes(f);
        if (passes.size() > 1) {
            Object[] last = passes.get(passes.size() - 1), before = passes.get(passes.size() - 2);
            if ((double) before[1] - (double) last[1] >= th.get("vigourDrop").getAsDouble())
                out.add(alert(f, "vigour", (LocalDate) last[0], last[0].toString(), num(Weather.r2((double) last[1])), r.ln()));
        }
        out.sort(Comparator.comparing((JsonObject a) -> Data.str(a, "created_date")).reversed());
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return ok("Alerts", arr);
    }

    private JsonObject alert(Farm f, String kind, LocalDate on, String date, String value, String ln) {
        JsonObject t = Data.ALERTS.getAsJsonObject(kind);
        String name = f.farmName.isEmpty() ? f.farmId : f.farmName;
        return obj("id", f.farmId + "-" + kind + "-" + on, "title", Data.tr(t.get("title"), ln), "created_date", on.toString(),
                "message", Data.tr(t.get("message"), ln).replace("{farm}", name).replace("{date}", date).replace("{value}", value));
    }

    private JsonElement timeSeries(Req r) {
        Farm f = farm(r, r.param, false);
        String[] keys = {"NDVI", "NDMI", "EVI"};
        JsonObject data = new JsonObject();
        for (String k : keys) data.add(k, new JsonArray());
        for (Object[] p : passes(f))
            for (int i = 0; i < 3; i++) data.getAsJsonArray(keys[i]).add(obj("value", num(Weather.r2((double) p[i + 1])), "activitiesDate", p[0].toString()));
        return ok("Time series", data);
    }

    /**
     * The farm's index values on each satellite pass (every stepDays days, the last count passes up to
     * today): {date, NDVI, NDMI, EVI}, oldest first. Greenness follows the crop's growth in a season
     * (a sine over its duration), and the monsoon on fallow land.
     */
    private List<Object[]> passes(Farm f) {
        int step = Data.SERIES.get("stepDays").getAsInt(), count = Data.SERIES.get("count").getAsInt();
        long today = LocalDate.now().toEpochDay(), last = today - Math.floorMod(today, step);
        List<Object[]> out = new ArrayList<>();
        String[] keys = {"NDVI", "NDMI", "EVI"};
        for (int i = count - 1; i >= 0; i--) {
            LocalDate d = LocalDate.ofEpochDay(last - (long) i * step);
            double g = 0.25 + 0.35 * Math.exp(-Math.pow((d.getDayOfYear() - 240) / 45.0, 2));
            for (Season s : store.seasons) {
                int days = Data.crop(s.cropId).get("durationDays").getAsInt();
                LocalDate end = s.completedOn != null ? s.completedOn : s.dateOfSowing.plusDays(days);
                if (s.farmId == f.id && !d.isBefore(s.dateOfSowing) && !d.isAfter(end))
                    g = Math.max(0.1, Math.sin(Math.PI * ChronoUnit.DAYS.between(s.dateOfSowing, d) / days));
            }
            Object[] p = {d, 0.0, 0.0, 0.0};
            for (int k = 0; k < 3; k++) {
                JsonObject ix = Data.SERIES.getAsJsonObject("indices").getAsJsonObject(keys[k]);
                double bare = ix.get("bare").getAsDouble(), jitter = ((f.id * 31 + d.toEpochDay() * 17 + k * 7) % 11 - 5) / 5.0;
                p[k + 1] = bare + (ix.get("peak").getAsDouble() - bare) * g + ix.get("noise").getAsDouble() * jitter;
            }
            out.add(p);
        }
        return out;
    }

    /** FarmActivity items, newest first: index values with overlay and legend images. */
    private JsonArray activities(Farm f) {
        JsonArray out = new JsonArray();
        List<Object[]> passes = passes(f);
        for (int i = passes.size() - 1; i >= 0; i--) {
            Object[] p = passes.get(i);
            JsonObject a = obj("activityDate", p[0].toString());
            String[] keys = {"ndvi", "ndmi", "evi"};
            for (int k = 0; k < 3; k++) {
                JsonObject ix = Data.SERIES.getAsJsonObject("indices").getAsJsonObject(keys[k].toUpperCase(Locale.ROOT));
                double v = (double) p[k + 1], bare = ix.get("bare").getAsDouble(), rel = (v - bare) / (ix.get("peak").getAsDouble() - bare);
                a.addProperty(keys[k] + "Text", num(Weather.r2(v)));
                a.addProperty(keys[k] + "Image", image(keys[k] + "_" + f.farmId + "_" + p[0] + "_v" + Weather.r2(rel) + ".png"));
                a.addProperty(keys[k] + "Scale", image("scale-" + keys[k] + ".png"));
            }
            out.add(a);
        }
        return out;
    }

    // ---- farms --------------------------------------------------------------------------------

    /** The farm by farmId or id, if the caller owns it (or, unless owner is asked, it is shared with them). */
    private Farm farm(Req r, String key, boolean owner) {
        Farm f = store.farm(key);
        if (f == null || f.ownerId != r.user.id && !sharedWith(f, r.user)) throw new Fail("Farm not found");
        if (owner && f.ownerId != r.user.id) throw new Fail("Only the owner of this farm can do this");
        return f;
    }

    private boolean sharedWith(Farm f, User u) {
        return store.shares.stream().anyMatch(s -> s.farmId == f.id && s.userId == u.id);
    }

    private static double[] centre(Farm f) {
        if (f.areaCoordinate.isEmpty()) return null;
        double lat = 0, lng = 0;
        for (JsonElement e : f.areaCoordinate) {
            lat += e.getAsJsonObject().get("lat").getAsDouble();
            lng += e.getAsJsonObject().get("lng").getAsDouble();
        }
        return new double[] {lat / f.areaCoordinate.size(), lng / f.areaCoordinate.size()};
    }

    /** Area in hectares of the boundary on the sphere. */
    static double hectares(JsonArray c) {
        if (c.size() < 3) return 0;
        double sum = 0;
        for (int i = 0; i < c.size(); i++) {
            JsonObject p = c.get(i).getAsJsonObject(), q = c.get((i + 1) % c.size()).getAsJsonObject();
            sum += Math.toRadians(q.get("lng").getAsDouble() - p.get("lng").getAsDouble())
                    * (2 + Math.sin(Math.toRadians(p.get("lat").getAsDouble())) + Math.sin(Math.toRadians(q.get("lat").getAsDouble())));
        }
        return Math.abs(sum * 6_371_009.0 * 6_371_009.0 / 2) / 10_000;
    }

    /** FarmDetails, also the items of the farm lists (Farm reads some of its keys). */
    private JsonObject farmJson(Farm f, String ln) {
        User o = store.users.stream().filter(u -> u.id == f.ownerId).findFirst().orElseThrow();
        Season s = store.activeSeason(f);
        Store.Payment paid = null;
        for (Store.Payment p : store.payments) if (p.farmId == f.id && p.completed && agent(p.agentCode) != null) paid = p;
        Store.AgentCode a = paid == null ? null : agent(paid.agentCode);
        double before = Math.round(hectares(f.areaCoordinate) * store.settings.ratePerHectare), pct = a == null ? 0 : a.discountPercentage;
        JsonObject soil = f.soilTypeId.isEmpty() ? null : Data.find(Data.list("soilTypes"), f.soilTypeId);
        return obj("id", String.valueOf(f.id), "farmId", f.farmId, "firstName", o.firstName, "lastName", o.lastName,
                "mobileNumber", o.mobileNumber, "adharNumber", f.adharNumber, "farmName", f.farmName,
                "soilType", Data.name(soil, ln), "soilTypeId", f.soilTypeId, "stateID", f.stateId, "state", Data.name(Data.state(f.stateId), ln),
                "district", Data.name(Data.district(f.districtId), ln), "districtID", f.districtId, "talukaID", f.talukaId,
                "taluka", Data.name(Data.taluka(f.talukaId), ln), "villageName", f.villageName, "address", f.address,
                "totalArea", f.totalArea, "unitTypeForArea", f.areaUnit, "photo", file(f.photo),
                "agentFirstName", a == null ? "" : a.firstName, "agentLastName", a == null ? "" : a.lastName,
                "discountInPercentage", num(pct), "discountAmount", money(before * pct / 100), "amountBeforeDiscount", money(before),
                "finalAmount", money(before - before * pct / 100), "mapParameters", f.mapParameters, "areaCoordinate", f.areaCoordinate,
                "activities", activities(f), "dateOfSowing", s == null ? "" : s.dateOfSowing.toString(),
                "etract_7_12", file(f.etract712), "etract_8_a", file(f.etract8a), "cropName", s == null ? "" : Data.name(Data.crop(s.cropId), ln),
                "farmSubscriptionExpiry", f.subscriptionExpiry == null ? null : f.subscriptionExpiry.toString(),
                "farmingType", f.farmingType, "irrigationInfo", f.irrigationInfo, "isGroundWaterWell", f.isGroundWaterWell,
                "isBankLoan", f.isBankLoan, "isCropInsurance", f.isCropInsurance, "otherAssistance", f.otherAssistance,
                "passCode", f.passCode);
    }

    private JsonObject farms(String message, List<Farm> farms, String ln) {
        JsonArray arr = new JsonArray();
        for (Farm f : farms) arr.add(farmJson(f, ln));
        return obj("success", true, "message", farms.isEmpty() ? "No farms found" : message, "totalFarm", farms.size(), "data", arr);
    }

    private JsonElement addFarm(Req r) {
        String farmName = r.need("farmName", "the survey number");
        double area = number(r.need("totalArea", "the farm area"), "farm area", true);
        JsonArray coords;
        try {
            coords = JsonParser.parseString(r.need("areaCoordinate", "the farm boundary")).getAsJsonArray();
            for (JsonElement e : coords) {
                double lat = e.getAsJsonObject().get("lat").getAsDouble(), lng = e.getAsJsonObject().get("lng").getAsDouble();
                if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            throw new Fail("The farm boundary is not valid");
        }
        if (coords.size() < 3) throw new Fail("Please mark at least 3 points of the farm boundary");
        location(r.need("stateID", "the state"), r.need("districtID", "the district"), r.need("talukaID", "the taluka"));
        soil(r.f("soilTypeId"));
        double ha = hectares(coords);
        if (ha < store.settings.minAreaHectares || ha > store.settings.maxAreaHectares)
            throw new Fail("The farm area must be between " + num(store.settings.minAreaHectares) + " and " + num(store.settings.maxAreaHectares) + " hectares");
        Farm f = store.newFarm(r.user);
        f.farmName = farmName; f.totalArea = num(area); f.areaCoordinate = coords; f.areaUnit = r.f("unitTypeForArea");
        f.stateId = r.f("stateID"); f.districtId = r.f("districtID"); f.talukaId = r.f("talukaID");
        if (!r.f("adharNumber").isEmpty()) f.adharNumber = r.f("adharNumber");
        try {
            if (!r.f("mapParameters").isEmpty()) f.mapParameters = JsonParser.parseString(r.f("mapParameters")).getAsJsonObject();
        } catch (RuntimeException ignored) { }
        f.isBankLoan = r.f("isBankLoan"); f.isCropInsurance = r.f("isCropInsurance"); f.otherAssistance = r.f("otherAssistance");
        farmFields(r, f);
        // A new farm runs once the payment the app posts after the save (zero for a free first farm) is recorded.
        f.subscriptionExpiry = LocalDate.now();
        return ok("Farm added successfully", farmJson(f, r.ln()));
    }

    private static void soil(String id) {
        if (!id.isEmpty() && Data.find(Data.list("soilTypes"), id) == null) throw new Fail("Please select a valid soil type");
    }

    private void farmFields(Req r, Farm f) {
        f.address = v(r, "address", f.address); f.villageName = v(r, "villageName", f.villageName);
        f.soilTypeId = v(r, "soilTypeId", f.soilTypeId); f.farmingType = v(r, "farmingType", f.farmingType);
        f.irrigationInfo = v(r, "irrigationInfo", f.irrigationInfo);
        f.isGroundWaterWell = v(r, "isGroundWaterWell", f.isGroundWaterWell); f.photo = r.files.getOrDefault("photo", f.photo);
        f.etract712 = r.files.getOrDefault("etract_7_12", f.etract712); f.etract8a = r.files.getOrDefault("etract_8_a", f.etract8a);
    }

    private JsonElement updateFarm(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), true);
        soil(r.f("soilTypeId"));
        if (r.fields.containsKey("farmName")) f.farmName = r.need("farmName", "the survey number");
        farmFields(r, f);
        return ok("Farm updated successfully", farmJson(f, r.ln()));
    }

    private JsonElement deleteFarm(Req r) {
        Farm f = farm(r, r.param, true);
        JsonObject j = farmJson(f, r.ln());
        store.farms.remove(f);
        store.shares.removeIf(s -> s.farmId == f.id);
        store.expenses.removeIf(e -> seasonOf(String.valueOf(e.seasonId)).farmId == f.id);
        store.seasons.removeIf(s -> s.farmId == f.id);
        return ok("Farm deleted successfully", j);
    }

    private JsonElement search(Req r) {
        String k = r.f("searchKeyword").toLowerCase(Locale.ROOT);
        List<Farm> found = new ArrayList<>();
        for (Farm f : store.farms) {
            if (f.ownerId != r.user.id && !sharedWith(f, r.user)) continue;
            String text = String.join(" ", f.farmName, f.farmId, f.villageName, f.address, Data.name(Data.taluka(f.talukaId), r.ln()),
                    Data.name(Data.district(f.districtId), r.ln()), Data.name(Data.state(f.stateId), r.ln())).toLowerCase(Locale.ROOT);
            if (text.contains(k)) found.add(f);
        }
        return farms("Farms", found, r.ln());
    }

    private JsonElement isFirstFarm(Req r) {
        boolean first = store.farmsOf(r.user).isEmpty();
        return ok("First farm check", obj("isFirstFarm", first ? "yes" : "no", "totalFreeAcre", first ? num(store.settings.freeFirstFarmAcres) : "0"));
    }

    private JsonElement price(Req r) {
        double area = number(r.need("totalArea", "the farm area"), "farm area", false), amount = Math.round(area * store.settings.ratePerHectare);
        if (area < 0) throw new Fail("Please enter a valid farm area");
        return ok("Price calculated", obj("totalArea", num(area), "discountInPercentage", "0", "discountAmount", money(0),
                "amountBeforeDiscount", money(amount), "finalAmount", money(amount)));
    }

    private Store.AgentCode agent(String code) {
        for (Map.Entry<String, Store.AgentCode> e : store.settings.agentCodes.entrySet())
            if (code != null && e.getKey().equalsIgnoreCase(code.trim())) return e.getValue();
        return null;
    }

    private JsonElement agentCode(Req r) {
        String code = r.need("agentCode", "the agent code");
        Store.AgentCode a = agent(code);
        if (a == null) throw new Fail("Invalid agent code");
        return ok("Agent code applied", obj("agentCode", code.trim().toUpperCase(Locale.ROOT), "discountPercentage", num(a.discountPercentage),
                "agentFirstName", a.firstName, "agentLastName", a.lastName));
    }

    /** A payment order as the payment gateway returns it (no envelope); the amount is in paise. */
    private JsonElement order(Req r) {
        long amount = r.f("amount").matches("\\d{1,15}") ? Long.parseLong(r.f("amount")) : 0;
        if (amount <= 0) throw new Fail(400, "The amount must be a positive number of paise");
        Store.Order o = new Store.Order();
        o.id = "order_" + Long.toString(store.random.nextLong() & Long.MAX_VALUE, 36); o.amount = amount;
        o.receipt = r.f("receipt"); o.userId = r.user.id;
        store.orders.add(o);
        return obj("id", o.id, "entity", "order", "amount", amount, "amount_paid", 0, "amount_due", amount, "currency", "INR",
                "receipt", o.receipt, "status", "created", "attempts", 0, "created_at", System.currentTimeMillis() / 1000);
    }

    /** Records a payment; a completed one starts or renews the farm's subscription from its expiry (or today). */
    private JsonElement payment(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), true);
        String status = r.need("paymentStatus", "the payment status"), tx = r.f("transactionId");
        if (!tx.isEmpty() && store.payments.stream().anyMatch(p -> p.transactionId.equals(tx))) throw new Fail("This transaction is already recorded");
        double paid = r.f("paiedAmount").isEmpty() ? 0 : number(r.f("paiedAmount"), "amount", false);
        Store.Payment p = new Store.Payment();
        p.id = store.nextId(); p.userId = r.user.id; p.farmId = f.id; p.farmName = f.farmName;
        p.transactionId = tx; p.amount = r.f("paiedAmount"); p.status = status;
        p.dateTime = r.f("paymentDateTime").isEmpty() ? Store.now() : r.f("paymentDateTime");
        p.other = r.f("other"); p.agentCode = r.f("agentCode");
        p.completed = status.matches("(?i)success|successful|captured|paid|completed");
        LocalDate today = LocalDate.now();
        boolean running = f.subscriptionExpiry != null && f.subscriptionExpiry.isAfter(today);
        // A zero amount (a free area, a full discount) only starts a farm not yet running.
        if (p.completed && (!running || paid > 0))
            f.subscriptionExpiry = (running ? f.subscriptionExpiry : today).plusDays(store.settings.subscriptionDays);
        store.payments.add(p);
        return ok(p.completed ? "Payment successful" : "Payment recorded as " + status,
                obj("farmId", f.farmId, "transactionId", tx, "paymentId", String.valueOf(p.id), "paymentStatus", status,
                        "paymentDateTime", p.dateTime, "paiedAmount", p.amount, "other", p.other,
                        "farmSubscriptionExpiry", f.subscriptionExpiry == null ? null : f.subscriptionExpiry.toString()));
    }

    private JsonElement paymentHistory(Req r) {
        JsonArray out = new JsonArray();
        List<Store.Payment> mine = store.payments.stream().filter(p -> p.userId == r.user.id).toList();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Payment p = mine.get(i);
            out.add(obj("transactionId", p.transactionId, "farmName", p.farmName, "paiedAmount", p.amount,
                    "paymentStatus", p.status, "paymentDateTime", p.dateTime));
        }
        return list("Payments", out);
    }

    // ---- sharing ------------------------------------------------------------------------------

    private JsonElement addShare(Req r) {
        Farm f = store.farm(r.need("farmId", "the farm ID"));
        String pass = r.need("passCode", "the passcode");
        if (f == null || !f.passCode.equals(pass)) throw new Fail("The farm ID or passcode is incorrect");
        if (f.ownerId == r.user.id) throw new Fail("This farm is already yours");
        if (sharedWith(f, r.user)) throw new Fail("This farm is already in your shared farms");
        Store.Share s = new Store.Share();
        s.id = store.nextId(); s.userId = r.user.id; s.farmId = f.id;
        store.shares.add(s);
        return ok("Farm shared successfully", obj("farmId", f.farmId, "sharedFarmId", String.valueOf(s.id)));
    }

    /** Farms shared with the caller, each with its "sharedFarmId". */
    private JsonElement shares(Req r) {
        List<Store.Share> mine = store.shares.stream().filter(s -> s.userId == r.user.id).toList();
        JsonObject out = farms("Shared farms", mine.stream().map(s -> store.farm(s.farmId)).toList(), r.ln());
        for (int i = 0; i < mine.size(); i++)
            out.getAsJsonArray("data").get(i).getAsJsonObject().addProperty("sharedFarmId", String.valueOf(mine.get(i).id));
        return out;
    }

    /** Removes the caller's share named by its sharedFarmId, or by the farm's farmId or id. */
    private JsonElement deleteShare(Req r) {
        String key = r.need("sharedFarmId", "the shared farm");
        boolean removed = store.shares.removeIf(s -> s.userId == r.user.id && (String.valueOf(s.id).equals(key)
                || store.farm(key) != null && store.farm(key).id == s.farmId));
        if (!removed) throw new Fail("Shared farm not found");
        return ok("Shared farm removed", null);
    }

    // ---- seasons, production, expenses --------------------------------------------------------

    private Season seasonOf(String id) {
        for (Season s : store.seasons) if (String.valueOf(s.id).equals(id)) return s;
        return null;
    }

    /** The season, if it belongs to a farm the caller owns (or, unless owner is asked, that is shared with them). */
    private Season season(Req r, String id, boolean owner) {
        Season s = seasonOf(id);
        if (s == null) throw new Fail("Season not found");
        farm(r, store.farm(s.farmId).farmId, owner);
        return s;
    }

    private Season latestSeason(Farm f) {
        Season active = store.activeSeason(f);
        return active != null ? active
                : store.seasons.stream().filter(s -> s.farmId == f.id).max(Comparator.comparing((Season s) -> s.dateOfSowing)).orElse(null);
    }

    private JsonObject seasonJson(Season s, String ln) {
        JsonObject crop = Data.crop(s.cropId), variety = Data.variety(crop, s.varietyId);
        int days = crop.get("durationDays").getAsInt(), weeks = (days + 6) / 7;
        LocalDate planned = s.dateOfSowing.plusDays(days);
        LocalDate end = s.completedOn != null && s.completedOn.isBefore(planned) ? s.completedOn : planned;
        long since = ChronoUnit.DAYS.between(s.dateOfSowing, s.active ? LocalDate.now() : s.completedOn);
        long week = since < 0 ? 0 : Math.min(weeks, since / 7 + 1);
        return obj("farmSeasonId", String.valueOf(s.id), "isActiveSeasion", s.active ? "yes" : "no",
                "season", s.seasonId.isEmpty() ? "" : Data.name(Data.find(Data.list("seasons"), s.seasonId), ln), "seasonId", s.seasonId,
                "cropName", Data.name(crop, ln), "summerCropID", s.cropId, "cropDurationInDays", String.valueOf(days),
                "seasonEndDate", end.toString(), "currentWeek", "<b>" + week + "</b>/" + weeks,
                "cropVarietiesId", variety == null ? null : Data.str(variety, "id"), "cropVariety", variety == null ? null : Data.name(variety, ln),
                "dateOfSowing", s.dateOfSowing.toString(), "seasonCompleteBeforeDays", String.valueOf(store.settings.seasonCompleteBeforeDays),
                "production", s.production, "productionUnit", s.productionUnit, "incomeAmount", s.incomeAmount);
    }

    private JsonElement farmSeasons(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), false);
        JsonArray out = new JsonArray();
        store.seasons.stream().filter(s -> s.farmId == f.id).sorted(Comparator.comparing((Season s) -> s.dateOfSowing).reversed())
                .forEach(s -> out.add(seasonJson(s, r.ln())));
        return ok(out.isEmpty() ? "No seasons added yet" : "Seasons", out);
    }

    private JsonElement activeSeason(Req r) {
        Season s = store.activeSeason(farm(r, r.need("farmId", "the farm"), false));
        return ok(s == null ? "No active season" : "Active season", s == null ? null : seasonJson(s, r.ln()));
    }

    private JsonElement addSeason(Req r) {
        Farm f = farm(r, r.need("farmId", "the farm"), true);
        if (store.activeSeason(f) != null) throw new Fail("Please complete the active season before adding a new one");
        JsonObject crop = Data.crop(r.need("summerCropID", "the crop"));
        if (crop == null) throw new Fail("Please select a valid crop");
        JsonObject variety = r.f("cropVarietiesId").isEmpty() ? null : Data.variety(crop, r.f("cropVarietiesId"));
        if (variety == null && !r.f("cropVarietiesId").isEmpty()) throw new Fail("Please select a valid crop variety");
        Season s = new Season();
        s.dateOfSowing = date(r.need("dateOfSowing", "the date of sowing")); s.id = store.nextId();
        s.farmId = f.id; s.cropId = Data.str(crop, "id"); s.varietyId = variety == null ? "" : Data.str(variety, "id");
        // The crop's own season holding the sowing month, else its first season, else any season holding the month.
        JsonPrimitive month = new JsonPrimitive(s.dateOfSowing.getMonthValue());
        JsonArray own = crop.getAsJsonArray("seasons");
        String any = "";
        for (JsonElement e : Data.list("seasons")) {
            JsonObject se = e.getAsJsonObject();
            if (!se.getAsJsonArray("months").contains(month)) continue;
            if (own.contains(se.get("id"))) { s.seasonId = Data.str(se, "id"); break; }
            if (any.isEmpty()) any = Data.str(se, "id");
        }
        if (s.seasonId.isEmpty()) s.seasonId = own.isEmpty() ? any : own.get(0).getAsString();
        store.seasons.add(s);
        return ok("Season added successfully", seasonJson(s, r.ln()));
    }

    /** Saves the production and completes the season (with empty values it only completes it). */
    private JsonElement addProduction(Req r) {
        Season s = season(r, r.need("farmSeasonId", "the season"), true);
        if (!s.active) throw new Fail("This season is already completed");
        String production = r.f("production"), unit = r.f("productionUnit"), income = r.f("incomeAmount");
        if (!production.isEmpty()) number(production, "production", false);
        if (!income.isEmpty()) number(income, "income amount", false);
        if (!unit.isEmpty() && Data.find(Data.list("productionUnits"), unit) == null) throw new Fail("Please select a valid production unit");
        s.production = production; s.productionUnit = unit; s.incomeAmount = income; s.active = false;
        s.completedOn = LocalDate.now();
        return ok(production.isEmpty() ? "Season completed" : "Production saved and season completed",
                obj("farmSeasonId", String.valueOf(s.id), "production", production, "productionUnit", unit, "incomeAmount", income));
    }

    private double expenseTotal(Season s) {
        return store.expenses.stream().filter(e -> e.seasonId == s.id).mapToDouble(e -> e.amount).sum();
    }

    private JsonElement expenses(Req r) {
        Season s = season(r, r.need("farmSeasonId", "the season"), false);
        JsonArray out = new JsonArray();
        for (Store.Expense e : store.expenses) {
            if (e.seasonId != s.id) continue;
            out.add(obj("expenseId", String.valueOf(e.id), "farmSeasonId", String.valueOf(s.id), "farmId", store.farm(s.farmId).farmId,
                    "cropId", s.cropId, "expenseTypeId", e.typeId, "expenseType", Data.name(Data.find(Data.list("expenseTypes"), e.typeId), r.ln()),
                    "expenseAmount", money(e.amount)));
        }
        return ok(out.isEmpty() ? "No expenses added yet" : "Expenses", obj("expenceList", out, "totalExpense", money(expenseTotal(s))));
    }

    private JsonElement addExpense(Req r) {
        Season s = season(r, r.need("farmSeasonId", "the season"), true);
        JsonObject type = Data.find(Data.list("expenseTypes"), r.need("expenseTypeId", "the expense type"));
        if (type == null) throw new Fail("Please select a valid expense type");
        Store.Expense e = new Store.Expense();
        e.amount = number(r.need("expenseAmount", "the amount"), "amount", true); e.id = store.nextId();
        e.seasonId = s.id; e.typeId = Data.str(type, "id");
        store.expenses.add(e);
        return ok("Expense added successfully", null);
    }

    private JsonElement deleteExpense(Req r) {
        String id = r.need("expenseId", "the expense");
        Store.Expense e = store.expenses.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElseThrow(() -> new Fail("Expense not found"));
        season(r, String.valueOf(e.seasonId), true);
        store.expenses.remove(e);
        return ok("Expense deleted successfully", null);
    }

    // ---- inquiries ----------------------------------------------------------------------------

    private JsonElement addInquiry(Req r, String kind) {
        boolean loan = kind.equals("loan");
        JsonObject type = Data.find(Data.list(loan ? "loanTypes" : "insuranceTypes"), r.need(loan ? "loanType" : "insuranceType", "the " + kind + " type"));
        if (type == null) throw new Fail("Please select a valid " + kind + " type");
        Store.Inquiry q = new Store.Inquiry();
        q.amount = num(number(r.need(loan ? "loanAmount" : "sumAssured", loan ? "the loan amount" : "the sum assured"), "amount", true));
        q.id = store.nextId(); q.userId = r.user.id; q.kind = kind; q.type = Data.name(type, "en");
        q.remarks = r.f("remarks"); q.requestedAt = Store.now();
        store.inquiries.add(q);
        return ok((loan ? "Loan" : "Insurance") + " enquiry submitted", inquiryJson(q));
    }

    private static JsonObject inquiryJson(Store.Inquiry q) {
        return q.kind.equals("loan")
                ? obj("loanType", q.type, "loanAmount", q.amount, "status", q.status, "requestedAt", q.requestedAt)
                : obj("insuranceType", q.type, "sumAssured", q.amount, "remarks", q.remarks, "status", q.status, "requestedAt", q.requestedAt);
    }

    private JsonElement inquiries(Req r, String kind) {
        JsonArray out = new JsonArray();
        for (int i = store.inquiries.size() - 1; i >= 0; i--) {
            Store.Inquiry q = store.inquiries.get(i);
            if (q.userId == r.user.id && q.kind.equals(kind)) out.add(inquiryJson(q));
        }
        return list("Enquiries", out);
    }
}
