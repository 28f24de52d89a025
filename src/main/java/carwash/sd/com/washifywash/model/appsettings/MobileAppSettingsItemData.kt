/*
 * Holds the mobile app's appearance and feature settings as Gson-mapped properties, each bound to
 * a JSON key by @SerializedName and left null when that key is absent. Every value is kept as a
 * raw String, including colors, icons, order numbers, flags and IDs. Three color getters
 * substitute homeScreenMainColor when isUsingMainColorForHeader is "1", and two button-color
 * getters convert rgba text to hex, so these adjustments happen on each read, not at parse time.
 */
package carwash.sd.com.washifywash.model.appsettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the backing fields directly, so the custom getters never run during parsing.
 * Serializing an instance with Gson writes the stored raw values, not the adjusted ones.
 */
class MobileAppSettingsItemData {
    @SerializedName("AppHeaderColor")
    @Expose
    var appHeaderColor: String? = null
        get() {
            // Only the exact string "1" triggers the override; null, "0", "true" or " 1" keep the
            // stored value. If the override applies and homeScreenMainColor is null, this returns
            // null even when AppHeaderColor was set.
            var headerColor = field
            if (isUsingMainColorForHeader == "1") headerColor = homeScreenMainColor
            return headerColor
        }

    @SerializedName("AppFooterColor")
    @Expose
    var appFooterColor: String? = null

    @SerializedName("ActiveColor")
    @Expose
    var activeColor: String? = null
        get() {
            // Same rule as appHeaderColor: with the flag "1" and homeScreenMainColor "#123456",
            // this returns "#123456" whatever ActiveColor held.
            var color = field
            if (isUsingMainColorForHeader == "1") color = homeScreenMainColor
            return color
        }

    @SerializedName("AppBackgroundColor")
    @Expose
    var appBackgroundColor: String? = null

    /**
     * The conversion runs on every read and builds its Regex each time; the field itself keeps the
     * original rgba text.
     */
    @SerializedName("MainButtonColor")
    @Expose
    var mainButtonColor: String? = null
        get() = getHexFromArgbColor(field)

    /**
     * Same conversion as mainButtonColor, e.g. "rgba(0,128,255,1)" reads back as "#ff0080ff".
     */
    @SerializedName("AdditionalButtonColor")
    @Expose
    var additionalButtonColor: String? = null
        get() = getHexFromArgbColor(field)

    @SerializedName("IconColor")
    @Expose
    var iconColor: String? = null
        get() {
            // AppFooterColor and AppBackgroundColor have no such override and return what was
            // stored.
            var color = field
            if (isUsingMainColorForHeader == "1") color = homeScreenMainColor
            return color
        }

    @SerializedName("HomeScreenMainColor")
    @Expose
    var homeScreenMainColor: String? = null

    /**
     * Compared with "1" as a string, never parsed as a number or boolean.
     */
    @SerializedName("HomeScreenMainColorUseThisForHeader")
    @Expose
    var isUsingMainColorForHeader: String? = null

    /**
     * Icon values pair with OrderNumber fields; both stay strings, so callers needing numeric
     * order must convert them and handle null or non-numeric text.
     */
    @SerializedName("IconHome")
    @Expose
    var iconHome: String? = null

    @SerializedName("IconHomeOrderNumber")
    @Expose
    var iconHomeOrderNumber: String? = null

    @SerializedName("IconHistory")
    @Expose
    var iconHistory: String? = null

    @SerializedName("IconHistoryOrderNumber")
    @Expose
    var iconHistoryOrderNumber: String? = null

    @SerializedName("IconAvailableWashes")
    @Expose
    var iconAvailableWashes: String? = null

    @SerializedName("IconAvailableWashesOrderNumber")
    @Expose
    var iconAvailableWashesOrderNumber: String? = null

    @SerializedName("IconSendWash")
    @Expose
    var iconSendWash: String? = null

    @SerializedName("IconSendWashOrderNumber")
    @Expose
    var iconSendWashOrderNumber: String? = null

    @SerializedName("IconAppointment")
    @Expose
    var iconAppointment: String? = null

    @SerializedName("IconAppointmentOrderNumber")
    @Expose
    var iconAppointmentOrderNumber: String? = null

    /**
     * No IconPaymentReferralRewards field sits beside this order number, and iconReferralRewards
     * has no order-number field of its own.
     */
    @SerializedName("IconPaymentReferralRewardsOrderNumber")
    @Expose
    var iconPaymentReferralRewardsOrderNumber: String? = null

    @SerializedName("IconPaymentSettings")
    @Expose
    var iconPaymentSettings: String? = null

    @SerializedName("IconPaymentSettingsOrderNumber")
    @Expose
    var iconPaymentSettingsOrderNumber: String? = null

    @SerializedName("IconProfileSettings")
    @Expose
    var iconProfileSettings: String? = null

    @SerializedName("IconProfileSettingsOrderNumber")
    @Expose
    var iconProfileSettingsOrderNumber: String? = null

    @SerializedName("IconBuyWashes")
    @Expose
    var iconBuyWashes: String? = null

    @SerializedName("IconBuyWashesOrderNumber")
    @Expose
    var iconBuyWashesOrderNumber: String? = null

    @SerializedName("IconReedemWash")
    @Expose
    var iconReedemWash: String? = null

    @SerializedName("IconReedemWashOrderNumber")
    @Expose
    var iconReedemWashOrderNumber: String? = null

    @SerializedName("IconFeedback")
    @Expose
    var iconFeedback: String? = null

    @SerializedName("IconFeedbackOrderNumber")
    @Expose
    var iconFeedbackOrderNumber: String? = null

    @SerializedName("IconManageVehicle")
    @Expose
    var iconManageVehicle: String? = null

    @SerializedName("IconManageVehicleOrderNumber")
    @Expose
    var iconManageVehicleOrderNumber: String? = null

    @SerializedName("IconManageUnlimited")
    @Expose
    var iconManageUnlimited: String? = null

    @SerializedName("IconManageUnlimitedOrderNumber")
    @Expose
    var iconManageUnlimitedOrderNumber: String? = null

    @SerializedName("IconReferralRewards")
    @Expose
    var iconReferralRewards: String? = null

    @SerializedName("IconScheduleDetail")
    @Expose
    var iconScheduleDetail: String? = null

    @SerializedName("IconScheduleDetailOrderNumber")
    @Expose
    var iconScheduleDetailOrderNumber: String? = null

    @SerializedName("LeftPaneIconAvailableWashes")
    @Expose
    var leftPaneIconAvailableWashes: String? = null

    @SerializedName("LeftPaneIconSendWash")
    @Expose
    var leftPaneIconSendWash: String? = null

    @SerializedName("LeftPaneIconPaymentSettings")
    @Expose
    var leftPaneIconPaymentSettings: String? = null

    @SerializedName("LeftPaneIconProfileSettings")
    @Expose
    var leftPaneIconProfileSettings: String? = null

    @SerializedName("LeftPaneIconBuyWashes")
    @Expose
    var leftPaneIconBuyWashes: String? = null

    @SerializedName("LeftPaneIconReedemWash")
    @Expose
    var leftPaneIconReedemWash: String? = null

    @SerializedName("LeftPaneIconFeedback")
    @Expose
    var leftPaneIconFeedback: String? = null

    @SerializedName("LeftPaneIconManageVehicle")
    @Expose
    var leftPaneIconManageVehicle: String? = null

    @SerializedName("LeftPaneIconManageUnlimited")
    @Expose
    var leftPaneIconManageUnlimited: String? = null

    @SerializedName("LeftPaneIconReferralRewards")
    @Expose
    var leftPaneIconReferralRewards: String? = null

    @SerializedName("LeftPaneIconScheduleDetail")
    @Expose
    var leftPaneIconScheduleDetail: String? = null

    /**
     * AppAllow values are plain strings; this class does not read them as true or false.
     */
    @SerializedName("AppAllowTrackLocationOnApp")
    @Expose
    var appAllowTrackLocationOnApp: String? = null

    @SerializedName("AppAllowOnlinePurchaseofWashbooks")
    @Expose
    var appAllowOnlinePurchaseofWashbooks: String? = null

    @SerializedName("AppAllowUpdateCreditCard")
    @Expose
    var appAllowUpdateCreditCard: String? = null

    @SerializedName("AppAllowCreateAccount")
    @Expose
    var appAllowCreateAccount: String? = null

    @SerializedName("AppAllowShowScheduleDetail")
    @Expose
    var appAllowShowScheduleDetail: String? = null

    @SerializedName("AppAllowCancelUnlimitedSubscription")
    @Expose
    var appAllowCancelUnlimitedSubscription: String? = null

    @SerializedName("AppAllowReferralProgram")
    @Expose
    var appAllowReferralProgram: String? = null

    @SerializedName("ShowPointBarOnMobileApp")
    @Expose
    var showPointBarOnMobileApp: String? = null

    @SerializedName("AppMaxPointsToRedeemFreeWash")
    @Expose
    var appMaxPointsToRedeemFreeWash: String? = null

    /**
     * Not passed through getHexFromArgbColor, so an rgba value here comes back unchanged.
     */
    @SerializedName("PointProgressBarColor")
    @Expose
    var pointProgressBarColor: String? = null

    @SerializedName("LoyaltyPointText")
    @Expose
    var loyaltyPointText: String? = null

    @SerializedName("CompanyID")
    @Expose
    var companyID: String? = null

    @SerializedName("LocationID")
    @Expose
    var locationID: String? = null

    // Turns "rgba(r,g,b,a)" into "#aarrggbb"; any other value is returned unchanged.
    private fun getHexFromArgbColor(inputColor: String?): String? {
        // Digits must follow "rgba(" and each comma directly, so "rgba(255, 0, 0, 0.5)" with
        // spaces fails to match and is returned as given; the fourth group takes any text up to
        // the final ")".
        val pattern = Regex("rgba\\((\\d+),(\\d+),(\\d+),(.+)\\)")
        var finalHexColor: String? = inputColor
        // The contains check skips the regex for plain values such as "#ff0000"; null also falls
        // through, so null returns null.
        if (inputColor?.contains("rgba(") == true) {
            if (pattern.matches(inputColor)) {
                val result = pattern.matchEntire(inputColor)
                val red = result?.groupValues?.getOrNull(1)?.toIntOrNull()
                val green = result?.groupValues?.getOrNull(2)?.toIntOrNull()
                val blue = result?.groupValues?.getOrNull(3)?.toIntOrNull()
                // Alpha is a fraction scaled to 0–255 and truncated: 0.5 gives 127.5, then 127,
                // printed as 7f.
                val alpha = result?.groupValues?.getOrNull(4)?.toFloatOrNull()?.let { (it * 255).toInt() }
                // Alpha comes first, so "rgba(255,0,0,0.5)" becomes "#7fff0000"; %02x pads single
                // digits, so 10 prints as 0a.
                finalHexColor = String.format("#%02x%02x%02x%02x", alpha, red, green, blue)
            }
        }

        return finalHexColor
    }
}
