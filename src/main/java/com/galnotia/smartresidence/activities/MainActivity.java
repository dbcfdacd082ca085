/*
 * Hosts the app's bottom-navigation screens, reads gateways and rooms from the content provider
 * through four cursor loaders, and drives the gateway session. onCreate starts the all-gateways
 * and rooms loaders. The first non-empty all-gateways result picks a selected gateway when
 * preferences hold none, then starts the filtered and single-gateway loaders. Each single-gateway
 * result runs checkSessionForSelectedGateway, which in cloud mode reuses, renews or creates a
 * session and ends in onValidSession or onSessionFailure. Fragments read cursors and the selection
 * through the listener getters and are called back through the public listener fields.
 * Shared-preference changes trigger auth recovery, session actions and UI refreshes.
 */
package com.galnotia.smartresidence.activities;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.constants.Constants;
import com.galnotia.smartresidence.databinding.ActivityMainBinding;
import com.galnotia.smartresidence.fragments.ChartFragment;
import com.galnotia.smartresidence.fragments.GatewayPositionFragment;
import com.galnotia.smartresidence.fragments.GatewaysFragment;
import com.galnotia.smartresidence.fragments.HomeFragment;
import com.galnotia.smartresidence.fragments.RoomsFragment;
import com.galnotia.smartresidence.fragments.SettingsFragment;
import com.galnotia.smartresidence.listeners.OnChartFragmentListener;
import com.galnotia.smartresidence.listeners.OnGatewaysFragmentListener;
import com.galnotia.smartresidence.listeners.OnGatewaysPositionFragmentListener;
import com.galnotia.smartresidence.listeners.OnHomeFragmentListener;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.listeners.OnRoomsFragmentListener;
import com.galnotia.smartresidence.listeners.OnRoomsIconsFragmentListener;
import com.galnotia.smartresidence.models.Requests.GatewayBody;
import com.galnotia.smartresidence.models.Responses.Gateway;
import com.galnotia.smartresidence.models.Responses.Token;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.syncs.GatewaysSyncUtils;
import com.galnotia.smartresidence.syncs.RoomsSyncUtils;
import com.galnotia.smartresidence.syncs.SessionRefreshUtils;
import com.galnotia.smartresidence.syncs.WeatherSyncUtils;
import com.galnotia.smartresidence.utilities.CustomProgressDialog;
import com.galnotia.smartresidence.utilities.Mocks;
import com.galnotia.smartresidence.utilities.Utils;
import com.galnotia.smartresidence.views.GatewayConnectionDialog;
import com.crashlytics.android.Crashlytics;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * One set of loader callbacks serves all four loaders, so onCreateLoader and onLoadFinished tell
 * them apart by loader id.
 */
public class MainActivity extends AppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor>,
        OnMainActivityListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Within this class it is only used as the log tag when stale room data is dropped on return
     * from the background.
     */
    public static final String ACTION_SYNC_ROOMS = "sync-rooms";
    /**
     * Intent extra key under which toLoginActivity hands the reason for leaving to LoginActivity.
     */
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_STARTED_BY_MAIN_ACTIVITY = "startedByMainActivity";
    /**
     * Local error code wrapped in an ApiError when no network is connected; onSessionFailure
     * treats it the same as a 503 and marks the gateway disconnected.
     */
    private static final int NETWORK_UNAVAILABLE_ERROR_CODE = 1115;
    /**
     * Static, so it outlives this instance: set by onStop when the window has lost focus, and
     * consumed and cleared once by the next onStart.
     */
    public static boolean wasAppInBackground = false;
    /**
     * Mirrors the last onWindowFocusChanged value; onStop tears down background work only when
     * this is false.
     */
    public static boolean isWindowFocused = false;
    /**
     * Milliseconds between two advances of the current room index, and also the delay before the
     * first advance.
     */
    private static final int PERIODICALLY_SET_CURRENT_ROOM_INDEX_TIMEOUT = 5000;

    /*
     * These IDs are used to identify the Loaders responsible for loading the data.
     */
    private final static int ID_ALL_GATEWAYS_LOADER = 77;
    /**
     * Ids must stay distinct, because onLoadFinished dispatches on them and onCreateLoader throws
     * for any id it does not list.
     */
    private static final int ID_ROOMS_LOADER = 55;
    private final static int ID_FILTERED_GATEWAYS_LOADER = 88;
    private static final int ID_GATEWAY_LOADER = 99;
    private ActivityMainBinding activityMainBinding;
    /**
     * At most one progress dialog is tracked; showProgressDialog hides the previous one before
     * showing a new one.
     */
    private CustomProgressDialog roomChangesProgress;
    /**
     * Kept so that the next message dismisses the one still on screen.
     */
    private Snackbar snackbar;

    /*
    * Sync utilities
    */
    private WeatherSyncUtils weatherSyncUtils;
    private SessionRefreshUtils sessionRefreshUtils;
    private RoomsSyncUtils roomsSyncUtils;
    private GatewaysSyncUtils gatewaysSyncUtils;
    /**
     * Advances the room index and then reposts itself, so the cycle runs every 5000 ms until
     * stopPeriodicallySetCurrentRoomCursorIndex removes it from the handler.
     */
    private final Runnable periodicallySetCurrentRoomCursorIndexCallback = new Runnable() {
        @Override
        public void run() {
            setCurrentRoomsCursorIndex();
            periodicallySetCurrentRoomCursorIndexHandler.postDelayed(this, PERIODICALLY_SET_CURRENT_ROOM_INDEX_TIMEOUT);
        }
    };
    /**
     * Set from the first all-gateways row when no MAC is stored, replaced by every single-gateway
     * result, and cleared by onLoaderReset.
     */
    private Gateway selectedGateway;
    /**
     * Only one failure dialog exists at a time; showSessionFailureDialog returns early while it is
     * showing.
     */
    private AlertDialog sessionFailureDialog;
    /**
     * Static and therefore shared by every instance of this activity; the owner activity set on it
     * lets onDestroy dismiss only its own modal.
     */
    private static GatewayConnectionDialog sessionModal;
    /**
     * Guards against posting the cycling callback twice; cleared by the stop method.
     */
    public static boolean isPeriodicallySetCurrentRoomCursorIndexStarted = false;
    /**
     * Set when cycling starts and never cleared by stop, so onStart can resume cycling after a
     * return from the background.
     */
    public static boolean wasPeriodicallySetCurrentRoomCursorIndexStarted = false;
    /**
     * Index into roomsCursor of the room the home screen shows; kept in 0..count-1 by the modulo
     * in setCurrentRoomsCursorIndex.
     */
    private int currentRoomsCursorIndex = 0;
    /**
     * Created while the activity is constructed on the main thread, so the cycling callback runs
     * on the UI thread and may touch fragments.
     */
    private final Handler periodicallySetCurrentRoomCursorIndexHandler = new Handler();

    /**
     * Fragments assign these; every call below checks for null first, and most also require
     * isVisibleToUser.
     */
    public OnChartFragmentListener onChartFragmentListener;
    public OnGatewaysFragmentListener onGatewaysFragmentListener;
    public OnGatewaysPositionFragmentListener onGatewaysPositionFragmentListener;
    public OnHomeFragmentListener onHomeFragmentListener;
    public OnRoomsFragmentListener onRoomsFragmentListener;
    public OnRoomsIconsFragmentListener onRoomsIconsFragmentListener;
    /**
     * Becomes true once setFragment has committed; the wifi and valid-session paths show
     * HomeFragment only while it is still false.
     */
    private boolean isFragmentAttached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // All later view access goes through this binding, whose layout replaces the one set on
        // the line above.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Must run before any AppPreferences read below, including those made by the loaders.
        AppPreferences.initAppPreferences(this);

        /*
        * Set up sync utilities
        */
        roomsSyncUtils = new RoomsSyncUtils();
        gatewaysSyncUtils = new GatewaysSyncUtils();
        weatherSyncUtils = new WeatherSyncUtils();
        sessionRefreshUtils = new SessionRefreshUtils();

        // Only these two loaders start here; the filtered and single-gateway loaders need a stored
        // MAC and are started from the all-gateways result.
        getSupportLoaderManager().initLoader(ID_ALL_GATEWAYS_LOADER, null, MainActivity.this);
        getSupportLoaderManager().initLoader(ID_ROOMS_LOADER, null, MainActivity.this);

        // setupMenu adds items only if the menu is still empty.
        setupMenu(activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu());

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on each resume but unregistered only in onDestroy, so preference changes keep
        // arriving while the activity is stopped.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        // Each tap builds a new fragment instance; an item with no case leaves fragment null and
        // nothing is replaced.
        activityMainBinding.bottomNavigationContainer.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Checking selected menu item
                Fragment fragment = null;
                switch (item.getItemId()) {
                    case R.id.action_home:
                        // Action to perform when Home Menu item is selected.
                        fragment = HomeFragment.newInstance();
                        break;
                    case R.id.action_rooms:
                        // Action to perform when Rooms Menu item is selected.
                        fragment = RoomsFragment.newInstance();
                        break;
                    case R.id.action_chart:
                        fragment = ChartFragment.newInstance();
                        break;
                    case R.id.action_settings:
                        // Action to perform when Settings Menu item is selected.
                        fragment = SettingsFragment.newInstance();
                        break;
                    default:
                        break;
                }

                if (fragment != null) {
                    setFragment(fragment);
                }

                // Returning true for every item, even one with no fragment, marks it as selected
                // in the bar.
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs only on the first start after onStop flagged a real trip to the background.
        if (wasAppInBackground) {
            wasAppInBackground = false;

            /*
            If coming from background,
            force removing all cached rooms data if the grace period has expired
            to avoid inconsistencies with the current status.
             */
            if (AppPreferences.isRoomDataGracePeriodExpired(this)) {
                Log.i(ACTION_SYNC_ROOMS, "Resuming from background with room data grace period expired -> reset room data and UI");
                RoomsSyncUtils.removeAllEntries(this);
            }

            // An activity made anew has no selected gateway until its loader delivers it, and
            // the session is checked then.
            if (AppPreferences.getSelectedGatewayMacAddress(this) != null && selectedGateway != null) {
                checkSessionForSelectedGateway();
            }

            // Restarts cycling only if it had been running before, since stop leaves the "was"
            // flag set.
            if (wasPeriodicallySetCurrentRoomCursorIndexStarted) {
                startPeriodicallySetCurrentRoomCursorIndex();
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();


        // When the window still has focus at stop time, nothing is stopped and the next onStart
        // skips its resume block.
        if (!isWindowFocused) {
            wasAppInBackground = true;

            stopPeriodicallyRefreshRooms();
            stopPeriodicallyRefreshWeather();
            stopPeriodicallySessionCheck();

            stopPeriodicallySetCurrentRoomCursorIndex();

            // Away mode is cleared whenever the app goes to the background.
            AppPreferences.setAwayModeActive(this, false);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        isWindowFocused = hasFocus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the location-settings request is handled; other request codes are ignored.
        if (requestCode == GatewayPositionFragment.REQUEST_CHECK_SETTINGS) {
            switch (resultCode) {
                case RESULT_OK:
                    if (onGatewaysPositionFragmentListener != null) {
                        onGatewaysPositionFragmentListener.setCurrentPhonePositionToMap();
                    }
                    break;
                // A refusal resets the position button text on the fragment and shows a red
                // snackbar.
                case RESULT_CANCELED:
                    if (onGatewaysPositionFragmentListener != null) {
                        onGatewaysPositionFragmentListener.resetPositionChangesButtonText();
                    }
                    showSnackBarMessage(getString(R.string.location_service_turned_off_error_message), false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Periodic syncs stop unconditionally here, unlike onStop which needs the window to be
        // unfocused.
        stopPeriodicallyRefreshRooms();
        stopPeriodicallyRefreshWeather();
        stopPeriodicallySessionCheck();
        // Room cycling and this activity's session modal end with it, so a new one can start its
        // own.
        stopPeriodicallySetCurrentRoomCursorIndex();
        // The modal is static, so only the one this instance opened is dismissed.
        if (sessionModal != null && sessionModal.getOwnerActivity() == this) {
            hideSessionLoadingModal();
        }
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        // Without saved credentials or demo mode, gateways and rooms are wiped; the next launch
        // then finds no gateways and opens GatewaysFragment.
        if (!AppPreferences.isCredentialsSaved(this) && !AppPreferences.isDemoModeEnabled(this)) {
            emptyDatabase();
        }

    }

    /**
     * Posting runs the transaction on a later main-loop turn, outside the loader or dialog
     * callback that asked for it.
     */
    private void setFragment(final Fragment f) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, f);
                // Popping with a null name and the inclusive flag clears the whole back stack, and
                // the replace is not added to it, so back never returns to an earlier tab.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragmentTransaction.commit();
                isFragmentAttached = true;

            }
        });
    }

    @Override
    public void startPeriodicallySetCurrentRoomCursorIndex() {
        if (isPeriodicallySetCurrentRoomCursorIndexStarted)
            return;
        // The first advance happens after one full period, not immediately.
        periodicallySetCurrentRoomCursorIndexHandler.postDelayed(periodicallySetCurrentRoomCursorIndexCallback, PERIODICALLY_SET_CURRENT_ROOM_INDEX_TIMEOUT);
        isPeriodicallySetCurrentRoomCursorIndexStarted = true;
        wasPeriodicallySetCurrentRoomCursorIndexStarted = true;
    }

    @Override
    public void stopPeriodicallySetCurrentRoomCursorIndex() {
        /* Stop cycling through the rooms */
        periodicallySetCurrentRoomCursorIndexHandler.removeCallbacks(periodicallySetCurrentRoomCursorIndexCallback);
        // The "was" flag is left as it is, so onStart can tell that cycling had been running.
        isPeriodicallySetCurrentRoomCursorIndexStarted = false;
    }

    /*
    ****************************** DATABASE LOADING **************************************
     */

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // Read once per loader creation; the single-gateway URI is built from it, and the filtered
        // loader excludes it.
        String selectedGatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(this);

        switch (loaderId) {
            case ID_ALL_GATEWAYS_LOADER:
                // No selection and no sort order, so the first row that becomes the default
                // selection is whatever the provider returns first.
                return new CursorLoader(this,
                        DbContract.GatewayEntry.CONTENT_URI,
                        Constants.GATEWAY_PROJECTION,
                        null,
                        null,
                        null);

            case ID_FILTERED_GATEWAYS_LOADER:


                String selection = null;
                String[] selectionArgs = null;

                // With a stored MAC the list excludes the selected gateway; with none it returns
                // every gateway.
                if (selectedGatewayMacAddress != null) {

                    selection = "mac_address != ? ";

                    selectionArgs = new String[]{selectedGatewayMacAddress};

                }

                return new CursorLoader(this,
                        DbContract.GatewayEntry.CONTENT_URI,
                        Constants.GATEWAY_PROJECTION,
                        selection,
                        selectionArgs,
                        null);

            case ID_GATEWAY_LOADER:

                // Created only after the all-gateways result has stored a MAC, or on
                // onRefreshGateways.
                Uri gatewayUri = DbContract.GatewayEntry.buildGatewayUriWithMacAddress(selectedGatewayMacAddress);

                return new CursorLoader(this,
                        gatewayUri,
                        Constants.GATEWAY_PROJECTION,
                        null,
                        null,
                        null);

            case ID_ROOMS_LOADER:

                return new CursorLoader(this,
                        DbContract.RoomEntry.CONTENT_URI,
                        Constants.ROOM_PROJECTION,
                        null,
                        null,
                        null);
            default:
                throw new RuntimeException("Loader Not Implemented: " + loaderId);

        }

    }

    /**
     * This method is called when a load or reload finishes.
     *
     * @param loader The Loader that has finished.
     * @param data   The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {


        // moveToFirst puts the cursor on its first row, which Gateway(data) reads; a null or empty
        // cursor goes to the else branch below.
        if (data != null && data.moveToFirst()) {

            if (loader.getId() == ID_ALL_GATEWAYS_LOADER) {

                // Having at least one gateway re-enables the tabs that the empty case disabled.
                activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_home).setEnabled(true);
                activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_rooms).setEnabled(true);
                MenuItem chartMenuItem = activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_chart);
                if (chartMenuItem != null) {
                    chartMenuItem.setEnabled(true);
                }
                // Only a missing MAC is filled in: with gateways A and B and nothing stored, A's
                // MAC and system type are saved, while a stored MAC of B is left as it is.
                if (AppPreferences.getSelectedGatewayMacAddress(this) == null) {
                    selectedGateway = new Gateway(data);
                    AppPreferences.setSelectedGatewayMacAddress(this, selectedGateway.getMacAddress());
                    AppPreferences.setSelectedGatewaySystemType(this, selectedGateway.getSystemType());
                }

                // restartLoader rather than initLoader, so both loaders query again with the MAC
                // stored just above.
                getSupportLoaderManager().restartLoader(ID_FILTERED_GATEWAYS_LOADER, null, this);
                getSupportLoaderManager().restartLoader(ID_GATEWAY_LOADER, null, this);
                // After choosing the selection this loader has done its job; an empty gateway
                // result restarts it later.
                getSupportLoaderManager().destroyLoader(ID_ALL_GATEWAYS_LOADER);

            } else if (loader.getId() == ID_ROOMS_LOADER) {
                // Only a reference is kept; the loader owns and replaces this cursor.
                roomsCursor = data;

                // While cycling runs the index keeps its place: at index 3 with a new 2-room
                // cursor it stays 3 until the next tick turns it into (3+1)%2 = 0.
                if (!isPeriodicallySetCurrentRoomCursorIndexStarted)
                    currentRoomsCursorIndex = 0;

                if (onRoomsFragmentListener != null) {
                    onRoomsFragmentListener.swapRoomsCursor();
                }

                if (onHomeFragmentListener != null && onHomeFragmentListener.isVisibleToUser()) {
                    onHomeFragmentListener.initRoomTemperaturesSeekArc();
                }

                if (onRoomsIconsFragmentListener != null && onRoomsIconsFragmentListener.isVisibleToUser()) {
                    onRoomsIconsFragmentListener.swapRoomsCursor();
                }

            } else if (loader.getId() == ID_FILTERED_GATEWAYS_LOADER) {
                // Holds every gateway except the selected one.
                gatewaysCursor = data;

                if (onGatewaysFragmentListener != null && onGatewaysFragmentListener.isVisibleToUser()) {
                    onGatewaysFragmentListener.initGatewaysRecyclerView();
                }

            } else if (loader.getId() == ID_GATEWAY_LOADER) {
                // Every new result refreshes the selection and its stored "latitude,longitude"
                // string, then checks the session again.
                selectedGateway = new Gateway(data);
                AppPreferences.setSelectedGatewayLatitudeLongitude(this,
                        selectedGateway.getLocation().getLatitude() + "," + selectedGateway.getLocation().getLongitude());
                if (onGatewaysFragmentListener != null && onGatewaysFragmentListener.isVisibleToUser()) {
                    onGatewaysFragmentListener.initSelectedGatewaysView();
                }
                checkSessionForSelectedGateway();
            }

        }

        /* Else, the cursor is empty */
        else {
            // Of the four loaders, the filtered one has no empty branch here, so gatewaysCursor
            // keeps its earlier value when that result is empty.
            if (loader.getId() == ID_ALL_GATEWAYS_LOADER) {
                // No gateways at all: switch to the gateways screen, check the settings tab and
                // disable the others.
                setFragment(GatewaysFragment.newInstance());
                activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_settings).setChecked(true);
                activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_home).setEnabled(false);
                activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_rooms).setEnabled(false);
                MenuItem chartMenuItem = activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_chart);
                if (chartMenuItem != null) {
                    chartMenuItem.setEnabled(false);
                }
            } else if (loader.getId() == ID_GATEWAY_LOADER) {
                // The stored gateway no longer exists: clear its MAC and rerun the all-gateways
                // loader, which picks the first remaining gateway or shows GatewaysFragment if
                // none is left.
                AppPreferences.setSelectedGatewayMacAddress(this, null);
                getSupportLoaderManager().restartLoader(ID_ALL_GATEWAYS_LOADER, null, this);
            } else if (loader.getId() == ID_ROOMS_LOADER) {
                // An empty rooms result gets the same handling as a full one, so fragments clear
                // their room views; roomsCursor is null if the data is null.
                roomsCursor = data;

                if (!isPeriodicallySetCurrentRoomCursorIndexStarted)
                    currentRoomsCursorIndex = 0;

                if (onRoomsFragmentListener != null) {
                    onRoomsFragmentListener.swapRoomsCursor();
                }

                if (onHomeFragmentListener != null && onHomeFragmentListener.isVisibleToUser()) {
                    onHomeFragmentListener.initRoomTemperaturesSeekArc();
                }

                if (onRoomsIconsFragmentListener != null && onRoomsIconsFragmentListener.isVisibleToUser()) {
                    onRoomsIconsFragmentListener.swapRoomsCursor();
                }
            }
        }


    }

    /**
     * Called when a previously created loader is being reset, and thus
     * making its data unavailable.  The application should at this point
     * remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears all three fields whichever loader is being reset, so getters may return null
        // until the next load.
        roomsCursor = null;
        gatewaysCursor = null;
        selectedGateway = null;
    }

    /*
    *****************************OnMainActivityListener********************************
     */

    private Cursor gatewaysCursor;

    @Override
    public Cursor getGatewaysCursor() {
        // May be null before the filtered loader delivers or after a loader reset.
        return gatewaysCursor;
    }

    @Override
    public Gateway getSelectedGateway() {
        return selectedGateway;
    }

    private Cursor roomsCursor;

    @Override
    public Cursor getRoomsCursor() {
        return roomsCursor;
    }

    @Override
    public int getCurrentRoomsCursorIndex() {
        // Index into getRoomsCursor() for the room currently shown.
        return currentRoomsCursorIndex;
    }

    @Override
    public void setCurrentRoomsCursorIndex() {

        if (roomsCursor != null && roomsCursor.getCount() > 0) {

            // Wraps around: with 3 rooms the index goes 0, 1, 2, 0. A null or empty cursor leaves
            // it unchanged.
            currentRoomsCursorIndex = (currentRoomsCursorIndex + 1) % roomsCursor.getCount();
            if (onHomeFragmentListener != null && onHomeFragmentListener.isVisibleToUser()) {
                onHomeFragmentListener.initRoomTemperaturesSeekArc();
            }

        }

    }

    @Override
    public void showSnackBarMessage(String message, boolean success) {
        // Only one snackbar is visible at a time.
        if (snackbar != null) {
            snackbar.dismiss();
        }

        snackbar = Snackbar
                .make(activityMainBinding.contentMainContainer.coordinatorLayout, message, Snackbar.LENGTH_LONG);

        // Changing background and message text color
        View sbView = snackbar.getView();
        // Green marks success and red_light marks failure; the text is always white.
        sbView.setBackgroundColor(ContextCompat.getColor(this, success ? R.color.green : R.color.red_light));
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));
        snackbar.show();
    }

    @Override
    public void showProgressDialog() {
        // Hiding first makes sure only the newest dialog is tracked and later dismissed.
        hideProgressDialog();
        roomChangesProgress = CustomProgressDialog.show(this);
    }

    @Override
    public void hideProgressDialog() {
        if (roomChangesProgress != null) {
            roomChangesProgress.dismiss();
        }
    }


    /*
    ******************************** ROOM SYNC ************************************
     */

    @Override
    public void onRefreshRooms() {
        // Clearing rooms before stopping cycling and syncing means the rooms loader next delivers
        // an empty cursor, and with cycling stopped the index resets to 0.
        roomsSyncUtils.removeAllEntries(this);
        stopPeriodicallySetCurrentRoomCursorIndex();
        roomsSyncUtils.startImmediateSync(this);
    }

    @Override
    public void onRefreshGateways() {
        // Both gateway-dependent loaders query again; the single-gateway result then checks the
        // session again.
        getSupportLoaderManager().restartLoader(ID_FILTERED_GATEWAYS_LOADER, null, MainActivity.this);
        getSupportLoaderManager().restartLoader(ID_GATEWAY_LOADER, null, MainActivity.this);
    }

    @Override
    public void destroyLoaders() {
        // The all-gateways loader is not among these.
        getSupportLoaderManager().destroyLoader(ID_FILTERED_GATEWAYS_LOADER);
        getSupportLoaderManager().destroyLoader(ID_GATEWAY_LOADER);
        getSupportLoaderManager().destroyLoader(ID_ROOMS_LOADER);
    }

    @Override
    public void emptyDatabase() {

        // Loaders go first so the deletes below do not reach them as empty results; for the
        // gateway loader that would clear the stored MAC and restart the all-gateways loader.
        destroyLoaders();

        /* Delete all gateways and rooms */
        ContentResolver contentResolver = getContentResolver();

        // Rooms are deleted before gateways.
        contentResolver.delete(
                DbContract.RoomEntry.CONTENT_URI,
                null,
                null);
        contentResolver.delete(
                DbContract.GatewayEntry.CONTENT_URI,
                null,
                null);
    }

    /**
     * Acts only while the gateway name field has focus: a tap outside it commits or reverts the
     * edit, and the keyboard is hidden on every tap.
     */
    public void onContainerLayoutClick(View view) {

        if (getCurrentFocus() != null && getCurrentFocus().getId() == R.id.gatewayNameInput) {

            RelativeLayout layoutView = (RelativeLayout) findViewById(R.id.gatewayNameContainer);
            final EditText gatewayNameInput = (EditText) findViewById(R.id.gatewayNameInput);
            final String gatewayName = gatewayNameInput.getText().toString().trim();

            // The name is compared after trimming: with a current name "Home", the input " Home "
            // trims to "Home", which counts as unchanged and is restored.
            if (!gatewayName.isEmpty() && !gatewayName.equals(getSelectedGateway().getName())) {

                showProgressDialog();

                // Demo mode renames only in the database and fakes a one-second request before
                // showing success.
                if (AppPreferences.isDemoModeEnabled(this)) {
                    setGatewayNameOnlyInDb(gatewayName);
                    /*
                    * Simulate the progress dialog stop after 1sec
                    */
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            showSnackBarMessage(getString(R.string.update_device_name_success), true);
                        }
                    }, 1000);
                } else {
                    setGatewayNameThroughApiThenInDb(gatewayName, gatewayNameInput);
                }


            } else {
                // An empty or unchanged name puts back the current name with the cursor at its
                // end.
                gatewayNameInput.setText(getSelectedGateway().getName());
                gatewayNameInput.setSelection(gatewayNameInput.getText().length());
            }

            // Moving focus to the container makes the next tap outside skip the rename block.
            layoutView.requestFocus();
        }

        Utils.hideKeyBoard(this);

    }

    private void setGatewayNameOnlyInDb(String gatewayName) {
        ContentResolver contentResolver = getContentResolver();

        ContentValues contentValues = new ContentValues();
        // Only the "name" column is updated, for the row found by the selected gateway's MAC.
        contentValues.put("name", gatewayName);

        contentResolver.update(DbContract.GatewayEntry.buildGatewayUriWithMacAddress(getSelectedGateway().getMacAddress()),
                contentValues,
                null,
                null);
    }

    private void setGatewayNameThroughApiThenInDb(final String gatewayName, final EditText gatewayNameInput) {
        // The request carries the MAC, serial number and new name; the database changes only after
        // the server accepts it.
        GatewayBody gatewayBody = new GatewayBody(getSelectedGateway().getMacAddress(), getSelectedGateway().getSerialNumber(), gatewayName);
        ApiCall.updateGatewayName(this, getSelectedGateway().getMacAddress(), gatewayBody, new ApiCallback<String>(this) {
            @Override
            public void onRequestFinishedSuccessfully(Response<String> response) {
                // On success the database is updated and the periodic gateway sync is started
                // before the progress dialog closes.
                setGatewayNameOnlyInDb(gatewayName);
                showSnackBarMessage(getString(R.string.update_device_name_success), true);
                gatewaysSyncUtils.setPeriodicallyAction(MainActivity.this);
                hideProgressDialog();
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError e) {
                // On failure the field shows the previous name again, so the UI matches the
                // unchanged database.
                gatewayNameInput.setText(getSelectedGateway().getName());
                gatewayNameInput.setSelection(gatewayNameInput.getText().length());
                showSnackBarMessage(getString(R.string.update_device_name_failure), false);
                hideProgressDialog();
            }

        });
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Each key string must match the one AppPreferences writes; unknown keys fall through to
        // default.
        switch (key) {
            case "weather-icon":
            case "weather-temperature":
                if (onHomeFragmentListener != null && onHomeFragmentListener.isVisibleToUser()) {
                    onHomeFragmentListener.initWeatherView(this);
                }
                break;
            case "authorization-failed":
                // The flag's value is checked because this fires on every write, including the
                // reset to false after a new token is stored.
                if (AppPreferences.isAuthorizationFailed(this)) {
                    if (AppPreferences.isCredentialsSaved(this)) {
                        // With saved credentials a new token is fetched silently; otherwise the
                        // user is sent to log in.
                        initAccessTokenForSavedUser();
                    } else {
                        toLoginActivity(getString(R.string.auth_failure_error_message));
                    }
                }
                break;
            case "authentication-failed":
                if (AppPreferences.isAuthenticationFailed(this)) {
                    toLoginActivity(getString(R.string.auth_failure_error_message));
                }
                break;
            case "session-action":
                String action = AppPreferences.getSessionAction(this);
                // A null action has nothing to run and returns before the reset below.
                if (action == null)
                    return;

                if (action.equals("session-create")) {
                    createGatewaySessionThroughApi();
                } else if (action.equals("session-refresh")) {
                    renewGatewaySessionThroughApi();
                }

                /*
                 * reset the key value anyway once it has been handled
                 */
                AppPreferences.resetSessionAction(this);
                break;
            // Changes to this key are ignored here.
            case "last-api-error-message":
                break;
            case "is-away-mode-active":
                if (onHomeFragmentListener != null && onHomeFragmentListener.isVisibleToUser()) {
                    onHomeFragmentListener.setAwayModeLabelVisibility();
                }
                break;
            default:
                break;
        }
    }

    /**
     * finish() removes this activity, so back does not return to it; its onDestroy then wipes data
     * when no credentials are saved and demo mode is off.
     */
    private void toLoginActivity(String errorMessage) {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra(EXTRA_ERROR_MESSAGE, errorMessage);
        startActivity(loginIntent);
        finish();
    }

    private void initAccessTokenForSavedUser() {
        // Starts the token request from a background thread using the saved username and password.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ApiCall.getAccessToken(AppPreferences.getUsername(MainActivity.this), AppPreferences.getPassword(MainActivity.this), new ApiCallback<Token>(MainActivity.this) {
                    @Override
                    public void onRequestFinishedSuccessfully(Response<Token> response) {
                        // A new token clears the authorization flag and starts an immediate
                        // gateway sync.
                        String token = response.body().getAccess_token();
                        AppPreferences.setApiAccessToken(MainActivity.this, token);
                        AppPreferences.setAuthorizationFailed(MainActivity.this, false);
                        gatewaysSyncUtils.startImmediateSync(MainActivity.this);
                    }

                    @Override
                    public void onRequestFinishedWithErrors(ApiError e) {
                        // Only a 400 is treated as bad credentials: stored username and password
                        // are cleared and the user is sent to login; any other error changes
                        // nothing.
                        if (e.getErrorCode() == 400) { // 400 -> login fail
                            AppPreferences.setAuthenticationFailed(MainActivity.this, true);
                            AppPreferences.setUsername(MainActivity.this, null);
                            AppPreferences.setPassword(MainActivity.this, null);
                            toLoginActivity(getString(R.string.auth_failure_error_message));
                        }
                    }
                });
                return null;
            }
        }.execute();
    }

    @Override
    public void checkSessionForSelectedGateway() {

        // Demo mode stores a mocked session ID and goes straight to onValidSession without any
        // network call.
        if (AppPreferences.isDemoModeEnabled(this)) {
            /*
            Demo mode uses a mocked session
            */
            AppPreferences.setSelectedGatewaySessionId(this, Mocks.getMockedGatewaySession());
            onValidSession();
            return;
        }

        String gatewayMacAddress = AppPreferences.getSelectedGatewayMacAddress(this);
        // The connection mode is looked up per gateway MAC; a mode other than "wifi" or "cloud"
        // leaves everything as it is.
        String connectionMode = AppPreferences.getGatewayConnectionModeByMacAddress(this, gatewayMacAddress);

        Crashlytics.setString("gatewayId", gatewayMacAddress);

        // Wifi needs no session: the tabs are enabled, syncs start, and the periodic session check
        // is stopped.
        if (connectionMode.equals("wifi"))
        {

            activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_home).setEnabled(true);
            activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_rooms).setEnabled(true);
            MenuItem chartMenuItem = activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_chart);
            if (chartMenuItem != null) {
                chartMenuItem.setEnabled(true);
            }
            if (!isFragmentAttached)
                setFragment(HomeFragment.newInstance());

            AppPreferences.setPreviousGatewayMacAddress(this, null);

            stopPeriodicallySessionCheck();

            startPeriodicallyRefreshRooms();
            startPeriodicallyRefreshWeather();

        } else if (connectionMode.equals("cloud")) {
            // Cloud mode picks one path: reuse a still-valid session, renew it when refresh is
            // permitted, or else create a new one.
            if (AppPreferences.isSessionStillValid(this)) {
                onValidSession();
                return;
            } else if (AppPreferences.isSessionRefreshPermitted(this)) {
                renewGatewaySessionThroughApi();
                return;
            } else {
                // refresh not permitted, create a new session
                createGatewaySessionThroughApi();
            }
        }
    }


    /**
     * Common end of the demo, still-valid and successful-API paths: marks the gateway connected
     * with an active session, enables tabs, and starts all three periodic syncs.
     */
    private void onValidSession() {
        AppPreferences.setSelectedGatewayConnected(this, true);
        AppPreferences.setActiveSession(this, true);



        activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_home).setEnabled(true);
        activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_rooms).setEnabled(true);
        MenuItem chartMenuItem = activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_chart);
        if (chartMenuItem != null) {
            chartMenuItem.setEnabled(true);
        }

      hideSessionFailureDialog();

        if (!isFragmentAttached)
            setFragment(HomeFragment.newInstance());

        // Only a visible gateways screen gets its connection icon updated.
        if (onGatewaysFragmentListener != null) {
            if (onGatewaysFragmentListener.isVisibleToUser()) {
                onGatewaysFragmentListener.setConnectionModeIcon();
            }
        }

        startPeriodicallyRefreshRooms();
        startPeriodicallyRefreshWeather();
        startPeriodicallySessionCheck();

    }

    private void createGatewaySessionThroughApi() {
        // With no connection the failure path runs at once and no loading modal is shown.
        if (!isNetworkAvailable(this)) {
            onSessionFailure(new ApiError(NETWORK_UNAVAILABLE_ERROR_CODE));
            return;
        }
        showSessionLoadingModal();
        ApiCall.setGatewaySession(this, new ApiCallback<ResponseBody>(this) {
            @Override
            public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {
                // The session ID is the last path segment of the Location header: a Location
                // ending in /sessions/abc stores "abc".
                String sessionUrl = response.headers().get("location");
                Uri uri = Uri.parse(sessionUrl);
                String sessionId = uri.getLastPathSegment();
                AppPreferences.setSelectedGatewaySessionId(MainActivity.this, sessionId);
                onSessionSuccess();
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError e) {
                onSessionFailure(e);
            }

        });
    }

    private void renewGatewaySessionThroughApi() {

        if (!isNetworkAvailable(this)) {
            onSessionFailure(new ApiError(NETWORK_UNAVAILABLE_ERROR_CODE));
            return;
        }
        showSessionLoadingModal();
        // Renewal reuses the stored session ID and stores no new one.
        ApiCall.refreshGatewaySession(this, AppPreferences.getSelectedGatewaySessionId(this), new ApiCallback<ResponseBody>(this) {
            @Override
            public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {
                onSessionSuccess();
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError e) {
                onSessionFailure(e);
            }

        });
    }


    private void onSessionSuccess() {
        /* update session timestamp */
        AppPreferences.setSessionLastUpdateTimestamp(this);
        onValidSession();
        hideSessionLoadingModal();
    }

    private void onSessionFailure(ApiError e) {

        // A 401 hides the loading modal and raises the authorization-failed preference.
        // onSharedPreferenceChanged then gets a new token or sends the user to login, so no other
        // dialog or menu change happens here.
        if (e.getErrorCode() == 401) { //invalid access token
            hideSessionLoadingModal();
            AppPreferences.setAuthorizationFailed(this, true);
            return;
        }

        // Any failure other than 401 stops syncs, disables every tab but settings and checks the
        // settings item.
        hideSessionLoadingModal();
        stopPeriodicallyRefreshRooms();
        stopPeriodicallyRefreshWeather();
        stopPeriodicallySessionCheck();

        activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_settings).setChecked(true);
        activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_home).setEnabled(false);
        activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_rooms).setEnabled(false);
        MenuItem chartMenuItem = activityMainBinding.bottomNavigationContainer.bottomNavigation.getMenu().findItem(R.id.action_chart);
        if (chartMenuItem != null) {
            chartMenuItem.setEnabled(false);
        }

        // A 503 or no network means the gateway cannot be reached: if the gateways screen is not
        // visible the app switches to it, otherwise an alert is shown there.
        if (e.getErrorCode() == 503 || e.getErrorCode() == NETWORK_UNAVAILABLE_ERROR_CODE) {
            AppPreferences.setSelectedGatewayConnected(this, false);
            if (onGatewaysFragmentListener == null || !onGatewaysFragmentListener.isVisibleToUser()) {
                setFragment(GatewaysFragment.newInstance());
            } else { // display a gw disconnected alert and update the gw connection mode
                showGatewayNotConnectedDialog();
                onGatewaysFragmentListener.setConnectionModeIcon();
            }
        } else {
            // Other errors keep the gateway marked connected but the session inactive; the
            // negative button reads Cancel on the gateways screen and Settings elsewhere.
            AppPreferences.setSelectedGatewayConnected(this, true);
            AppPreferences.setActiveSession(this, false);
            int dialogNegativeButtonTextRes =
                    (onGatewaysFragmentListener != null && onGatewaysFragmentListener.isVisibleToUser()) ? R.string.cancel : R.string.settings;
            showSessionNotActiveDialog(dialogNegativeButtonTextRes);
        }

    }

    @Override
    public void showGatewayNotConnectedDialog() {
        // Uses the shared failure dialog, which also adds a Try again button.
        showSessionFailureDialog(
                R.string.device_disconnected_title,
                R.string.check_device_connectivity_message,
                R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSessionFailureDialog();
                    }
                });
    }

    @Override
    public void showSessionNotActiveDialog(final int dialogNegativeButtonTextRes) {


        String gatewaySessionId = AppPreferences.getSelectedGatewaySessionId(this);
        // A missing session ID means creation failed; an existing one means renewal failed, and
        // the title is chosen to match.
        boolean isCreateFailed = gatewaySessionId == null;
        int titleRes = isCreateFailed ? R.string.create_session_failed_title : R.string.renew_session_failed_title;

        showSessionFailureDialog(
                titleRes,
                R.string.check_internet_connectivity_message,
                dialogNegativeButtonTextRes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // On the gateways screen the button just closes the dialog; elsewhere it
                        // opens the gateways screen.
                        if (onGatewaysFragmentListener != null && onGatewaysFragmentListener.isVisibleToUser()) {
                            hideSessionFailureDialog();
                        } else {
                            setFragment(GatewaysFragment.newInstance());
                        }

                    }
                }
        );

    }

    public void showSessionLoadingModal() {
        // While any instance's modal is showing, no second one is created.
        if (sessionModal != null && sessionModal.isShowing()) {
            return;
        }

        sessionModal = new GatewayConnectionDialog(this);
        // onDestroy tells this activity's modal by its owner.
        sessionModal.setOwnerActivity(this);
        // Reads the selected gateway's name, so a selection must already be loaded.
        sessionModal.setGatewayName(getSelectedGateway().getName());
        sessionModal.show();
    }

    public void hideSessionLoadingModal() {
        if (sessionModal != null) {
            sessionModal.dismiss();
            // Cleared after dismissing so the next show creates a fresh dialog.
            sessionModal = null;
        }
    }

    @Override
    public void goSettingsFragment() {
        // Unlike setFragment, this commits at once with an animation, leaves the back stack
        // untouched and does not set isFragmentAttached.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.fragment_container, SettingsFragment.newInstance());
        fragmentTransaction.commit();
    }

    public void showSessionFailureDialog(
            int titleResId,
            int messageResId,
            int dialogNegativeButtonTextResId,
            DialogInterface.OnClickListener clickListener) {

        // While a failure dialog is up, new requests are dropped, so the first failure's title and
        // buttons stay.
        if (sessionFailureDialog != null && sessionFailureDialog.isShowing()) {
            return;
        }

        // The dialog cannot be cancelled with back or an outside tap; Try again closes it and runs
        // the whole session check again.
        sessionFailureDialog = new AlertDialog.Builder(this)
                .setTitle(getString(titleResId))
                .setMessage(getString(messageResId))
                .setNegativeButton(getString(dialogNegativeButtonTextResId), clickListener)
                .setPositiveButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSessionFailureDialog();
                        checkSessionForSelectedGateway();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and a network that
        // exists but is not connected also counts as unavailable.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        }
        return isAvailable;
    }

    public void hideSessionFailureDialog() {
        if (sessionFailureDialog != null) {
            // Cleared after dismissing, so a later showSessionFailureDialog is not blocked by the
            // check for a dialog that is showing.
            sessionFailureDialog.dismiss();
            sessionFailureDialog = null;
        }
    }

    public void setupMenu(Menu bottomNavMenu) {

        // A menu that already has items is left unchanged, which also keeps repeated calls from
        // adding duplicates.
        if (bottomNavMenu.size() > 0)
            return;

        // The three items get orders 0, 1 and 2, so getItem(0), getItem(1) and getItem(2) are
        // home, rooms and settings when their icons are set.
        bottomNavMenu.add(0, R.id.action_home,
                0, R.string.menu_home);
        bottomNavMenu.getItem(0).setIcon(R.drawable.ic_home);

        bottomNavMenu.add(0, R.id.action_rooms,
                1, R.string.menu_rooms);
        bottomNavMenu.getItem(1).setIcon(R.drawable.ic_tabbar_logo);

        bottomNavMenu.add(0, R.id.action_settings,
                2, R.string.menu_settings);
        bottomNavMenu.getItem(2).setIcon(R.drawable.ic_settings);

    }

    @Override
    public void startPeriodicallyRefreshRooms() {
        // Each start/stop pair hands the schedule to its sync helper; the session paths and
        // lifecycle methods above decide when.
        roomsSyncUtils.setPeriodicallyAction(this);
    }

    @Override
    public void stopPeriodicallyRefreshRooms() {
        roomsSyncUtils.cancelPeriodicallyAction();
    }

    @Override
    public void startPeriodicallyRefreshWeather() {
        weatherSyncUtils.setPeriodicallyAction(this);
    }

    @Override
    public void stopPeriodicallyRefreshWeather() {
        weatherSyncUtils.cancelPeriodicallyAction();
    }

    @Override
    public void startPeriodicallySessionCheck() {
        sessionRefreshUtils.setPeriodicallyAction(this);
    }

    @Override
    public void stopPeriodicallySessionCheck() {
        sessionRefreshUtils.cancelPeriodicallyAction();
    }

    @Override
    public void startPeriodicallyRefreshGateways() {
        gatewaysSyncUtils.setPeriodicallyAction(this);
    }

    @Override
    public void stopPeriodicallyRefreshGateways() {
        gatewaysSyncUtils.cancelPeriodicallyAction();

    }


}
