/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method is a POST to a path that
 * Retrofit resolves against the base URL given to its builder, and it returns a Call that sends
 * nothing until the caller executes or enqueues it. Most calls send one model serialized to JSON
 * and get back a Gson-parsed response model; login and register send form fields, and the
 * recognition call sends multipart parts. Several request models are shared by many endpoints, so
 * editing one changes the JSON of every call that takes it. A Call runs once; a retry needs
 * clone().
 */
package carwash.sd.com.washifywash.rest;

import carwash.sd.com.washifywash.model.AutoRenewRequest;
import carwash.sd.com.washifywash.model.AvaiableWashifyBooks;
import carwash.sd.com.washifywash.model.BuyWashReq;
import carwash.sd.com.washifywash.model.BuyWashResponse;
import carwash.sd.com.washifywash.model.CarIdRequest;
import carwash.sd.com.washifywash.model.CheckCustomerLocationReq;
import carwash.sd.com.washifywash.model.CheckCustomerLocationResponse;
import carwash.sd.com.washifywash.model.CheckVerifiedCustomerRequest;
import carwash.sd.com.washifywash.model.CheckVerifiedResponse;
import carwash.sd.com.washifywash.model.CitiesResponse;
import carwash.sd.com.washifywash.model.CompanyIdRequest;
import carwash.sd.com.washifywash.model.ConfirmAppointmentModelResponse;
import carwash.sd.com.washifywash.model.DeleteProfileRequest;
import carwash.sd.com.washifywash.model.DeleteProfileResponse;
import carwash.sd.com.washifywash.model.DiscountModelResponse;
import carwash.sd.com.washifywash.model.EditProfileRequest;
import carwash.sd.com.washifywash.model.EditProfileResponse;
import carwash.sd.com.washifywash.model.EnterNumberResponse;
import carwash.sd.com.washifywash.model.GetCarModel;
import carwash.sd.com.washifywash.model.GetCompanyStatesReq;
import carwash.sd.com.washifywash.model.GetLocationsByStateRequest;
import carwash.sd.com.washifywash.model.GetUnlimitedListReq;
import carwash.sd.com.washifywash.model.GetUnlimitedServicesResponse;
import carwash.sd.com.washifywash.model.GetWashbooksResponse;
import carwash.sd.com.washifywash.model.LocationDetailsResponse;
import carwash.sd.com.washifywash.model.LocationsByStateResponse;
import carwash.sd.com.washifywash.model.LoginByEmailRequest;
import carwash.sd.com.washifywash.model.LoginByEmailResponse;
import carwash.sd.com.washifywash.model.LoginResponse;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.ModelCancelAppointment;
import carwash.sd.com.washifywash.model.ModelCancelAppointment_Response;
import carwash.sd.com.washifywash.model.ModelGetServicesSchedule;
import carwash.sd.com.washifywash.model.ModelLocationGetSignUp;
import carwash.sd.com.washifywash.model.ModelPickDate;
import carwash.sd.com.washifywash.model.ModelResponseEditAppointment;
import carwash.sd.com.washifywash.model.ModelSendDataRegister;
import carwash.sd.com.washifywash.model.ModelSendEditAppoitment;
import carwash.sd.com.washifywash.model.ModelSendStoreEditAppointment;
import carwash.sd.com.washifywash.model.ModelSendTimeSchedule;
import carwash.sd.com.washifywash.model.Model_CompanyLocations;
import carwash.sd.com.washifywash.model.Model_CreditCardLocation;
import carwash.sd.com.washifywash.model.Model_DeleteCard_Response;
import carwash.sd.com.washifywash.model.Model_Feedback;
import carwash.sd.com.washifywash.model.Model_Get_Car_Year;
import carwash.sd.com.washifywash.model.Model_Get_Specific_Car;
import carwash.sd.com.washifywash.model.Model_Get_Unlimited_Vehicle;
import carwash.sd.com.washifywash.model.Model_Get_Washbook_Details;
import carwash.sd.com.washifywash.model.Model_ManageAppointments;
import carwash.sd.com.washifywash.model.Model_Offers;
import carwash.sd.com.washifywash.model.Model_OpenAlpr.Model_OpenAlpr_Response;
import carwash.sd.com.washifywash.model.Model_ReferralProgramList;
import carwash.sd.com.washifywash.model.Model_ReferralProgramList_Message;
import carwash.sd.com.washifywash.model.Model_Response_Verify_Plate;
import carwash.sd.com.washifywash.model.Model_SendWashGetInfo;
import carwash.sd.com.washifywash.model.Model_Send_Assign_Service;
import carwash.sd.com.washifywash.model.Model_Send_Car_Id_get_info;
import carwash.sd.com.washifywash.model.Model_Send_Car_Model;
import carwash.sd.com.washifywash.model.Model_Send_History_Details;
import carwash.sd.com.washifywash.model.Model_Send_Plate_for_Verify;
import carwash.sd.com.washifywash.model.Model_Send_Year_Server_Key;
import carwash.sd.com.washifywash.model.Model_Signup_Car;
import carwash.sd.com.washifywash.model.Model_get_history;
import carwash.sd.com.washifywash.model.Model_offer_ID;
import carwash.sd.com.washifywash.model.Model_response_offer_ID;
import carwash.sd.com.washifywash.model.Model_send_wash_email;
import carwash.sd.com.washifywash.model.Model_send_wash_number;
import carwash.sd.com.washifywash.model.Model_send_wash_response;
import carwash.sd.com.washifywash.model.QaUserValidationResponse;
import carwash.sd.com.washifywash.model.RegisterResponse;
import carwash.sd.com.washifywash.model.RegisterUserRequest;
import carwash.sd.com.washifywash.model.RegisterUserResponse;
import carwash.sd.com.washifywash.model.ResetPasswordRequest;
import carwash.sd.com.washifywash.model.SaveCreditCardResponse;
import carwash.sd.com.washifywash.model.SaveIdResponse;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
import carwash.sd.com.washifywash.model.Select_Car_Wash_Model;
import carwash.sd.com.washifywash.model.SendBasicInfoForCard;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SendBasicInformationForReferral;
import carwash.sd.com.washifywash.model.SendBasicInformationForReferralEmail;
import carwash.sd.com.washifywash.model.SendConfirmAppointment;
import carwash.sd.com.washifywash.model.SendCreditCardData;
import carwash.sd.com.washifywash.model.SendLocationBasicInformation;
import carwash.sd.com.washifywash.model.SendModelDIscount;
import carwash.sd.com.washifywash.model.SendPhoneNumber;
import carwash.sd.com.washifywash.model.SendUserProfileData;
import carwash.sd.com.washifywash.model.SendValidatePhoneNumberAndEmail;
import carwash.sd.com.washifywash.model.SetCustomerLocationReq;
import carwash.sd.com.washifywash.model.SetCustomerLocationResponse;
import carwash.sd.com.washifywash.model.StateIdRequest;
import carwash.sd.com.washifywash.model.StatesResponse;
import carwash.sd.com.washifywash.model.TermAndConditionRequest;
import carwash.sd.com.washifywash.model.TermAndConditionResponse;
import carwash.sd.com.washifywash.model.UserProfile;
import carwash.sd.com.washifywash.model.ValidateCodeRequest;
import carwash.sd.com.washifywash.model.ValidateQaEmployeeRequest;
import carwash.sd.com.washifywash.model.VehicleInfoRequest;
import carwash.sd.com.washifywash.model.appsettings.GeneralMobileAppSettingsData;
import carwash.sd.com.washifywash.model.model_data.AvailableWashesRequest;
import carwash.sd.com.washifywash.model.model_data.GetWashbooksReq;
import carwash.sd.com.washifywash.model.redeem_washes.SaveTipRequestData;
import carwash.sd.com.washifywash.model.redeem_washes.SaveTipResponseData;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit generates the implementation of this interface at runtime and reads only the method
 * annotations; the String constants below are plain interface fields, implicitly public static
 * final, that callers pass to a Retrofit builder themselves.
 */
public interface API {
    /**
     * The two service roots end in the same port and path and differ in host, so the environment
     * is picked by which constant the Retrofit instance is built with; every relative path below
     * then lands under that root.
     */
    String BASE_URL_STAGE = "https://stage.example:8291/CarwashMobService.svc/";
    String BASE_URL_PROD = "https://app.example:8291/CarwashMobService.svc/";
    /**
     * A separate root: a relative path such as recognize resolves against it only when a Retrofit
     * instance is built with this constant instead of a service root.
     */
    String BASE_URL_OPENAplr = "https://api.openalpr.com/v2/";


    /**
     * The method takes no parameters, so Retrofit sends the POST with an empty body while still
     * adding the declared Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @POST("GetStates")
    Call<StatesResponse> getStates();

    /**
     * Unlike getStates, this sends a StateIdRequest body to narrow the result, and the reply is
     * parsed into CitiesResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("GetCities")
    Call<CitiesResponse> getCities(
            @Body StateIdRequest stateIdRequest
            );

    /**
     * This call and validatenumberWhiteLabel take the same SendPhoneNumber body and parse into the
     * same EnterNumberResponse; only the path differs, so the caller picks the generic or
     * white-label variant by which method it invokes.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyValidatePhoneNumber")
    Call<EnterNumberResponse> validateNumberGeneric(
            @Body SendPhoneNumber sendPhoneNumber
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyCompanyValidatePhoneNumber")
    Call<EnterNumberResponse> validatenumberWhiteLabel(
            @Body SendPhoneNumber sendPhoneNumber
    );

    /**
     * SaveMobileDeviceIdRequest is also the body of get_My_Appointments and getHistoryList, so any
     * field added to it is sent by all three calls.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySaveMobileDeviceID")
    Call<SaveIdResponse> saveDeviceID(
            @Body SaveMobileDeviceIdRequest deviceIdRequest
    );

    /**
     * The passcode check parses into EnterNumberResponse, the same model as the phone validation
     * calls, so a caller reads both results through one type.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyVerifyPasscode")
    Call<EnterNumberResponse> validatecode(
            @Body ValidateCodeRequest validateCodeRequest
    );

    /**
     * Profile creation sends a RegisterUserRequest as JSON; the form-encoded register method
     * further down uses a different path and separate fields.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySaveCustomer")
    Call<RegisterUserResponse> saveProfile(
            @Body RegisterUserRequest registerUserRequest
    );

    /**
     * SendValidatePhoneNumberAndEmail is shared with the white-label twin below and with
     * getwashifyCompanies, so all three send identical JSON for the same object.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyValidatePhoneNumberAndEmailID")
    Call<EnterNumberResponse> validatePhoneNumberAndEmailIDGeneric(@Body SendValidatePhoneNumberAndEmail sendValidatePhoneNumberAndEmail
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyCompanyValidatePhoneNumberAndEmailID")
    Call<EnterNumberResponse> validatePhoneNumberAndEmailIDWhitelabel(@Body SendValidatePhoneNumberAndEmail sendValidatePhoneNumberAndEmail
    );

    @Headers("Content-Type: application/json")
    @POST("https://stage.example:8298/api/AccountLogin/ValidateSuperAdminEmployee")
    Call<QaUserValidationResponse> validateQaEmployee(@Body ValidateQaEmployeeRequest validateQaEmployeeRequest
    );

    /**
     * SendUserProfileData appears only in this method of the interface; the reply maps to
     * UserProfile.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetCustomerProfileInfo")
    Call<UserProfile> getUserProfileData(
            @Body SendUserProfileData sendUserProfileData
    );

    /**
     * SendBasicInformation is the shared body of this call and of card deletion, detailing
     * locations, non-unlimited vehicles, the referral list, offers and app settings, so a field
     * change here reaches every one of them.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetVehicleSectionInfo")
    Call<GetCarModel> getMyCars(
            @Body SendBasicInformation sendBasicInformation
    );

    /**
     * The make lookup and the model lookup below both parse into Model_Get_Car_Year, so one
     * response type serves both steps while each sends its own request model.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetVehicleMake")
    Call<Model_Get_Car_Year> get_Cars_Brand_By_Year(
            @Body Model_Send_Year_Server_Key model_send_year_key
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetVehicleModal")
    Call<Model_Get_Car_Year> get_Cars_Model_By_Brand(
            @Body Model_Send_Car_Model model_send_car_model
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetVehicleInfo")
    Call<Model_Get_Specific_Car> get_Car_By_id(
            @Body Model_Send_Car_Id_get_info model_send_car_id_get_info
    );

    /**
     * The reply is a bare JSON array, which Gson maps straight into an array of
     * Model_Get_Washbook_Details; an empty JSON array yields a zero-length array.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyMobileInvoiceHistory")
    Call<Model_Get_Washbook_Details[]> get_washbook_history_details(
            @Body Model_Send_History_Details model_get_washbook_details
    );

    @POST("login")
    @FormUrlEncoded
    Call<LoginResponse> login(
            @Field("email") String email,
            @Field("password") String password,
            @Field("device_token") String device_token
    );

    /**
     * Also form-encoded, with the same null-skipping; every value, including register_platform and
     * device_token, is a plain String chosen by the caller.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> register(
            @Field("fullname") String fullname,
            @Field("email") String email,
            @Field("password") String password,
            @Field("phone_number") String phone_number,
            @Field("device_token") String device_token,
            @Field("register_platform") String register_platform
    );

    /**
     * Both unlimited-service lookups send GetUnlimitedListReq and parse into
     * GetUnlimitedServicesResponse; this one uses the location-wise path and the next one the
     * first-month-discount path.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetLocationWiseUnlimitedServices")
    Call<GetUnlimitedServicesResponse> getUnlimitedServicesForLocation(@Body GetUnlimitedListReq getUnlimitedListReq);

    @Headers("Content-Type: application/json")
    @POST("WashifyGetUnlimitedServicesWithFirstMonthDiscount")
    Call<GetUnlimitedServicesResponse> getUnlimitedServices(@Body GetUnlimitedListReq getUnlimitedListReq);

    @Headers("Content-Type: application/json")
    @POST("WashifyValidateLicencePlateUrl")
    Call<Model_Response_Verify_Plate> verify_plate(
            @Body Model_Send_Plate_for_Verify model_send_plate_for_verify
    );

    /**
     * MessageResponse is the reply type shared by the vehicle and subscription writes below, so
     * callers check the outcome the same way for each.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySignupVehicleWithUnlimited")
    Call<MessageResponse> sign_up_car(
            @Body Model_Signup_Car model_signup_car
    );

    @Headers("Content-Type: application/json")
    @POST("WashifySaveVehicle")
    Call<MessageResponse> save_car(
            @Body VehicleInfoRequest model_save_car
    );

    /**
     * Takes the same VehicleInfoRequest as save_car; only the path differs between the two.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyUpdateVehicle")
    Call<MessageResponse> updateCar(
            @Body VehicleInfoRequest vehicleInfoRequest
    );

    /**
     * The reply is parsed into a raw Gson JsonObject instead of a model, so callers read fields by
     * name and must handle a missing key themselves.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySaveFeedback")
    Call<JsonObject> sendFeedback(
            @Body Model_Feedback model_feedback
    );

    /**
     * The appointment list and getHistoryList both send SaveMobileDeviceIdRequest, the same body
     * as saveDeviceID, but parse into different models.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyManageAppointments")
    Call<Model_ManageAppointments> get_My_Appointments(
            @Body SaveMobileDeviceIdRequest saveMobileDeviceIdRequest
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyUpdateCustomerInformation")
    Call<EditProfileResponse> editProfile(
            @Body EditProfileRequest editProfileRequest
    );


    /**
     * CarIdRequest is the body for deleting a vehicle, cancelling its recurring subscription and
     * extending a prepaid one, and all three parse into MessageResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyDeleteVehicle")
    Call<MessageResponse> delete_vehicle(
            @Body CarIdRequest carIdRequest
    );


    /**
     * AvailableWashesRequest is also the body of getSendWashInfo, so both calls send identical
     * JSON for the same object.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetWashbookAssociated")
    Call<AvaiableWashifyBooks> getAvailableWash(
            @Body AvailableWashesRequest availableWashesRequest
    );

    @Headers("Content-Type: application/json")
    @POST("GetCompanyStateWiseLocations")
    Call<LocationsByStateResponse> getLocationsByState(@Body GetLocationsByStateRequest locationsByStateRequest);

    @POST("WaterShedGetCompanyLocations")
    Call<LocationDetailsResponse> getLocationsDetailed(@Body CompanyIdRequest companyIdRequest);

    /**
     * The washbook list and its per-location variant below share GetWashbooksReq and
     * GetWashbooksResponse; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetVertualWashbookListNew")
    Call<GetWashbooksResponse> getWashBooks(@Body GetWashbooksReq getWashbooksReq);

    @Headers("Content-Type: application/json")
    @POST("WashifyGetVirtualWashbooksByLocation")
    Call<GetWashbooksResponse> getWashBooksForLocation(@Body GetWashbooksReq getWashbooksReq);

    @Headers("Content-Type: application/json")
    @POST("WashifyBuyVirtualWashbook")
    Call<BuyWashResponse> buyWash(@Body BuyWashReq buyWashReq);

    /**
     * The reply is parsed as GeneralMobileAppSettingsData, the same type getMobileAppSettings
     * returns.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyWashbookEnableDisableAutoRenew")
    Call<GeneralMobileAppSettingsData> changeAutoRenewStatus(
            @Body AutoRenewRequest changeAutoRenewReq
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyDeleteCreditCardInformation")
    Call<Model_DeleteCard_Response> deleteCreditCardInformation(
            @Body SendBasicInformation sendBasicInformation
    );

    /**
     * Detailing locations are requested with the shared SendBasicInformation, whereas
     * getcreditcardLocation uses its own SendBasicInfoForCard and a different reply model.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetCompanyDetailingLocations")
    Call<Model_CompanyLocations> get_My_Locations(
            @Body SendBasicInformation sendBasicInformation
    );

    /**
     * Both assign calls send Model_Send_Assign_Service and parse into MessageResponse; the second
     * uses the first-month-discount path, alongside getUnlimitedServices.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyAssignUnlimitedtoVehicle")
    Call<MessageResponse> asignService(
            @Body Model_Send_Assign_Service model_send_assign_service
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyAssignUnlimitedtoVehicleWithFirstMonthDiscount")
    Call<MessageResponse> asign_service_new(
            @Body Model_Send_Assign_Service model_send_assign_service
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetNonUnlimitedVehicles")
    Call<Model_Get_Unlimited_Vehicle> get_unlimited_vehicle(
            @Body SendBasicInformation sendBasicInformation
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyCancelRecurringSubscription")
    Call<MessageResponse> cancelRecurringSubscription(
            @Body CarIdRequest carIdRequest
    );

    /**
     * Shares CarIdRequest and MessageResponse with cancelRecurringSubscription; the path alone
     * separates the two operations.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyRenewExtendPrepaidSubscription")
    Call<MessageResponse> extend_renew_subscription_for_prepaid_vehicles(
            @Body CarIdRequest carIdRequest
    );

    @Headers("Content-Type: application/json")
    @POST("WashifySendWasWashbookInfo")
    Call<Model_SendWashGetInfo> getSendWashInfo(
            @Body AvailableWashesRequest availableWashesRequest
    );

    /**
     * The email and phone variants of sending a wash use different request models but parse into
     * the same Model_send_wash_response.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySaveSendaWash")
    Call<Model_send_wash_response> sendWash_Email(
            @Body Model_send_wash_email sendWashEmailRequest
    );

    @Headers("Content-Type: application/json")
    @POST("WasifySendWashMessage")
    Call<Model_send_wash_response> sendWash_number(
            @Body Model_send_wash_number sendWashNumberRequest
    );

    @Multipart
    @POST("recognize")
    Call<Model_OpenAlpr_Response> recognize_car_by_image(
            @Part("secret_key") RequestBody secret_key,
            @Part("recognize_vehicle") RequestBody recognize_vehicle,
            @Part("country") RequestBody country,
            @Part("state") RequestBody state,
            @Part("return_image") RequestBody return_image,
            @Part("topn") RequestBody topn,
            @Part("prewarp") RequestBody prewarp,
            @Part MultipartBody.Part image
    );

    @Headers("Content-Type: application/json")
    @POST("WashifySaveCreditCardInformation")
    Call<SaveCreditCardResponse> saveCreditCardInformation(@Body SendCreditCardData sendCreditCardData
    );

    /**
     * Appointment booking spans getAppointmentServices, getDates and confirmAppointment, each with
     * its own request model; nothing in this interface ties them together or enforces an order.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetAppointmentServices")
    Call<ModelGetServicesSchedule> getAppointmentServices(
            @Body SendLocationBasicInformation sendLocationBasicInformation
    );

    /**
     * getLocations and getwashifyCompanies return different company models and take different
     * request types.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetCompanies")
    Call<ModelLocationGetSignUp> getLocations(
            @Body ModelSendDataRegister modelSendDataRegister
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetDetailAppointmentSlots")
    Call<ModelPickDate> getDates(
            @Body ModelSendTimeSchedule modelSendTimeSchedule
    );

    /**
     * Shares ConfirmAppointmentModelResponse with storeEdit, so a new booking and a rescheduled
     * one are read through the same reply type.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifySaveAppointment")
    Call<ConfirmAppointmentModelResponse> confirmAppointment(
            @Body SendConfirmAppointment sendConfirmAppointment
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetCreditCardCompanyLocations")
    Call<Model_CreditCardLocation> getcreditcardLocation(
            @Body SendBasicInfoForCard sendBasicInformationForCard
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetReferralPrgoramList")
    Call<Model_ReferralProgramList> getreferralProgramList(
            @Body SendBasicInformation sendBasicInformation
    );

    /**
     * The referral message and referral email calls both parse into
     * Model_ReferralProgramList_Message while sending different request models.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetReferralMessage")
    Call<Model_ReferralProgramList_Message> getreferralProgramListmesage(
            @Body SendBasicInformationForReferral sendBasicInformationForReferral
    );

    @Headers("Content-Type: application/json")
    @POST("SendReferralMail")
    Call<Model_ReferralProgramList_Message> getreferralProgramListEmail(
            @Body SendBasicInformationForReferralEmail sendBasicInformationForReferral
    );

    @Headers("Content-Type: application/json")
    @POST("GetWashifyCompanies")
    Call<Select_Car_Wash_Model> getwashifyCompanies(
            @Body SendValidatePhoneNumberAndEmail sendValidatePhoneNumberAndEmail
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetOffers")
    Call<Model_Offers> getOffers(
            @Body SendBasicInformation sendBasicInformation
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetOffersDetail")
    Call<Model_offer_ID> getOfferDetails(
            @Body Model_response_offer_ID model_response_offer_ID

    );

    @Headers("Content-Type: application/json")
    @POST("WashifyDetailingDiscontOnServices")
    Call<DiscountModelResponse> getDiscount(
            @Body SendModelDIscount sendModelDIscount
    );

    /**
     * Parsed into GeneralMobileAppSettingsData, the same type changeAutoRenewStatus returns, so
     * both replies go through one model.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyGetMobileAppSettings")
    Call<GeneralMobileAppSettingsData> getMobileAppSettings(@Body SendBasicInformation sendBasicInformation
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyGetCustomerHistorySection")
    Call<Model_get_history> getHistoryList(
            @Body SaveMobileDeviceIdRequest saveMobileDeviceIdRequest
    );

    /**
     * Returns StatesResponse like getStates, but sends a GetCompanyStatesReq body where getStates
     * sends none.
     */
    @Headers("Content-Type: application/json")
    @POST("GetCompanyStates")
    Call<StatesResponse> getCompanyStates(@Body GetCompanyStatesReq getCompanyStateReq);

    /**
     * The check and the set call below each use their own request and response pair; neither body
     * type is shared with other endpoints.
     */
    @Headers("Content-Type: application/json")
    @POST("CheckCustomerLocation")
    Call<CheckCustomerLocationResponse> checkAskForCustomerLocation(@Body CheckCustomerLocationReq checkCustomerLocationReq);

    @Headers("Content-Type: application/json")
    @POST("SetCustomerLocation")
    Call<SetCustomerLocationResponse> setCustomerLocation(@Body SetCustomerLocationReq setCustomerLocationReq);

    /**
     * Rescheduling uses two calls, this one and storeEdit, which take distinct request models and
     * parse into different replies.
     */
    @Headers("Content-Type: application/json")
    @POST("WashifyRescheduleAppointment")
    Call<ModelResponseEditAppointment> getEditAppointmentData(
            @Body ModelSendEditAppoitment sendEditAppoitment
    );

    @Headers("Content-Type: application/json")
    @POST("WashifySaveRescheduleAppointment")
    Call<ConfirmAppointmentModelResponse> storeEdit(
            @Body ModelSendStoreEditAppointment sendEditAppoitment
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyCancelAppointment")
    Call<ModelCancelAppointment_Response> cancel_appointment(
            @Body ModelCancelAppointment modelCancelAppointment
    );

    @Headers("Content-Type: application/json")
    @POST("WashifyIsVerifiedCustomer")
    Call<CheckVerifiedResponse> checkIsVerifiedCustomer(@Body CheckVerifiedCustomerRequest checkVerifiedCustomerReq);

    /**
     * Like getLocationsDetailed and resetPassword, no explicit Content-Type header is declared;
     * the converter's request body supplies it.
     */
    @POST("WashifyValidateUserByEmail")
    Call<LoginByEmailResponse> loginByEmail(@Body LoginByEmailRequest loginByEmailRequest);

    @Headers("Content-Type: application/json")
    @POST("GetCompanyTermAndCondition")
    Call<TermAndConditionResponse> getTermAndCondition(
            @Body TermAndConditionRequest termAndConditionRequest
    );

    /**
     * Reuses MessageResponse, the reply type of the vehicle and subscription writes.
     */
    @POST("WashifySendForgetPassword")
    Call<MessageResponse> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    @Headers("Content-Type: application/json")
    @POST("DisableCustomerAppLogin")
    Call<DeleteProfileResponse> deleteProfile(@Body DeleteProfileRequest deleteProfileRequest);

    //Save Tip
    @Headers("Content-Type: application/json")
    @POST("SaveTipService")
    Call<SaveTipResponseData> saveTipService(@Body SaveTipRequestData saveTipRequestData);
}
