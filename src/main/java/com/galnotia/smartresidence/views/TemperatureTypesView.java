/*
 * Shows a room's three temperature types in three slots built from one row of a room cursor: the
 * current type in the centre, and its two neighbours in a fixed STANDBY, ECO, COMFORT rotation on
 * the left and right. The constructor stores the cursor and derives the room's content Uri from
 * column 0. initView replaces the container's contents with a freshly inflated layout and fills
 * each slot's title, background, value, colour and icon. It can then attach touch listeners to the
 * two side slots, which share one TemperatureTypesAnimation. The cursor must stay on the same row
 * from construction through every initView call, because all values are read from it by column
 * position.
 */
package com.galnotia.smartresidence.views;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.databinding.FragmentRoomDetailBinding;
import com.galnotia.smartresidence.databinding.FragmentTemperaturesBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.listeners.OnTemperatureTypeEventsListener;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Utils;

/**
 * The layout is inflated into the room detail binding's container, not into this view. The
 * instance itself is handed to the animation.
 */
public class TemperatureTypesView extends RelativeLayout{

    /**
     * Drawable ids picked by getTemperatureTypeBackground: the selected variant is used for the
     * central slot and the unselected one for the side slots.
     */
    protected static final int COMFORT_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_comfort_circle_selected);
    protected static final int COMFORT_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_comfort_circle_unselected);
    protected static final int STANDBY_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_standby_circle_selected);
    protected static final int STANDBY_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_standby_circle_unselected);
    protected static final int ECO_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_eco_circle_selected);
    protected static final int ECO_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND = (R.drawable.temperature_eco_circle_unselected);

    protected FragmentRoomDetailBinding fragmentRoomDetailBinding;
    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Read by column index in the constructor, initView and getTemperatureValueByType, so it must
     * keep pointing at the room's row.
     */
    protected Cursor roomCursor;
    /**
     * Built once from the room id and passed to every animation that initView creates.
     */
    private Uri mUri;
    private OnMainActivityListener onMainActivityListener;


    public TemperatureTypesView(Context context, FragmentRoomDetailBinding fragmentRoomDetailBinding, OnMainActivityListener onMainActivityListener, Cursor roomCursor) {
        super(context);
        this.context = context;
        this.fragmentRoomDetailBinding = fragmentRoomDetailBinding;
        this.roomCursor = roomCursor;
        this.onMainActivityListener = onMainActivityListener;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Column 0 is read as the room id, so the cursor must already point at a row when the view
        // is constructed.
        mUri = DbContract.RoomEntry.buildRoomUriWithId(roomCursor.getString(0));
    }

    /**
     * Equivalent to initView(true), so both side slots respond to touch.
     */
    public void initView(){
        initView(true);
    }

    public void initView(boolean touchable){
        // Clearing first means repeated calls replace the layout instead of stacking copies.
        // Passing false for touchable leaves the side slots without listeners.
        fragmentRoomDetailBinding.temperaturesTypesContainer.removeAllViews();
        FragmentTemperaturesBinding layoutBinding = FragmentTemperaturesBinding.inflate(inflater, fragmentRoomDetailBinding.temperaturesTypesContainer, true);

        // Columns 6 and 7 of the room cursor hold the active program and the scheduled program
        String  activeProgram           = roomCursor.getString(6);
        String  scheduledProgram        = roomCursor.getString(7);
        // Manual and timedManual modes take the type from the scheduled program column; any other
        // active program is itself the type. The result is upper-cased, so the titles always
        // show capitals.
        String  currentTemperatureType  = activeProgram.equalsIgnoreCase("manual") || activeProgram.equalsIgnoreCase("timedManual") ? scheduledProgram.toUpperCase() : activeProgram.toUpperCase();
        // Neighbours exist only for the three known types. With ECO in the centre, the right slot
        // gets STANDBY and the left slot gets COMFORT.
        String  rightTemperatureType    = getRightTemperatureType(currentTemperatureType);
        String  leftTemperatureType     = getLeftTemperatureType(currentTemperatureType);

        layoutBinding.centralTemperatureTitle.setText(currentTemperatureType);
        layoutBinding.rightTemperatureTitle.setText(rightTemperatureType);
        layoutBinding.leftTemperatureTitle.setText(leftTemperatureType);

        // The true flag gives only the central slot its selected drawable.
        layoutBinding.centralTemperatureContainer.setBackground(ContextCompat.getDrawable(context, getTemperatureTypeBackground(currentTemperatureType, true)));
        layoutBinding.rightTemperatureContainer.setBackground(ContextCompat.getDrawable(context, getTemperatureTypeBackground(rightTemperatureType, false)));
        layoutBinding.leftTemperatureContainer.setBackground(ContextCompat.getDrawable(context, getTemperatureTypeBackground(leftTemperatureType, false)));

        String centralTemperatureValue  = getTemperatureValueByType(currentTemperatureType);
        String rightTemperatureValue    = getTemperatureValueByType(rightTemperatureType);
        String leftTemperatureValue     = getTemperatureValueByType(leftTemperatureType);

        // Only the side values get a type colour, which is a colour resource id resolved through
        // ContextCompat. The central value keeps the colour set in the layout.
        int rightTemperatureTextColor   = Utils.getTemperatureTypeColor(rightTemperatureType, null);
        int leftTemperatureTextColor    = Utils.getTemperatureTypeColor(leftTemperatureType, null);

        layoutBinding.centralTemperatureValue.setText(centralTemperatureValue);

        layoutBinding.rightTemperatureValue.setText(rightTemperatureValue);
        layoutBinding.rightTemperatureValue.setTextColor(ContextCompat.getColor(context, rightTemperatureTextColor));

        layoutBinding.leftTemperatureValue.setText(leftTemperatureValue);
        layoutBinding.leftTemperatureValue.setTextColor(ContextCompat.getColor(context, leftTemperatureTextColor));

        layoutBinding.centralTemperatureIcon.setImageResource(Utils.getTemperatureTypeIcon(currentTemperatureType));
        layoutBinding.rightTemperatureIcon.setImageResource(Utils.getTemperatureTypeIcon(rightTemperatureType));
        layoutBinding.leftTemperatureIcon.setImageResource(Utils.getTemperatureTypeIcon(leftTemperatureType));

        // A single animation instance is shared by both side listeners.
        TemperatureTypesAnimation temperatureTypesAnimation = new TemperatureTypesAnimation(this, layoutBinding, onMainActivityListener, mUri);

        if(touchable){
            // Each listener receives its own container's id together with the shared animation.
            layoutBinding.rightTemperatureContainer.setOnTouchListener(new OnTemperatureTypeEventsListener(context, R.id.rightTemperatureContainer, temperatureTypesAnimation));
            layoutBinding.leftTemperatureContainer.setOnTouchListener(new OnTemperatureTypeEventsListener(context, R.id.leftTemperatureContainer, temperatureTypesAnimation));
        }
    }

    /**
     * Moves STANDBY to ECO, ECO to COMFORT and COMFORT to STANDBY, ignoring case. Any other input
     * returns null.
     */
    public String getLeftTemperatureType(String type) {
        if (type.equalsIgnoreCase("STANDBY")) {
            return "ECO";
        } else if (type.equalsIgnoreCase("ECO")){
            return "COMFORT";
        } else if (type.equalsIgnoreCase("COMFORT")){
            return "STANDBY";
        }
        return null;
    }

    /**
     * This is the reverse of getLeftTemperatureType, so
     * getLeftTemperatureType(getRightTemperatureType(t)) returns t for each known type: STANDBY
     * goes to COMFORT, COMFORT to ECO and ECO to STANDBY.
     */
    public String getRightTemperatureType(String type) {
        if (type.equalsIgnoreCase("STANDBY")) {
            return "COMFORT";
        } else if (type.equalsIgnoreCase("ECO")){
            return "STANDBY";
        } else if (type.equalsIgnoreCase("COMFORT")){
            return "ECO";
        }
        return null;
    }

    /**
     * Get the value corresponding to the type of temperature passed in input to the method.
     * @param temperatureType The temperature type.
     * @return The value corresponding to the temperature type passed in input.
     */
    private String getTemperatureValueByType(String temperatureType){
        // Stays 0 for an unknown type, which is shown as "0.0".
        int temperatureValue = 0;
        // Standby, comfort and eco temperatures are stored in columns 9, 10 and 11, in tenths of a degree
        if(temperatureType.equalsIgnoreCase("STANDBY")){
            temperatureValue = roomCursor.getInt(9);
        } else if (temperatureType.equalsIgnoreCase("ECO")){
            temperatureValue = roomCursor.getInt(11);
        } else if (temperatureType.equalsIgnoreCase("COMFORT")){
            temperatureValue = roomCursor.getInt(10);
        }
        // Float division gives one decimal place. For example, 215 becomes "21.5" and 200 becomes
        // "20.0".
        return String.valueOf(temperatureValue/ 10.0f);
    }

    /**
     * Get the temperature type background from a set of predefined ones.
     * @param type The type of temperature.
     * @param selected True if the type of temperature is the one in use, false otherwise.
     * @return The selected, or not, type of temperature backgroud.
     */
    protected int getTemperatureTypeBackground(String type, boolean selected){
        // Matching ignores case, so the upper-cased titles from initView and mixed-case input both
        // resolve.
        if(type.equalsIgnoreCase("COMFORT")){
            return (selected) ? COMFORT_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND : COMFORT_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND;
        }
        if(type.equalsIgnoreCase("STANDBY")){
            return (selected) ? STANDBY_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND : STANDBY_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND;
        }
        if(type.equalsIgnoreCase("ECO")){
            return (selected) ? ECO_SELECTED_TEMPERATURE_CONTAINER_BACKGROUND : ECO_UNSELECTED_TEMPERATURE_CONTAINER_BACKGROUND;
        }
        // Returned when the type matches none of the three.
        return 0;
    }

}
