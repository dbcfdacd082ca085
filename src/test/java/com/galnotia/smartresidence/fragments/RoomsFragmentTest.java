/*
 * Robolectric tests of the rooms list. For a summer RAD gateway, each row shows its name, its
 * temperature and humidity readings, the powering and ventilation icons and the manual marker, and
 * tapping a row opens its RoomDetailFragment. A row whose room loses its readings and then gets
 * them back must show them in plain white text again.
 */
package com.galnotia.smartresidence.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.smartresidence.MainScreenTestCase;
import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;

import org.junit.Test;

public class RoomsFragmentTest extends MainScreenTestCase {
    /**
     * Gives the drawable resource of a visible icon, or 0 when it is hidden, so that hidden and
     * shown icons can be compared in one assert.
     */
    private static int icon(View row, int id) {
        ImageView v = row.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? shadowOf(v.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void listShowsEachRoomAndTappingARowOpensItsDetail() {
        // Temperature 234 is shown as 23.4 and humidity 55 as 55, as the row texts below check.
        cloud.addRoom(MAC2, "k1", "Kitchen", 234, 55, true, true, "manual", 210, 170, 150);
        cloud.addRoom(MAC2, "k2", "Hall", 180, 60, false, false, "eco", 210, 170, 150);
        // Summer mode makes the powering icon show conditioning, not warming.
        cloud.device(MAC2).opMode = "summer";
        AppPreferences.setSelectedGatewayMacAddress(app, MAC2);
        AppPreferences.setSelectedGatewaySystemType(app, "RAD");
        MainActivity main = openMain();
        tap(main, R.id.action_rooms);
        RecyclerView list = main.findViewById(R.id.roomsRecyclerView);
        View kitchen = list.getChildAt(0), hall = list.getChildAt(1);
        assertEquals("Kitchen\n23.4\n°C\n55\n%\n", texts(kitchen));
        assertEquals("Hall\n18.0\n°C\n60\n%\n", texts(hall));
        assertEquals(R.drawable.ic_conditioning_on, icon(kitchen, R.id.poweringIcon));
        assertEquals(R.drawable.ic_conditioning_off, icon(hall, R.id.poweringIcon));
        assertEquals(R.drawable.ic_venting_on, icon(kitchen, R.id.ventilationIcon));
        assertEquals(R.drawable.ic_venting_off, icon(hall, R.id.ventilationIcon));
        assertEquals(View.VISIBLE, kitchen.findViewById(R.id.manualModeIcon).getVisibility());
        // INVISIBLE rather than GONE, so the rows keep the same layout whether the room is manual
        // or not.
        assertEquals(View.INVISIBLE, hall.findViewById(R.id.manualModeIcon).getVisibility());

        hall.performClick();
        idle();
        assertTrue(shown(main) instanceof RoomDetailFragment);
        // Polls the fragment's texts because the detail loads the hall's data after the fragment
        // is shown.
        waitFor("detail", () -> texts(shown(main).getView()).contains("Hall\n18.0"));
    }

    @Test
    public void rowThatShowedARoomWithoutReadingsShowsTheNextReadingsPlainly() {
        MainActivity main = openMain();
        tap(main, R.id.action_rooms);
        RecyclerView list = main.findViewById(R.id.roomsRecyclerView);
        ContentValues values = new ContentValues();
        values.putNull("temperature");
        values.putNull("humidity");
        app.getContentResolver().update(DbContract.RoomEntry.buildRoomUriWithId("r1"), values, null, null);
        waitFor("no readings", () -> texts(list.getChildAt(0)).startsWith("Living room\n" + main.getString(R.string.not_available)));
        // put replaces the null values for the same keys, so this update restores 21.5° and 45%.
        values.put("temperature", 215);
        values.put("humidity", 45);
        app.getContentResolver().update(DbContract.RoomEntry.buildRoomUriWithId("r1"), values, null, null);
        waitFor("readings", () -> texts(list.getChildAt(0)).startsWith("Living room\n21.5"));
        View row = list.getChildAt(0);
        assertEquals(R.drawable.ic_warming_on, icon(row, R.id.poweringIcon));
        // All four reading views must be back to white after the not-available state shown on the
        // same row.
        for (int id : new int[]{R.id.roomTemperature, R.id.temperatureMeasureUnit, R.id.roomHumidity, R.id.humidityMeasureUnit}) {
            assertEquals(Color.WHITE, ((TextView) row.findViewById(id)).getCurrentTextColor());
        }
    }
}
