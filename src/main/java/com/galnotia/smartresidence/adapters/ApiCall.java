/*
 * Sends each request either to the cloud API or, for some gateway calls, straight to the selected
 * gateway on the local network, and hands the answer to an ApiCallback on the main thread.
 * buildRetrofit lazily creates one OkHttpClient, Gson converter and main-thread executor that
 * every Retrofit built here shares. api() keeps one cloud interface for the process, while
 * wifiApi(ip) keeps a single gateway interface that is rebuilt whenever the IP changes. Token, MAC
 * address and session id are read from AppPreferences on every call, so the values stored at call
 * time are the ones sent. Status, rooms, programs, manual temperature and working mode choose
 * their route from the stored connection mode.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galnotia.smartresidence.constants.Constants;
import com.galnotia.smartresidence.models.Requests.ActiveProgramBody;
import com.galnotia.smartresidence.models.Requests.GatewayBody;
import com.galnotia.smartresidence.models.Requests.LocationBody;
import com.galnotia.smartresidence.models.Requests.ManualTemperatureBody;
import com.galnotia.smartresidence.models.Requests.UserBody;
import com.galnotia.smartresidence.models.Requests.WifiActiveProgramBody;
import com.galnotia.smartresidence.models.Requests.WifiManualTemperatureBody;
import com.galnotia.smartresidence.models.Requests.WorkingModeBody;
import com.galnotia.smartresidence.models.Responses.ChartResponse;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.GatewayLocation;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.models.Responses.RoomsResponse;
import com.galnotia.smartresidence.models.Responses.SystemStatus;
import com.galnotia.smartresidence.models.Responses.Token;
import com.galnotia.smartresidence.models.Responses.Weather;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Asynchronous calls to the cloud API, or to the gateway itself when the selected gateway is in
 * "wifi" connection mode. Callbacks always run on the main thread.
 */
public class ApiCall {

    /**
     * Shared by the cloud and gateway Retrofit instances, so both use one connection pool; created
     * on the first buildRetrofit call.
     */
    private static OkHttpClient client;
    /**
     * Gson converter with ChartDataDeserializer registered for ChartResponse, so history answers
     * are parsed by that class and not by plain reflection.
     */
    private static GsonConverterFactory gsonConverterFactory;
    /**
     * Runs every callback by posting it to the main Looper's Handler, so ApiCallback methods may
     * touch views.
     */
    private static Executor mainThreadExecutor;
    /**
     * Cloud interface, built once by api() and kept for the life of the process.
     */
    private static ApiInterface api;
    /**
     * Base URL the cached wifiApi points at; wifiApi compares each new URL with it to decide
     * whether to rebuild.
     */
    private static String wifiBaseUrl;
    /**
     * Only one gateway interface is cached at a time; it always matches wifiBaseUrl.
     */
    private static WifiApiInterface wifiApi;

    /**
     * Not synchronized itself, but it is only called from the static synchronized api() and
     * wifiApi(), which share the class lock, so the lazy setup below never runs twice at once.
     */
    private static Retrofit buildRetrofit(String baseUrl) {
        // The three shared objects are set together, so a null client means none of them exist
        // yet.
        if (client == null) {
            client = new OkHttpClient();
            gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder()
                    .registerTypeAdapter(ChartResponse.class, new ChartDataDeserializer()).create());
            // Retrofit posts to the main thread by itself only on a real device.
            final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            // Every Retrofit from this class gets this executor, so callbacks arrive on the main
            // thread for both routes.
            mainThreadExecutor = new Executor() {
                @Override
                public void execute(Runnable command) {
                    mainThreadHandler.post(command);
                }
            };
        }
        // Converters are tried in the order added: the scalars factory claims String bodies, such
        // as the Call<String> answers of checkUserExistence, before Gson would try to parse them
        // as JSON; every other type goes to Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThreadExecutor)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .build();
    }

    /**
     * Synchronized so concurrent first calls cannot build two cloud interfaces.
     */
    private static synchronized ApiInterface api() {
        if (api == null) {
            api = buildRetrofit(Constants.API_BASE_URL).create(ApiInterface.class);
        }
        return api;
    }

    private static synchronized WifiApiInterface wifiApi(String ip) {
        String baseUrl = "http://" + ip + ":" + Constants.WIFI_DEVICE_PORT + "/";
        // Only one URL is cached, so alternating between two IPs rebuilds the interface on every
        // switch.
        if (!baseUrl.equals(wifiBaseUrl)) {
            wifiApi = buildRetrofit(baseUrl).create(WifiApiInterface.class);
            // Recorded only after the build succeeds, so a URL that Retrofit rejects leaves the
            // previous interface and URL in place.
            wifiBaseUrl = baseUrl;
        }
        return wifiApi;
    }

    /**
     * Only the exact value "wifi" selects the local route; null or any other stored mode goes to
     * the cloud.
     */
    private static boolean isWifiMode(Context context) {
        return "wifi".equals(AppPreferences.getSelectedGatewayConnectionMode(context));
    }

    /**
     * Finds the stored IP of the selected gateway by its MAC address and returns the interface
     * cached for that IP.
     */
    private static WifiApiInterface selectedGatewayWifiApi(Context context) {
        return wifiApi(AppPreferences.getGatewayWifiIpByMacAddress(context, mac(context)));
    }

    /**
     * Sent unchanged as the Authorization header, so the stored value must already hold the full
     * header text.
     */
    private static String token(Context context) {
        return AppPreferences.getApiAccessToken(context);
    }

    private static String mac(Context context) {
        return AppPreferences.getSelectedGatewayMacAddress(context);
    }

    private static String sid(Context context) {
        return AppPreferences.getSelectedGatewaySessionId(context);
    }

    /**
     * OAuth2 password grant: the fixed "password" grant type plus the credentials go as a form
     * body; no token is needed yet.
     */
    public static void getAccessToken(String username, String password, ApiCallback<Token> callback) {
        api().getAccessToken("password", username, password).enqueue(callback);
    }

    /**
     * Account calls before login carry no Authorization header.
     */
    public static void registerUser(UserBody userBody, ApiCallback<ResponseBody> callback) {
        api().registerUser(userBody).enqueue(callback);
    }

    public static void checkUserExistence(String email, ApiCallback<String> callback) {
        api().checkUserExistence(email).enqueue(callback);
    }

    public static void resetPassword(String email, ApiCallback<String> callback) {
        api().resetPassword(email).enqueue(callback);
    }

    public static void resendActivationLink(String email, ApiCallback<String> callback) {
        api().resendActivationLink(email).enqueue(callback);
    }

    public static void getGateways(Context context, ApiCallback<List<Gateway>> callback) {
        api().getGateways(token(context)).enqueue(callback);
    }

    public static void addGateway(Context context, GatewayBody gatewayBody, ApiCallback<Gateway> callback) {
        api().addGateway(token(context), gatewayBody).enqueue(callback);
    }

    /**
     * Uses the MAC passed in rather than the selected gateway, so any listed gateway can be
     * renamed.
     */
    public static void updateGatewayName(Context context, String macAddress, GatewayBody gatewayBody, ApiCallback<String> callback) {
        api().updateGatewayName(token(context), macAddress, gatewayBody).enqueue(callback);
    }

    /**
     * Opens a session on the selected gateway; the raw answer body is handed to the callback to
     * read.
     */
    public static void setGatewaySession(Context context, ApiCallback<ResponseBody> callback) {
        api().setGatewaySession(token(context), mac(context)).enqueue(callback);
    }

    /**
     * The session id comes from the caller rather than from AppPreferences, unlike sid().
     */
    public static void refreshGatewaySession(Context context, String sessionId, ApiCallback<ResponseBody> callback) {
        api().refreshGatewaySession(token(context), mac(context), sessionId).enqueue(callback);
    }

    /**
     * Both MAC and session id are arguments, so this can end a session on a gateway other than the
     * selected one.
     */
    public static void destroyGatewaySession(Context context, String macAddress, String sessionId, ApiCallback<ResponseBody> callback) {
        api().destroyGatewaySession(token(context), macAddress, sessionId).enqueue(callback);
    }

    /**
     * In wifi mode the gateway is asked directly, without token, MAC or session id; otherwise the
     * cloud call carries all three.
     */
    public static void getSystemStatus(Context context, ApiCallback<SystemStatus> callback) {
        if (isWifiMode(context)) {
            selectedGatewayWifiApi(context).getSystemStatus().enqueue(callback);
        } else {
            api().getSystemStatus(token(context), mac(context), sid(context)).enqueue(callback);
        }
    }

    public static void getRooms(Context context, ApiCallback<RoomsResponse> callback) {
        if (isWifiMode(context)) {
            selectedGatewayWifiApi(context).getRooms().enqueue(callback);
        } else {
            api().getRooms(token(context), mac(context), sid(context)).enqueue(callback);
        }
    }

    /**
     * On the local route only the active program is copied into a WifiActiveProgramBody; the cloud
     * gets the body unchanged.
     */
    public static void setRoomActiveProgram(Context context, String roomId, ActiveProgramBody body, ApiCallback<ResponseBody> callback) {
        if (isWifiMode(context)) {
            selectedGatewayWifiApi(context).setRoomActiveProgram(roomId,
                    new WifiActiveProgramBody(body.getActiveProgram())).enqueue(callback);
        } else {
            api().setRoomActiveProgram(token(context), mac(context), sid(context), roomId, body).enqueue(callback);
        }
    }

    /**
     * On the local route the active program and manual temperature are copied into a
     * WifiManualTemperatureBody.
     */
    public static void setRoomManualTemperature(Context context, String roomId, ManualTemperatureBody body, ApiCallback<ResponseBody> callback) {
        if (isWifiMode(context)) {
            selectedGatewayWifiApi(context).setRoomManualTemperature(roomId,
                    new WifiManualTemperatureBody(body.getActiveProgram(), body.getManualTemperature())).enqueue(callback);
        } else {
            api().setRoomManualTemperature(token(context), mac(context), sid(context), roomId, body).enqueue(callback);
        }
    }

    /**
     * Both routes send the same WorkingModeBody.
     */
    public static void setWorkingMode(Context context, WorkingModeBody body, ApiCallback<ResponseBody> callback) {
        if (isWifiMode(context)) {
            selectedGatewayWifiApi(context).setWorkingMode(body).enqueue(callback);
        } else {
            api().setWorkingMode(token(context), mac(context), sid(context), body).enqueue(callback);
        }
    }

    /**
     * Meters always come from the cloud, even in wifi mode.
     */
    public static void getMeters(Context context, ApiCallback<List<RoomMeters>> callback) {
        api().getMeters(token(context), mac(context), sid(context)).enqueue(callback);
    }

    /**
     * Asks the device at the typed IP for its meters, to check that it answers there.
     */
    public static void getWifiDeviceStatus(Context context, String ip, ApiCallback<List<RoomMeters>> callback) {
        // Uses the IP argument, not the stored one, and replaces the cached gateway interface, so
        // a later selected-gateway call rebuilds if its stored IP differs.
        wifiApi(ip).getMeters().enqueue(callback);
    }

    /**
     * Gateway location is always read and written through the cloud.
     */
    public static void getGatewayLocation(Context context, ApiCallback<GatewayLocation> callback) {
        api().getGatewayLocation(token(context), mac(context)).enqueue(callback);
    }

    public static void setGatewayLocation(Context context, LocationBody body, ApiCallback<ResponseBody> callback) {
        api().setGatewayLocation(token(context), mac(context), body).enqueue(callback);
    }

    /**
     * The position is the selected gateway's stored "lat,lon".
     */
    public static void getWeather(Context context, ApiCallback<Weather> callback) {
        // For example, a stored "45.07,7.68" splits into ["45.07", "7.68"]; a value without a
        // comma gives one element.
        String[] position = String.valueOf(AppPreferences.getSelectedGatewayLatitudeLongitude(context)).split(",");
        // With one element the longitude is null, and Retrofit leaves a null @Query out of the
        // URL.
        api().getWeather(token(context), position[0], position.length > 1 ? position[1] : null).enqueue(callback);
    }

    public static void getChartData(Context context, ApiCallback<ChartResponse> callback) {
        // The history answer is parsed by the ChartDataDeserializer registered in buildRetrofit.
        api().getChartData(token(context), mac(context), sid(context)).enqueue(callback);
    }
}
