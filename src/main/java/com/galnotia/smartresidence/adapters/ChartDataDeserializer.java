package com.galnotia.smartresidence.adapters;

import com.galnotia.smartresidence.models.Responses.ChartResponse;
import com.galnotia.smartresidence.models.Responses.RoomChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializer to parse the chart data response
 */
public class ChartDataDeserializer implements JsonDeserializer<ChartResponse> {
    /**
     * Builds one RoomChartData per distinct "id", in the order the ids first appear. Each array
     * element must be an object with "description", "id", "roomName" and "points" members.
     */
    @Override
    public ChartResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonArray historyDataResponse = jsonElement.getAsJsonArray();

        ChartResponse chartResponse = new ChartResponse();
        List<RoomChartData> rooms = new ArrayList<>();

        if (historyDataResponse != null) {
            // For each chart data object
            for (JsonElement chartData : historyDataResponse) {
                JsonObject chartDataObject = (JsonObject) chartData;
                String chartType = chartDataObject.get("description").getAsString();
                String roomId = chartDataObject.get("id").getAsString();
                String roomName = chartDataObject.get("roomName").getAsString();

                // Add all data points that have different value from prev point
                List<Entry> entries = new ArrayList<>();
                // Only the first point of each run of equal values becomes an entry. For example,
                // values 20, 20, 21, 21, 20 yield entries 20, 21, 20, each with its own
                // "timestamp" as x. The first point is always kept, whatever its value.
                float prevPoint = 0;
                JsonArray points = chartDataObject.get("points").getAsJsonArray();
                for (JsonElement point : points) {
                    JsonObject pointObject = (JsonObject) point;
                    if(entries.isEmpty() || prevPoint != pointObject.get("point").getAsFloat()){ // Filter equals points
                        prevPoint = pointObject.get("point").getAsFloat();
                        entries.add(new Entry(pointObject.get("timestamp").getAsFloat(), prevPoint));
                    }
                }

                // Set chart data for rooms
                RoomChartData roomChartData = findRoomChartData(roomId, rooms);
                // Objects that share an id merge into one room, so temperature and setpoint series
                // arrive as separate elements. A later object with the same id and description
                // replaces the earlier dataset.
                if (roomChartData == null) {
                    roomChartData = new RoomChartData(roomId, roomName);
                    rooms.add(roomChartData);
                }

                // Initialize dataSet with values
                LineDataSet dataSet = new LineDataSet(entries, chartType);

                // Descriptions other than these two are parsed but not attached to any room.
                switch (chartType) {
                    case "CurrentSp":
                        roomChartData.setSetpointDataSet(dataSet);
                        break;
                    case "AirTemperature":
                        roomChartData.setTemperatureDataSet(dataSet);
                        break;
                }
            }

            // Set the first and last timestamps for chart axis.
            for(RoomChartData room : rooms) {
                // The axis range comes from the temperature series when it has entries, and from the
                // setpoint series otherwise. A room with neither keeps its timestamps unset.
                if(room.getTemperatureDataSet() != null && room.getTemperatureDataSet().getEntryCount() > 0) {
                    // Use temperature timestamps
                    LineDataSet temperatureDataset = room.getTemperatureDataSet();
                    room.setFirstTimestamp(temperatureDataset.getEntryForIndex(0).getX());
                    // The last timestamp is the x of the last entry left after equal values were
                    // collapsed.
                    room.setLastTimestamp(temperatureDataset.getEntryForIndex(temperatureDataset.getEntryCount() > 0 ? temperatureDataset.getEntryCount() - 1 : 0).getX());
                } else {
                    if(room.getSetpointDataSet() != null && room.getSetpointDataSet().getEntryCount() > 0) {
                        // Use setpoint timestamps
                        LineDataSet setpointDataset = room.getSetpointDataSet();
                        room.setFirstTimestamp(setpointDataset.getEntryForIndex(0).getX());
                        room.setLastTimestamp(setpointDataset.getEntryForIndex(setpointDataset.getEntryCount() > 0 ? setpointDataset.getEntryCount() - 1 : 0).getX());
                    }
                }
            }

            // Rooms are only assigned on this path; the other branch returns a response whose
            // rooms were never set.
            chartResponse.setRooms(rooms);

            return chartResponse;
        } else {
            return chartResponse;
        }
    }

    /**
     * Linear search by id. Returns null when no room with that id has been added yet.
     */
    RoomChartData findRoomChartData(String roomId, List<RoomChartData> rooms) {
        for (RoomChartData room : rooms) {
            if (room.getId().equals(roomId)) {
                return room;
            }
        }

        return null;
    }
}
