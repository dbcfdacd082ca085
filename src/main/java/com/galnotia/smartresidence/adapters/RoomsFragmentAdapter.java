/*
 * Shows rooms from a database cursor as list rows and, when a row is tapped, passes that row's
 * room id to the click handler. Binding moves the shared cursor to the row's position, then hands
 * the cursor and all of the row's views to Utils.setRoomSummary. Row taps are wired only if away
 * working mode is off at the moment a holder is created.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.utilities.Utils;

import java.io.Serializable;

public class RoomsFragmentAdapter extends RecyclerView.Adapter<RoomsFragmentAdapter.RoomsHolder> implements Serializable {
    private Context context;
    private Cursor mCursor;

    final private RoomsAdapterOnClickHandler mClickHandler;

    public interface RoomsAdapterOnClickHandler {
        void onClick(String roomId);
    }

    public RoomsFragmentAdapter(Context context, RoomsAdapterOnClickHandler clickHandler) {
        this.context = context;
        this.mClickHandler = clickHandler;
    }

    public class RoomsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context context;

        public TextView roomName;
        public TextView roomTemperature;
        public TextView temperatureMeasureUnit;
        public TextView roomHumidity;
        public TextView humidityMeasureUnit;
        public RelativeLayout scheduledTemperatureIndicator;
        public ImageView manualModeIcon;
        public ImageView timedManualModeIcon;
        public ImageView poweringIcon;
        public ImageView ventilationIcon;

        public RoomsHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            roomName = (TextView) itemView.findViewById(R.id.roomName);
            roomTemperature = (TextView) itemView.findViewById(R.id.roomTemperature);
            temperatureMeasureUnit = (TextView) itemView.findViewById(R.id.temperatureMeasureUnit);
            roomHumidity = (TextView) itemView.findViewById(R.id.roomHumidity);
            humidityMeasureUnit = (TextView) itemView.findViewById(R.id.humidityMeasureUnit);
            scheduledTemperatureIndicator = (RelativeLayout) itemView.findViewById(R.id.scheduledTemperatureIndicator);
            manualModeIcon = (ImageView) itemView.findViewById(R.id.manualModeIcon);
            timedManualModeIcon = (ImageView) itemView.findViewById(R.id.timedManualModeIcon);
            poweringIcon = (ImageView) itemView.findViewById(R.id.poweringIcon);
            ventilationIcon = (ImageView) itemView.findViewById(R.id.ventilationIcon);

            // This is checked once per holder, at creation. Holders built while away mode is set
            // never respond to taps, even after the mode changes, and holders built before it keep
            // responding.
            if (!AppPreferences.isAwayWorkingModeSet(itemView.getContext())) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // The shared cursor is repositioned to the tapped row before column 0 is read.
            mCursor.moveToPosition(adapterPosition);

            // Column 0 holds the room id
            String roomId = mCursor.getString(0);

            mClickHandler.onClick(roomId);
        }
    }

    @Override
    public RoomsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_list_row, parent, false);
        return new RoomsHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoomsHolder holder, final int position) {
        // A closed cursor cannot be moved or read, so the holder is left showing whatever it
        // showed before.
        if (mCursor.isClosed()) {
            return;
        }

        // Utils.setRoomSummary receives the cursor itself, so it must already sit on this row.
        mCursor.moveToPosition(position);

        // Set views
        Utils.setRoomSummary(mCursor, context, holder.roomName, holder.roomTemperature, holder.temperatureMeasureUnit, holder.roomHumidity, holder.humidityMeasureUnit, holder.poweringIcon, holder.ventilationIcon, holder.scheduledTemperatureIndicator, holder.manualModeIcon, holder.timedManualModeIcon);
    }

    @Override
    public int getItemCount() {
        // The list has zero rows before any cursor is swapped in and after swapCursor(null).
        if (null == mCursor) return 0;
        return mCursor.getCount();
    }

    public void swapCursor(Cursor newCursor) {
        mCursor = newCursor;
        // Unlike the gateways list, the new cursor is not moved to its first row here; every bind
        // and every tap positions it itself.
        notifyDataSetChanged();
    }
}
