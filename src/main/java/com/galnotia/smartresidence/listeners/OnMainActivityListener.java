/*
 * A contract for a host that other components call for the selected gateway, the room and gateway
 * cursors, dialogs and snackbar messages. Its periodic tasks come in start and stop pairs for
 * gateways, rooms, weather, the room cursor index and session checks. Refresh, loader and database
 * methods round out what a component can ask of the host without holding a reference to its
 * concrete class.
 */
package com.galnotia.smartresidence.listeners;

import android.database.Cursor;

import com.galnotia.smartresidence.models.Responses.Gateway;

public interface OnMainActivityListener {
    Gateway getSelectedGateway();

    void goSettingsFragment();

    void showSnackBarMessage(String message, boolean isError);


    void startPeriodicallyRefreshGateways();

    void startPeriodicallyRefreshRooms();

    void startPeriodicallyRefreshWeather();


    void stopPeriodicallyRefreshGateways();

    void stopPeriodicallyRefreshRooms();

    void stopPeriodicallyRefreshWeather();


    void onRefreshRooms();

    void startPeriodicallySetCurrentRoomCursorIndex();

    void stopPeriodicallySetCurrentRoomCursorIndex();

    void setCurrentRoomsCursorIndex();

    void onRefreshGateways();

    void emptyDatabase();

    Cursor getRoomsCursor();

    Cursor getGatewaysCursor();

    int getCurrentRoomsCursorIndex();

    /**
     * Takes an int resource id rather than literal text.
     */
    void showSessionNotActiveDialog(int resId);

    void showGatewayNotConnectedDialog();

    void showProgressDialog();

    void hideProgressDialog();

    void destroyLoaders();

    void startPeriodicallySessionCheck();

    void stopPeriodicallySessionCheck();

    void checkSessionForSelectedGateway();
}
