/*
 * Shows rooms from a database cursor as rows of name and icon. A row tap passes the tapped row's
 * room id (column 0) and name (column 1) to the click handler. The icon is resolved at bind time
 * from the icon name that AppPreferences stores for the room's id.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.providers.AppPreferences;

import java.io.Serializable;

public class RoomsIconsFragmentAdapter extends RecyclerView.Adapter<RoomsIconsFragmentAdapter.RoomIconsHolder> implements Serializable {
    private Context context;
    private Cursor mCursor;
    final private RoomsIconsAdapterOnClickHandler mClickHandler;

    public interface RoomsIconsAdapterOnClickHandler {
        void onClick(String roomId, String roomName);
    }

    public RoomsIconsFragmentAdapter(Context context, RoomsIconsAdapterOnClickHandler clickHandler) {
        this.context = context;
        this.mClickHandler = clickHandler;
    }

    public class RoomIconsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context context;
        public TextView roomName;
        public ImageView roomIcon;

        public RoomIconsHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();
            roomName = (TextView) itemView.findViewById(R.id.txtRoomName);
            roomIcon = (ImageView) itemView.findViewById(R.id.imgRoomIcon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            // The shared cursor is moved to the tapped row before either column is read.
            mCursor.moveToPosition(adapterPosition);

            // Column 0 holds the room id, column 1 the room name
            String roomId = mCursor.getString(0);
            String roomName = mCursor.getString(1);

            mClickHandler.onClick(roomId, roomName);
        }
    }

    @Override
    public RoomIconsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_icons_row, parent, false);
        return new RoomIconsHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomIconsHolder holder, int position) {
        mCursor.moveToPosition(position);

        // Column 1 is the room name, the same column onClick reads.
        String selectedRoomName = mCursor.getString(1);

        // Below, the icon is looked up by name with "_w" appended, so a stored "ic_tv" selects the
        // drawable ic_tv_w. getIdentifier returns 0 when no such drawable exists, and
        // setImageResource(0) then shows no icon.
        holder.roomName.setText(selectedRoomName);

        // Get selected icon name
        String selectedRoomIcon = AppPreferences.getRoomIconNameById(context, mCursor.getString(0));

        // Get drawable
        int resourceId = holder.itemView.getResources().getIdentifier(selectedRoomIcon + "_w", "drawable", holder.context.getPackageName());

        // Set the icon
        holder.roomIcon.setImageResource(resourceId);
    }

    @Override
    public int getItemCount() {
        // The list has zero rows until a cursor is swapped in.
        if (null == mCursor) return 0;
        return mCursor.getCount();
    }

    public void swapCursor(Cursor newCursor) {
        mCursor = newCursor;
        notifyDataSetChanged();
    }
}
