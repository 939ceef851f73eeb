// Stand-in for the app's backend (and the weather service), written for tests and the start command:
// One Call 2.5 (GET /data/2.5/onecall) computed from latitude, longitude and the time of the call,
// with a simple climate (seasonal and daily cycles, a monsoon, smooth noise) and real sun geometry.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;

/**
 * Weather values here come from a formula of place and time, not from observed or forecast data as
 * the public One Call service returns. The same coordinates and second always give the same
 * numbers.
 */
final class Weather {
    private static final JsonArray CONDITIONS = Data.read("weather.json").getAsJsonObject().getAsJsonArray("conditions");
    private static final int T = 0, HUM = 1, CLOUD = 2, RAIN = 3, WIND = 4, DEG = 5, PRES = 6;

    private Weather() {}

    static JsonObject onecall(String lat, String lon, String exclude, String units, String appid, String lang) {
        // Any nonempty appid is accepted here, unlike the public service, which answers 401 for a
        // key it does not know.
        if (appid.isEmpty()) throw new BackendServer.Fail(401, "Invalid API key.");
        double la = coord(lat, 90, "wrong latitude"), lo = coord(lon, 180, "wrong longitude");
        return forecast(la, lo, System.currentTimeMillis() / 1000, units, lang.isEmpty() ? "en" : lang, exclude);
    }

    private static double coord(String v, double limit, String message) {
        try {
            double d = Double.parseDouble(v);
            if (Math.abs(d) <= limit) return d;
        } catch (NumberFormatException ignored) { }
        throw new BackendServer.Fail(400, message);
    }

    static JsonObject forecast(double lat, double lon, long now, String units, String lang, String exclude) {
        boolean india = lat > 6 && lat < 37 && lon > 68 && lon < 98;
        // Outside the India box, the offset is longitude rounded to half-hour steps and the zone
        // name is made up from it, unlike the public service, which reports a real IANA zone and
        // its offset.
        int offset = india ? 19800 : (int) Math.round(lon / 7.5) * 1800;
        JsonObject out = Api.obj("lat", lat, "lon", lon, "timezone", india ? "Asia/Kolkata" : String.format("Etc/UTC%+.1f", offset / 3600.0),
                "timezone_offset", offset);
        long midnight = Math.floorDiv(now + offset, 86400L) * 86400 - offset;
        // No minutely block is ever produced, unlike the public service, which includes
        // minute-by-minute precipitation for the next hour unless "minutely" is excluded.
        if (!exclude.contains("current")) {
            JsonObject c = hour(lat, lon, now, units, lang);
            long[] sun = sun(lat, lon, midnight);
            c.addProperty("sunrise", sun[0]);
            c.addProperty("sunset", sun[1]);
            c.addProperty("snow", 0.0);
            c.remove("pop");
            out.add("current", c);
        }
        if (!exclude.contains("hourly")) {
            JsonArray hourly = new JsonArray();
            for (int h = 0; h < 48; h++) hourly.add(hour(lat, lon, now / 3600 * 3600 + h * 3600L, units, lang));
            out.add("hourly", hourly);
        }
        if (!exclude.contains("daily")) {
            JsonArray daily = new JsonArray();
            for (int d = 0; d < 8; d++) daily.add(day(lat, lon, midnight + d * 86400L, units, lang));
            out.add("daily", daily);
        }
        return out;
    }

    private static JsonObject hour(double lat, double lon, long t, String units, String lang) {
        double[] s = sample(lat, lon, t);
        JsonObject o = Api.obj("dt", t, "temp", temp(s[T], units), "feels_like", temp(feels(s), units), "pressure", Math.round(s[PRES]),
                "humidity", r2(s[HUM]), "dew_point", temp(dew(s), units), "uvi", r2(uvi(lat, lon, t, s[CLOUD])), "clouds", r2(s[CLOUD]),
                "visibility", s[RAIN] > 0 ? Math.max(1500, Math.round(10000 - 1500 * s[RAIN])) : 10000, "wind_speed", speed(s[WIND], units),
                "wind_deg", Math.round(s[DEG]), "pop", r2(pop(s)), "weather", describe(s[RAIN], s[CLOUD], isDay(lat, lon, t), lang));
        if (s[RAIN] > 0) o.add("rain", Api.obj("1h", r2(s[RAIN])));
        return o;
    }

    private static JsonObject day(double lat, double lon, long midnight, String units, String lang) {
        double min = 999, max = -999, rain = 0, pop = 0, uvi = 0;
        double[][] h = new double[24][];
        for (int i = 0; i < 24; i++) {
            h[i] = sample(lat, lon, midnight + i * 3600L);
            min = Math.min(min, h[i][T]);
            max = Math.max(max, h[i][T]);
            rain += h[i][RAIN];
            pop = Math.max(pop, pop(h[i]));
            uvi = Math.max(uvi, uvi(lat, lon, midnight + i * 3600L, h[i][CLOUD]));
        }
        double[] noon = h[12];
        long[] sun = sun(lat, lon, midnight);
        double phase = ((midnight - 947182440L) / 86400.0 / 29.530588853) % 1.0;
        long moonrise = midnight + Math.round(((sun[0] - midnight) / 3600.0 + phase * 24.84) % 24 * 3600);
        int code = rain >= 20 ? 502 : rain >= 5 ? 501 : rain > 0.5 ? 500 : cloudCode(noon[CLOUD]);
        JsonObject o = Api.obj("dt", midnight + 12 * 3600, "sunrise", sun[0], "sunset", sun[1], "moonrise", moonrise,
                "moonset", moonrise + 44640, "moon_phase", r2(phase),
                "temp", Api.obj("day", temp(noon[T], units), "min", temp(min, units), "max", temp(max, units),
                        "night", temp(h[22][T], units), "eve", temp(h[18][T], units), "morn", temp(h[6][T], units)),
                "feels_like", Api.obj("day", temp(feels(noon), units), "min", temp(feels(h[5]), units), "max", temp(feels(h[15]), units),
                        "night", temp(feels(h[22]), units), "eve", temp(feels(h[18]), units), "morn", temp(feels(h[6]), units)),
                "pressure", Math.round(noon[PRES]), "humidity", r2(noon[HUM]), "dew_point", temp(dew(noon), units),
                "wind_speed", speed(noon[WIND], units), "wind_deg", Math.round(noon[DEG]),
                "weather", conditions(code, true, lang), "clouds", r2(noon[CLOUD]), "pop", r2(pop), "uvi", r2(uvi));
        if (rain > 0) o.addProperty("rain", r2(rain));
        return o;
    }

    /** Temperature °C, humidity %, clouds %, rain mm/h, wind m/s, wind direction and pressure hPa at time t. */
    static double[] sample(double lat, double lon, long t) {
        double doy = (t / 86400.0) % 365.2425 - 0.5, hour = ((t / 3600.0 + lon / 15) % 24 + 24) % 24;
        double monsoon = Math.exp(-Math.pow((doy - (lat >= 0 ? 205 : 20)) / 38, 2)) * (Math.abs(lat) < 35 ? 1 : 0.3);
        double diurnal = Math.cos(2 * Math.PI * (hour - 15) / 24);
        double mean = 33 - 0.3 * Math.abs(lat) + 0.3 * lat * Math.cos(2 * Math.PI * (doy - 135) / 365) - 1.5 * monsoon;
        double[] s = new double[7];
        s[T] = mean + (13 - 7 * monsoon) / 2 * diurnal + 1.2 * noise(0, lat, lon, t);
        s[CLOUD] = 100 * clamp(0.12 + 0.75 * monsoon + 0.35 * noise(1, lat, lon, t), 0, 1);
        s[RAIN] = s[CLOUD] > 65 ? Math.max(0, (s[CLOUD] - 65) / 35 * (0.3 + 6 * monsoon) * (0.6 + 0.4 * noise(2, lat, lon, t))) : 0;
        s[HUM] = clamp(30 + 55 * monsoon + 8 * noise(3, lat, lon, t) - 12 * diurnal + (s[RAIN] > 0 ? 10 : 0), 10, 100);
        s[WIND] = Math.max(0.3, 2.2 + 4 * monsoon + 1.5 * noise(5, lat, lon, t) + diurnal);
        s[DEG] = ((monsoon > 0.3 ? 235 : 40) + 35 * noise(6, lat, lon, t) + 360) % 360;
        s[PRES] = 1011 - 7 * monsoon + 3 * noise(4, lat, lon, t) + 1.5 * Math.cos(2 * Math.PI * (hour - 10) / 12);
        return s;
    }

    /** Smooth noise in [-1, 1] per channel and place, interpolated between 6-hourly knots. */
    private static double noise(int ch, double lat, double lon, long t) {
        double x = t / 21600.0, f = x - Math.floor(x);
        long k = (long) Math.floor(x);
        f = f * f * (3 - 2 * f);
        return hash(ch, lat, lon, k) * (1 - f) + hash(ch, lat, lon, k + 1) * f;
    }

    private static double hash(int ch, double lat, double lon, long k) {
        long h = (ch + 1) * 0x9E3779B97F4A7C15L ^ Math.round(lat * 20) * 0xC2B2AE3D27D4EB4FL
                ^ Math.round(lon * 20) * 0x165667B19E3779F9L ^ k * 0x27D4EB2F165667C5L;
        h = (h ^ h >>> 30) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 27) * 0x94D049BB133111EBL;
        return ((h ^ h >>> 31) >>> 11) * 0x1.0p-53 * 2 - 1;
    }

    /** Sunrise and sunset (UTC seconds) of the local day starting at midnight. */
    private static long[] sun(double lat, double lon, long midnight) {
        double decl = declination(midnight + 43200);
        double cos = clamp(-Math.tan(Math.toRadians(lat)) * Math.tan(decl), -1, 1);
        double half = Math.toDegrees(Math.acos(cos)) / 15, noon = 12 - lon / 15;
        long day = Math.floorDiv(midnight + 43200, 86400L) * 86400;
        return new long[] {day + Math.round((noon - half) * 3600), day + Math.round((noon + half) * 3600)};
    }

    private static double declination(long t) {
        return Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + (t / 86400.0) % 365.2425) / 365));
    }

    private static double sinElevation(double lat, double lon, long t) {
        double decl = declination(t), phi = Math.toRadians(lat);
        double angle = Math.toRadians(((t / 3600.0 + lon / 15) % 24 - 12) * 15);
        return Math.sin(phi) * Math.sin(decl) + Math.cos(phi) * Math.cos(decl) * Math.cos(angle);
    }

    private static boolean isDay(double lat, double lon, long t) { return sinElevation(lat, lon, t) > 0; }

    private static double uvi(double lat, double lon, long t, double clouds) {
        return Math.max(0, 12.5 * Math.pow(Math.max(0, sinElevation(lat, lon, t)), 1.5)) * (1 - 0.6 * clouds / 100);
    }

    /** Apparent temperature (Steadman) from temperature, humidity and wind. */
    private static double feels(double[] s) {
        double e = s[HUM] / 100 * 6.105 * Math.exp(17.27 * s[T] / (237.7 + s[T]));
        return s[T] + 0.33 * e - 0.7 * s[WIND] - 4;
    }

    private static double dew(double[] s) {
        double g = 17.27 * s[T] / (237.7 + s[T]) + Math.log(s[HUM] / 100);
        return 237.7 * g / (17.27 - g);
    }

    private static double pop(double[] s) {
        return s[RAIN] > 0 ? Math.min(1, 0.5 + s[RAIN] / 10) : s[CLOUD] > 60 ? (s[CLOUD] - 60) / 80 : 0;
    }

    private static int cloudCode(double clouds) { return clouds >= 85 ? 804 : clouds >= 45 ? 802 : clouds >= 15 ? 801 : 800; }

    private static JsonArray describe(double rain, double clouds, boolean day, String lang) {
        return conditions(rain >= 4 ? 502 : rain >= 1 ? 501 : rain > 0 ? 500 : cloudCode(clouds), day, lang);
    }

    private static JsonArray conditions(int code, boolean day, String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : CONDITIONS) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == code)
                out.add(Api.obj("id", code, "main", Data.str(c, "main"), "description", Data.tr(c.get("description"), lang),
                        "icon", Data.str(c, "icon") + (day ? "d" : "n")));
        }
        return out;
    }

    private static double temp(double c, String units) {
        return r2(units.equals("metric") ? c : units.equals("imperial") ? c * 9 / 5 + 32 : c + 273.15);
    }

    private static double speed(double ms, String units) { return r2(units.equals("imperial") ? ms * 2.237 : ms); }

    private static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }

    static double r2(double v) { return Double.parseDouble(String.format(Locale.ROOT, "%.2f", v)); }
}
