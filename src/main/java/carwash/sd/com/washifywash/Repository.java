/*
 * Wraps the app's Retrofit calls behind one process-wide object. Each public method builds a
 * request body from the company, server and customer IDs held by SaveData plus the shared Links
 * key, enqueues the call, and reports through two Consumer callbacks: one for the result and one
 * for a Throwable. Results arrive only when Retrofit delivers the response, never by the time the
 * method returns. Unlimited services and washbooks are first looked up in bundled JSON via
 * JsonResProvider, and the network is skipped when that yields a non-empty list. A boolean in
 * SharedPreferences switches the storage bucket, credentials and plate-image URL between prod and
 * stage values.
 */
package carwash.sd.com.washifywash;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import carwash.sd.com.washifywash.model.AutoRenewRequest;
import carwash.sd.com.washifywash.model.AvaiableWashifyBooks;
import carwash.sd.com.washifywash.model.AvailableWashbook;
import carwash.sd.com.washifywash.model.CarIdRequest;
import carwash.sd.com.washifywash.model.CheckCustomerLocationReq;
import carwash.sd.com.washifywash.model.CheckCustomerLocationResponse;
import carwash.sd.com.washifywash.model.CheckVerifiedCustomerRequest;
import carwash.sd.com.washifywash.model.CheckVerifiedResponse;
import carwash.sd.com.washifywash.model.CitiesResponse;
import carwash.sd.com.washifywash.model.CompanyIdRequest;
import carwash.sd.com.washifywash.model.CustomerInformation;
import carwash.sd.com.washifywash.model.DeleteProfileRequest;
import carwash.sd.com.washifywash.model.DeleteProfileResponse;
import carwash.sd.com.washifywash.model.EditProfileRequest;
import carwash.sd.com.washifywash.model.EditProfileResponse;
import carwash.sd.com.washifywash.model.GetCarModel;
import carwash.sd.com.washifywash.model.GetCompanyStatesReq;
import carwash.sd.com.washifywash.model.GetLocationsByStateRequest;
import carwash.sd.com.washifywash.model.GetUnlimitedListReq;
import carwash.sd.com.washifywash.model.GetUnlimitedServicesResponse;
import carwash.sd.com.washifywash.model.GetWashbooksResponse;
import carwash.sd.com.washifywash.model.LocationByState;
import carwash.sd.com.washifywash.model.LocationDetails;
import carwash.sd.com.washifywash.model.LocationDetailsResponse;
import carwash.sd.com.washifywash.model.LocationsByStateResponse;
import carwash.sd.com.washifywash.model.LoginByEmailRequest;
import carwash.sd.com.washifywash.model.LoginByEmailResponse;
import carwash.sd.com.washifywash.model.MessageResponse;
import carwash.sd.com.washifywash.model.QaUserValidationResponse;
import carwash.sd.com.washifywash.model.RegisterUserRequest;
import carwash.sd.com.washifywash.model.RegisterUserResponse;
import carwash.sd.com.washifywash.model.ResetPasswordRequest;
import carwash.sd.com.washifywash.model.SaveIdResponse;
import carwash.sd.com.washifywash.model.SaveMobileDeviceIdRequest;
import carwash.sd.com.washifywash.model.SendBasicInformation;
import carwash.sd.com.washifywash.model.SetCustomerLocationReq;
import carwash.sd.com.washifywash.model.SetCustomerLocationResponse;
import carwash.sd.com.washifywash.model.StateIdRequest;
import carwash.sd.com.washifywash.model.StatesResponse;
import carwash.sd.com.washifywash.model.TermAndConditionRequest;
import carwash.sd.com.washifywash.model.TermAndConditionResponse;
import carwash.sd.com.washifywash.model.UnlimitedService;
import carwash.sd.com.washifywash.model.ValidateQaEmployeeRequest;
import carwash.sd.com.washifywash.model.appsettings.GeneralMobileAppSettingsData;
import carwash.sd.com.washifywash.model.model_data.AvailableWashesRequest;
import carwash.sd.com.washifywash.model.model_data.GetWashbooksReq;
import carwash.sd.com.washifywash.model.model_data.ProfileData;
import carwash.sd.com.washifywash.model.model_data.State;
import carwash.sd.com.washifywash.model.model_data.WashBook;
import carwash.sd.com.washifywash.model.redeem_washes.SaveTipRequestData;
import carwash.sd.com.washifywash.model.redeem_washes.SaveTipResponseData;
import carwash.sd.com.washifywash.rest.API;
import carwash.sd.com.washifywash.rest.APIClient;
import carwash.sd.com.washifywash.utils.Consumer;
import carwash.sd.com.washifywash.utils.JsonResProvider;
import carwash.sd.com.washifywash.utils.Links;
import carwash.sd.com.washifywash.utils.SaveData;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.login.LoginException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Obtain the single instance through getInstance; the constructor is private, so every caller
 * shares one api client, Gson and SaveData.
 */
public class Repository {


    /**
     * Plan-type codes kept as strings; getUnlimitedServices takes its serviceType as a String, so
     * these can be passed without conversion.
     */
    public static final String UNLIMITED_TYPE_RECURRING = "1";
    public static final String UNLIMITED_TYPE_PREPAID = "2";

    /**
     * Preference key read by getSelectedLocationId; a missing entry reads as the empty string,
     * which getUnlimitedServices treats as no location chosen.
     */
    public final static String PREF_SELECTED_LOCATION = "selected location";
    /**
     * Preference key for the prod/stage switch; a missing entry reads as true, so the app runs in
     * prod mode until setApiMode(false) is called.
     */
    public final static String PREF_IS_PROD_API_MODE = "is_prod_api_mode";

    /**
     * Bucket names returned by getAwsBucket according to isProdApiMode.
     */
    private static final String AWS_BUCKET_PROD = "sample-plate-bucket-prod";
    private static final String AWS_BUCKET_STAGE = "sample-plate-bucket-stage";

    /**
     * Base URLs returned by getLicensePlateImageBaseUrl; each ends with a slash, so a caller can
     * append an image file name directly.
     */
    private static final String LP_BASE_URL_PROD = "https://s3.amazonaws.com/sample-plate-bucket-prod/licenseplateimages/";
    private static final String LP_BASE_URL_STAGE = "https://s3.amazonaws.com/sample-plate-bucket-stage/licenseplateimages/";


    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static Repository instance;

    /**
     * Always the application context, so the long-lived singleton does not hold on to an Activity
     * passed to getInstance.
     */
    private final Context context;
    /**
     * The token-free API client, fetched once at construction and reused by every call except
     * sendFcmToken, which fetches its own.
     */
    private final API api;
    private final Gson gson;
    /**
     * Supplies the permanent company, server and customer IDs; they are read when each request is
     * built rather than copied into fields here.
     */
    private final SaveData saveData;

    /**
     * Calls getApplicationContext again even though getInstance already passes one, so the stored
     * context is an application context whichever caller reaches this.
     */
    private Repository(Context applicationContext) {
        this.gson = new Gson();
        this.api = APIClient.getApiNoToken();
        this.context = applicationContext.getApplicationContext();
        this.saveData = new SaveData(context);
    }

    /**
     * Double-checked locking: the unsynchronized null test keeps later calls cheap, and the second
     * test inside the lock stops two threads that both saw null from creating two instances. The
     * context argument matters only on the first call; later calls ignore it.
     */
    public static Repository getInstance(Context context) {
        if (Repository.instance == null) {
            synchronized (Repository.class) {
                if (Repository.instance == null) {
                    Repository.instance = new Repository(context.getApplicationContext());
                }
            }
        }
        return Repository.instance;
    }

    /**
     * Fetches the state list for the stored company and passes the response's data list to
     * resultCallback, or a RuntimeException to errorCallback when the body is missing.
     */
    public void getCompanyStates(final Consumer<List<State>> resultCallback,
                                 final Consumer<Throwable> errorCallback) {

        GetCompanyStatesReq requestBody = new GetCompanyStatesReq(saveData.getPermanentCompanyID(), saveData.getPermanentServerID(), Links.Secretkey);
        api.getCompanyStates(requestBody).enqueue(new Callback<StatesResponse>() {
            @Override
            public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {
                // Gson serializes a null body as the text "null", so this comparison acts as a
                // null check on the body; a body whose data is null still reaches resultCallback
                // as a null list.
                if (!gson.toJson(response.body()).equalsIgnoreCase("null")) {
                    List<State> stateList = response.body().getData();
                    resultCallback.accept(stateList);
                } else {
                    errorCallback.accept(new RuntimeException("Failed to get States list"));
                }
            }

            @Override
            public void onFailure(Call<StatesResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Fetches locations in the given state for the stored company; a null body or null data list
     * goes to errorCallback instead of resultCallback.
     */
    public void getLocationsByState(String stateId,
                                    final Consumer<List<LocationByState>> resultCallback,
                                    final Consumer<Throwable> errorCallback) {

        GetLocationsByStateRequest requestBody = new GetLocationsByStateRequest(saveData.getPermanentCompanyID(), stateId, saveData.getPermanentServerID(), Links.Secretkey);

        api.getLocationsByState(requestBody).enqueue(new Callback<LocationsByStateResponse>() {
            @Override
            public void onResponse(Call<LocationsByStateResponse> call, Response<LocationsByStateResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<LocationByState> list = response.body().getData();
                    resultCallback.accept(list);
                } else {
                    errorCallback.accept(new RuntimeException("Failed to get locations list"));
                }
            }

            @Override
            public void onFailure(Call<LocationsByStateResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Asks the server whether this customer should be prompted to choose a location, and reports
     * the answer as a Boolean.
     */
    public void checkShowCustomerLocation(String customerId,
                                          final Consumer<Boolean> resultCallback,
                                          final Consumer<Throwable> errorCallback) {

        CheckCustomerLocationReq requestBody = new CheckCustomerLocationReq(saveData.getPermanentCompanyID(), customerId, saveData.getPermanentServerID(), Links.Secretkey);

        api.checkAskForCustomerLocation(requestBody).enqueue(new Callback<CheckCustomerLocationResponse>() {
            @Override
            public void onResponse(Call<CheckCustomerLocationResponse> call, Response<CheckCustomerLocationResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // True only when the choose-location flag is exactly "1"; any other value,
                    // such as "0" or "2", reports false rather than an error. The data null check
                    // above only gates whether a result is sent.
                    resultCallback.accept(response.body().getShowChooseLocation().equals("1"));
                } else {
                    errorCallback.accept(new RuntimeException("Failed to check customer location status"));
                }
            }

            @Override
            public void onFailure(Call<CheckCustomerLocationResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Assigns a location to the customer stored in SaveData; the customer is never taken as a
     * parameter. Reports true only when the response status is exactly "1".
     */
    public void setCustomerLocation(String locationId,
                                    final Consumer<Boolean> resultCallback,
                                    final Consumer<Throwable> errorCallback) {

        String companyId = saveData.getPermanentCompanyID();
        String customerId = saveData.getPermanentCustomerID();
        String serverId = saveData.getPermanentServerID();
        SetCustomerLocationReq requestBody = new SetCustomerLocationReq(companyId, customerId, locationId, serverId, Links.Secretkey);

        api.setCustomerLocation(requestBody).enqueue(new Callback<SetCustomerLocationResponse>() {
            @Override
            public void onResponse(Call<SetCustomerLocationResponse> call, Response<SetCustomerLocationResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    resultCallback.accept(response.body().getStatus().equals("1"));
                } else {
                    errorCallback.accept(new RuntimeException("Failed to set customer location"));
                }
            }

            @Override
            public void onFailure(Call<SetCustomerLocationResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Returns unlimited plans of the given type, preferring bundled JSON and falling back to the
     * server only when the bundled list is null or empty.
     */
    public void getUnlimitedServices(String serviceType,
                                     final Consumer<List<UnlimitedService>> resultCallback,
                                     final Consumer<Throwable> errorCallback) {

        // A non-empty local list is returned at once, with no network call and no use of the
        // selected location.
        List<UnlimitedService> servicesList = JsonResProvider.getUnlimitedServices(context, serviceType);
        if (servicesList != null && !servicesList.isEmpty()) {
            resultCallback.accept(servicesList);
            return;
        }

        // These IDs are read only on the network path, after the local lookup has come back empty.
        String companyId = saveData.getPermanentCompanyID();
        String customerId = saveData.getPermanentCustomerID();
        String serverId = saveData.getPermanentServerID();
        GetUnlimitedListReq requestBody = new GetUnlimitedListReq(companyId, customerId, serverId, serviceType, Links.Secretkey);

        Call<GetUnlimitedServicesResponse> call;

        // The empty-string default from getSelectedLocationId means no location is selected, and
        // the general endpoint is used.
        String selectedLocationId = getSelectedLocationId();
        if (!selectedLocationId.isEmpty()) {
            // Once a location has been selected, use the location-specific endpoint
            call = api.getUnlimitedServicesForLocation(requestBody);
        } else {
            call = api.getUnlimitedServices(requestBody);
        }

        // Both endpoints share one response type, so a single callback handles whichever call was
        // chosen above.
        call.enqueue(new Callback<GetUnlimitedServicesResponse>() {
            @Override
            public void onResponse(Call<GetUnlimitedServicesResponse> call, Response<GetUnlimitedServicesResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<UnlimitedService> list = response.body().getData();
                    resultCallback.accept(list);
                } else {
                    errorCallback.accept(new RuntimeException("Failed to get services list"));
                }
            }

            @Override
            public void onFailure(Call<GetUnlimitedServicesResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }


    /**
     * Returns washbooks, first from bundled JSON filtered to the profile's location, otherwise
     * from the server with no filtering applied here.
     */
    public void getWashbooks(final Consumer<List<WashBook>> resultCallback,
                                     final Consumer<Throwable> errorCallback) {

        // If bundled JSON yields any books, the method returns from this branch even when the
        // filter keeps none, so the server is not asked.
        List<WashBook> washbooks = JsonResProvider.getWashbooks(context);
        if (washbooks != null && !washbooks.isEmpty()) {
            List<WashBook> filteredBooks = new ArrayList<>();
            // The comparison target is the profile location ID. If it is null, equals is false for
            // every book and an empty list is delivered.
            String profileLoc = new SaveData(context).get_Profile_LocationID();
            for (WashBook wb : washbooks) {
                String wbLoc = wb.getLocationId();
                // Books with a null or empty location ID are always dropped. For example, with
                // profile location "5" and books at "5", "" and "7", only the first is kept.
                if (wbLoc != null && !wbLoc.isEmpty() && wbLoc.equals(profileLoc)) {
                    filteredBooks.add(wb);
                }
            }
            resultCallback.accept(filteredBooks);
            return;
        }


        // Server path, reached only when bundled JSON is null or empty; the stored customer ID is
        // included in the request.
        GetWashbooksReq requestBody = new GetWashbooksReq(saveData.getPermanentCompanyID(), saveData.getPermanentServerID(), saveData.getPermanentCustomerID(), Links.Secretkey);
        api.getWashBooks(requestBody).enqueue(new Callback<GetWashbooksResponse>() {
            @Override
            public void onResponse(Call<GetWashbooksResponse> call, Response<GetWashbooksResponse> response) {
                if (response.body() != null && response.body().getData() != null) {
                    List<WashBook> list = response.body().getData();
                    resultCallback.accept(list);
                } else {
                    errorCallback.accept(new RuntimeException("Failed to get services list"));
                }
            }

            @Override
            public void onFailure(Call<GetWashbooksResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Reads the preferences file opened with a null name; the same file holds the prod/stage flag
     * below.
     */
    public String getSelectedLocationId(){
        return context.getSharedPreferences((String) null, Context.MODE_PRIVATE).getString(PREF_SELECTED_LOCATION, "");
    }

    /**
     * Read fresh on every call, so the four getters that depend on it follow the latest setApiMode
     * value.
     */
    public boolean isProdApiMode() {
        return context.getSharedPreferences((String) null, Context.MODE_PRIVATE).getBoolean(PREF_IS_PROD_API_MODE, true);
    }

    /**
     * commit writes synchronously and blocks until the value is stored, so an isProdApiMode call
     * straight afterwards sees the new mode. In this class only the AWS and plate-URL getters read
     * the flag.
     */
    public void setApiMode(boolean isProd) {
        context.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit().putBoolean(PREF_IS_PROD_API_MODE, isProd).commit();
    }


    /**
     * Chooses between the two bucket constants by the current mode.
     */
    public String getAwsBucket(){
        return isProdApiMode() ? AWS_BUCKET_PROD : AWS_BUCKET_STAGE;
    }

    /**
     * Reads the access key from a string resource, choosing the prod or stage resource by the
     * current mode.
     */
    public String getAwsAccessKey(){
        return isProdApiMode() ? context.getString(R.string.aws_key) : context.getString(R.string.aws_key_stage) ;
    }

    /**
     * Reads the secret from a string resource, choosing the prod or stage resource by the current
     * mode, just as getAwsAccessKey does.
     */
    public String getAwsSecretKey(){
        return isProdApiMode() ? context.getString(R.string.aws_secret) : context.getString(R.string.aws_secret_stage) ;
    }

    /**
     * Chooses between the two plate-image base URLs by the current mode.
     */
    public String getLicensePlateImageBaseUrl(){
        return isProdApiMode() ? LP_BASE_URL_PROD : LP_BASE_URL_STAGE;
    }

    /**
     * Signs in by email and password. On success it passes the response's data string to
     * resultCallback; a refused login or a missing body becomes a LoginException.
     */
    public void loginWithEmail(String email,
                               String password,
                               final Consumer<String> resultCallback,
                               final Consumer<Throwable> errorCallback) {

        // Company and server IDs come from string resources rather than SaveData, so this request
        // does not depend on anything stored by an earlier session.
        LoginByEmailRequest requestBody = new LoginByEmailRequest(
                email,
                password,
                context.getString(R.string.company_id),
                context.getString(R.string.server_id),
                Links.Secretkey);

        api.loginByEmail(requestBody).enqueue(new Callback<LoginByEmailResponse>() {
            @Override
            public void onResponse(Call<LoginByEmailResponse> call, Response<LoginByEmailResponse> response) {
                if (response.body() != null) {
                    // A present body with the success flag false is a refusal; its server message
                    // becomes the LoginException text shown to the caller.
                    if (response.body().isSuccessful()) {
                        resultCallback.accept(response.body().getData());
                    } else {
                        errorCallback.accept(new LoginException(response.body().getMessage()));
                    }
                } else {
                    // No body at all, for example on an error HTTP status, falls back to the
                    // localized login-failed string.
                    errorCallback.accept(new LoginException(context.getString(R.string.error_login_failed)));
                }
            }

            @Override
            public void onFailure(Call<LoginByEmailResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Requests a password reset for the email. Only a transport failure reaches errorCallback;
     * every received response becomes a Boolean.
     */
    public void resetPassword(String email,
                              final Consumer<Boolean> resultCallback,
                              final Consumer<Throwable> errorCallback) {

        ResetPasswordRequest requestBody = new ResetPasswordRequest(
                email,
                context.getString(R.string.company_id),
                context.getString(R.string.server_id),
                Links.Secretkey);

        api.resetPassword(requestBody).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Any status other than "0" counts as success, so a missing body gives false while
                // an unexpected status such as "2" gives true.
                boolean isSuccessful = response.body() != null && !response.body().getStatus().equals("0");
                resultCallback.accept(isSuccessful);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

    /**
     * Asks whether the email belongs to a verified customer, using resource IDs as loginWithEmail
     * does. The two nulls leave unused request fields empty.
     */
    public void checkCustomerVerified(String email,
                                      final Consumer<Boolean> resultCallback,
                                      final Consumer<Throwable> errorCallback) {

        CheckVerifiedCustomerRequest requestBody = new CheckVerifiedCustomerRequest(
                context.getString(R.string.company_id),
                email,
                null,
                context.getString(R.string.server_id),
                null,
                Links.Secretkey);

        api.checkIsVerifiedCustomer(requestBody).enqueue(new Callback<CheckVerifiedResponse>() {
            @Override
            public void onResponse(Call<CheckVerifiedResponse> call, Response<CheckVerifiedResponse> response) {
                // Verified only when the flag is exactly "1"; a missing body reports false rather
                // than an error.
                boolean isVerified = response.body() != null && response.body().getIsVerifiedCustomer().equals("1");
                resultCallback.accept(isVerified);
            }

            @Override
            public void onFailure(Call<CheckVerifiedResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });

    }

    /**
     * Registers a new customer, passing the raw response body to onSuccess with no status check.
     * Callers must inspect it and handle a null body from an error HTTP response.
     */
    public void registerUser(CustomerInformation customerInformation,
                             Consumer<RegisterUserResponse> onSuccess,
                             Consumer<Throwable> onError) {
        RegisterUserRequest request =
                new RegisterUserRequest(customerInformation, context.getString(R.string.server_id), Links.Secretkey);

        api.saveProfile(request).enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(Call<RegisterUserResponse> call, Response<RegisterUserResponse> response) {
                    onSuccess.accept(response.body());
            }

            @Override
            public void onFailure(Call<RegisterUserResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Runs in two asynchronous stages: the Firebase token is fetched first, and only on success is
     * it sent to the server by sendFcmToken. A failure in either stage ends in onError.
     */
    public void saveDeviceId(Consumer<SaveIdResponse> onSuccess,
                             Consumer<Throwable> onError) {
        Log.d("Firebase", "Saving device Firebase token...");
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the task's exception goes to onError, and the return keeps
                    // getResult from being called on a failed task.
                    if (!task.isSuccessful()) {
                        Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                        onError.accept(task.getException());
                        return;
                    }

                    String token = task.getResult();
                    Log.d("Firebase", "Received Firebase token");

                    sendFcmToken(token, onSuccess, onError);
                });
    }

    /**
     * Registers the device, pairing the Android ID as the UDID with the FCM token as the device
     * ID, so the server can address this install. It builds its own API client and SaveData
     * instead of using the fields.
     */
    private void sendFcmToken(String fcmToken,
                              Consumer<SaveIdResponse> onSuccess,
                              Consumer<Throwable> onError) {

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        API api = APIClient.getApiNoToken();
        SaveMobileDeviceIdRequest request = new SaveMobileDeviceIdRequest();
        SaveData saveData=new SaveData(context);
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setServerID(saveData.getPermanentServerID());
        request.setMobileUDID(androidId);
        request.setDeviceType("android");
        request.setMobileDeviceID(fcmToken);
        request.setKey(Links.Secretkey);
        api.saveDeviceID(request).enqueue(new Callback<SaveIdResponse>() {
            @Override
            public void onResponse(Call<SaveIdResponse> call, Response<SaveIdResponse> response) {
                    onSuccess.accept(response.body());
            }

            @Override
            public void onFailure(Call<SaveIdResponse> call, Throwable t) {
                onError.accept(t);
            }
        });

    }

    /**
     * Fetches cities for a state. The request carries only the server and state IDs, no company ID
     * or key, and the raw body, possibly null, goes to onSuccess.
     */
    public void getCities(String stateId,
                          Consumer<CitiesResponse> onSuccess,
                          Consumer<Throwable> onError) {
        StateIdRequest request=new StateIdRequest();
        request.setServerID(saveData.getPermanentServerID());
        request.setStateID(stateId);

        api.getCities(request).enqueue(new Callback<CitiesResponse>() {
            @Override
            public void onResponse(Call<CitiesResponse> call, Response<CitiesResponse> response) {
                onSuccess.accept(response.body());
            }

            @Override
            public void onFailure(Call<CitiesResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Fetches the general state list with no request body, unlike getCompanyStates, which sends
     * company and server IDs. The raw body is passed on unchecked.
     */
    public void getStates(Consumer<StatesResponse> onSuccess,
                          Consumer<Throwable> onError) {
        api.getStates().enqueue(new Callback<StatesResponse>() {
            @Override
            public void onResponse(Call<StatesResponse> call, Response<StatesResponse> response) {
                onSuccess.accept(response.body());
            }

            @Override
            public void onFailure(Call<StatesResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Fetches the stored customer's vehicles and passes the raw GetCarModel body, possibly null,
     * to onSuccess.
     */
    public void getCars(Consumer<GetCarModel> onSuccess,
                        Consumer<Throwable> onError) {
        SendBasicInformation information =new SendBasicInformation();
        information.setServerID(saveData.getPermanentServerID());
        information.setCustomerID(saveData.getPermanentCustomerID());
        information.setCompanyID(saveData.getPermanentCompanyID());
        information.setKey(Links.Secretkey);
        api.getMyCars(information).
                enqueue(new Callback<GetCarModel>() {
            @Override
            public void onResponse(Call<GetCarModel> call, Response<GetCarModel> response) {
                onSuccess.accept(response.body());
            }

            @Override
            public void onFailure(Call<GetCarModel> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Fetches the customer's available washbooks and passes only the data list on.
     */
    public void getAvailableWashes(Consumer<List<AvailableWashbook>> onSuccess,
                                   Consumer<Throwable> onError) {
        AvailableWashesRequest request=new AvailableWashesRequest();
        request.setServerID(saveData.getPermanentServerID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setKey(Links.Secretkey);
        api.getAvailableWash(request).enqueue(new Callback<AvaiableWashifyBooks>() {
            @Override
            public void onResponse(Call<AvaiableWashifyBooks> call, Response<AvaiableWashifyBooks> response) {
                // A missing body is reported as a successful null list, not an error, so onSuccess
                // must accept null; onError fires only on transport failure.
                if (response.body() != null)
                    onSuccess.accept(response.body().getData());
                else
                    onSuccess.accept(null);
            }

            @Override
            public void onFailure(Call<AvaiableWashifyBooks> call, Throwable t) {
                    onError.accept(t);
            }
        });
    }

    /**
     * Switches auto-renew on or off for the given washbook IDs, which are sent as one string.
     * Unlike most requests here, no customer ID is set.
     */
    public void changeRenewStatus(String washBookIds,
                                  boolean makeAuto,
                                  Consumer<GeneralMobileAppSettingsData> onSuccess,
                                  Consumer<Throwable> onError) {
        AutoRenewRequest request=new AutoRenewRequest();
        request.setServerID(saveData.getPermanentServerID());
        request.setAutoRenew(makeAuto);
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setKey(Links.Secretkey);
        request.setWashbookId(washBookIds);
        api.changeAutoRenewStatus(request).enqueue(new Callback<GeneralMobileAppSettingsData>() {
            @Override
            public void onResponse(Call<GeneralMobileAppSettingsData> call, Response<GeneralMobileAppSettingsData> response) {
                // As in getAvailableWashes, a missing body reaches onSuccess as null rather than
                // going to onError.
                if (response.body() != null)
                    onSuccess.accept(response.body());
                else
                    onSuccess.accept(null);
            }
            @Override
            public void onFailure(Call<GeneralMobileAppSettingsData> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Cancels the recurring subscription tied to a vehicle, with carId sent as the vehicle ID
     * alongside the stored company and customer.
     */
    public void cancelUnlimited(String carId,
                                Consumer<Boolean> onSuccess,
                                Consumer<Throwable> onError) {
        CarIdRequest request=new CarIdRequest();
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setCustomerID(saveData.getPermanentCustomerID());
        request.setVehicleid(carId);
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);

        api.cancelRecurringSubscription(request).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // True only when a body is present and its status is "1"; a missing body or any
                // other status reports false through onSuccess, not onError.
                boolean result = (response.body() != null && response.body().getStatus().equalsIgnoreCase("1"));
                onSuccess.accept(result);
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
               onError.accept(t);
            }
        });
    }

    /**
     * Records a tip for the stored customer. The amount is sent exactly as the string given, with
     * no parsing or formatting here.
     */
    public void saveTip(String tipAmount,
                        Consumer<SaveTipResponseData> onSuccess,
                        Consumer<Throwable> onError) {
        SaveTipRequestData data=new SaveTipRequestData();
        data.setCompanyID(saveData.getPermanentCompanyID());
        data.setCustomerID(saveData.getPermanentCustomerID());
        data.setServerID(saveData.getPermanentServerID());
        data.setKey(Links.Secretkey);
        data.setTipAmount(tipAmount);
        api.saveTipService(data).enqueue(new Callback<SaveTipResponseData>() {
            @Override
            public void onResponse(Call<SaveTipResponseData> call, Response<SaveTipResponseData> response) {
                // Only status "1" counts as success; every other reply goes to onError.
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                    onSuccess.accept(response.body());
                }else{
                    // The error text is the server's message when a body exists, otherwise the
                    // HTTP status message from Retrofit, such as the reason phrase of an error
                    // response.
                    onError.accept(new Throwable(response.body() != null ? response.body().getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<SaveTipResponseData> call, Throwable t) {
               onError.accept(t);
            }
        });
    }

    /**
     * Fetches detailed locations for the stored company. A missing body or a null details list
     * becomes a RuntimeException on onError.
     */
    public void getLocations(Consumer<List<LocationDetails>> onSuccess,
                             Consumer<Throwable> onError) {
        CompanyIdRequest request=new CompanyIdRequest();
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);
        api.getLocationsDetailed(request).enqueue(new Callback<LocationDetailsResponse>() {
            @Override
            public void onResponse(Call<LocationDetailsResponse> call, Response<LocationDetailsResponse> response) {
                if(response.body()!=null&&response.body().getLocationDetails()!=null)
                    onSuccess.accept(response.body().getLocationDetails());
                else
                    onError.accept(new RuntimeException("Failed to get locations list"));
            }

            @Override
            public void onFailure(Call<LocationDetailsResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Sends the edited profile with the server ID and key; the profile object carries the customer
     * fields itself.
     */
    public void updateProfile(ProfileData profile,
                              Consumer<EditProfileResponse> onSuccess,
                              Consumer<Throwable> onError) {
        EditProfileRequest request=new EditProfileRequest();
        request.setServerID(saveData.getPermanentServerID());
        request.setCustomerInformation(profile);
        request.setKey(Links.Secretkey);
        api.editProfile(request).enqueue(new Callback<EditProfileResponse>() {
            @Override
            public void onResponse(Call<EditProfileResponse> call, Response<EditProfileResponse> response) {
                // Status "0" or a missing body is failure; any other status passes the whole
                // response to onSuccess.
                if (response.body() != null && !response.body().getStatus().equals("0")) {
                     onSuccess.accept(response.body());
                } else {
                     // The failure is wrapped in an IllegalStateException whose message is the
                     // server's text, or the HTTP message when there is no body.
                     onError.accept(new IllegalStateException(response.body() != null ? response.body().getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<EditProfileResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Deletes the stored customer's profile, applying the same status-"0"-is-failure rule and
     * error message choice as updateProfile.
     */
    public void deleteProfile(Consumer<DeleteProfileResponse> onSuccess,
                              Consumer<Throwable> onError) {
        DeleteProfileRequest request=new DeleteProfileRequest();
        request.setCustomerId(saveData.getPermanentCustomerID());
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setServerID(saveData.getPermanentServerID());
        request.setKey(Links.Secretkey);
        api.deleteProfile(request).enqueue(new Callback<DeleteProfileResponse>() {
            @Override
            public void onResponse(Call<DeleteProfileResponse> call, Response<DeleteProfileResponse> response) {
                if (response.body() != null && !response.body().getStatus().equals("0")) {
                    onSuccess.accept(response.body());
                } else {
                    onError.accept(new IllegalStateException(response.body() != null ? response.body().getMessage() : response.message()));
                }
            }

            @Override
            public void onFailure(Call<DeleteProfileResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Fetches terms and conditions for the profile's location and passes only the data string on.
     */
    public void getTermAndCondition(Consumer<String> onSuccess,
                                    Consumer<Throwable> onError) {
        TermAndConditionRequest request = new TermAndConditionRequest();
        request.setCompanyID(saveData.getPermanentCompanyID());
        request.setServerID(saveData.getPermanentServerID());
        request.setLocationID(saveData.get_Profile_LocationID());
        request.setKey(Links.Secretkey);
        api.getTermAndCondition(request).enqueue(new Callback<TermAndConditionResponse>() {
            @Override
            public void onResponse(Call<TermAndConditionResponse> call, Response<TermAndConditionResponse> response) {
                // Status is null-checked before the comparison; only a non-null status equal to
                // "1" gives a result, and anything else becomes a RuntimeException.
                if (response.body() != null && response.body().getStatus()!=null&&response.body().getStatus().equalsIgnoreCase("1")) {
                    onSuccess.accept(response.body().getData());
                } else {
                    onError.accept(new RuntimeException("Failed to get Terms and Conditions"));
                }
            }

            @Override
            public void onFailure(Call<TermAndConditionResponse> call, Throwable t) {
                onError.accept(t);
            }
        });
    }

    /**
     * Checks QA employee credentials and passes the response's data string to resultCallback on
     * acceptance.
     */
    public void validateQaEmployee(String username, String password,
                                   final Consumer<String> resultCallback,
                                   final Consumer<Throwable> errorCallback) {

        ValidateQaEmployeeRequest request = new ValidateQaEmployeeRequest();
        request.setUsername(username);
        request.setPassword(password);
        // The QA key is always the stage key, whatever isProdApiMode currently reports.
        request.setQaAuthKey(Links.SecretKeyStage);

        api.validateQaEmployee(request).enqueue(new Callback<QaUserValidationResponse>() {
            @Override
            public void onResponse(Call<QaUserValidationResponse> call, Response<QaUserValidationResponse> response) {
                // Status here is numeric, not a string as elsewhere, and only the value 200 is
                // accepted; every other value or a missing body goes to errorCallback.
                if (response.body() != null && response.body().getStatus() == 200) {
                    resultCallback.accept(response.body().getData());
                } else {
                    errorCallback.accept(new RuntimeException("Failed to validate QA user"));
                }
            }

            @Override
            public void onFailure(Call<QaUserValidationResponse> call, Throwable t) {
                errorCallback.accept(t);
            }
        });
    }

}
