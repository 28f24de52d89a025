/*
 * BackendServer: a stand-in for the car wash's backend, that is the CarwashMobService JSON
 * service (POST <base>/CarwashMobService.svc/<Method>) and the QA AccountLogin host
 * (POST /api/AccountLogin/ValidateSuperAdminEmployee). It is used to run and test the Washify
 * Wash app on this machine; it is not the real service.
 *
 * - State lives in memory, loaded from seed.json beside this class at every start.
 * - Nothing leaves the machine: a passcode "SMS" is logged as "SMS to <phone>: <code>", e-mails as
 *   "EMAIL to <address>: <text>", other texts as "MESSAGE to <phone>: <text>" (System.out).
 * - Every method answers HTTP 200 with a JSON object holding "Status" ("1"/"0") and "Message",
 *   except WashifyMobileInvoiceHistory (a top-level array) and the QA check (int Status 200/401).
 *   Methods are routed by the last path segment; unknown ones get Status "0", "Unknown method".
 *
 * Run:   java -cp <classes>:<gson.jar> backend.BackendServer [port]      (default port 8291)
 * Tests: BackendServer s = BackendServer.start(0); ... s.url() ... s.lastSms(phone) ... s.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US);
    private static final Pattern CLOCK = Pattern.compile("(\\d{1,2}):(\\d{2})(?::\\d{2})?\\s*([AaPp][Mm])?");
    private static final Pattern RELATIVE_DATE = Pattern.compile("today([+-]\\d+)?");
    /** Requests that carry no "key": GetStates has no body, GetCities sends only ServerID/StateID, QA sends QaAuthKey. */
    private static final Set<String> KEYLESS = Set.of("GetStates", "GetCities", "ValidateSuperAdminEmployee");
    private static final String NEED_CARD = "Credit card required: please add a payment method in Payment Settings first";

    // Output shapes (field names as the app's model classes spell them).
    private static final String[] PROFILE = {"CompanyID", "CustomerID", "FirstName", "LastName", "EmailID", "Phone", "Address1",
            "Address2", "DOB", "State", "City", "StateName", "CityName", "ZIP", "LocationID", "CardNumber", "CardDetails", "ExpiryMonth",
            "ExpiryYear", "IsRecurringEnabled", "SendMassEmails", "IsTextingAllowed", "MobileUDID", "Numberoffersnotseen",
            "CustomerTotalPoints", "CustomerPoints", "IsTemporaryPassword", "AppMaxPointsToRedeemFreeWash", "ShowPointsOnMobileApp",
            "AppAllowCancelUnlimited", "AppAllowCreateAccount", "AppAllowScheduling", "AppAllowUpdateCreditCard",
            "AppAllowReferralProgram", "TrackLocation"};
    private static final String[] LOC_BY_STATE = {"CityID", "CityName", "Description", "Latitude", "LocationID", "LocationName",
            "Longitude", "Radius", "StateID", "StateName", "TimeZoneId", "ZipCode"};
    private static final String[] LOC_DETAILS = {"Radius", "ZipCode", "StateName", "Address2", "LocationId", "Latitude", "Address1",
            "CityName", "Longitude", "LocationName", "OpenTime", "CloseTime", "Phone"};
    private static final String[] WALLET = {"WashBookID", "NumberOfWashes", "Price", "WashbookName", "AutoRenew", "ShowAutoRenewButton",
            "AutoRenewTermAndConditions"};
    private static final String[] HISTORY = {"CustomerName", "InvoiceId", "InvoiceID", "BillNumber", "WashDate", "Status", "TotalPrice",
            "VehicleName"};
    // Input aliases: the first name is the one stored; the others are spellings the app's request classes may use.
    private static final String[][] PROFILE_IN = {{"FirstName"}, {"LastName"}, {"Address1", "Address"}, {"Address2"}, {"State", "StateID"},
            {"City", "CityID"}, {"ZIP", "Zip", "ZipCode"}, {"DOB", "DateOfBirth"}, {"IsRecurringEnabled"}, {"SendMassEmails"},
            {"IsTextingAllowed", "SendMassText"}};
    private static final String[][] VEHICLE_IN = {{"Make"}, {"Model", "Modal"}, {"Year", "VehicleYear"}, {"PlateNumber", "LicensePlate"},
            {"RFIDTag", "RfidTag"}, {"LicensePlateImageUrl"}};

    private final Map<String, Function<JsonObject, JsonElement>> routes = new HashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>(), mails = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();
    private final JsonObject db, company;
    private final HttpServer http;
    private final ExecutorService pool;

    // ------------------------------------------------------------------ life cycle and test API

    /** Starts a server on {@code port} (0 = a free port) with fresh state from seed.json. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(int port) throws IOException {
        // Every start rebuilds all state from seed.json and keeps it only in memory, so customers,
        // vehicles, washes and invoices made through the app are gone once the process stops,
        // whereas the real service keeps them between restarts.
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new FileNotFoundException("backend/seed.json is not on the classpath");
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        resolveDates(db);
        company = db.getAsJsonObject("company");
        routes();
        // Bound to the loopback address only, so just clients on this machine can reach it, while
        // the real service answers over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Seed dates are written relative to the start day: "today", "today+7", "today-30" become M/d/yyyy. */
    private static void resolveDates(JsonElement e) {
        Iterable<Map.Entry<String, JsonElement>> fields = e.isJsonObject() ? e.getAsJsonObject().entrySet() : List.of();
        for (Map.Entry<String, JsonElement> f : fields) {
            Matcher m = RELATIVE_DATE.matcher(f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "");
            if (m.matches()) f.setValue(new JsonPrimitive(LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).format(MDY)));
            else resolveDates(f.getValue());
        }
        if (e.isJsonArray()) e.getAsJsonArray().forEach(BackendServer::resolveDates);
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last passcode "sent" to this phone (compared as digits), or null. */
    public String lastSms(String phone) { return sms.get(phoneKey(phone)); }

    /** The last e-mail text "sent" to this address (temporary passwords, referrals, washes received), or null. */
    public String lastEmail(String address) { return mails.get(address.trim().toLowerCase(Locale.ROOT)); }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8291);
        System.out.println("Car wash backend stand-in on " + s.url() + "  (app base URL " + s.url() + "/CarwashMobService.svc/)");
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        JsonElement out;
        try (InputStream in = ex.getRequestBody()) {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            out = dispatch(path.substring(path.lastIndexOf('/') + 1), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail("Server error: " + e);
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonElement dispatch(String method, String body) {
        Function<JsonObject, JsonElement> handler = routes.get(method);
        if (handler == null) return fail("Unknown method");
        JsonObject req;
        try {
            JsonElement e = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return fail("Invalid JSON body");
        }
        if (!KEYLESS.contains(method) && !companyValue("key").equals(text(req, "key"))) return fail("Invalid key");
        String company = text(req, "CompanyID");
        if (!company.isEmpty() && !company.equals(companyValue("CompanyID"))) return fail("Unknown company");
        return handler.apply(req);
    }

    private void on(String method, Function<JsonObject, JsonElement> handler) { routes.put(method, handler); }

    /** A method acting for one customer, whose CustomerID is in the request or in its nested object {@code part}. */
    private void cust(String method, String part, BiFunction<JsonObject, JsonObject, JsonElement> handler) {
        on(method, r -> {
            JsonObject p = part == null ? r : child(r, part);
            JsonObject c = customer(text(p, "CustomerID"));
            return c == null ? fail("Customer not found") : handler.apply(p, c);
        });
    }

    // ------------------------------------------------------------------ the methods

    private void routes() {
        // Sign-in, passcode, registration, e-mail login, password reset, devices, QA.
        on("WashifyCompanyValidatePhoneNumber", this::validatePhone);
        on("WashifyCompanyValidatePhoneNumberAndEmailID", this::validatePhoneAndEmail);
        on("GetWashifyCompanies", r -> {
            JsonObject c = byPhone(text(r, "PhoneNumber"));
            if (c == null) c = byEmail(text(r, "EmailID"));
            return data(c == null ? fail("No car wash account found for this phone number or email") : ok("Success"), c == null
                    ? new JsonArray() : arr(obj("CompanyID", companyValue("CompanyID"), "CustomerID", id(c), "CompanyName", companyValue("CompanyName"),
                    "ServerID", companyValue("ServerID"))));
        });
        on("WashifyIsVerifiedCustomer", r -> {
            String key = text(r, "CustomerID");   // Repository.checkCustomerVerified puts the e-mail here
            JsonObject c = customer(key);
            if (c == null) c = byEmail(key);
            if (c == null) c = byPhone(text(r, "PhoneNumber"));
            if (c == null) return number("0", "Customer not found", null, "0", "0", "0");
            return flag(c, "Verified") ? number("1", "Verified customer", c, "0", "1", "0") : sendPasscode(c);
        });
        on("WashifyVerifyPasscode", r -> {
            JsonObject c = customer(text(r, "CustomerID"));
            if (c == null) return number("0", "Customer not found", null, "0", "0", "0");
            String pending = text(c, "Passcode");
            if (pending.isEmpty()) return number("0", "Please request a new passcode", c, "0", flag(c, "Verified") ? "1" : "0", "0");
            if (!pending.equals(text(r, "Passcode"))) return number("0", "Invalid passcode", c, "0", "0", "0");
            c.remove("Passcode");
            c.addProperty("Verified", true);
            return number("1", "Your phone number is verified", c, "0", "1", "0");
        });
        on("WashifySaveCustomer", this::register);
        on("WashifyValidateUserByEmail", this::loginByEmail);
        on("WashifySendForgetPassword", r -> {
            JsonObject c = byEmail(text(r, "EmailID", "Email"));
            if (c == null) return fail("No account found for this email address");
            String temp = Long.toString(100000000L + random.nextInt(900000000), 36);
            c.addProperty("TempPassword", temp);
            note(text(c, "EmailID"), "Your temporary " + companyValue("CompanyName") + " password is " + temp);
            return ok("A temporary password was sent to " + text(c, "EmailID"));
        });
        cust("WashifySaveMobileDeviceID", null, (r, c) -> {
            String udid = text(r, "MobileUDID"), token = text(r, "MobileDeviceID");
            removeIf("devices", d -> text(d, "CustomerID").equals(id(c)) && text(d, "MobileUDID").equals(udid));
            if (token.isEmpty()) return ok("Device removed");
            add("devices", obj("CustomerID", id(c), "MobileUDID", udid, "MobileDeviceID", token, "DeviceType", text(r, "DeviceType")));
            return ok("Device saved");
        });
        on("ValidateSuperAdminEmployee", r -> {
            if (!text(company, "qaAuthKey").equals(text(r, "QaAuthKey"))) return obj("Status", 401, "Data", "", "Message", "Invalid QA key");
            String user = text(r, "Username", "UserName", "Email", "EmailID");
            JsonObject qa = all("qa").filter(q -> text(q, "Username").equalsIgnoreCase(user) && text(q, "Password").equals(text(r, "Password")))
                    .findFirst().orElse(null);
            return qa == null ? obj("Status", 401, "Data", "", "Message", "Invalid username or password")
                    : obj("Status", 200, "Data", text(qa, "Name"), "Message", "Success");
        });

        // Profile.
        cust("WashifyGetCustomerProfileInfo", null, (r, c) -> data(ok("Success"), arr(profile(c, text(r, "MobileUDID")))));
        cust("WashifyUpdateCustomerInformation", "customerInformation", this::editProfile);
        cust("DisableCustomerAppLogin", null, (r, c) -> {
            c.addProperty("Disabled", true);
            return ok("Your account has been disabled");
        });

        // States, cities and locations.
        on("GetStates", r -> data(ok("Success"), arr(all("states").map(BackendServer::stateOut))));
        on("GetCities", r -> {
            JsonObject st = find("states", "StateID", text(r, "StateID"));
            return st == null ? data(fail("Unknown state"), new JsonArray()) : data(ok("Success"), arr(objects(st.getAsJsonArray("Cities"))
                    .map(ci -> obj("Key", text(ci, "CityID"), "Value", text(ci, "CityName")))));
        });
        on("GetCompanyStates", r -> data(ok("Success"), arr(all("states")
                .filter(st -> all("locations").anyMatch(l -> text(l, "StateID").equals(text(st, "StateID")))).map(BackendServer::stateOut))));
        on("GetCompanyStateWiseLocations", r -> data(ok("Success"), arr(all("locations")
                .filter(l -> text(l, "StateID").equals(text(r, "StateID"))).map(l -> pick(locView(l), LOC_BY_STATE)))));
        on("WaterShedGetCompanyLocations", r -> data(ok("Success"), arr(all("locations").map(l -> pick(locView(l), LOC_DETAILS)))));
        on("WashifyGetCompanyDetailingLocations", r -> data(ok("Success"), arr(all("locations").filter(l -> flag(l, "Detailing"))
                .map(l -> pick(locView(l), "LcoationName", "LocationID")))));
        on("WashifyGetCreditCardCompanyLocations", r -> data(ok("Success"), arr(all("locations")
                .map(l -> pick(locView(l), "Latitude", "LcoationName", "LocationID", "Longitude", "Radius")))));
        on("CheckCustomerLocation", r -> {
            JsonObject c = customer(text(r, "CustomerID"));
            if (c == null) return obj("Data", "", "Message", "Customer not found", "ShowChooseLocation", "0", "Status", "0");
            boolean ask = coll("locations").size() > 1 && find("locations", "LocationID", text(c, "LocationID")) == null;
            return obj("Data", text(c, "LocationID"), "Message", ask ? "Please choose your location" : "Success",
                    "ShowChooseLocation", ask ? "1" : "0", "Status", "1");
        });
        on("SetCustomerLocation", r -> {
            JsonObject c = customer(text(r, "CustomerID")), l = find("locations", "LocationID", text(r, "LocationID"));
            String error = c == null ? "Customer not found" : l == null ? "Unknown location" : null;
            if (error == null) c.addProperty("LocationID", text(l, "LocationID"));
            return obj("Data", error == null ? text(l, "LocationID") : "", "IsFirstLogin", 0, "IsTempPass", "0", "IsTempPassSent", "0",
                    "Message", error == null ? "Your location was saved" : error, "Status", error == null ? "1" : "0");
        });

        // Vehicles.
        cust("WashifyGetVehicleSectionInfo", null, (r, c) -> data(ok("Success"), arr(vehiclesOf(c).map(this::vehicleOut))));
        cust("WashifyGetNonUnlimitedVehicles", null, (r, c) -> data(ok("Success"), arr(vehiclesOf(c).filter(v -> plan(v) == null)
                .sorted(Comparator.comparing((JsonObject v) -> num(text(v, "VehicleID"))).reversed()) // the vehicle added last first
                .map(v -> obj("CustomerID", id(c), "Make", text(v, "Make"), "Model", text(v, "Model"), "RfidTag", text(v, "RFIDTag"),
                        "Year", text(v, "Year"), "VehicleID", text(v, "VehicleID"), "LicensePlate", text(v, "PlateNumber"),
                        "Vehicle", (text(v, "Make") + " " + text(v, "Model") + " " + text(v, "PlateNumber")).trim())))));
        on("WashifyGetVehicleMake", r -> {
            int year = num(text(r, "Year"));
            boolean known = year >= num(companyValue("FirstVehicleYear")) && year <= LocalDate.now().getYear() + 1;
            return data(known ? ok("Success") : fail("No makes found for this year"), known
                    ? arr(db.getAsJsonObject("makes").keySet().stream().map(m -> obj("Key", m, "Value", m))) : new JsonArray());
        });
        on("WashifyGetVehicleModal", r -> {
            JsonElement models = get(db.getAsJsonObject("makes"), text(r, "VehicleMake"));
            return models == null ? data(fail("No models found for this make"), new JsonArray())
                    : data(ok("Success"), arr(strings(models.getAsJsonArray()).stream().map(m -> obj("Key", m, "Value", m))));
        });
        cust("WashifySaveVehicle", "VehicleInformation", (v, c) -> {
            String problem = vehicleProblem(v, c, null);
            if (problem != null) return fail(problem);
            return with(ok("Vehicle saved"), "VehicleID", text(newVehicle(v, c), "VehicleID"));
        });
        cust("WashifyUpdateVehicle", "VehicleInformation", (in, c) -> {
            JsonObject v = vehicleOf(c, text(in, "VehicleID"));
            if (v == null) return fail("Vehicle not found");
            String problem = vehicleProblem(in, c, v);
            if (problem != null) return fail(problem);
            copy(in, v, VEHICLE_IN);
            return ok("Vehicle updated");
        });
        cust("WashifyDeleteVehicle", null, (r, c) -> {
            JsonObject v = vehicleOf(c, text(r, "VehicleID"));
            if (v == null) return fail("Vehicle not found");
            if (plan(v) != null) return fail("Please cancel the vehicle's unlimited plan first");
            removeIf("vehicles", x -> x == v);
            return ok("Vehicle deleted");
        });

        // Unlimited plans.
        on("WashifyGetUnlimitedServicesWithFirstMonthDiscount", r -> unlimitedList(r, false));
        on("WashifyGetLocationWiseUnlimitedServices", r -> unlimitedList(r, true));
        cust("WashifySignupVehicleWithUnlimited", "VehicleInfo", (in, c) -> assignPlan(in, c, "new"));
        cust("WashifyAssignUnlimitedtoVehicle", "VehicleInfo", (in, c) -> assignPlan(in, c, "match"));
        cust("WashifyAssignUnlimitedtoVehicleWithFirstMonthDiscount", "VehicleInfo", (in, c) -> assignPlan(in, c, "id"));
        cust("WashifyCancelRecurringSubscription", null, (r, c) -> {
            JsonObject v = vehicleOf(c, text(r, "VehicleID"));
            if (v == null) return fail("Vehicle not found");
            if (plan(v) == null) return fail("This vehicle has no unlimited plan");
            v.addProperty("ServiceID", "");
            v.addProperty("NextPaymentDate", "");
            return ok("Your unlimited plan was cancelled");
        });
        cust("WashifyRenewExtendPrepaidSubscription", null, (r, c) -> {
            JsonObject v = vehicleOf(c, text(r, "VehicleID")), p = v == null ? null : plan(v);
            if (p == null || !text(p, "ServiceType").equals("2")) return fail("This vehicle has no prepaid unlimited plan");
            if (text(c, "CardNumber").isEmpty()) return fail(NEED_CARD);
            LocalDate due = text(v, "NextPaymentDate").isEmpty() ? LocalDate.now() : LocalDate.parse(text(v, "NextPaymentDate"), MDY);
            String next = (due.isBefore(LocalDate.now()) ? LocalDate.now() : due).plusMonths(Math.max(num(text(p, "UnlmitedDuration")), 1)).format(MDY);
            v.addProperty("NextPaymentDate", next);
            invoice(c, vlabel(v), "Paid", today(), line(text(p, "ServiceName"), text(p, "Price"), "Unlimited"), line("Tax", text(p, "Tax"), "Tax"));
            return ok(text(p, "ServiceName") + " now runs until " + next);
        });

        // Washbooks, the wallet, sending washes, tips.
        on("WashifyGetVertualWashbookListNew", r -> {
            JsonObject c = customer(text(r, "CustomerID"));
            String loc = c == null ? "" : text(c, "LocationID");
            return data(ok("Success"), arr(all("washbooks").filter(w -> loc.isEmpty() || text(w, "LocationID").isEmpty()
                    || text(w, "LocationID").equals(loc)).map(w -> with(w.deepCopy(), "CompanyID", companyValue("CompanyID"), "CustomerID", id(c)))));
        });
        on("WashifyBuyVirtualWashbook", r -> {
            JsonObject d = child(r, "WashbookDetail"), c = customer(text(d, "CustomerID"));
            if (c == null) return fail("Customer not found");
            if (text(c, "CardNumber").isEmpty()) return fail(NEED_CARD);
            JsonObject wb = find("washbooks", "ServiceID", text(d, "ServiceID"));
            if (wb == null) wb = find("washbooks", "WashBookTypeID", text(d, "WashBookTypeID"));
            if (wb == null) return fail("Unknown washbook");
            addWashes(c, obj("ServiceID", text(wb, "ServiceID"), "WashbookName", text(wb, "WashBookType"), "Price", text(wb, "Price"),
                    "ShowAutoRenewButton", flag(wb, "ShowAutoRenewButton"), "AutoRenewTermAndConditions",
                    text(wb, "WashbookTermAndCondition")), num(text(wb, "WashNumber")));
            invoice(c, "", "Paid", today(), line(text(wb, "WashBookType"), text(wb, "WithoutTaxPrice"), "Washbook"),
                    line("Tax", text(wb, "Tax"), "Tax"));
            return ok(text(wb, "WashBookType") + " bought: " + text(wb, "WashNumber") + " wash(es) added to your wallet");
        });
        cust("WashifyGetWashbookAssociated", null, (r, c) -> data(ok("Success"), arr(walletOf(c).map(w -> pick(w, WALLET)))));
        cust("WashifySendWasWashbookInfo", null, (r, c) -> data(ok("Success"), arr(walletOf(c).map(w -> obj("FriendEmail", "",
                "WashBookID", text(w, "WashBookID"), "NumberOfWashes", text(w, "NumberOfWashes"), "WashBookName", text(w, "WashbookName"),
                "Price", text(w, "Price"), "CompanyID", companyValue("CompanyID"), "CustomerID", id(c))))));
        cust("WashifySaveSendaWash", "SendWashInfo", this::sendWashes);
        cust("WasifySendWashMessage", "SendWashInfo", this::sendWashes);
        on("WashifyWashbookEnableDisableAutoRenew", r -> {
            boolean auto = flag(r, "IsAutoRenew");
            List<String> ids = Arrays.asList(text(r, "WashbookId", "WashBookID").split("\\s*,\\s*"));
            List<JsonObject> books = all("wallet").filter(w -> ids.contains(text(w, "WashBookID"))).collect(Collectors.toList());
            books.forEach(w -> w.addProperty("AutoRenew", auto && flag(w, "ShowAutoRenewButton")));
            return data(books.isEmpty() ? fail("Washbook not found") : ok(auto ? "Auto-renew is on" : "Auto-renew is off"), new JsonArray());
        });
        cust("SaveTipService", null, (r, c) -> {
            double tip = dbl(text(r, "tipAmount"));
            if (tip <= 0) return fail("Please enter a valid tip amount");
            if (text(c, "CardNumber").isEmpty()) return fail(NEED_CARD);
            invoice(c, "", "Paid", today(), line("Tip", money(tip), "Tip"));
            return ok("Thank you for your tip!");
        });

        // Referral program.
        cust("WashifyGetReferralPrgoramList", null, (r, c) -> {
            if (vehiclesOf(c).noneMatch(v -> plan(v) != null)) return data(fail("No Unlimited Plan"), new JsonArray());
            return data(ok("Success"), arr(obj("NumberFreeMonthEarned", or(text(c, "ReferralFreeMonths"), "0"),
                    "NumberOfFreewashes", or(text(c, "ReferralFreeWashes"), "0"), "NumberPeoplereferred",
                    String.valueOf(strings(c, "Referred").size()), "ReferralProgramID", ref("ReferralProgramID"), "ReferralUrl", refUrl(c))));
        });
        cust("WashifyGetReferralMessage", null, (r, c) -> !ref("ReferralProgramID").equals(text(r, "ReferralProgramID"))
                ? fail("Unknown referral program")
                : ok(ref("Message").replace("{company}", companyValue("CompanyName")).replace("{url}", refUrl(c))));
        cust("SendReferralMail", null, (r, c) -> {
            String to = text(r, "ToEmailID").toLowerCase(Locale.ROOT);
            if (!ref("ReferralProgramID").equals(text(r, "ReferralProgramID"))) return fail("Unknown referral program");
            if (!isEmail(to)) return fail("Please enter a valid email address");
            if (byEmail(to) != null) return fail(to + " is already a customer");
            note(to, name(c) + " invites you: " + ref("Message").replace("{company}", companyValue("CompanyName")).replace("{url}", refUrl(c)));
            if (!strings(c, "Referred").contains(to)) arrayOf(c, "Referred").add(to);
            return ok("Your invitation was sent to " + to);
        });

        // Detailing appointments.
        on("WashifyGetAppointmentServices", r -> {
            String loc = text(r, "LocationID");
            List<JsonObject> list = servicesAt(loc).collect(Collectors.toList());
            return data(list.isEmpty() ? fail("No detailing services at this location") : ok("Success"),
                    arr(list.stream().map(x -> without(x, "LocationIDs"))));
        });
        on("WashifyDetailingDiscontOnServices", r -> data(ok("Success"), db.getAsJsonArray("discounts").deepCopy()));
        on("WashifyGetDetailAppointmentSlots", r -> {
            JsonObject l = find("locations", "LocationID", text(r, "LocationID"));
            String date = mdy(text(r, "Date"));
            if (l == null || !flag(l, "Detailing")) return data(fail("No detailing at this location"), new JsonArray());
            if (date == null) return data(fail("Please choose a valid date"), new JsonArray());
            int minutes = Math.max(num(text(r, "Time")), 15), step = Math.max(num(companyValue("SlotMinutes")), 5);
            JsonArray slots = new JsonArray();
            for (int t = clock(text(l, "OpenTime")); t + minutes <= clock(text(l, "CloseTime")); t += step) {
                if (isFree(l, date, t, minutes, "")) slots.add(obj("Start", hhmm(t), "End", hhmm(t + minutes),
                        "DisplayTime", hhmm(t) + " - " + hhmm(t + minutes)));
            }
            return data(ok(slots.size() == 0 ? "No free time slots on this day" : "Success"), slots);
        });
        cust("WashifySaveAppointment", "AppointmentDetail", (d, c) -> book(d, c, null));
        cust("WashifySaveRescheduleAppointment", "AppointmentDetail", (d, c) -> {
            JsonObject a = appointmentOf(c, text(d, "PreviousAppointmentID", "AppointmentID"));
            return a == null ? fail("Appointment not found") : book(d, c, a);
        });
        cust("WashifyManageAppointments", null, (r, c) -> data(ok("Success"), arr(all("appointments")
                .filter(a -> text(a, "CustomerID").equals(id(c)) && text(a, "Status").equals("Scheduled"))
                .sorted(Comparator.comparing((JsonObject a) -> LocalDate.parse(text(a, "Date"), MDY)).thenComparing(a -> num(text(a, "Start"))))
                .map(a -> obj("AppointmentID", text(a, "AppointmentID"), "AppointmentDate", text(a, "Date"), "Time", span(a),
                        "ServiceName", servicesOf(a).map(x -> text(x, "ServiceName")).collect(Collectors.joining(", ")),
                        "Status", text(a, "Status"), "VehicleName", vlabel(find("vehicles", "VehicleID", text(a, "VehicleID"))),
                        "LocationID", text(a, "LocationID"), "Comment", text(a, "Comment"))))));
        cust("WashifyRescheduleAppointment", null, (r, c) -> {
            JsonObject a = appointmentOf(c, text(r, "AppointmentID"));
            if (a == null) return data(fail("Appointment not found"), new JsonArray());
            int start = num(text(a, "Start")), minutes = num(text(a, "Minutes"));
            return data(ok("Success"), arr(obj("AppointMentDate", text(a, "Date"), "CarType", text(a, "CarType"), "Comment", text(a, "Comment"),
                    "CompanyID", companyValue("CompanyID"), "CustomerID", id(c), "StartTime", hhmm(start), "EndTime", hhmm(start + minutes),
                    "InvoiceID", text(a, "InvoiceID"), "LocationID", text(a, "LocationID"), "PreviousAppointmentID", text(a, "AppointmentID"),
                    "Price", text(a, "Price"), "SelectedServices", text(a, "Services"), "Time", String.valueOf(minutes),
                    "VehicleID", text(a, "VehicleID"))));
        });
        on("WashifyCancelAppointment", r -> {
            JsonObject a = find("appointments", "AppointmentID", text(r, "AppointmentID"));
            if (a == null || !text(a, "Status").equals("Scheduled")) return fail("Appointment not found");
            a.addProperty("Status", "Cancelled");
            JsonObject inv = find("invoices", "InvoiceID", text(a, "InvoiceID"));
            if (inv != null) inv.addProperty("Status", "Cancelled");
            return ok("Your appointment was cancelled");
        });

        // History.
        cust("WashifyGetCustomerHistorySection", null, (r, c) -> data(ok("Success"), arr(all("invoices")
                .filter(i -> text(i, "CustomerID").equals(id(c))).sorted(Comparator.comparing((JsonObject i) -> num(text(i, "InvoiceID"))).reversed())
                .map(i -> pick(with(i.deepCopy(), "CustomerName", name(c), "InvoiceId", text(i, "InvoiceID")), HISTORY)))));
        on("WashifyMobileInvoiceHistory", r -> {
            JsonObject inv = find("invoices", "InvoiceID", text(r, "InvoiceID"));
            return inv == null ? new JsonArray() : inv.getAsJsonArray("Items").deepCopy();
        });

        // Offers, feedback, card on file, settings, terms.
        cust("WashifyGetOffers", null, (r, c) -> data(ok(coll("offers").size() == 0 ? "No offers" : "Success"),
                arr(all("offers").map(of -> offerOut(of, c)))));
        cust("WashifyGetOffersDetail", null, (r, c) -> {
            JsonObject of = find("offers", "OfferID", text(r, "OfferID"));
            if (of == null) return data(fail("Offer not found"), new JsonArray());
            if (!strings(c, "SeenOffers").contains(text(of, "OfferID"))) arrayOf(c, "SeenOffers").add(text(of, "OfferID"));
            return data(ok("Success"), arr(offerOut(of, c)));
        });
        cust("WashifySaveFeedback", "FeedbackInfo", (f, c) -> {
            if (text(f, "FeedbackTitle").isEmpty() && text(f, "Summary").isEmpty()) return fail("Please write your feedback");
            add("feedback", obj("CustomerID", id(c), "FeedbackTitle", text(f, "FeedbackTitle"), "Summary", text(f, "Summary"), "Date", today()));
            return ok("Thank you for your feedback");
        });
        cust("WashifySaveCreditCardInformation", "CustomerInfo", this::saveCard);
        cust("WashifyDeleteCreditCardInformation", null, (r, c) -> {
            if (text(c, "CardNumber").isEmpty()) return fail("There is no credit card on file");
            for (String f : new String[]{"CardNumber", "CardDetails", "ExpiryMonth", "ExpiryYear"}) c.addProperty(f, "");
            return ok("Your credit card was deleted");
        });
        on("WashifyGetMobileAppSettings", r -> data(ok("Success"), arr(db.get("settings").deepCopy())));
        on("GetCompanyTermAndCondition", r -> {
            JsonObject l = find("locations", "LocationID", text(r, "LocationID"));
            String terms = l != null && !text(l, "Terms").isEmpty() ? text(l, "Terms") : text(db, "terms");
            return obj("Data", terms, "IsFirstLogin", 0, "IsTempPass", 0, "IsTempPassSent", 0, "Message", "Success", "Status", "1");
        });
    }

    // ------------------------------------------------------------------ sign-in and profile

    /** The EnterNumberResponse / CheckVerifiedResponse shape: every field a non-null string. */
    private JsonObject number(String status, String msg, JsonObject c, String askEmail, String verified, String showCarwashes) {
        return obj("AskEmailAddress", askEmail, "CompanyID", companyValue("CompanyID"), "CustomerID", c == null ? "" : id(c),
                "IsVerifiedCusotmer", verified, "Message", msg, "ServerID", companyValue("ServerID"), "ShowCarwashes", showCarwashes, "Status", status);
    }

    private JsonObject sendPasscode(JsonObject c) {
        String phone = text(c, "Phone");
        if (phoneKey(phone).isEmpty()) return number("0", "There is no phone number on this account", c, "0", "0", "0");
        String code = String.format("%04d", random.nextInt(10000));
        c.addProperty("Passcode", code);
        sms.put(phoneKey(phone), code);
        // No text message is sent: the code goes only to standard output and to the sms map that
        // lastSms reads, where the real service delivers the passcode to the customer's phone by
        // SMS.
        System.out.println("SMS to " + phone + ": " + code);
        return number("1", "A passcode was sent to your phone", c, "0", "0", "0");
    }

    private JsonElement validatePhone(JsonObject r) {
        String phone = text(r, "PhoneNumber");
        if (phoneKey(phone).length() < 10) return number("0", "Please enter a valid phone number", null, "0", "0", "0");
        JsonObject c = byPhone(phone);
        if (c == null) return number("1", "Please enter your email address", null, "1", "0", "0");
        return flag(c, "Verified") ? number("1", "Welcome back, " + text(c, "FirstName"), c, "0", "1", "0") : sendPasscode(c);
    }

    /** Unknown phone, then e-mail: a known, verified customer picks the car wash; anyone else gets a passcode (new ones are created). */
    private JsonElement validatePhoneAndEmail(JsonObject r) {
        String phone = phoneKey(text(r, "PhoneNumber")), email = text(r, "EmailID").toLowerCase(Locale.ROOT);
        if (!isEmail(email)) return number("0", "Please enter a valid email address", null, "0", "0", "0");
        JsonObject byPhone = byPhone(phone), byEmail = byEmail(email), c = byPhone != null ? byPhone : byEmail;
        if (byPhone != null && byEmail != null && byPhone != byEmail)
            return number("0", "This email address belongs to another account", null, "0", "0", "0");
        if (c == null) {
            if (phone.length() < 10) return number("0", "Please enter a valid phone number", null, "0", "0", "0");
            c = newCustomer(obj("Phone", phone, "EmailID", email));
        } else if (text(c, "Phone").isEmpty() && phone.length() >= 10) {
            c.addProperty("Phone", phone);
        }
        return flag(c, "Verified") ? number("1", "Please choose your car wash", c, "0", "1", "1") : sendPasscode(c);
    }

    private JsonElement register(JsonObject r) {
        JsonObject in = child(r, "CustomerInformation");
        String phone = phoneKey(text(in, "Phone", "PhoneNumber")), email = text(in, "EmailID", "Email").toLowerCase(Locale.ROOT);
        String problem = phone.length() < 10 ? "Please enter a valid phone number"
                : !email.isEmpty() && !isEmail(email) ? "Please enter a valid email address"
                : byPhone(phone) != null ? "An account with this phone number already exists"
                : !email.isEmpty() && byEmail(email) != null ? "An account with this email address already exists" : null;
        if (problem != null) return number("0", problem, null, "0", "0", "0");
        JsonObject c = newCustomer(obj("Phone", phone, "EmailID", email, "Password", text(in, "Password"), "LocationID",
                find("locations", "LocationID", text(in, "LocationID")) == null ? "" : text(in, "LocationID")));
        copy(in, c, PROFILE_IN);
        JsonObject out = sendPasscode(c);
        out.addProperty("Message", "Welcome, " + name(c) + "! A passcode was sent to your phone");
        out.addProperty("Data", id(c));
        return out;
    }

    private JsonElement loginByEmail(JsonObject r) {
        JsonObject c = byEmail(text(r, "EmailID", "Email", "Username", "UserName"));
        String pw = text(r, "Password");
        boolean temp = c != null && !text(c, "TempPassword").isEmpty() && text(c, "TempPassword").equals(pw);
        if (c == null || pw.isEmpty() || !(temp || pw.equals(text(c, "Password"))))
            return obj("Data", "0", "IsFirstLogin", 0, "IsTempPass", "0", "IsTempPassSent", "0", "Message", "Invalid email or password", "Status", "0");
        boolean first = !flag(c, "LoggedIn");
        c.addProperty("LoggedIn", true);
        return obj("Data", id(c), "IsFirstLogin", first ? 1 : 0, "IsTempPass", temp ? "1" : "0", "IsTempPassSent", "0",
                "Message", "Welcome back, " + text(c, "FirstName"), "Status", "1");
    }

    private JsonObject newCustomer(JsonObject fields) {
        JsonObject c = obj("CustomerID", nextId("customers", "CustomerID"), "CompanyID", companyValue("CompanyID"), "FirstName", "", "LastName", "",
                "Phone", "", "EmailID", "", "Password", "", "Verified", false, "Disabled", false, "LocationID", "", "Address1", "",
                "Address2", "", "State", "", "City", "", "ZIP", "", "DOB", "", "Points", "0", "IsRecurringEnabled", "0",
                "SendMassEmails", "0", "IsTextingAllowed", "0", "CardNumber", "", "CardDetails", "", "ExpiryMonth", "", "ExpiryYear", "",
                "SeenOffers", new JsonArray(), "ReferralFreeMonths", "0", "ReferralFreeWashes", "0", "Referred", new JsonArray());
        fields.entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
        return add("customers", c);
    }

    private JsonObject profile(JsonObject c, String udid) {
        JsonObject st = db.getAsJsonObject("settings"), v = c.deepCopy();
        with(v, "StateName", stateName(text(c, "State")), "CityName", cityName(text(c, "City")), "MobileUDID", udid,
                "Numberoffersnotseen", String.valueOf(unseen(c)), "CustomerTotalPoints", or(text(c, "Points"), "0"),
                "CustomerPoints", or(text(c, "Points"), "0"), "IsTemporaryPassword", text(c, "TempPassword").isEmpty() ? "0" : "1",
                "AppMaxPointsToRedeemFreeWash", text(st, "AppMaxPointsToRedeemFreeWash"), "ShowPointsOnMobileApp", text(st, "ShowPointBarOnMobileApp"),
                "AppAllowCancelUnlimited", text(st, "AppAllowCancelUnlimitedSubscription"), "AppAllowCreateAccount", text(st, "AppAllowCreateAccount"),
                "AppAllowScheduling", text(st, "AppAllowShowScheduleDetail"), "AppAllowUpdateCreditCard", text(st, "AppAllowUpdateCreditCard"),
                "AppAllowReferralProgram", text(st, "AppAllowReferralProgram"), "TrackLocation", text(st, "AppAllowTrackLocationOnApp"));
        return pick(v, PROFILE);
    }

    private JsonElement editProfile(JsonObject p, JsonObject c) {
        String phone = phoneKey(text(p, "Phone")), email = text(p, "EmailID", "Email").toLowerCase(Locale.ROOT);
        boolean newPhone = !phone.isEmpty() && !phone.equals(phoneKey(text(c, "Phone")));
        boolean newEmail = !email.isEmpty() && !email.equalsIgnoreCase(text(c, "EmailID"));
        JsonObject phoneOwner = newPhone ? byPhone(phone) : null, emailOwner = newEmail ? byEmail(email) : null;
        if (newPhone && phone.length() < 10) return fail("Please enter a valid phone number");
        if (phoneOwner != null && phoneOwner != c) return fail("This phone number belongs to another account");
        if (newEmail && !isEmail(email)) return fail("Please enter a valid email address");
        if (emailOwner != null && emailOwner != c) return fail("This email address belongs to another account");
        if (newPhone) {   // a new phone number must be verified again with a passcode
            c.addProperty("Phone", phone);
            c.addProperty("Verified", false);
        }
        if (newEmail) c.addProperty("EmailID", email);
        copy(p, c, PROFILE_IN);
        return data(ok("Your profile was updated"), arr(profile(c, "")));
    }

    private JsonElement saveCard(JsonObject in, JsonObject c) {
        String number = text(in, "CardNumber").replaceAll("\\D", "");
        int month = num(text(in, "ExpiryMonth")), year = num(text(in, "ExpiryYear"));
        if (year < 100) year += 2000;
        if (number.length() < 13 || number.length() > 19 || !luhn(number)) return fail("Credit card number is not valid");
        if (month < 1 || month > 12) return fail("Credit card expiry month is not valid");
        if (YearMonth.of(year, month).isBefore(YearMonth.now())) return fail("Credit card is expired");
        String last4 = number.substring(number.length() - 4);
        with(c, "CardNumber", last4, "CardDetails", "*".repeat(number.length() - 4) + last4,
                "ExpiryMonth", String.format("%02d", month), "ExpiryYear", String.valueOf(year));
        return ok("Your credit card ending in " + last4 + " was saved");
    }

    // ------------------------------------------------------------------ vehicles and unlimited plans

    private Stream<JsonObject> vehiclesOf(JsonObject c) { return all("vehicles").filter(v -> text(v, "CustomerID").equals(id(c))); }

    private JsonObject vehicleOf(JsonObject c, String vehicleId) {
        return vehiclesOf(c).filter(v -> text(v, "VehicleID").equals(vehicleId) && !vehicleId.isEmpty()).findFirst().orElse(null);
    }

    private JsonObject plan(JsonObject v) {
        String id = text(v, "ServiceID");
        return id.isEmpty() || id.equals("0") ? null : find("unlimited", "ServiceID", id);
    }

    private static String vlabel(JsonObject v) {
        return v == null ? "" : text(v, "Make") + "/" + text(v, "Model") + "/" + text(v, "PlateNumber");
    }

    /** Why this vehicle input can't be saved (null = fine); {@code self} is the vehicle being updated. */
    private String vehicleProblem(JsonObject in, JsonObject c, JsonObject self) {
        String plate = text(in, "PlateNumber", "LicensePlate");
        if (self == null && text(in, "Make").isEmpty() && plate.isEmpty()) return "Please enter the make and model or the plate number";
        boolean taken = !plate.isEmpty() && vehiclesOf(c).anyMatch(v -> v != self && text(v, "PlateNumber").equalsIgnoreCase(plate));
        return taken ? "You already have a vehicle with plate " + plate : null;
    }

    private JsonObject newVehicle(JsonObject in, JsonObject c) {
        JsonObject v = obj("VehicleID", nextId("vehicles", "VehicleID"), "CustomerID", id(c), "Make", "", "Model", "", "Year", "",
                "PlateNumber", "", "RFIDTag", "", "LicensePlateImageUrl", "", "ServiceID", "", "NextPaymentDate", "");
        copy(in, v, VEHICLE_IN);
        return add("vehicles", v);
    }

    private JsonObject vehicleOut(JsonObject v) {
        JsonObject p = plan(v);
        return obj("CustomerID", text(v, "CustomerID"), "NextPaymentDate", p == null ? "" : text(v, "NextPaymentDate"), "RfidTag", text(v, "RFIDTag"),
                "ServiceID", p == null ? "" : text(p, "ServiceID"), "ServiceName", p == null ? "" : text(p, "ServiceName"), "Vehicle", vlabel(v),
                "VehicleID", text(v, "VehicleID"), "VehicleStatus", p == null ? "Not Unlimited"
                        : text(p, "ServiceType").equals("2") ? "Prepaid Unlimited" : "Recurring Unlimited",
                "LicensePlateImageUrl", text(v, "LicensePlateImageUrl"), "ServiceDescription", p == null ? "" : text(p, "ServiceDescription"));
    }

    /** Plans of the requested ServiceType plus the ServiceID "0" row; by location: those sold at the customer's chosen location. */
    private JsonElement unlimitedList(JsonObject r, boolean byLocation) {
        JsonObject c = customer(text(r, "CustomerID"));
        String type = text(r, "ServiceType"), loc = byLocation && c != null ? text(c, "LocationID") : "";
        return data(ok("Success"), arr(all("unlimited")
                .filter(p -> text(p, "ServiceID").equals("0") || type.isEmpty() || text(p, "ServiceType").equals(type))
                .filter(p -> loc.isEmpty() || strings(p, "LocationIDs").isEmpty() || strings(p, "LocationIDs").contains(loc))
                .map(p -> without(p, "LocationIDs"))));
    }

    /** Puts a plan on a vehicle: "new" = sign up a new vehicle, "match" = by VehicleID or make/model/year (else new), "id" = by VehicleID. */
    private JsonElement assignPlan(JsonObject in, JsonObject c, String how) {
        if (text(c, "CardNumber").isEmpty()) return fail(NEED_CARD);
        JsonObject p = find("unlimited", "ServiceID", text(in, "ServiceID"));
        if (p == null || text(p, "ServiceID").equals("0")) return fail("Unknown unlimited plan");
        JsonObject v = how.equals("new") ? null : vehicleOf(c, text(in, "VehicleID"));
        if (v == null && how.equals("id")) return fail("Object reference not set: please choose a vehicle first");
        if (v == null && how.equals("match")) v = vehiclesOf(c).filter(x -> plan(x) == null && text(x, "Make").equalsIgnoreCase(text(in, "Make"))
                && text(x, "Model").equalsIgnoreCase(text(in, "Model", "Modal")) && text(x, "Year").equals(text(in, "VehicleYear", "Year")))
                .findFirst().orElse(null);
        if (v == null) {
            String problem = vehicleProblem(in, c, null);
            if (problem != null) return fail(problem);
            v = newVehicle(in, c);
        }
        if (plan(v) != null) return fail("This vehicle already has the unlimited plan " + text(plan(v), "ServiceName"));
        int months = text(p, "ServiceType").equals("2") ? Math.max(num(text(p, "UnlmitedDuration")), 1) : 1;
        with(v, "ServiceID", text(p, "ServiceID"), "NextPaymentDate", LocalDate.now().plusMonths(months).format(MDY));
        if (!text(in, "RFIDTag").isEmpty()) v.addProperty("RFIDTag", text(in, "RFIDTag"));
        double price = dbl(text(p, "Price")), discount = dbl(text(p, "FirstMonthDiscount")) > 0 ? dbl(text(p, "FirstMonthDiscount"))
                : text(p, "DiscountType").equals("Percentage") ? price * dbl(text(p, "DiscountAmount")) / 100 : dbl(text(p, "DiscountAmount"));
        List<String[]> lines = new ArrayList<>();
        lines.add(line(text(p, "ServiceName"), text(p, "Price"), "Unlimited"));
        if (discount > 0) lines.add(line(or(text(p, "DiscountText"), "Discount"), money(-discount), "Discount"));
        lines.add(line("Tax", text(p, "Tax"), "Tax"));
        invoice(c, vlabel(v), "Paid", today(), lines.toArray(new String[0][]));
        return ok(text(p, "ServiceName") + " is now active on your " + (text(v, "Make") + " " + text(v, "Model")).trim());
    }

    // ------------------------------------------------------------------ washbooks and history

    private Stream<JsonObject> walletOf(JsonObject c) {
        return all("wallet").filter(w -> text(w, "CustomerID").equals(id(c)) && num(text(w, "NumberOfWashes")) > 0);
    }

    /** Adds washes to the customer's wallet entry for the same washbook (made from {@code book} if none). */
    private void addWashes(JsonObject c, JsonObject book, int n) {
        JsonObject w = all("wallet").filter(x -> text(x, "CustomerID").equals(id(c)) && text(x, "ServiceID").equals(text(book, "ServiceID")))
                .findFirst().orElse(null);
        if (w == null) w = add("wallet", obj("WashBookID", nextId("wallet", "WashBookID"), "CustomerID", id(c), "ServiceID",
                text(book, "ServiceID"), "WashbookName", text(book, "WashbookName"), "NumberOfWashes", "0", "Price", text(book, "Price"),
                "AutoRenew", false, "ShowAutoRenewButton", flag(book, "ShowAutoRenewButton"),
                "AutoRenewTermAndConditions", text(book, "AutoRenewTermAndConditions")));
        w.addProperty("NumberOfWashes", String.valueOf(num(text(w, "NumberOfWashes")) + n));
    }

    private JsonElement sendWashes(JsonObject info, JsonObject c) {
        JsonObject w = walletOf(c).filter(x -> text(x, "WashBookID").equals(text(info, "WashBookID"))).findFirst().orElse(null);
        int n = num(text(info, "NumberOfWashes"));
        String to = text(info, "FriendEmail", "FriendPhone", "PhoneNumber", "Phone");
        JsonObject friend = isEmail(to) ? byEmail(to) : byPhone(to);
        if (w == null) return fail("This washbook is not in your wallet");
        if (n < 1) return fail("Please choose how many washes to send");
        if (n > num(text(w, "NumberOfWashes"))) return fail("You only have " + text(w, "NumberOfWashes") + " wash(es) left in this washbook");
        if (friend == null) return fail("No customer of " + companyValue("CompanyName") + " was found for " + to);
        if (friend == c) return fail("You cannot send washes to yourself");
        w.addProperty("NumberOfWashes", String.valueOf(num(text(w, "NumberOfWashes")) - n));
        addWashes(friend, w, n);
        note(isEmail(to) ? to : text(friend, "Phone"), name(c) + " sent you " + n + " wash(es) from " + text(w, "WashbookName"));
        return ok(n + " wash(es) sent to " + name(friend));
    }

    private static String[] line(String name, String price, String type) { return new String[]{name, price, type}; }

    /**
     * Nothing is charged here: the lines are only summed into a stored invoice, and the "Paid"
     * status a caller passes is just a label, whereas the real service takes the payment from the
     * customer's card.
     */
    private JsonObject invoice(JsonObject c, String vehicle, String status, String date, String[]... lines) {
        String id = nextId("invoices", "InvoiceID");
        JsonArray items = arr(Arrays.stream(lines).map(l -> obj("Name", l[0], "Price", money(dbl(l[1])), "Type", l[2])));
        double total = Arrays.stream(lines).mapToDouble(l -> dbl(l[1])).sum();
        return add("invoices", obj("InvoiceID", id, "BillNumber", "B" + id, "CustomerID", id(c), "WashDate", date, "Status", status,
                "TotalPrice", money(total), "VehicleName", vehicle, "Items", items));
    }

    // ------------------------------------------------------------------ detailing

    private Stream<JsonObject> servicesAt(String loc) { return all("detailing").filter(x -> strings(x, "LocationIDs").contains(loc)); }

    private Stream<JsonObject> servicesOf(JsonObject a) {
        List<String> ids = Arrays.asList(text(a, "Services").split(","));
        return all("detailing").filter(x -> ids.contains(text(x, "ServiceID")));
    }

    private JsonObject appointmentOf(JsonObject c, String id) {
        JsonObject a = find("appointments", "AppointmentID", id);
        return a != null && text(a, "CustomerID").equals(id(c)) && text(a, "Status").equals("Scheduled") ? a : null;
    }

    private String span(JsonObject a) {
        int start = num(text(a, "Start"));
        return hhmm(start) + " - " + hhmm(start + num(text(a, "Minutes")));
    }

    private boolean isFree(JsonObject l, String date, int start, int minutes, String exceptId) {
        return start >= clock(text(l, "OpenTime")) && start + minutes <= clock(text(l, "CloseTime")) && all("appointments")
                .noneMatch(a -> text(a, "LocationID").equals(text(l, "LocationID")) && text(a, "Date").equals(date)
                        && text(a, "Status").equals("Scheduled") && !text(a, "AppointmentID").equals(exceptId)
                        && num(text(a, "Start")) < start + minutes && start < num(text(a, "Start")) + num(text(a, "Minutes")));
    }

    /** Books a new appointment ({@code old} null) or moves {@code old}; missing fields keep the old values. */
    private JsonElement book(JsonObject d, JsonObject c, JsonObject old) {
        Function<String[], String> val = names -> or(text(d, names), old == null ? "" : text(old, names[names.length - 1]));
        JsonObject l = find("locations", "LocationID", val.apply(new String[]{"LocationID"}));
        String date = mdy(val.apply(new String[]{"AppointMentDate", "AppointmentDate", "Date"}));
        int start = clock(text(d, "StartTime", "Start"));
        if (start < 0 && old != null) start = num(text(old, "Start"));
        String carType = or(val.apply(new String[]{"CarType"}), "SEDAN"), kind = carType.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
        JsonObject v = vehicleOf(c, val.apply(new String[]{"VehicleID"}));
        if (l == null || !flag(l, "Detailing")) return fail("Please choose a location that offers detailing");
        if (date == null) return fail("Please choose a valid date");
        if (start < 0) return fail("Please choose a time slot");
        if (v == null) return fail("Please choose one of your vehicles");
        List<String> ids = Arrays.stream(val.apply(new String[]{"SelectedServices", "Services"}).split("[^0-9A-Za-z]+"))
                .filter(x -> !x.isEmpty()).distinct().collect(Collectors.toList());
        List<JsonObject> svc = servicesAt(text(l, "LocationID")).filter(x -> ids.contains(text(x, "ServiceID"))).collect(Collectors.toList());
        if (svc.isEmpty() || svc.size() != ids.size()) return fail("Please choose services offered at this location");
        String surcharge = kind.contains("PICKUP") ? "PickupTruckSurchargeNo" : kind.contains("SMALL") ? "SmallSUVSurchargeNo"
                : kind.contains("SUV") ? "SUVSurchargeNo" : null;
        int minutes = svc.stream().mapToInt(x -> num(text(x, "AllotedTime")) + (surcharge == null ? 0 : num(text(x, "ExtraTime")))).sum();
        if (!isFree(l, date, start, minutes, old == null ? "" : text(old, "AppointmentID")))
            return fail("This time slot is no longer available, please choose another one");
        List<String[]> lines = svc.stream().map(x -> line(text(x, "ServiceName"),
                money(dbl(text(x, "Price")) + (surcharge == null ? 0 : dbl(text(x, surcharge)))), "Detailing")).collect(Collectors.toList());
        all("discounts").filter(x -> num(text(x, "Numberofservices")) == svc.size()).findFirst()
                .ifPresent(x -> lines.add(line("Multi-service discount", "-" + text(x, "Amount"), "Discount")));
        String price = money(lines.stream().mapToDouble(x -> dbl(x[1])).sum());
        JsonObject a = old != null ? old : add("appointments", obj("AppointmentID", nextId("appointments", "AppointmentID"),
                "CustomerID", id(c), "Status", "Scheduled", "InvoiceID", text(invoice(c, vlabel(v), "Scheduled", date,
                        lines.toArray(new String[0][])), "InvoiceID")));
        with(a, "LocationID", text(l, "LocationID"), "VehicleID", text(v, "VehicleID"), "Date", date, "Start", start, "Minutes", minutes,
                "Services", String.join(",", ids), "CarType", carType, "Price", price, "Comment", val.apply(new String[]{"Comment"}));
        JsonObject inv = find("invoices", "InvoiceID", text(a, "InvoiceID"));
        if (inv != null) with(inv, "WashDate", date, "VehicleName", vlabel(v), "TotalPrice", price,
                "Items", arr(lines.stream().map(x -> obj("Name", x[0], "Price", money(dbl(x[1])), "Type", x[2]))));
        return with(ok(old == null ? "Your appointment is booked for " + date + " at " + hhmm(start)
                        : "Your appointment was moved to " + date + " at " + hhmm(start)),
                "AppointmentID", text(a, "AppointmentID"), "InvoiceID", text(a, "InvoiceID"));
    }

    // ------------------------------------------------------------------ offers, locations, referral

    private int unseen(JsonObject c) {
        List<String> seen = strings(c, "SeenOffers");
        return (int) all("offers").filter(of -> !seen.contains(text(of, "OfferID"))).count();
    }

    private JsonObject offerOut(JsonObject of, JsonObject c) {
        return with(of.deepCopy(), "CountNotSeen", String.valueOf(unseen(c)),
                "Seen", strings(c, "SeenOffers").contains(text(of, "OfferID")) ? "True" : "False");
    }

    private static JsonObject stateOut(JsonObject st) {
        return obj("Key", text(st, "StateID"), "Value", text(st, "StateName"));
    }

    private String stateName(String id) {
        JsonObject st = find("states", "StateID", id);
        return st == null ? "" : text(st, "StateName");
    }

    private String cityName(String id) {
        return all("states").flatMap(st -> objects(st.getAsJsonArray("Cities"))).filter(ci -> text(ci, "CityID").equals(id))
                .map(ci -> text(ci, "CityName")).findFirst().orElse("");
    }

    private JsonObject locView(JsonObject l) {
        return with(l.deepCopy(), "CityName", cityName(text(l, "CityID")), "StateName", stateName(text(l, "StateID")),
                "LcoationName", text(l, "LocationName"), "LocationId", num(text(l, "LocationID")));
    }

    private String ref(String field) { return text(db.getAsJsonObject("referral"), field); }

    private String refUrl(JsonObject c) { return ref("ReferralUrl") + id(c); }

    // ------------------------------------------------------------------ state helpers

    private String companyValue(String field) { return text(company, field); }

    private static String id(JsonObject c) { return c == null ? "" : text(c, "CustomerID"); }

    private static String name(JsonObject c) { return or((text(c, "FirstName") + " " + text(c, "LastName")).trim(), "Customer"); }

    private JsonArray coll(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> all(String name) { return objects(coll(name)); }

    private static Stream<JsonObject> objects(JsonArray a) {
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private JsonObject find(String name, String field, String value) {
        return value.isEmpty() ? null : all(name).filter(x -> text(x, field).equals(value)).findFirst().orElse(null);
    }

    private JsonObject add(String name, JsonObject x) {
        coll(name).add(x);
        return x;
    }

    private void removeIf(String name, Predicate<JsonObject> p) { coll(name).asList().removeIf(e -> p.test(e.getAsJsonObject())); }

    private String nextId(String name, String field) {
        return String.valueOf(all(name).mapToLong(x -> num(text(x, field))).max().orElse(0) + 1);
    }

    private JsonObject customer(String id) {
        JsonObject c = find("customers", "CustomerID", id);
        return c == null || flag(c, "Disabled") ? null : c;
    }

    private JsonObject byPhone(String phone) {
        String key = phoneKey(phone);
        return key.isEmpty() ? null : all("customers").filter(c -> !flag(c, "Disabled") && phoneKey(text(c, "Phone")).equals(key))
                .findFirst().orElse(null);
    }

    private JsonObject byEmail(String email) {
        return email.isBlank() ? null : all("customers").filter(c -> !flag(c, "Disabled") && text(c, "EmailID").equalsIgnoreCase(email.trim()))
                .findFirst().orElse(null);
    }

    private void note(String to, String text) {
        // E-mails and other messages only reach standard output, and e-mails are also kept for
        // lastEmail, one per address with the newest replacing the older; the real service
        // delivers them to the recipient.
        if (isEmail(to)) {
            mails.put(to.trim().toLowerCase(Locale.ROOT), text);
            System.out.println("EMAIL to " + to + ": " + text);
        } else {
            System.out.println("MESSAGE to " + to + ": " + text);
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    /** The first of {@code names} present and not null; an exact match wins over a case-insensitive one. */
    private static JsonElement get(JsonObject o, String... names) {
        if (o == null) return null;
        for (String n : names) {
            JsonElement exact = o.get(n);
            if (exact != null && !exact.isJsonNull()) return exact;
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
        }
        return null;
    }

    private static String text(JsonObject o, String... names) {
        JsonElement e = get(o, names);
        return e == null ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static JsonObject child(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean flag(JsonObject o, String name) {
        String v = text(o, name);
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static List<String> strings(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return strings(e != null && e.isJsonArray() ? e.getAsJsonArray() : null);
    }

    private static JsonArray arrayOf(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private static JsonObject obj(Object... kv) { return with(new JsonObject(), kv); }

    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement e = get(src, f);
            o.add(f, e == null ? new JsonPrimitive("") : e.deepCopy());
        }
        return o;
    }

    private static JsonObject without(JsonObject src, String field) {
        JsonObject o = src.deepCopy();
        o.remove(field);
        return o;
    }

    /** Copies the fields of {@code table} present in {@code src} to {@code dst}, under the table's first name. */
    private static void copy(JsonObject src, JsonObject dst, String[][] table) {
        for (String[] names : table) if (get(src, names) != null) dst.addProperty(names[0], text(src, names));
    }

    private static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonArray arr(JsonElement... items) { return arr(Arrays.stream(items)); }

    private static JsonObject ok(String message) { return obj("Message", message, "Status", "1"); }

    private static JsonObject fail(String message) { return obj("Message", message, "Status", "0"); }

    private static JsonObject data(JsonObject response, JsonElement data) {
        response.add("Data", data);
        return response;
    }

    // ------------------------------------------------------------------ value helpers

    private static String or(String value, String fallback) { return value == null || value.isEmpty() ? fallback : value; }

    private static String phoneKey(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 11 && d.startsWith("1") ? d.substring(1) : d;
    }

    private static boolean isEmail(String s) { return s != null && s.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private static int num(String s) { return (int) Math.round(dbl(s)); }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s.replace("$", "").replace(",", "").trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    private static String today() { return LocalDate.now().format(MDY); }

    /** A date as M/d/yyyy (also read from yyyy-MM-dd), or null. */
    private static String mdy(String s) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{MDY, DateTimeFormatter.ISO_LOCAL_DATE}) {
            try {
                return LocalDate.parse(s.trim().split("\\s+")[0], f).format(MDY);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    /** Minutes after midnight of the first "h:mm", "hh:mm AM" or "h:mm:ss PM" in s, or -1. */
    private static int clock(String s) {
        Matcher m = CLOCK.matcher(s == null ? "" : s);
        if (!m.find()) return -1;
        int h = Integer.parseInt(m.group(1)), min = Integer.parseInt(m.group(2));
        if (m.group(3) != null) h = h % 12 + (m.group(3).equalsIgnoreCase("PM") ? 12 : 0);
        return h * 60 + min;
    }

    private static String hhmm(int minutes) {
        int h = minutes / 60 % 24, m = minutes % 60;
        return String.format(Locale.US, "%02d:%02d %s", h % 12 == 0 ? 12 : h % 12, m, h < 12 ? "AM" : "PM");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }
}
