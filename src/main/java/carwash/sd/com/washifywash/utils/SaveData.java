/*
 * Keeps the app's persisted values in one private SharedPreferences file and reads and writes them
 * through typed getters and setters that share a single preferences handle. Writes use apply(), so
 * the in-memory value changes at once and the next getter in the same process sees it while the
 * disk write finishes in the background. Values that belong together are written through one
 * editor, so they land together. ClearAll wipes every key, including the app settings and the plan
 * being bought.
 */
package carwash.sd.com.washifywash.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import carwash.sd.com.washifywash.model.appsettings.MobileAppSettingsItemData;

/**
 * The app's stored data (its own SharedPreferences file): the signed-in customer's IDs, the profile, the
 * company's app settings and the plan being bought. String getters never return null: "" when nothing is stored.
 */
public class SaveData {

    /**
     * Every instance opens the same file under this name, so a value saved through one SaveData is
     * read by any other. The tests rely on this when they create separate instances.
     */
    private static final String PREFS_NAME = "SaveData";

    /**
     * Keys of the sign-in values. Renaming a key orphans whatever is already stored under the old
     * name, so the getters would fall back to "".
     */
    private static final String COMPANY_ID = "company_id";
    private static final String CUSTOMER_ID = "customer_id";
    private static final String SERVER_ID = "server_id";
    private static final String IS_VERIFIED = "is_verified";
    private static final String EMAIL = "email";
    private static final String NUMBER = "number";
    private static final String COMPANY_NAME = "company_name";
    private static final String MOBILE_UUID = "mobile_uuid";

    /**
     * Written only together, by SaveNumberVerification, in one commit.
     */
    private static final String ASK_EMAIL = "verification_ask_email";
    private static final String VERIFICATION_IS_VERIFIED = "verification_is_verified";
    private static final String VERIFICATION_MESSAGE = "verification_message";
    private static final String VERIFICATION_STATUS = "verification_status";

    /**
     * Kept under their own keys, so SaveClientDetails never overwrites the permanent IDs above.
     */
    private static final String CLIENT_COMPANY_ID = "client_company_id";
    private static final String CLIENT_CUSTOMER_ID = "client_customer_id";
    private static final String CLIENT_COMPANY_NAME = "client_company_name";
    private static final String CLIENT_SERVER_ID = "client_server_id";

    /**
     * The settings object is stored whole as one JSON string rather than one key per field.
     */
    private static final String MOBILE_APP_SETTINGS = "mobile_app_settings";

    /**
     * The "profile_" prefix keeps these apart from the sign-in keys of the same meaning. For
     * example, the customer ID saved at registration and the one from the profile live under
     * different keys.
     */
    private static final String PROFILE_MAX_POINTS = "profile_app_max_points_to_redeem_free_wash";
    private static final String PROFILE_COMPANY_ID = "profile_company_id";
    private static final String PROFILE_CUSTOMER_ID = "profile_customer_id";
    private static final String PROFILE_TOTAL_POINTS = "profile_customer_total_points";
    private static final String PROFILE_EMAIL = "profile_email";
    private static final String PROFILE_FIRST_NAME = "profile_first_name";
    private static final String PROFILE_LAST_NAME = "profile_last_name";
    private static final String PROFILE_SHOW_POINTS = "profile_show_points_on_mobile_app";
    private static final String PROFILE_LOCATION_ID = "profile_location_id";
    private static final String PROFILE_PHONE = "profile_phone";
    private static final String PROFILE_ADDRESS = "profile_address";
    private static final String PROFILE_ADDRESS2 = "profile_address2";
    private static final String PROFILE_CITY = "profile_city";
    private static final String PROFILE_ZIP = "profile_zip";
    private static final String PROFILE_STATE = "profile_state";
    private static final String PROFILE_CARD_DETAILS = "profile_card_details";
    private static final String PROFILE_BIRTH_DATE = "profile_birth_date";
    /**
     * Written together by saveCityStateID.
     */
    private static final String STATE_ID = "state_id";
    private static final String CITY_ID = "city_id";

    private static final String RECURRING_ENABLED = "recurring_enabled";
    private static final String SEND_MAIL = "send_mail";
    private static final String SEND_TEXT = "send_text";
    /**
     * Stored as an int, unlike most values here, which are strings.
     */
    private static final String BADGE_OFFER_NO = "badge_offer_no";
    private static final String APP_ALLOW_CANCEL_UNLIMITED = "app_allow_cancel_unlimited";

    private static final String SUB_NAME = "sub_name";
    private static final String SUB_PRICE = "sub_price";
    private static final String SUB_ID = "sub_id";
    private static final String FIRST_MONTH_DISCOUNT = "first_month_discount";
    private static final String TAX = "tax";
    private static final String TOTAL = "total";
    private static final String DISCOUNT_TEXT = "discount_text";
    /**
     * Holds the double's raw bits in a long; see saveDiscountDetails.
     */
    private static final String DISCOUNT_VALUE = "discount_value";
    private static final String DISCOUNT_PERCENT_BASED = "discount_percent_based";
    private static final String SPEC_PRICING_MESSAGE = "special_pricing_name";
    private static final String SPEC_PRICING_ACTIVE = "special_pricing_active";

    private final SharedPreferences prefs;

    /**
     * The application context outlives any Activity, so holding it does not keep a screen alive.
     * The given context is used only when getApplicationContext returns null, and both reach the
     * same file by name.
     */
    public SaveData(Context context) {
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" is the fallback, which is why string getters built on this never return null.
     */
    private String get(String key) {
        return get(key, "");
    }

    /**
     * The result is never null as long as defaultValue is not null, and every caller here passes a
     * non-null one.
     */
    private String get(String key, String defaultValue) {
        String value = prefs.getString(key, defaultValue);
        return value != null ? value : defaultValue;
    }

    /**
     * Passing null removes the key, because Android's putString treats null as remove. The getter
     * then returns its default.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * After this, string getters return "" (the points getters return "0"), getBadgeOfferNo
     * returns 0, boolean getters return false and getSavedMobileAppSettings returns null.
     */
    public void ClearAll() {
        prefs.edit().clear().apply();
    }

    // The signed-in customer

    public void savePermanentCompanyID(String value) {
        put(COMPANY_ID, value);
    }

    public String getPermanentCompanyID() {
        return get(COMPANY_ID);
    }

    public void savePermanentCustomerID(String value) {
        put(CUSTOMER_ID, value);
    }

    public String getPermanentCustomerID() {
        return get(CUSTOMER_ID);
    }

    public void savePermanentServerID(String value) {
        put(SERVER_ID, value);
    }

    public String getPermanentServerID() {
        return get(SERVER_ID);
    }

    public void savePermanentisVerified(String value) {
        put(IS_VERIFIED, value);
    }

    public String getPermanentisVerified() {
        return get(IS_VERIFIED);
    }

    public void savePermanentEmail(String value) {
        put(EMAIL, value);
    }

    public String getPermanentEmail() {
        return get(EMAIL);
    }

    public void SavePermanentNumber(String value) {
        put(NUMBER, value);
    }

    public String getPermanentNumber() {
        return get(NUMBER);
    }

    public void SavePermanentCompanyName(String value) {
        put(COMPANY_NAME, value);
    }

    public String getPermanentCompanyName() {
        return get(COMPANY_NAME);
    }

    public void SaveMobileUUID(String value) {
        put(MOBILE_UUID, value);
    }

    public String getMobileUUID() {
        return get(MOBILE_UUID);
    }

    /**
     * One editor commits all four values together. A null argument removes that key instead of
     * storing it.
     */
    public void SaveNumberVerification(String askEmail, String isVerified, String message, String status) {
        prefs.edit()
                .putString(ASK_EMAIL, askEmail)
                .putString(VERIFICATION_IS_VERIFIED, isVerified)
                .putString(VERIFICATION_MESSAGE, message)
                .putString(VERIFICATION_STATUS, status)
                .apply();
    }

    /**
     * The four client values are committed as one write, so a reader never sees half of one client
     * and half of another.
     */
    public void SaveClientDetails(String companyId, String customerId, String companyName, String serverId) {
        prefs.edit()
                .putString(CLIENT_COMPANY_ID, companyId)
                .putString(CLIENT_CUSTOMER_ID, customerId)
                .putString(CLIENT_COMPANY_NAME, companyName)
                .putString(CLIENT_SERVER_ID, serverId)
                .apply();
    }

    // The company's app settings (colours, texts), stored as Gson JSON; null when none are stored

    public void saveMobileAppSettingsItemData(MobileAppSettingsItemData data) {
        // A null settings object removes the stored JSON, and getSavedMobileAppSettings then
        // returns null.
        put(MOBILE_APP_SETTINGS, data != null ? new Gson().toJson(data) : null);
    }

    public MobileAppSettingsItemData getSavedMobileAppSettings() {
        // Reads with a null default rather than "", so "nothing stored" is told apart from stored
        // text.
        String json = prefs.getString(MOBILE_APP_SETTINGS, null);
        if (json == null || json.isEmpty()) return null;
        try {
            // A malformed string throws JsonSyntaxException, a subclass of JsonParseException, so
            // corrupt data reads as "no settings" instead of crashing.
            return new Gson().fromJson(json, MobileAppSettingsItemData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // The profile (WashifyGetCustomerProfileInfo)

    public void SaveUserProfileInfo(String appMaxPointsToRedeemFreeWash, String companyId, String customerId,
                                    String customerTotalPoints, String emailId, String firstName, String lastName,
                                    String showPointsOnMobileApp, String locationId, String phone, String address1,
                                    String address2, String cityName, String zip, String stateName,
                                    String cardDetails, String dateOfBirth) {
        // The whole profile is replaced in one commit. Any field passed as null is removed, and
        // its getter falls back to "" (or "0" for the points).
        prefs.edit()
                .putString(PROFILE_MAX_POINTS, appMaxPointsToRedeemFreeWash)
                .putString(PROFILE_COMPANY_ID, companyId)
                .putString(PROFILE_CUSTOMER_ID, customerId)
                .putString(PROFILE_TOTAL_POINTS, customerTotalPoints)
                .putString(PROFILE_EMAIL, emailId)
                .putString(PROFILE_FIRST_NAME, firstName)
                .putString(PROFILE_LAST_NAME, lastName)
                .putString(PROFILE_SHOW_POINTS, showPointsOnMobileApp)
                .putString(PROFILE_LOCATION_ID, locationId)
                .putString(PROFILE_PHONE, phone)
                .putString(PROFILE_ADDRESS, address1)
                .putString(PROFILE_ADDRESS2, address2)
                .putString(PROFILE_CITY, cityName)
                .putString(PROFILE_ZIP, zip)
                .putString(PROFILE_STATE, stateName)
                .putString(PROFILE_CARD_DETAILS, cardDetails)
                .putString(PROFILE_BIRTH_DATE, dateOfBirth)
                .apply();
    }

    /** Numbers (the loyalty screen parses them): "0" when not stored. */
    public String get_Profile_AppMaxPointsToRedeemFreeWash() {
        // For example, a customer whose profile was never saved reads "0" here, so parsing the
        // value as a number does not meet an empty string.
        return get(PROFILE_MAX_POINTS, "0");
    }

    public String get_Profile_CustomerTotalPoints() {
        return get(PROFILE_TOTAL_POINTS, "0");
    }

    /**
     * Comes from the profile, not from registration; getPermanentCustomerID holds the sign-in
     * value.
     */
    public String get_Profile_CustomerID() {
        return get(PROFILE_CUSTOMER_ID);
    }

    public String get_Profile_EmailID() {
        return get(PROFILE_EMAIL);
    }

    public String get_Profile_FirstName() {
        return get(PROFILE_FIRST_NAME);
    }

    public String get_Profile_LastName() {
        return get(PROFILE_LAST_NAME);
    }

    public String get_Profile_ShowPointsOnMobileApp() {
        return get(PROFILE_SHOW_POINTS);
    }

    public String get_Profile_LocationID() {
        return get(PROFILE_LOCATION_ID);
    }

    public String get_Profile_Phone() {
        return get(PROFILE_PHONE);
    }

    public String get_Profile_Address() {
        return get(PROFILE_ADDRESS);
    }

    public String get_Profile_Address2() {
        return get(PROFILE_ADDRESS2);
    }

    public String get_Profile_City() {
        return get(PROFILE_CITY);
    }

    public String get_Profile_Zip() {
        return get(PROFILE_ZIP);
    }

    public String get_Profile_State() {
        return get(PROFILE_STATE);
    }

    public String get_Profile_BirthDate() {
        return get(PROFILE_BIRTH_DATE);
    }

    /**
     * State and city IDs are written together, so they always come from the same selection.
     */
    public void saveCityStateID(String stateId, String cityId) {
        prefs.edit().putString(STATE_ID, stateId).putString(CITY_ID, cityId).apply();
    }

    public String getStateID() {
        return get(STATE_ID);
    }

    public String getCityID() {
        return get(CITY_ID);
    }

    public void Save_reccurring_enabled(String value) {
        put(RECURRING_ENABLED, value);
    }

    public String getReccurring_enabled() {
        return get(RECURRING_ENABLED);
    }

    public void Save_Send_Mail(String value) {
        put(SEND_MAIL, value);
    }

    public String getSend_Mail() {
        return get(SEND_MAIL);
    }

    public void Save_Send_Text(String value) {
        put(SEND_TEXT, value);
    }

    public String getSend_Text() {
        return get(SEND_TEXT);
    }

    public void SaveBadgeOfferNo(int count) {
        // Any int is stored as given; nothing here clamps negative counts.
        prefs.edit().putInt(BADGE_OFFER_NO, count).apply();
    }

    public int getBadgeOfferNo() {
        // Returns 0 when no count was ever saved or after ClearAll.
        return prefs.getInt(BADGE_OFFER_NO, 0);
    }

    public void SaveAppAllowCancelUnlimited(String value) {
        put(APP_ALLOW_CANCEL_UNLIMITED, value);
    }

    // The unlimited plan being bought

    public void SaveSelectedBuy(String name, String price, String id) {
        // Name, price and ID are written in one commit, so a later read never mixes one plan's
        // name with another plan's price.
        prefs.edit().putString(SUB_NAME, name).putString(SUB_PRICE, price).putString(SUB_ID, id).apply();
    }

    public String get_sub_name() {
        return get(SUB_NAME);
    }

    public String get_sub_price() {
        return get(SUB_PRICE);
    }

    public void saveMoneyUnlimited(String firstMonthDiscount, String tax, String total) {
        // The amounts are stored as the strings given, with no parsing or rounding here.
        prefs.edit()
                .putString(FIRST_MONTH_DISCOUNT, firstMonthDiscount)
                .putString(TAX, tax)
                .putString(TOTAL, total)
                .apply();
    }

    public String getFirstMonthDiscount() {
        return get(FIRST_MONTH_DISCOUNT);
    }

    public String getTax() {
        return get(TAX);
    }

    public String getTotal() {
        return get(TOTAL);
    }

    public void saveDiscountDetails(String text, double value, boolean percentBased) {
        // SharedPreferences has no double type, and a float would lose digits: 0.1 stored as a
        // float reads back as 0.10000000149011612. The long bits round-trip exactly.
        prefs.edit()
                .putString(DISCOUNT_TEXT, text)
                .putLong(DISCOUNT_VALUE, Double.doubleToRawLongBits(value))
                .putBoolean(DISCOUNT_PERCENT_BASED, percentBased)
                .apply();
    }

    public String getDiscountText() {
        return get(DISCOUNT_TEXT);
    }

    public double getMultiDiscountValue() {
        // The default is the bit pattern of 0.0, so a discount that was never saved reads as 0.0.
        return Double.longBitsToDouble(prefs.getLong(DISCOUNT_VALUE, Double.doubleToRawLongBits(0)));
    }

    public boolean isDiscountPercentBased() {
        // False when nothing is stored, so an unset discount counts as a fixed amount rather than
        // a percentage.
        return prefs.getBoolean(DISCOUNT_PERCENT_BASED, false);
    }

    public void saveSpecialPricing(String message, boolean active) {
        // Message and flag are committed together, so the flag never refers to a stale message.
        prefs.edit().putString(SPEC_PRICING_MESSAGE, message).putBoolean(SPEC_PRICING_ACTIVE, active).apply();
    }

    public String getSpecialPricingMessage() {
        return get(SPEC_PRICING_MESSAGE);
    }

    public boolean isSpecPricingActive() {
        // False when nothing is stored, so special pricing is off by default.
        return prefs.getBoolean(SPEC_PRICING_ACTIVE, false);
    }
}
