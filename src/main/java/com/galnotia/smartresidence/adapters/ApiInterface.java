/*
 * Describes the cloud API's endpoints for Retrofit, which ApiCall.api() turns into an
 * implementation. Each method only builds a Call, and nothing is sent until ApiCall enqueues it.
 * Gateway settings live under gateways/{mac}, while live data sits under
 * gateways/{mac}/sessions/{sid}, so those calls carry the MAC address and a session id opened
 * through setGatewaySession. Bodies are serialized by the Gson converter, except String answers,
 * which the scalars converter returns as text.
 */
package com.galnotia.smartresidence.adapters;

import com.galnotia.smartresidence.models.Requests.ActiveProgramBody;
import com.galnotia.smartresidence.models.Requests.GatewayBody;
import com.galnotia.smartresidence.models.Requests.LocationBody;
import com.galnotia.smartresidence.models.Requests.ManualTemperatureBody;
import com.galnotia.smartresidence.models.Requests.UserBody;
import com.galnotia.smartresidence.models.Requests.WorkingModeBody;
import com.galnotia.smartresidence.models.Responses.ChartResponse;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.GatewayLocation;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.models.Responses.RoomsResponse;
import com.galnotia.smartresidence.models.Responses.SystemStatus;
import com.galnotia.smartresidence.models.Responses.Token;
import com.galnotia.smartresidence.models.Responses.Weather;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the cloud API. Paths are relative to Constants.API_BASE_URL; auth is the
 * stored "Bearer ..." token, mac/sid are the gateway's MAC address and session id.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("oauth/token")
    Call<Token> getAccessToken(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    /**
     * UserBody is sent as JSON; the answer stays a raw ResponseBody for the caller to read.
     */
    @POST("users")
    Call<ResponseBody> registerUser(@Body UserBody body);

    /**
     * Email goes in the query string; the String answer is the body text, unparsed.
     */
    @GET("users/availability")
    Call<String> checkUserExistence(@Query("email") String email);

    /**
     * POST with no body; the email travels in the query, like the activation-link call.
     */
    @POST("users/password-reset")
    Call<String> resetPassword(@Query("email") String email);

    @POST("users/activation-link")
    Call<String> resendActivationLink(@Query("email") String email);

    /**
     * Each call from here on needs the Authorization header holding the stored token.
     */
    @GET("gateways")
    Call<List<Gateway>> getGateways(@Header("Authorization") String auth);

    /**
     * Returns the created Gateway, parsed from the answer body.
     */
    @POST("gateways")
    Call<Gateway> addGateway(@Header("Authorization") String auth, @Body GatewayBody body);

    /**
     * Renames via PUT on the gateway path, with the MAC taken from the caller.
     */
    @PUT("gateways/{mac}")
    Call<String> updateGatewayName(@Header("Authorization") String auth, @Path("mac") String mac, @Body GatewayBody body);

    /**
     * POST with no body opens a session for the MAC in the path.
     */
    @POST("gateways/{mac}/sessions")
    Call<ResponseBody> setGatewaySession(@Header("Authorization") String auth, @Path("mac") String mac);

    /**
     * PUT on an existing session id refreshes it, and DELETE on the same path ends it.
     */
    @PUT("gateways/{mac}/sessions/{sid}")
    Call<ResponseBody> refreshGatewaySession(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    @DELETE("gateways/{mac}/sessions/{sid}")
    Call<ResponseBody> destroyGatewaySession(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    /**
     * Session-scoped reads and writes all share the gateways/{mac}/sessions/{sid} prefix.
     */
    @GET("gateways/{mac}/sessions/{sid}/status")
    Call<SystemStatus> getSystemStatus(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    @GET("gateways/{mac}/sessions/{sid}/rooms")
    Call<RoomsResponse> getRooms(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    /**
     * roomId picks the room inside the session path; the body carries the program.
     */
    @PUT("gateways/{mac}/sessions/{sid}/rooms/{roomId}/program")
    Call<ResponseBody> setRoomActiveProgram(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid, @Path("roomId") String roomId, @Body ActiveProgramBody body);

    @PUT("gateways/{mac}/sessions/{sid}/rooms/{roomId}/manual-temperature")
    Call<ResponseBody> setRoomManualTemperature(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid, @Path("roomId") String roomId, @Body ManualTemperatureBody body);

    @PUT("gateways/{mac}/sessions/{sid}/working-mode")
    Call<ResponseBody> setWorkingMode(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid, @Body WorkingModeBody body);

    /**
     * Returns one RoomMeters entry per element of the JSON array.
     */
    @GET("gateways/{mac}/sessions/{sid}/meters")
    Call<List<RoomMeters>> getMeters(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    /**
     * The "history" endpoint fills ChartResponse through its own deserializer.
     */
    @GET("gateways/{mac}/sessions/{sid}/history")
    Call<ChartResponse> getChartData(@Header("Authorization") String auth, @Path("mac") String mac, @Path("sid") String sid);

    /**
     * Location is stored per gateway, outside any session, so no session id is needed.
     */
    @GET("gateways/{mac}/location")
    Call<GatewayLocation> getGatewayLocation(@Header("Authorization") String auth, @Path("mac") String mac);

    @PUT("gateways/{mac}/location")
    Call<ResponseBody> setGatewayLocation(@Header("Authorization") String auth, @Path("mac") String mac, @Body LocationBody body);

    /**
     * Not tied to a gateway; a null longitude is left out of the query.
     */
    @GET("weather")
    Call<Weather> getWeather(@Header("Authorization") String auth, @Query("latitude") String latitude, @Query("longitude") String longitude);
}
