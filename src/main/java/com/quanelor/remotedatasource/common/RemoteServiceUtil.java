package com.quanelor.remotedatasource.common;

import com.quanelor.data.phone.PhoneNumber;
import com.quanelor.remotedatasource.common.mapper.PhoneNumberRemoteEntityMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads typed values out of the maps that server answers are parsed into, and converts between
 * those maps and JSON. A missing key, a null map or a value of the wrong kind gives the default.
 */
public final class RemoteServiceUtil {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private static final String[] DATE_TIME_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    private RemoteServiceUtil() {
    }

    private static Object getValue(String key, Map<?, ?> map) {
        return map == null ? null : map.get(key);
    }

    public static String getKeyValueAsString(String key, Map<?, ?> map) {
        return getKeyValueAsString(key, map, null);
    }

    public static String getKeyValueAsString(String key, Map<?, ?> map, String defaultValue) {
        Object value = getValue(key, map);
        return value == null || value == JSONObject.NULL ? defaultValue : value.toString();
    }

    public static boolean getKeyValueAsBoolean(String key, Map<?, ?> map) {
        return getKeyValueAsBoolean(key, map, false);
    }

    /**
     * true, 1, "1" and "true" are true; false, 0, "0" and "false" are false.
     */
    public static boolean getKeyValueAsBoolean(String key, Map<?, ?> map, boolean defaultValue) {
        Object value = getValue(key, map);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equals("1") || text.equalsIgnoreCase("true")) {
                return true;
            }
            if (text.equals("0") || text.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defaultValue;
    }

    /**
     * Both 12 and "12" give 12; anything else gives 0.
     */
    public static int getKeyValueAsInt(String key, Map<?, ?> map) {
        Object value = getValue(key, map);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static BigDecimal getKeyValueAsBigDecimal(String key, Map<?, ?> map) {
        Object value = getValue(key, map);
        if (value instanceof Number || value instanceof String) {
            try {
                return new BigDecimal(value.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A date written as yyyy-MM-dd (a longer date-time keeps only its date part).
     */
    public static Date getKeyValueAsDate(String key, Map<?, ?> map) {
        String value = getKeyValueAsString(key, map);
        if (value == null || value.length() < DATE_FORMAT.length()) {
            return null;
        }
        return parse(value.substring(0, DATE_FORMAT.length()), DATE_FORMAT);
    }

    /**
     * A date-time written as yyyy-MM-ddTHH:mm:ss or yyyy-MM-dd HH:mm:ss.
     */
    public static Date getKeyValueAsDateTime(String key, Map<?, ?> map) {
        String value = getKeyValueAsString(key, map);
        if (value == null) {
            return null;
        }
        for (String format : DATE_TIME_FORMATS) {
            Date date = parse(value, format);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parse(String value, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<Object> getKeyValueAsList(String key, Map<?, ?> map) {
        Object value = getValue(key, map);
        return value instanceof List ? (List<Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getKeyValueAsMap(String key, Map<?, ?> map) {
        Object value = getValue(key, map);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /**
     * Every entry of the list as text; a single value gives a one-entry list, a missing key an
     * empty list.
     */
    public static List<String> getKeyValueAsStringsList(String key, Map<?, ?> map) {
        List<String> strings = new ArrayList<>();
        for (Object item : toArray(getValue(key, map))) {
            if (item != null && item != JSONObject.NULL) {
                strings.add(item.toString());
            }
        }
        return strings;
    }

    /**
     * The phone numbers listed under the key; entries that are not maps are skipped.
     */
    @SuppressWarnings("unchecked")
    public static List<PhoneNumber> getKeyValueAsPhonesList(String key, Map<?, ?> map) {
        List<PhoneNumber> phones = new ArrayList<>();
        PhoneNumberRemoteEntityMapper mapper = new PhoneNumberRemoteEntityMapper();
        for (Object item : toArray(getValue(key, map))) {
            if (item instanceof Map) {
                phones.add(mapper.toEntity((Map<String, ?>) item));
            }
        }
        return phones;
    }

    /**
     * A list as is, a single value as a one-entry list, null as an empty list.
     */
    public static ArrayList<Object> toArray(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return new ArrayList<>();
        }
        if (value instanceof Collection) {
            return new ArrayList<Object>((Collection<?>) value);
        }
        ArrayList<Object> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    /**
     * A point as the server reads it: latitude and longitude separated by a space.
     */
    public static String getLatLngString(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f %.6f", latitude, longitude);
    }

    /**
     * A JSON object as nested maps and lists; JSON null becomes null.
     */
    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.get(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * Nested maps and lists as JSON.
     */
    public static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof Map) {
            return toJson((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }
}
