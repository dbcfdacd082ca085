/*
 * Lists battery state per room from the RoomMeters list given at construction. Each outer row
 * shows the room name and a container that is rebuilt on every bind with one inflated inner row
 * per meter. An inner row shows the meter's battery level as text and as progress, a name chosen
 * from the meter's type, and a grey battery background when the level is zero.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.models.Responses.Meter;
import com.galnotia.smartresidence.models.Responses.RoomMeters;

import java.io.Serializable;
import java.util.List;

public class MetersFragmentAdapter extends RecyclerView.Adapter<MetersFragmentAdapter.BatteryStatsHolder> implements Serializable {
    private List<RoomMeters> roomMetersList;
    private Context context;

    public MetersFragmentAdapter(Context context, List<RoomMeters> roomMetersList) {
        this.roomMetersList = roomMetersList;
        this.context = context;
    }

    public class BatteryStatsHolder extends RecyclerView.ViewHolder {
        public TextView txtRoomName;
        public LinearLayout innerLayout;
        public TextView TxtBatteryPercentage;
        public ProgressBar batteryProgress;
        public ImageView imgBatterybg;

        public BatteryStatsHolder(View itemView) {
            super(itemView);
            txtRoomName = (TextView) itemView.findViewById(R.id.txtRoomName);
            innerLayout = (LinearLayout) itemView.findViewById(R.id.innerLayout);
            TxtBatteryPercentage = (TextView) itemView.findViewById(R.id.txtBatteryPercentage);
            batteryProgress = (ProgressBar) itemView.findViewById(R.id.batteryProgress);
            imgBatterybg = (ImageView) itemView.findViewById(R.id.imgBatterybg);
        }
    }

    @Override
    public BatteryStatsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.battery_state_outer_row, parent, false);
        return new BatteryStatsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BatteryStatsHolder holder, int position) {
        RoomMeters roomMeters = roomMetersList.get(position);
        holder.txtRoomName.setText(roomMeters.getName());

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        List<Meter> meters = roomMeters.getMeters();
        int metersCount = meters.size();

        // Holders are recycled, so the inner rows of the room bound before must be removed first;
        // without this, meters would pile up across rooms.
        holder.innerLayout.removeAllViews();

        for (int i = 0; i < metersCount; i++) {
            Meter meter = meters.get(i);

            // A fresh inner row is inflated for each meter on every bind, so nothing from an
            // earlier meter carries over. That is why the grey background below only needs setting
            // for level zero.
            RelativeLayout innerRow = (RelativeLayout) layoutInflater.inflate(R.layout.battery_state_inner_row, null, false);

            int batteryLevel = meter.getBatteryLevel();
            String percentage = "";
            // A level of 0 shows empty text rather than "0%", while a level of 75 shows "75%".
            if(batteryLevel != 0) {
                percentage = String.valueOf(batteryLevel) + "%";
            }

            // Set the percentage
            TextView txtBatteryPercentage = (TextView) innerRow.findViewById(R.id.txtBatteryPercentage);
            txtBatteryPercentage.setText(percentage);

            // Set the bar
            ProgressBar progressBar = (ProgressBar) innerRow.findViewById(R.id.batteryProgress);
            // The level is passed unchanged as the bar's progress, including 0.
            progressBar.setProgress(batteryLevel);

            // Set the name
            String name;
            // The null check comes first so the equals calls below cannot throw. Both a null type
            // and any unlisted type get the accessory label.
            if (meter.getType() == null) {
                name = context.getResources().getString(R.string.accessory);
            } else if (meter.getType().equals("ThermostaticValve")) {
                name = context.getResources().getString(R.string.thermostatic_valve);
            } else if (meter.getType().equals("SensTU")) {
                name = context.getResources().getString(R.string.sensor_temp_u);
            } else {
                name = context.getResources().getString(R.string.accessory);
            }
            TextView txtMeterDescription = (TextView) innerRow.findViewById(R.id.txtMeterDescription);
            txtMeterDescription.setText(name);

            // If battery level is zero set gray background battery
            ImageView backgroundImage = (ImageView) innerRow.findViewById(R.id.imgBatterybg);

            // Only level zero switches to the grey background; other levels keep the image the
            // inner layout inflates with.
            if(batteryLevel == 0) {
                backgroundImage.setImageResource(R.drawable.bg_battery_grey);
            }

            // Bring to front background image
            backgroundImage.bringToFront();

            // The battery image was raised to the top of its siblings' drawing order just above,
            // so within this row it draws over the bar and the percentage text.
            holder.innerLayout.addView(innerRow);
        }
    }

    @Override
    public int getItemCount() {
        // There is one outer row per room; meters are counted only inside onBindViewHolder.
        return roomMetersList.size();
    }
}
