/*
 * Checks the chart screen and the parsing of its JSON. The first test seeds one history point and
 * shows the chart fragment directly. It then reads the line data sets, the x-axis date label, the
 * visible x range, and the previous/next buttons that cycle rooms. The second test parses a
 * response with the registered deserializer. It checks how each room's first and last timestamps
 * come from its series when some of them are empty.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ChartDataDeserializer;
import com.galnotia.smartresidence.models.Responses.ChartResponse;
import com.galnotia.smartresidence.models.Responses.RoomChartData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChartFragmentTest extends SettingsTestCase {

    @Test
    public void chartShowsFirstRoomsHistoryAndCyclesRooms() {
        // Noon two days ago: the chart's float x values are a few minutes off, which must not change the day.
        long twoDaysAgo = (System.currentTimeMillis() / 86400000L - 2) * 86400000L + 43200000L;
        // twoDaysAgo counts whole days since the epoch by integer division, goes back 2 and adds
        // 43200000 ms, which lands on 12:00 UTC of that day. The point carries 19.5 for the room.
        cloud.addHistoryPoint(MAC, "r1", twoDaysAgo, 19.5, 22);
        MainActivity main = signedIn();
        // R.id.action_chart is not in this build's bottom navigation.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ChartFragment.newInstance()).commitNow();
        waitFor("history", () -> text(main, R.id.description).equals("Living room"));
        LineChart chart = main.findViewById(R.id.chart1);
        LineData data = chart.getData();
        // Data set 0 holds the air temperature and data set 1 the set point, in that order, with
        // labels taken from each series' description.
        assertEquals("AirTemperature CurrentSp", data.getDataSetByIndex(0).getLabel() + " " + data.getDataSetByIndex(1).getLabel());
        assertEquals(19.5f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(21.5f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        // The set point series has a single entry for the single history point.
        assertEquals(1, data.getDataSetByIndex(1).getEntryCount());
        float x = data.getDataSetByIndex(0).getEntryForIndex(0).getX();
        assertEquals(new SimpleDateFormat("dd MMM").format(new Date(twoDaysAgo)),
                chart.getXAxis().getValueFormatter().getFormattedValue(x, chart.getXAxis()).substring(0, 6));
        // The chart shows about one day at a time; the 1000000 ms tolerance covers the float
        // rounding of the x values.
        assertEquals(86400000f, chart.getHighestVisibleX() - chart.getLowestVisibleX(), 1000000f);
        // With two rooms both neighbours of Living room are Bedroom, and next or previous swaps
        // the room, its data and the button labels.
        assertEquals("Bedroom Bedroom", text(main, R.id.previousBtn) + " " + text(main, R.id.nextBtn));

        main.findViewById(R.id.nextBtn).performClick();
        assertEquals("Bedroom", text(main, R.id.description));
        assertEquals(19.0f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals("Living room Living room", text(main, R.id.previousBtn) + " " + text(main, R.id.nextBtn));
        main.findViewById(R.id.previousBtn).performClick();
        assertEquals("Living room", text(main, R.id.description));
    }

    @Test
    public void emptySeriesLeaveTheAxisRangeToTheOtherSeries() {
        String json = "[{\"id\":\"r1\",\"roomName\":\"Living room\",\"description\":\"AirTemperature\",\"points\":[]},"
                + "{\"id\":\"r1\",\"roomName\":\"Living room\",\"description\":\"CurrentSp\",\"points\":"
                + "[{\"timestamp\":1000,\"point\":20},{\"timestamp\":2000,\"point\":21}]},"
                + "{\"id\":\"r2\",\"roomName\":\"Bedroom\",\"description\":\"CurrentSp\",\"points\":[]}]";
        ChartResponse response = new GsonBuilder().registerTypeAdapter(ChartResponse.class, new ChartDataDeserializer())
                .create().fromJson(json, ChartResponse.class);
        RoomChartData living = response.getRooms().get(0);
        // The empty AirTemperature series does not pull the bounds to zero; both come from the
        // CurrentSp points, 1000 and 2000.
        assertEquals(1000f, living.getFirstTimestamp(), 0);
        assertEquals(2000f, living.getLastTimestamp(), 0);
        // A room whose only series is empty reports 0 as its last timestamp.
        assertEquals(0f, response.getRooms().get(1).getLastTimestamp(), 0);
    }
}
