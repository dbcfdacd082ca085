/*
 * Static helpers for dp, sp and pixel conversion, for mapping program names to colour and drawable
 * resource ids, and for filling a room summary row from a cursor. setRoomSummary reads columns 1
 * to 7 of the cursor's current row and calls the three icon helpers, which read columns 4 and 5 of
 * that same row, so the cursor must already be positioned. Settings come from AppPreferences. The
 * timestamp helpers work in whole seconds, and isPassedSeconds compares a value stored from
 * getCurrentTimestamp with the current time.
 */
package com.galnotia.smartresidence.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbUtils;

public class Utils {
    /**
     * Returns pixels for a dp value, truncated toward zero. At density 2.0, 10
     * gives 20; at density 1.5, 11 gives 16 (16.5 truncated).
     */
    public static int convertDpToPx(Context context, int value)
    {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, r.getDisplayMetrics());
    }

    /**
     * Returns a colour resource id, not a colour, so callers pass it through
     * ContextCompat.getColor. scheduledProgram is read only when activeProgram is "manual", so null
     * is accepted for any other program. A null activeProgram throws.
     */
    public static int getTemperatureTypeColor(String activeProgram, String scheduledProgram)
    {
        if(activeProgram.equalsIgnoreCase("manual"))
        {
            if(scheduledProgram.equalsIgnoreCase("ECO"))
                return R.color.green;
            if(scheduledProgram.equalsIgnoreCase("COMFORT"))
                return R.color.red_light;
            return R.color.orange;
        }
        if(activeProgram.equalsIgnoreCase("ECO"))
            return R.color.green;
        if(activeProgram.equalsIgnoreCase("COMFORT"))
            return R.color.red_light;
        return R.color.orange;
    }

    /**
     * Maps a program name, compared ignoring case, to its drawable. Anything other than ECO or
     * COMFORT, including "manual", gets the standby icon, and a null name throws.
     */
    public static int getTemperatureTypeIcon(String temperatureType)
    {
        if(temperatureType.equalsIgnoreCase("ECO"))
            return R.drawable.ic_eco;
        if(temperatureType.equalsIgnoreCase("COMFORT"))
            return R.drawable.ic_comfort;
        return R.drawable.ic_standby;
    }

    /**
     * Shows the on or off heating drawable from the boolean in column 4, and makes the view
     * invisible when that column yields null. Visibility is reset to VISIBLE first because an
     * earlier call may have hidden the same view.
     */
    public static void setHeatingIcon(Cursor cursor, ImageView imageView)
    {
        Boolean powering = DbUtils.getBoolean(cursor, 4);
        imageView.setVisibility(View.VISIBLE);
        if(powering != null)
            if(powering)
                imageView.setImageResource(R.drawable.ic_warming_on);
            else
                imageView.setImageResource(R.drawable.ic_warming_off);
        else
            imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same logic as setHeatingIcon on column 4, with the cooling drawables. The last else pairs
     * with the null check, not with the inner if, so a null value hides the view.
     */
    public static void setCoolingIcon(Cursor cursor, ImageView imageView)
    {
        Boolean powering = DbUtils.getBoolean(cursor, 4);
        imageView.setVisibility(View.VISIBLE);
        if(powering != null)
            if(powering)
                imageView.setImageResource(R.drawable.ic_conditioning_on);
            else
                imageView.setImageResource(R.drawable.ic_conditioning_off);
            else
                imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Same pattern on column 5, with the ventilation drawables.
     */
    public static void setVentilationIcon(Cursor cursor, ImageView imageView)
    {
        Boolean ventilation = DbUtils.getBoolean(cursor, 5);
        imageView.setVisibility(View.VISIBLE);
        if(ventilation != null)
            if(ventilation)
                imageView.setImageResource(R.drawable.ic_venting_on);
            else
                imageView.setImageResource(R.drawable.ic_venting_off);
            else
                imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills one room row from the cursor's current row: name (1), temperature in tenths (2),
     * humidity (3), heating or cooling state (4), ventilation (5), active program (6) and
     * scheduled program (7). The heating, cooling and ventilation icons are shown only when a
     * temperature is present.
     */
    public static void setRoomSummary( Cursor cursor,Context context,TextView roomName, TextView roomTemperature,TextView temperatureText,TextView roomHumidity,TextView humidityText,ImageView heatintOrCooling,ImageView ventilation, RelativeLayout mRoom,ImageView manualTag,ImageView timedManualTag)
    {
        String room_title = cursor.getString(1);

        // Names longer than 14 characters are cut to 11 plus "...", which keeps 14 in all, so
        // "Living Room North" (17) becomes "Living Room...". A 14-character name is left whole.
        if(room_title.length()>14)
        {
            room_title = room_title.substring(0, 11);
            room_title=room_title+"...";
        }
        roomName.setText(room_title);

        Integer temperature = DbUtils.getInteger(cursor, 2);
        boolean tempNullFlag=false;
        if (temperature == null)
            tempNullFlag=true;

        String stringTemp;
        // The temperature is stored in tenths of a degree, so 215 is shown as "21.5"; the float
        // division keeps the decimal.
        if (temperature != null)
            stringTemp = String.valueOf(temperature / 10.0F);
        else
            stringTemp = context.getResources().getString(R.string.not_available);

        roomTemperature.setText(stringTemp);

        // The grey style is chosen by comparing the shown text with the not_available string, so
        // it follows whichever branch above produced the text.
        if(stringTemp.equals(context.getResources().getString(R.string.not_available)))
        {
            roomTemperature.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
            temperatureText.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
        }
        else
        {
            roomTemperature.setTextColor(ContextCompat.getColor(context, R.color.white));
            temperatureText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        Integer humidity = DbUtils.getInteger(cursor, 3);
        String stringHum = "";
        if (humidity != null)
            stringHum = String.valueOf(humidity);
        else
            stringHum = context.getResources().getString(R.string.not_available);

        roomHumidity.setText(stringHum);
        if(stringHum.equals(context.getResources().getString(R.string.not_available)))
        {
            roomHumidity.setTextColor(ContextCompat.getColor(context,R.color.grey_light));
            humidityText.setTextColor(ContextCompat.getColor(context, R.color.grey_light));
        }
        else
        {
            roomHumidity.setTextColor(ContextCompat.getColor(context, R.color.white));
            humidityText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // Without a temperature, both icons are hidden and the system type is never checked.
        if(tempNullFlag==false)
        {
            boolean winterMode=AppPreferences.isWinterOpModeSet(context);
            if(winterMode==true)
                setHeatingIcon(cursor,heatintOrCooling);
            else
                setCoolingIcon(cursor,heatintOrCooling);

            // For a non-RAD gateway the ventilation icon is hidden and the heating or cooling icon
            // gets a 70 dp right margin (140 px at density 2.0). setMargins also sets its other
            // margins to 0.
            boolean isRadSystemType=AppPreferences.isSelectedGatewaySystemTypeRad(context);
            if(isRadSystemType==true)
                setVentilationIcon(cursor,ventilation);
            else
                {
                    ventilation.setVisibility(View.INVISIBLE);
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) heatintOrCooling.getLayoutParams();
                    float scale = context.getResources().getDisplayMetrics().density;
                    int pixelMarginPadding =(int) (70 * scale);
                    marginParams.setMargins(0, 0, pixelMarginPadding, 0);
                    heatintOrCooling.setLayoutParams(marginParams);
                }
        }
        else
        {
                heatintOrCooling.setVisibility(View.INVISIBLE);
                ventilation.setVisibility(View.INVISIBLE);
        }
        // activeProgram must not be null, because equalsIgnoreCase is called on it here and again
        // in getTemperatureTypeColor.
        String activeProgram = cursor.getString(6);
        String scheduledProgram = cursor.getString(7);
        boolean isMantual = activeProgram.equalsIgnoreCase("manual");
        boolean isTimedMantual = activeProgram.equalsIgnoreCase("timedManual");

        // In away mode nothing below runs, so the background colour and both tags keep whatever
        // state the views already had.
        if(AppPreferences.isAwayWorkingModeSet(context)==false)
        {
            mRoom.setBackgroundColor(ContextCompat.getColor(context, getTemperatureTypeColor(activeProgram, scheduledProgram)));
            if(isMantual==true)
            {
                manualTag.setVisibility(View.VISIBLE);
                timedManualTag.setVisibility(View.INVISIBLE);
            }
            else if (isTimedMantual==true)
            {
                timedManualTag.setVisibility(View.VISIBLE);
                manualTag.setVisibility(View.INVISIBLE);
            }
            else
            {
                timedManualTag.setVisibility(View.INVISIBLE);
                manualTag.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Does nothing when no view in the activity has focus, because the window token comes from the
     * focused view.
     */
    public static void hideKeyBoard(Activity mActivity) {
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Looks up the connection mode stored for the selected gateway's MAC address. "cloud" and
     * "wifi", in any case, map to drawables; any other value returns 0, which is not a valid
     * resource id. A null mode throws.
     */
    public static int getActiveConnectionModeHomeIcon(Context context)
    {
        int icon=0;
        String connectionMode=AppPreferences.getGatewayConnectionModeByMacAddress(context,AppPreferences.getSelectedGatewayMacAddress(context));
        if(connectionMode.equalsIgnoreCase("cloud"))
            icon= R.drawable.ic_home_cloud_connection;
        else if(connectionMode.equalsIgnoreCase("wifi"))
            icon= R.drawable.ic_home_wifi_connection;
        return icon;
    }

    /**
     * Seconds since the epoch; the division drops the milliseconds.
     */
    public static Long getCurrentTimestamp()
    {
        return System.currentTimeMillis()/1000;
    }

    /**
     * Returns true only when strictly more than the given seconds have passed: with a saved value
     * of 1000 and 60 seconds, it gives false at 1060 and true at 1061. A null savedTimestamp
     * throws when unboxed.
     */
    public static boolean isPassedSeconds(Long savedTimestamp,int seconds)
    {
        Long currentTimestamp=getCurrentTimestamp();
        Long delta=currentTimestamp-savedTimestamp;
        if(delta>seconds)
            return true;
        return  false;
    }

    /**
     * Adds 0.5 so that a later cast to int rounds to nearest: 11 dp at density 1.5 gives 17.0,
     * whereas convertDpToPx truncates to 16.
     */
    public static float dp2px(Resources res, float dp) {
        final float scale = res.getDisplayMetrics().density;
        return  dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity, which includes the user's font size setting, and adds no rounding
     * offset, so the result may be fractional.
     */
    public static float sp2px(Resources res, float sp){
        final float scale = res.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
