/*
 * Shows gateways from a database cursor as list rows and handles two kinds of tap. A tap on a row
 * builds a Gateway from that cursor row and passes it to the click handler. A tap on a row's info
 * icon opens a GatewayDetailFragment for that row's MAC address. Binding and clicks share one
 * cursor, which arrives only through swapCursor, and each moves it to its own position before
 * reading. The gateway selected in AppPreferences is bound as a blank row.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.fragments.GatewayDetailFragment;
import com.galnotia.smartresidence.fragments.GatewaysFragment;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.utilities.Utils;

import java.io.Serializable;

public class GatewaysFragmentAdapter extends RecyclerView.Adapter<GatewaysFragmentAdapter.GatewaysHolder> implements Serializable {
    private Context context;
    private Cursor mCursor;
    final private GatewayAdapterOnClickHandler mClickHandler;

    public interface GatewayAdapterOnClickHandler {
        void onClick(Gateway gateway);
    }

    public GatewaysFragmentAdapter(Context context, GatewayAdapterOnClickHandler clickHandler) {
        this.context = context;
        this.mClickHandler = clickHandler;
    }

    public class GatewaysHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView gatewayName;
        ImageView connectionModeIcon;
        ImageView gatewayInfoIcon;
        public Context context;

        public GatewaysHolder(View itemView) {
            super(itemView);
            gatewayName = (TextView) itemView.findViewById(R.id.gatewayName);
            connectionModeIcon = (ImageView) itemView.findViewById(R.id.connectionModeIcon);
            gatewayInfoIcon = (ImageView) itemView.findViewById(R.id.gatewayInfoIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The shared cursor may still point at whatever row was last bound, so it is moved to
            // the tapped row before the Gateway is built from it.
            int adapterPosition = getAdapterPosition();
            mCursor.moveToPosition(adapterPosition);

            Gateway gateway = new Gateway(mCursor);

            // Animation
            view.animate()
                    .translationY(-Utils.convertDpToPx(view.getContext(), ((adapterPosition + 1) * 100)))
                    .setDuration(100);

            // The slide starts before the handler runs. The row rises (position + 1) × 100 dp over
            // 100 ms, so the third row (position 2) moves 300 dp up.
            mClickHandler.onClick(gateway);
        }
    }

    @Override
    public GatewaysHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gateway_list_row, parent, false);
        return new GatewaysHolder(view);
    }

    @Override
    public void onBindViewHolder(GatewaysHolder holder, int position) {
        // The move must come first: the MAC and name columns below are read from whatever row the
        // cursor points at.
        mCursor.moveToPosition(position);

        // Column 2 holds the MAC address
        final String gatewayMacAddress = mCursor.getString(2);

        // The selected gateway is not rendered here, so a reused holder is cleared of the row it
        // last showed.
        if (gatewayMacAddress.equals(AppPreferences.getSelectedGatewayMacAddress(context))) {
            holder.gatewayName.setText(null);
            holder.connectionModeIcon.setImageResource(0);
            holder.gatewayInfoIcon.setOnClickListener(null);
            return;
        }

        // Set the title (column 5 holds the name)
        String gatewayTitle = mCursor.getString(5) != null ?
                mCursor.getString(5) : gatewayMacAddress;
        // A gateway with a null name column is listed under its MAC address instead.
        holder.gatewayName.setText(gatewayTitle);

        // Set connection mode icon
        int drawable = 0;
        String modeConnection = AppPreferences.getGatewayConnectionModeByMacAddress(context, gatewayMacAddress);

        // The mode is matched ignoring case. Any mode other than cloud or wifi leaves drawable at
        // 0, and setImageResource(0) then clears an icon left over from an earlier bind.
        if (modeConnection.equalsIgnoreCase("cloud")) {
            drawable = R.drawable.ic_cloud_mode_connected;
        } else if (modeConnection.equalsIgnoreCase("wifi")) {
            drawable = R.drawable.ic_wifi_connection_mode;
        }

        holder.connectionModeIcon.setImageResource(drawable);

        // Set click listener on info gateway icon
        holder.gatewayInfoIcon.setOnClickListener(new View.OnClickListener() {
            // The listener is set anew on every bind and captures this row's MAC, so a recycled
            // holder opens the gateway it now shows rather than the one it showed before.
            @Override
            public void onClick(View v) {
                // The detail fragment receives the gateway as a content URI string, built from the
                // captured MAC and stored under BUNDLE_GATEWAY_URI_KEY.
                Uri gatewayUri = DbContract.GatewayEntry.buildGatewayUriWithMacAddress(gatewayMacAddress);

                GatewayDetailFragment gatewayDetailFragment = GatewayDetailFragment.newInstance();
                Bundle args = new Bundle();
                args.putString(GatewaysFragment.BUNDLE_GATEWAY_URI_KEY, gatewayUri.toString());
                gatewayDetailFragment.setArguments(args);

                // The cast requires the adapter's context to be a MainActivity. The detail
                // fragment replaces whatever fills fragment_container, entering with the right_in
                // and left_out animations.
                FragmentTransaction fragmentTransaction = ((MainActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
                fragmentTransaction.replace(R.id.fragment_container, gatewayDetailFragment);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list has zero rows before any cursor is swapped in and again after swapCursor(null).
        if (null == mCursor) return 0;
        return mCursor.getCount();
    }

    /**
     * The list is refreshed for every new cursor, so a null or empty one clears the rows shown.
     */
    public void swapCursor(Cursor newCursor) {
        mCursor = newCursor;
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        notifyDataSetChanged();
    }
}
