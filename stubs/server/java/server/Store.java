// Stand-in for the app's backend (and the weather service), written for tests and the start command:
// the in-memory state (users, OTPs, farms, seasons, expenses, payments, sharing, inquiries) and the
// server settings. Tests read and seed it through BackendServer.store().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Store {
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final class User {
        public long id;
        public String mobileNumber = "", firstName = "", lastName = "", email = "", aadharNumber = "", stateId = "", districtId = "",
                talukaId = "", villageName = "", address = "", profilePhoto = "", docAadharCard = "", docPanCard = "", docBankDetail = "",
                password = "", authToken;
        public boolean active = true;
    }

    public static final class Farm {
        public long id, ownerId;
        public String farmId, passCode, farmName = "", address = "", totalArea = "", areaUnit = "",
                stateId = "", districtId = "", talukaId = "", villageName = "", soilTypeId = "",
                farmingType = "", irrigationInfo = "", isGroundWaterWell = "", isBankLoan = "",
                isCropInsurance = "", otherAssistance = "", adharNumber = "";
        public JsonArray areaCoordinate = new JsonArray();
        public JsonObject mapParameters = new JsonObject();
        /** Stored file names (served at /files/NAME), or null. */
        public String photo, etract712, etract8a;
        public LocalDate createdOn = LocalDate.now();
        /** yyyy-MM-dd the subscription runs to; a farm not yet paid for expires on the day it was added. */
        public LocalDate subscriptionExpiry;
    }

    public static final class Season {
        public long id, farmId;
        public String cropId, varietyId = "", seasonId = "", production = "", productionUnit = "", incomeAmount = "";
        public LocalDate dateOfSowing, completedOn;
        public boolean active = true;
    }

    public static final class Expense { public long id, seasonId; public String typeId; public double amount; }

    public static final class Payment {
        public long id, userId, farmId;
        public String farmName, transactionId, amount, status, dateTime, other, agentCode;
        public boolean completed;
    }

    public static final class Share { public long id, userId, farmId; }

    public static final class Inquiry { public long id, userId; public String kind, type, amount, remarks, status = "Pending", requestedAt; }

    public static final class Feedback { public long userId; public String title, description, at; }

    public static final class Order { public String id, receipt; public long amount, userId; }

    /** Server settings (resources/server/settings.json): areas in hectares, but the free first-farm area in acres as the app reads it. */
    public static final class Settings {
        public double freeFirstFarmAcres, minAreaHectares, maxAreaHectares, ratePerHectare;
        public int subscriptionDays, seasonCompleteBeforeDays, otpDigits, otpValidMinutes;
        /** Agent codes the server knows (matched ignoring case). */
        public Map<String, AgentCode> agentCodes = new LinkedHashMap<>();
    }

    public static final class AgentCode { public double discountPercentage; public String firstName, lastName; }

    record Otp(String code, long issuedAt) {}

    public final Settings settings = BackendServer.GSON.fromJson(Data.read("settings.json"), Settings.class);

    public final List<User> users = new ArrayList<>();
    public final List<Farm> farms = new ArrayList<>();
    public final List<Season> seasons = new ArrayList<>();
    public final List<Expense> expenses = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<Share> shares = new ArrayList<>();
    public final List<Inquiry> inquiries = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    final Map<String, Otp> otps = new LinkedHashMap<>();
    final Random random = new Random();
    private long seq;

    synchronized long nextId() { return ++seq; }

    String digits(int n) {
        StringBuilder b = new StringBuilder().append(1 + random.nextInt(9));
        while (b.length() < n) b.append(random.nextInt(10));
        return b.toString();
    }

    String newToken() { return Long.toHexString(random.nextLong() | 1L << 63) + Long.toHexString(random.nextLong() | 1L << 63); }

    /** The code last issued to this number that is still valid, or null. */
    public synchronized String lastOtp(String mobile) {
        Otp o = otps.get(mobile);
        return o == null || System.currentTimeMillis() - o.issuedAt() > settings.otpValidMinutes * 60_000L ? null : o.code();
    }

    /** Issues a code for the number; a resend keeps the code still pending. */
    synchronized String issueOtp(String mobile, boolean fresh) {
        String code = fresh ? null : lastOtp(mobile);
        if (code == null) code = digits(settings.otpDigits);
        otps.put(mobile, new Otp(code, System.currentTimeMillis()));
        return code;
    }

    public synchronized User user(String mobile) {
        for (User u : users) if (u.mobileNumber.equals(mobile)) return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (u.active && token.equals(u.authToken)) return u;
        return null;
    }

    /** Seeds an active, signed-up user (with an auth token) as farmer_signup would. */
    public synchronized User addUser(String mobile, String firstName, String lastName) {
        User u = new User();
        u.id = nextId(); u.mobileNumber = mobile; u.firstName = firstName; u.lastName = lastName; u.authToken = newToken();
        users.add(u);
        return u;
    }

    /** Seeds a paid farm of the owner: a square of side metres around lat/lng, in Gujarat/Ahmedabad/Daskroi. */
    public synchronized Farm addFarm(User owner, String farmName, double lat, double lng, double sideMetres) {
        Farm f = newFarm(owner);
        f.farmName = farmName;
        double dLat = sideMetres / 2 / 111_320.0, dLng = dLat / Math.cos(Math.toRadians(lat));
        double[][] c = {{lat - dLat, lng - dLng}, {lat - dLat, lng + dLng}, {lat + dLat, lng + dLng}, {lat + dLat, lng - dLng}};
        for (double[] p : c) f.areaCoordinate.add(Api.obj("lat", p[0], "lng", p[1]));
        f.mapParameters = Api.obj("zoom", 17.0, "bearing", 0.0);
        f.totalArea = String.format(Locale.ROOT, "%.2f", sideMetres * sideMetres / 10_000); f.areaUnit = "Hectare";
        f.stateId = "1"; f.districtId = "101"; f.talukaId = "10101"; f.soilTypeId = "1";
        f.subscriptionExpiry = LocalDate.now().plusDays(settings.subscriptionDays);
        return f;
    }

    synchronized Farm newFarm(User owner) {
        Farm f = new Farm();
        f.id = nextId(); f.farmId = String.valueOf(100_000 + f.id); f.ownerId = owner.id; f.passCode = digits(4);
        f.adharNumber = owner.aadharNumber;
        farms.add(f);
        return f;
    }

    /** A farm by its farmId (as the app shows it) or by its numeric id. */
    public synchronized Farm farm(String key) {
        for (Farm f : farms) if (f.farmId.equals(key)) return f;
        for (Farm f : farms) if (String.valueOf(f.id).equals(key)) return f;
        return null;
    }

    public synchronized Farm farm(long id) {
        for (Farm f : farms) if (f.id == id) return f;
        return null;
    }

    public synchronized List<Farm> farmsOf(User u) {
        List<Farm> out = new ArrayList<>();
        for (Farm f : farms) if (f.ownerId == u.id) out.add(f);
        return out;
    }

    public synchronized Season activeSeason(Farm f) {
        for (Season s : seasons) if (s.farmId == f.id && s.active) return s;
        return null;
    }

    static String now() { return LocalDateTime.now().format(STAMP); }
}
