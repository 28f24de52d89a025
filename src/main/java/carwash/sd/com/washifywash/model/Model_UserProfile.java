/*
 * Holds one flat set of String values that Gson maps to and from a JSON object, one field per key:
 * sign-in and password fields, name, phone and address, card fields, app permission flags, points,
 * tab and menu icons with their order numbers, and colors. Each accessor reads or writes only its
 * own field, so no field depends on another. Every field starts null and stays null when the JSON
 * lacks its key, so any getter can return null. Values are kept as text whatever they mean, and
 * any parsing is left to the caller.
 */
package carwash.sd.com.washifywash.model;

import com.google.gson.annotations.SerializedName;

public class Model_UserProfile {

    @SerializedName("EmailID")
    private String mEmailID;

    /**
     * The password is held and returned as a plain String. When the object is serialized with this
     * field non-null, it is written into the JSON together with every other non-null field.
     */
    @SerializedName("Password")
    private String mPassword;

    /*FirstName*/
    @SerializedName("FirstName")
    private String mFirstName;

    /*LastName*/
    @SerializedName("LastName")
    private String mLastName;

    /*Phone*/
    @SerializedName("Phone")
    private String mPhone;

    /*Address1*/
    @SerializedName("Address1")
    private String mAddress1;

    /*Address2*/
    @SerializedName("Address2")
    private String mAddress2;

    /*DateOfBirth*/
    @SerializedName("DOB")
    private String mDateOfBirth;

    /*State*/
    @SerializedName("State")
    private String mState;

    /*City*/
    @SerializedName("City")
    private String mCity;

    /*ZIP*/
    @SerializedName("ZIP")
    private String mZIP;

    /*Numberoffersnotseen*/
    @SerializedName("Numberoffersnotseen")
    private String mNumberoffersnotseen;

    /*SecurityCode*/
    @SerializedName("SecurityCode")
    private String mSecurityCode;

    /*NewPassword*/
    @SerializedName("NewPassword")
    private String mNewPassword;

    /*MobileUDID*/
    @SerializedName("MobileUDID")
    private String mMobileUDID;

    /*AndroidAppversion*/
    @SerializedName("AndroidAppversion")
    private String mAndroidAppversion;

    /*CompanyID*/
    @SerializedName("CompanyID")
    private String mCompanyID;

    /*CustomerID*/
    @SerializedName("CustomerID")
    private String mCustomerID;

    /*CardDetails*/
    @SerializedName("CardDetails")
    private String mCardDetails;

    /*SaveCreditCard*/
    @SerializedName("SaveCreditCard")
    private String mSaveCreditCard;

    /*CardNumber*/
    @SerializedName("CardNumber")
    private String mCardNumber;

    /*ExpiryMonth*/
    @SerializedName("ExpiryMonth")
    private String mExpiryMonth;

    /*ExpiryYear*/
    @SerializedName("ExpiryYear")
    private String mExpiryYear;

    /*LocationID*/
    @SerializedName("LocationID")
    private String mLocationID;

    /*TrackLocation*/
    @SerializedName("TrackLocation")
    private String mTrackLocation;

    /*AppAllowCreateAccount*/
    @SerializedName("AppAllowCreateAccount")
    private String mAppAllowCreateAccount;

    /*AppAllowScheduling*/
    @SerializedName("AppAllowScheduling")
    private String mAppAllowScheduling;

    /* AppAllowCancelUnlimited */
    @SerializedName("AppAllowCancelUnlimited")
    private String mAppAllowCancelUnlimited;

    /*AppAllowUpdateCreditCard*/
    @SerializedName("AppAllowUpdateCreditCard")
    private String mAppAllowUpdateCreditCard;

    /*AppAllowReferralProgram*/
    @SerializedName("AppAllowReferralProgram")
    private String mAppAllowReferralProgram;

    /*CustomerTotalPoints*/
    @SerializedName("CustomerTotalPoints")
    private String mCustomerTotalPoints;

    /*AppMaxPointsToRedeemFreeWash*/
    @SerializedName("AppMaxPointsToRedeemFreeWash")
    private String mAppMaxPointsToRedeemFreeWash;

    /**
     * Gson's String adapter also accepts JSON booleans and numbers here, so a true in the response
     * arrives as the text "true". Callers must compare against text, not a boolean.
     */
    @SerializedName("ShowPointsOnMobileApp")
    private String mShowPointsOnMobileApp;

    /**
     * CityName and City are separate keys backed by separate fields, and setting one leaves the
     * other unchanged.
     */
    @SerializedName("CityName")
    private String mCityName;

    /**
     * StateName is independent of State in the same way, since each comes from its own JSON key.
     */
    @SerializedName("StateName")
    private String mStateName;

    /**
     * The tabsIcon keys start in lower case, unlike most keys here, and Gson needs that exact case
     * to match them.
     */
    @SerializedName("tabsIconAppointment")
    private String mTabsIconAppointment;

    @SerializedName("tabsIconHome")
    private String mTabsIconHome;

    @SerializedName("tabsIconHistory")
    private String mTabsIconHistory;

    @SerializedName("tabsIconFeedback")
    private String mTabsIconFeedback;

    /**
     * A JSON false read into this String field becomes "false", so checks on it must compare text.
     */
    @SerializedName("IsTemporaryPassword")
    private String mIsTemporaryPassword;

    /*IconManageUnlimited*/
    @SerializedName("IconManageUnlimited")
    private String mIconManageUnlimited;

    /*IconSendWash*/
    @SerializedName("IconSendWash")
    private String mIconSendWash;

    /*IconReedemWash*/
    @SerializedName("IconReedemWash")
    private String mIconReedemWash;

    /*IconScheduleDetail*/
    @SerializedName("IconScheduleDetail")
    private String mIconScheduleDetail;

    /*IconAvailableWashes*/
    @SerializedName("IconAvailableWashes")
    private String mIconAvailableWashes;

    /*IconBuyWashes*/
    @SerializedName("IconBuyWashes")
    private String mIconBuyWashes;



    /*LeftPaneIconManageUnlimited*/
    @SerializedName("LeftPaneIconManageUnlimited")
    private String mLeftPaneIconManageUnlimited;

    /*LeftPaneIconSendWash*/
    @SerializedName("LeftPaneIconSendWash")
    private String mLeftPaneIconSendWash;

    /*LeftPaneIconReedemWash*/
    @SerializedName("LeftPaneIconReedemWash")
    private String mLeftPaneIconReedemWash;

    /*LeftPaneIconScheduleDetail*/
    @SerializedName("LeftPaneIconScheduleDetail")
    private String mLeftPaneIconScheduleDetail;

    /*LeftPaneIconAvailableWashes*/
    @SerializedName("LeftPaneIconAvailableWashes")
    private String mLeftPaneIconAvailableWashes;

    /*LeftPaneIconBuyWashes*/
    @SerializedName("LeftPaneIconBuyWashes")
    private String mLeftPaneIconBuyWashes;

    /*IconManageUnlimitedOrderNumber*/
    @SerializedName("IconManageUnlimitedOrderNumber")
    private String mIconManageUnlimitedOrderNumber;

    /*IconSendWashOrderNumber*/
    @SerializedName("IconSendWashOrderNumber")
    private String mIconSendWashOrderNumber;

    /*IconReedemWashOrderNumber*/
    @SerializedName("IconReedemWashOrderNumber")
    private String mIconReedemWashOrderNumber;

    /*IconScheduleDetailOrderNumber*/
    @SerializedName("IconScheduleDetailOrderNumber")
    private String mIconScheduleDetailOrderNumber;

    /*IconAvailableWashesOrderNumber*/
    @SerializedName("IconAvailableWashesOrderNumber")
    private String mIconAvailableWashesOrderNumber;

    /*IconBuyWashesOrderNumber*/
    @SerializedName("IconBuyWashesOrderNumber")
    private String mIconBuyWashesOrderNumber;





    /*IconHomeOrderNumber*/
    @SerializedName("IconHomeOrderNumber")
    private String mIconHomeOrderNumber;

    /*IconAppointmentOrderNumber*/
    @SerializedName("IconAppointmentOrderNumber")
    private String mIconAppointmentOrderNumber;

    /*IconHistoryOrderNumber*/
    @SerializedName("IconHistoryOrderNumber")
    private String mIconHistoryOrderNumber;

    /*IconFeedbackOrderNumber*/
    @SerializedName("IconFeedbackOrderNumber")
    private String mIconFeedbackOrderNumber;

    /*AppHeaderColor*/
    @SerializedName("AppHeaderColor")
    private String mAppHeaderColor;

    /*AppBackgroundColor*/
    @SerializedName("AppBackgroundColor")
    private String mAppBackgroundColor;

    /*AppFooterColor*/
    @SerializedName("AppFooterColor")
    private String mAppFooterColor;


    /**
     * The accessor name differs from the JSON key "DOB". Gson reads and writes the field through
     * its annotation, so renaming this method does not change the JSON.
     */
    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    /**
     * The date is stored exactly as given, with no parsing or format check, so whatever format the
     * caller uses goes out unchanged.
     */
    public void setDateOfBirth(String mDateOfBirth) {
        this.mDateOfBirth = mDateOfBirth;
    }

    /**
     * Address1 and Address2 map to two independent keys, and nothing here joins them into one
     * address.
     */
    public String getAddress1() {
        return mAddress1;
    }

    public void setAddress1(String mAddress1) {
        this.mAddress1 = mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public void setAddress2(String mAddress2) {
        this.mAddress2 = mAddress2;
    }

    public String getAndroidAppversion() {
        return mAndroidAppversion;
    }

    public void setAndroidAppversion(String mAndroidAppversion) {
        this.mAndroidAppversion = mAndroidAppversion;
    }

    /**
     * Each AppAllow value is a String, so a JSON true or 1 is kept as "true" or "1", and the
     * caller decides what counts as allowed.
     */
    public String getAppAllowCancelUnlimited() {
        return mAppAllowCancelUnlimited;
    }

    public void setAppAllowCancelUnlimited(String mAppAllowCancelUnlimited) {
        this.mAppAllowCancelUnlimited = mAppAllowCancelUnlimited;
    }

    public String getAppAllowCreateAccount() {
        return mAppAllowCreateAccount;
    }

    public void setAppAllowCreateAccount(String mAppAllowCreateAccount) {
        this.mAppAllowCreateAccount = mAppAllowCreateAccount;
    }

    public String getAppAllowReferralProgram() {
        return mAppAllowReferralProgram;
    }

    public void setAppAllowReferralProgram(String mAppAllowReferralProgram) {
        this.mAppAllowReferralProgram = mAppAllowReferralProgram;
    }

    public String getAppAllowScheduling() {
        return mAppAllowScheduling;
    }

    public void setAppAllowScheduling(String mAppAllowScheduling) {
        this.mAppAllowScheduling = mAppAllowScheduling;
    }

    public String getAppAllowUpdateCreditCard() {
        return mAppAllowUpdateCreditCard;
    }

    public void setAppAllowUpdateCreditCard(String mAppAllowUpdateCreditCard) {
        this.mAppAllowUpdateCreditCard = mAppAllowUpdateCreditCard;
    }

    /**
     * Color values pass through as text, and no parsing or format check happens here.
     */
    public String getAppBackgroundColor() {
        return mAppBackgroundColor;
    }

    public void setAppBackgroundColor(String mAppBackgroundColor) {
        this.mAppBackgroundColor = mAppBackgroundColor;
    }

    public String getAppFooterColor() {
        return mAppFooterColor;
    }

    public void setAppFooterColor(String mAppFooterColor) {
        this.mAppFooterColor = mAppFooterColor;
    }

    public String getAppHeaderColor() {
        return mAppHeaderColor;
    }

    public void setAppHeaderColor(String mAppHeaderColor) {
        this.mAppHeaderColor = mAppHeaderColor;
    }

    /**
     * This value and CustomerTotalPoints are both Strings, so comparing them as text gives the
     * wrong order: "100".compareTo("20") is negative. They must be parsed as numbers before
     * comparing.
     */
    public String getAppMaxPointsToRedeemFreeWash() {
        return mAppMaxPointsToRedeemFreeWash;
    }

    public void setAppMaxPointsToRedeemFreeWash(String mAppMaxPointsToRedeemFreeWash) {
        this.mAppMaxPointsToRedeemFreeWash = mAppMaxPointsToRedeemFreeWash;
    }

    /**
     * CardDetails is a separate key from CardNumber and the expiry fields, and no link between
     * them is kept here.
     */
    public String getCardDetails() {
        return mCardDetails;
    }

    public void setCardDetails(String mCardDetails) {
        this.mCardDetails = mCardDetails;
    }

    /**
     * The card number is a String, so leading zeros and long digit runs are kept exactly, with no
     * overflow of a numeric type.
     */
    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String mCardNumber) {
        this.mCardNumber = mCardNumber;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getCompanyID() {
        return mCompanyID;
    }

    public void setCompanyID(String mCompanyID) {
        this.mCompanyID = mCompanyID;
    }

    public String getCustomerID() {
        return mCustomerID;
    }

    public void setCustomerID(String mCustomerID) {
        this.mCustomerID = mCustomerID;
    }

    /**
     * The points arrive as text, so a JSON number 250 is stored as "250" and must be parsed before
     * any arithmetic.
     */
    public String getCustomerTotalPoints() {
        return mCustomerTotalPoints;
    }

    public void setCustomerTotalPoints(String mCustomerTotalPoints) {
        this.mCustomerTotalPoints = mCustomerTotalPoints;
    }

    public String getEmailID() {
        return mEmailID;
    }

    public void setEmailID(String mEmailID) {
        this.mEmailID = mEmailID;
    }

    /**
     * Because the month is a String, a value such as "07" keeps its leading zero, which would be
     * lost if it were held as an int.
     */
    public String getExpiryMonth() {
        return mExpiryMonth;
    }

    public void setExpiryMonth(String mExpiryMonth) {
        this.mExpiryMonth = mExpiryMonth;
    }

    /**
     * The year is text in whatever form the JSON gives, whether two or four digits, and no
     * normalisation is done.
     */
    public String getExpiryYear() {
        return mExpiryYear;
    }

    public void setExpiryYear(String mExpiryYear) {
        this.mExpiryYear = mExpiryYear;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    /**
     * Order numbers are Strings, so sorting them as text puts "10" before "2". They must be parsed
     * as integers before they are used for ordering.
     */
    public String getIconAppointmentOrderNumber() {
        return mIconAppointmentOrderNumber;
    }

    public void setIconAppointmentOrderNumber(String mIconAppointmentOrderNumber) {
        this.mIconAppointmentOrderNumber = mIconAppointmentOrderNumber;
    }

    public String getIconAvailableWashes() {
        return mIconAvailableWashes;
    }

    public void setIconAvailableWashes(String mIconAvailableWashes) {
        this.mIconAvailableWashes = mIconAvailableWashes;
    }

    public String getIconAvailableWashesOrderNumber() {
        return mIconAvailableWashesOrderNumber;
    }

    public void setIconAvailableWashesOrderNumber(String mIconAvailableWashesOrderNumber) {
        this.mIconAvailableWashesOrderNumber = mIconAvailableWashesOrderNumber;
    }

    public String getIconBuyWashes() {
        return mIconBuyWashes;
    }

    public void setIconBuyWashes(String mIconBuyWashes) {
        this.mIconBuyWashes = mIconBuyWashes;
    }

    public String getIconBuyWashesOrderNumber() {
        return mIconBuyWashesOrderNumber;
    }

    public void setIconBuyWashesOrderNumber(String mIconBuyWashesOrderNumber) {
        this.mIconBuyWashesOrderNumber = mIconBuyWashesOrderNumber;
    }

    public String getIconFeedbackOrderNumber() {
        return mIconFeedbackOrderNumber;
    }

    public void setIconFeedbackOrderNumber(String mIconFeedbackOrderNumber) {
        this.mIconFeedbackOrderNumber = mIconFeedbackOrderNumber;
    }

    public String getIconHistoryOrderNumber() {
        return mIconHistoryOrderNumber;
    }

    public void setIconHistoryOrderNumber(String mIconHistoryOrderNumber) {
        this.mIconHistoryOrderNumber = mIconHistoryOrderNumber;
    }

    public String getIconHomeOrderNumber() {
        return mIconHomeOrderNumber;
    }

    public void setIconHomeOrderNumber(String mIconHomeOrderNumber) {
        this.mIconHomeOrderNumber = mIconHomeOrderNumber;
    }

    /**
     * IconManageUnlimited and LeftPaneIconManageUnlimited come from two different keys, and
     * filling one does not fill the other.
     */
    public String getIconManageUnlimited() {
        return mIconManageUnlimited;
    }

    public void setIconManageUnlimited(String mIconManageUnlimited) {
        this.mIconManageUnlimited = mIconManageUnlimited;
    }

    public String getIconManageUnlimitedOrderNumber() {
        return mIconManageUnlimitedOrderNumber;
    }

    public void setIconManageUnlimitedOrderNumber(String mIconManageUnlimitedOrderNumber) {
        this.mIconManageUnlimitedOrderNumber = mIconManageUnlimitedOrderNumber;
    }

    /**
     * The accessor keeps the spelling of the key "IconReedemWash". Only the annotation value
     * controls the mapping, so changing that value would stop it matching the key in the JSON.
     */
    public String getIconReedemWash() {
        return mIconReedemWash;
    }

    public void setIconReedemWash(String mIconReedemWash) {
        this.mIconReedemWash = mIconReedemWash;
    }

    public String getIconReedemWashOrderNumber() {
        return mIconReedemWashOrderNumber;
    }

    public void setIconReedemWashOrderNumber(String mIconReedemWashOrderNumber) {
        this.mIconReedemWashOrderNumber = mIconReedemWashOrderNumber;
    }

    public String getIconScheduleDetail() {
        return mIconScheduleDetail;
    }

    public void setIconScheduleDetail(String mIconScheduleDetail) {
        this.mIconScheduleDetail = mIconScheduleDetail;
    }

    public String getIconScheduleDetailOrderNumber() {
        return mIconScheduleDetailOrderNumber;
    }

    public void setIconScheduleDetailOrderNumber(String mIconScheduleDetailOrderNumber) {
        this.mIconScheduleDetailOrderNumber = mIconScheduleDetailOrderNumber;
    }

    /**
     * Each Icon value and its OrderNumber counterpart are separate fields, so an icon can be
     * present while its order number is null.
     */
    public String getIconSendWash() {
        return mIconSendWash;
    }

    public void setIconSendWash(String mIconSendWash) {
        this.mIconSendWash = mIconSendWash;
    }

    public String getIconSendWashOrderNumber() {
        return mIconSendWashOrderNumber;
    }

    public void setIconSendWashOrderNumber(String mIconSendWashOrderNumber) {
        this.mIconSendWashOrderNumber = mIconSendWashOrderNumber;
    }

    /**
     * The value is kept as text, so a JSON boolean true is returned as "true".
     */
    public String getIsTemporaryPassword() {
        return mIsTemporaryPassword;
    }

    public void setIsTemporaryPassword(String mIsTemporaryPassword) {
        this.mIsTemporaryPassword = mIsTemporaryPassword;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    /**
     * The LeftPaneIcon getters return their own fields and never fall back to the matching Icon
     * value when null.
     */
    public String getLeftPaneIconAvailableWashes() {
        return mLeftPaneIconAvailableWashes;
    }

    public void setLeftPaneIconAvailableWashes(String mLeftPaneIconAvailableWashes) {
        this.mLeftPaneIconAvailableWashes = mLeftPaneIconAvailableWashes;
    }

    public String getLeftPaneIconBuyWashes() {
        return mLeftPaneIconBuyWashes;
    }

    public void setLeftPaneIconBuyWashes(String mLeftPaneIconBuyWashes) {
        this.mLeftPaneIconBuyWashes = mLeftPaneIconBuyWashes;
    }

    public String getLeftPaneIconManageUnlimited() {
        return mLeftPaneIconManageUnlimited;
    }

    public void setLeftPaneIconManageUnlimited(String mLeftPaneIconManageUnlimited) {
        this.mLeftPaneIconManageUnlimited = mLeftPaneIconManageUnlimited;
    }

    public String getLeftPaneIconReedemWash() {
        return mLeftPaneIconReedemWash;
    }

    public void setLeftPaneIconReedemWash(String mLeftPaneIconReedemWash) {
        this.mLeftPaneIconReedemWash = mLeftPaneIconReedemWash;
    }

    public String getLeftPaneIconScheduleDetail() {
        return mLeftPaneIconScheduleDetail;
    }

    public void setLeftPaneIconScheduleDetail(String mLeftPaneIconScheduleDetail) {
        this.mLeftPaneIconScheduleDetail = mLeftPaneIconScheduleDetail;
    }

    public String getLeftPaneIconSendWash() {
        return mLeftPaneIconSendWash;
    }

    public void setLeftPaneIconSendWash(String mLeftPaneIconSendWash) {
        this.mLeftPaneIconSendWash = mLeftPaneIconSendWash;
    }

    /**
     * The location ID is kept as a String, so no numeric conversion or range check takes place.
     */
    public String getLocationID() {
        return mLocationID;
    }

    public void setLocationID(String mLocationID) {
        this.mLocationID = mLocationID;
    }

    /**
     * MobileUDID is stored as supplied; nothing here generates or checks it.
     */
    public String getMobileUDID() {
        return mMobileUDID;
    }

    public void setMobileUDID(String mMobileUDID) {
        this.mMobileUDID = mMobileUDID;
    }

    /**
     * NewPassword and Password are separate keys, and setting one leaves the other unchanged.
     */
    public String getNewPassword() {
        return mNewPassword;
    }

    public void setNewPassword(String mNewPassword) {
        this.mNewPassword = mNewPassword;
    }

    /**
     * The count is held as text, so a JSON number 3 is read as "3" and needs parsing before it is
     * shown as a badge or used in arithmetic.
     */
    public String getNumberoffersnotseen() {
        return mNumberoffersnotseen;
    }

    public void setNumberoffersnotseen(String mNumberoffersnotseen) {
        this.mNumberoffersnotseen = mNumberoffersnotseen;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    /**
     * SaveCreditCard is a String flag, so the value sent is exactly the text set here, such as
     * "true" or "1".
     */
    public String getSaveCreditCard() {
        return mSaveCreditCard;
    }

    public void setSaveCreditCard(String mSaveCreditCard) {
        this.mSaveCreditCard = mSaveCreditCard;
    }

    /**
     * The security code is stored as text with no length check. Like every non-null field, it is
     * serialized with the rest of the object.
     */
    public String getSecurityCode() {
        return mSecurityCode;
    }

    public void setSecurityCode(String mSecurityCode) {
        this.mSecurityCode = mSecurityCode;
    }

    /**
     * Returns the raw text, which may be null when the response omitted the key.
     */
    public String getShowPointsOnMobileApp() {
        return mShowPointsOnMobileApp;
    }

    public void setShowPointsOnMobileApp(String mShowPointsOnMobileApp) {
        this.mShowPointsOnMobileApp = mShowPointsOnMobileApp;
    }

    public String getState() {
        return mState;
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(String mStateName) {
        this.mStateName = mStateName;
    }

    public String getTabsIconAppointment() {
        return mTabsIconAppointment;
    }

    public void setTabsIconAppointment(String mTabsIconAppointment) {
        this.mTabsIconAppointment = mTabsIconAppointment;
    }

    public String getTabsIconFeedback() {
        return mTabsIconFeedback;
    }

    public void setTabsIconFeedback(String mTabsIconFeedback) {
        this.mTabsIconFeedback = mTabsIconFeedback;
    }

    public String getTabsIconHistory() {
        return mTabsIconHistory;
    }

    public void setTabsIconHistory(String mTabsIconHistory) {
        this.mTabsIconHistory = mTabsIconHistory;
    }

    public String getTabsIconHome() {
        return mTabsIconHome;
    }

    public void setTabsIconHome(String mTabsIconHome) {
        this.mTabsIconHome = mTabsIconHome;
    }

    /**
     * TrackLocation is text like the other flags, so the caller must interpret values such as "1"
     * or "true".
     */
    public String getTrackLocation() {
        return mTrackLocation;
    }

    public void setTrackLocation(String mTrackLocation) {
        this.mTrackLocation = mTrackLocation;
    }

    /**
     * Keeping ZIP as a String preserves leading zeros: "02134" stays as written, whereas an int
     * would hold 2134.
     */
    public String getZIP() {
        return mZIP;
    }

    /**
     * No validation happens here, so an empty or partial ZIP is stored and serialized as given.
     */
    public void setZIP(String mZIP) {
        this.mZIP = mZIP;
    }
}
