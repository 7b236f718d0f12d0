package lib.visanet.com.pe.visanetlib.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment's settings as the caller stored them (endpoint, merchant, recurrence, user token),
 * kept in the SDK's own preferences file. Unset values read as empty, false or 0; an unset
 * recurrence max amount reads as -1 (none).
 */
public final class VisaNetParameters {
    private static final String PREFS = "visanet_parameters";
    private static final String ENDPOINT = "endpoint";
    private static final String MERCHANT_ID = "merchantId";
    private static final String RECURRENCE = "recurrence";
    private static final String RECURRENCE_AMOUNT = "recurrenceAmount";
    private static final String RECURRENCE_MAX_AMOUNT = "recurrenceMaxAmount";
    private static final String USER_TOKEN = "userToken";

    private VisaNetParameters() {}

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getEndpoint(Context context) {
        return prefs(context).getString(ENDPOINT, "");
    }

    public static String getMerchantId(Context context) {
        return prefs(context).getString(MERCHANT_ID, "");
    }

    public static boolean getRecurrence(Context context) {
        return prefs(context).getBoolean(RECURRENCE, false);
    }

    public static double getRecurrenceAmount(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong(RECURRENCE_AMOUNT, Double.doubleToLongBits(0)));
    }

    public static double getRecurrenceMaxAmount(Context context) {
        return Double.longBitsToDouble(prefs(context).getLong(RECURRENCE_MAX_AMOUNT, Double.doubleToLongBits(-1)));
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString(USER_TOKEN, "");
    }
}
