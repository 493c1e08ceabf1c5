package utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Small JSON and number helpers shared by the screens and controllers.
 */
public class ConvertorUtility {

    /**
     * Flattens the top-level keys of a JSON object into strings (numbers become their text, e.g.
     * "3600").
     */
    public static HashMap<String, String> convertData(String json) throws JSONException {
        // Throws JSONException when json is not an object; a HashMap keeps no key order.
        JSONObject jsonObject = new JSONObject(json);
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }

    /**
     * The value of key as text, or "" when the key is missing or null.
     */
    public static String checkJsonToString(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for JSON null, so neither gives the text
        // "null".
        if (jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key);
    }

    /**
     * The value of key as a number, or 0 when the key is missing, null or not a number.
     */
    public static int checkJsonToInt(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return 0;
        }
        return jsonObject.optInt(key);
    }

    /**
     * Formats an amount the rupiah way, without currency: 150000 gives "150.000".
     */
    public static String formatrupiah(double value) {
        DecimalFormatSymbols formatRp = new DecimalFormatSymbols();
        formatRp.setGroupingSeparator('.');
        formatRp.setDecimalSeparator(',');
        // No decimals: the fraction is rounded half-even, so 1500.5 gives "1.500" and 1501.5 gives
        // "1.502".
        DecimalFormat formatter = new DecimalFormat("#,##0", formatRp);
        return formatter.format(value);
    }
}
