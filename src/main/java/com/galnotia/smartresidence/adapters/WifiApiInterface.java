/*
 * Declares Retrofit calls for paths under /trm/sys/0. It reads system status, rooms and per-room
 * meters, and writes a room's manual temperature, a room's active program and the working mode.
 */
package com.galnotia.smartresidence.adapters;

import com.galnotia.smartresidence.models.Requests.WifiActiveProgramBody;
import com.galnotia.smartresidence.models.Requests.WifiManualTemperatureBody;
import com.galnotia.smartresidence.models.Requests.WorkingModeBody;
import com.galnotia.smartresidence.models.Responses.RoomMeters;
import com.galnotia.smartresidence.models.Responses.RoomsResponse;
import com.galnotia.smartresidence.models.Responses.SystemStatus;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface WifiApiInterface {
    @GET("/trm/sys/0/system/status?")
    Call<SystemStatus> getSystemStatus();

    @GET("/trm/sys/0/roomsExt?")
    Call<RoomsResponse> getRooms();

    /**
     * Both room writes PUT to the same path and differ only in body type. Their responses come
     * back as a raw ResponseBody.
     */
    @PUT("/trm/sys/0/rooms/{roomId}?")
    Call<ResponseBody> setRoomManualTemperature(@Path("roomId") String roomId, @Body WifiManualTemperatureBody body);

    @PUT("/trm/sys/0/rooms/{roomId}?")
    Call<ResponseBody> setRoomActiveProgram(@Path("roomId") String roomId, @Body WifiActiveProgramBody body);

    @PUT("/trm/sys/0/status/workingmode?")
    Call<ResponseBody> setWorkingMode(@Body WorkingModeBody body);

    /**
     * The response is a JSON array, parsed into a list of RoomMeters.
     */
    @GET("/trm/sys/0/meters?")
    Call<List<RoomMeters>> getMeters();
}
