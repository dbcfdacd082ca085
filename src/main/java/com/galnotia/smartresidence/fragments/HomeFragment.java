/*
 * Shows the selected room on a circular seek arc and lets the user pick a temporary manual
 * temperature, either by dragging the arc or with the plus and minus buttons. Room data comes from
 * a cursor held by the host MainActivity. initRoomTemperaturesSeekArc reads the row at the
 * activity's current index and paints the current and set temperatures. User input then flows
 * through lockRefreshView, setRoomTimedManualTemperature, the API call and a content-provider
 * update, which ends in unlockRefreshView. The flags refreshViewLocked and
 * periodicallySetRoomsCursorStopped are shared by these paths: during an edit, the activity's
 * periodic room refresh and room stepping stay stopped and the arc's values are not repainted.
 * onAttach has to run first, since it stores the activity listener that the room, dialog and
 * periodic-task calls go through.
 */
package com.galnotia.smartresidence.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.FragmentHomeBinding;
import com.galnotia.smartresidence.listeners.OnHomeFragmentListener;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Requests.ManualTemperatureBody;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbContract;
import com.galnotia.smartresidence.providers.DbUtils;
import com.galnotia.smartresidence.utilities.SeekArc;
import com.galnotia.smartresidence.utilities.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HomeFragment extends Fragment implements OnHomeFragmentListener {

    /**
     * Log tag for the arc tracking messages; the arc listener checks Log.isLoggable against it
     * before building its debug and info strings.
     */
    public final static String SEEK_ARC_TRACKING = "seekArcTracking";
    /**
     * Used both to debounce plus and minus clicks and, in demo mode, to hold the progress dialog
     * before refresh is unlocked.
     */
    public final static int CLICK_PROGRESS_HANDLER_TIMEOUT_IN_MILLIS = 1000;
    /**
     * Arc progress counts tenths of a degree above 10.0°, so progress p stands for 10 + p/10
     * degrees; stored temperatures are in tenths, hence progress = tenths - 100.
     */
    private static final int RAD_MAX_PROGRESS = 250;
    private static final int TRV_MAX_PROGRESS = 200;
    /**
     * Drag limit for TRV systems: 180 is 28.0°, below the 200 set as the arc's maximum, while RAD
     * systems use 250 for both.
     */
    private static final int TRV_DRAG_MAX_PROGRESS = 180;
    private OnMainActivityListener onMainActivityListener;
    private FragmentHomeBinding fragmentHomeBinding;
    /**
     * While true, initRoomTemperaturesSeekArc still updates control visibility but returns before
     * rewriting the arc, labels and limiters, so a periodic refresh cannot overwrite a value the
     * user is choosing.
     */
    private boolean refreshViewLocked = false;
    /**
     * Records that this fragment has stopped the activity's periodic room refresh and room
     * stepping, so lockRefreshView stops them once and unlockRefreshView restarts them only if
     * they were stopped here.
     */
    private boolean periodicallySetRoomsCursorStopped = false;
    /**
     * A single handler and runnable pair lets postDelayedClickProgressHandlerExecution cancel a
     * pending send before posting a new one.
     */
    private final Handler onClickProgressHandler = new Handler();
    private final Runnable onClickProgressHandlerCallback = new Runnable() {
        @Override
        public void run() {
            // Runs after the last plus or minus click and sends whatever the arc shows at that
            // moment, snapped to half degrees: progress 133 gives 133/5 = 26.6, rounded to 27, so
            // 10 + 13.5 = 23.5°, sent as 235 tenths.
            int progress = fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.getProgress();
            double selectedManualTemperature = 10f + 0.5f * Math.round(progress / 5f);
            Log.d(SEEK_ARC_TRACKING, "onClickProgressHandlerCallback: " + selectedManualTemperature + " prog " + progress);
            setRoomTimedManualTemperature((int) (selectedManualTemperature * 10));
        }
    };

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon
     * screen orientation changes)
     */
    public HomeFragment() {
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity. Registering this
        // fragment as the activity's onHomeFragmentListener lets the activity call back into
        // initRoomTemperaturesSeekArc, initWeatherView, setAwayModeLabelVisibility and
        // isVisibleToUser.
        onMainActivityListener = (MainActivity) context;
        ((MainActivity) context).onHomeFragmentListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept in a field because every later method, including the delayed
        // callbacks, reaches the views through it.
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        View rootView = fragmentHomeBinding.getRoot();
        if (AppPreferences.isDemoModeEnabled(getContext())) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.ic_demo_move);
            fragmentHomeBinding.demoIcon.startAnimation(animation);
        }
        fragmentHomeBinding.seekArcContainer.insideSeekArcRoomInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the room info asks the activity to set its room cursor index, with the
                // periodic stepping task stopped before that call and started again after it.
                onMainActivityListener.stopPeriodicallySetCurrentRoomCursorIndex();
                onMainActivityListener.setCurrentRoomsCursorIndex();
                onMainActivityListener.startPeriodicallySetCurrentRoomCursorIndex();
            }
        });
        fragmentHomeBinding.connectionModeIcon.setImageResource(Utils.getActiveConnectionModeHomeIcon(getContext()));
        // The loader stays up until initRoomTemperaturesSeekArc, called at the end, switches to
        // the room view or to the empty state.
        showLoading();
        initWeatherView(getContext());
        boolean isRad = AppPreferences.isSelectedGatewaySystemTypeRad(getContext());
        // The arc maximum and drag limit depend on the gateway system type and are set before
        // initRoomTemperaturesSeekArc places the progress, so the first value is placed against
        // the right range.
        fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setMax(isRad ? RAD_MAX_PROGRESS : TRV_MAX_PROGRESS);
        fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setDragMax(isRad ? RAD_MAX_PROGRESS : TRV_DRAG_MAX_PROGRESS);
        initRoomTemperaturesSeekArc();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A plus or minus value not sent yet is dropped with the screen, and the periodic tasks
        // that the click stopped start again.
        onClickProgressHandler.removeCallbacks(onClickProgressHandlerCallback);
        unlockRefreshView();
    }

    @Override
    public void setAwayModeLabelVisibility() {
        // INVISIBLE rather than GONE keeps the label's space in the layout, so nothing around it
        // shifts when away mode changes.
        int awayModeVisibility = AppPreferences.isAwayModeActive(getContext()) ? View.VISIBLE : View.INVISIBLE;
        fragmentHomeBinding.seekArcContainer.awayModeBlock.setVisibility(awayModeVisibility);
    }

    @Override
    public void initRoomTemperaturesSeekArc() {
        //Get the current active room.
        Cursor roomsCursor = onMainActivityListener.getRoomsCursor();
        // A null, empty or closed cursor leads to the empty state, and the periodic room stepping
        // is not restarted in that case.
        if (roomsCursor != null && roomsCursor.getCount() != 0 && !roomsCursor.isClosed()) {
            int maxProgress = AppPreferences.isSelectedGatewaySystemTypeRad(getContext()) ? RAD_MAX_PROGRESS :
                    TRV_MAX_PROGRESS;
            // The six limiter arcs get the same maximum as the main arc, so a progress value means
            // the same temperature on every arc.
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setMax(maxProgress);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setMax(maxProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setMax(maxProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setMax(maxProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setMax(maxProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setMax(maxProgress);
            roomsCursor.moveToPosition(onMainActivityListener.getCurrentRoomsCursorIndex());
            //Get the room's current temperature.
            Integer currentTemperature = DbUtils.getInteger(roomsCursor, 2);
            // A null current temperature hides the controls and later shows "--.-"; the away
            // working mode hides the controls too, even with a known temperature.
            boolean cTempSet = currentTemperature != null;
            boolean settedWorkingMode = AppPreferences.isAwayWorkingModeSet(getContext());
            //If there is a current temperature and the away working mode is not set, show the temperature controls.
            if (cTempSet && !settedWorkingMode) {
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.increaseTemperatureButton.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.decreaseTemperatureButton.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setVisibility(View.VISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setVisibility(View.VISIBLE);
            } else {
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setVisibility(View.GONE);
                fragmentHomeBinding.seekArcContainer.increaseTemperatureButton.setVisibility(View.INVISIBLE);
                fragmentHomeBinding.seekArcContainer.decreaseTemperatureButton.setVisibility(View.INVISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setVisibility(View.INVISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setVisibility(View.INVISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setVisibility(View.INVISIBLE);
                fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setVisibility(View.INVISIBLE);
            }
            // Visibility is refreshed even while locked, but values are not. Returning here also
            // skips showRoomDataView and the restart of room stepping at the end; these wait for
            // unlockRefreshView and the next call.
            if (refreshViewLocked) {
                return;
            }
            roomsCursor.moveToPosition(onMainActivityListener.getCurrentRoomsCursorIndex());
            // The target comes from the column of the room's mode (see getSetTemperature); a value
            // of 0 or less falls back to 230, that is 23.0°, which becomes progress 130.
            int setTemperature = getSetTemperature(roomsCursor);
            if (setTemperature <= 0) {
                setTemperature = 230;
            }
            double dSetTemperature = setTemperature / 10.0;
            // Example: 215 tenths is 21.5°, and 21.5 * 10 - 100 = 115. Targets under 10.0° would
            // give a negative progress and are clamped to 0, the arc's start.
            int roundSetTemperatureProgress = (int) (dSetTemperature * 10 - 100);
            if (roundSetTemperatureProgress < 0) {
                roundSetTemperatureProgress = 0;
            }
            String roomName = roomsCursor.getString(1);
            // Names longer than 14 characters are cut to their first 11 plus "...", so the shown
            // name never exceeds 14 characters; a 20-character name shows its first 11 and the
            // dots.
            if (roomName.length() > 14) {
                roomName = roomName.substring(0, 11);
                roomName += "...";
            }
            if (cTempSet) {
                double dCurrentTemperature = currentTemperature / 10.0;
                String cTemp = String.valueOf(dCurrentTemperature) + "°";
                // Same tenths-to-progress mapping as the target: 210 tenths is 21.0° and progress
                // 110.
                int roundCurrentTemperatureProgress = (int) (dCurrentTemperature * 10 - 100);
                if (roundCurrentTemperatureProgress < 0) {
                    roundCurrentTemperatureProgress = 0;
                }
                fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setText(cTemp);
                fragmentHomeBinding.seekArcContainer.seekArcRoomName.setText(roomName.toUpperCase());
                // The listener is detached before the programmatic setProgress so an earlier
                // listener cannot handle it as input and lock refresh; a new one is attached below
                // only when the controls are shown.
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setOnSeekArcChangeListener(null);
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setProgress(roundSetTemperatureProgress);
                // The two current-temperature markers sit one unit apart, at progress + 1 and
                // progress, bracketing the current value.
                fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setProgress(roundCurrentTemperatureProgress + 1);
                fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setProgress(roundCurrentTemperatureProgress);
            } else {
                fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setText("--.-");
                fragmentHomeBinding.seekArcContainer.seekArcRoomName.setText(roomName.toUpperCase());
                // Cleared as above, so the listener of an earlier room does not lock refresh.
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setOnSeekArcChangeListener(null);
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setProgress(0);
            }
            //If the current temperature is known and the away working mode is not set, attach a listener
            // to the arc sliding that will update a temporary "manual temperature" only after a user action.
            if (cTempSet && !settedWorkingMode) {
                // Recomputed from the same column as above and held in final locals because the
                // anonymous listeners below capture them.
                final double currentRoomTemperature = currentTemperature / 10.0;
                int roundCurrentTemperatureProgress = (int) (currentRoomTemperature * 10 - 100);
                if (roundCurrentTemperatureProgress < 0) {
                    roundCurrentTemperatureProgress = 0;
                }
                final int currentTemperatureProgress = roundCurrentTemperatureProgress;
                // Draws the limiters for the stored target before any input, the same way
                // onProgressChanged redraws them while the arc moves.
                setManualTemperaturesLimiters(currentRoomTemperature, dSetTemperature,
                        currentTemperatureProgress, roundSetTemperatureProgress);
                fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc
                        .setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
                            // Per-listener state in degrees: the value at touch start and the last
                            // value seen while moving; 0 means no progress change has been seen
                            // since this listener was attached.
                            double initialManualTemperature = 0;
                            double selectedManualTemperature = 0;

                            @Override
                            public void onProgressChanged(SeekArc seekArc, int progress,
                                                          boolean fromUser) {
                                // Any progress change locks refresh, whether from a drag or from
                                // the plus and minus buttons, since fromUser is not checked;
                                // lockRefreshView stops the periodic tasks only on the first call.
                                lockRefreshView();
                                // Snaps to half degrees: progress 127 gives 25.4, rounded to 25,
                                // so 10 + 12.5 = 22.5°.
                                selectedManualTemperature = 10f + 0.5f * Math.round(progress / 5f);
                                setManualTemperaturesLimiters(currentRoomTemperature,
                                        selectedManualTemperature, currentTemperatureProgress, progress);
                                if (Log.isLoggable(SEEK_ARC_TRACKING, Log.DEBUG)) {
                                    Log.d(SEEK_ARC_TRACKING, "Progress tracking value: " + selectedManualTemperature + " prog " + progress);
                                }
                                fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setText(String.valueOf(selectedManualTemperature) + "°");
                            }

                            @Override
                            public void onStartTrackingTouch(SeekArc seekArc) {
                                // During a drag the manual value label replaces the current
                                // temperature label; onStopTrackingTouch or the send paths swap
                                // them back.
                                fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setVisibility(View.INVISIBLE);
                                fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setVisibility(View.VISIBLE);
                                initialManualTemperature = 10f + 0.5f * Math.round(seekArc.getProgress() / 5f);
                                if (Log.isLoggable(SEEK_ARC_TRACKING, Log.INFO)) {
                                    Log.i(SEEK_ARC_TRACKING, "Start tracking value: " + initialManualTemperature);
                                }
                            }


                            @Override
                            public void onStopTrackingTouch(SeekArc seekArc) {
                                if (Log.isLoggable(SEEK_ARC_TRACKING, Log.INFO)) {
                                    Log.i(SEEK_ARC_TRACKING, "Stop tracking value: " + selectedManualTemperature + "  initial: " + initialManualTemperature);
                                }
                                // A send happens only if the arc moved and ended on a different
                                // half degree than at touch start; a drag from 23.0° back to 23.0°
                                // just restores the labels and unlocks. During a send the lock
                                // stays on until the DB update or the error path releases it.
                                if (selectedManualTemperature > 0 && selectedManualTemperature != initialManualTemperature) {
                                    setRoomTimedManualTemperature((int) (selectedManualTemperature * 10));
                                } else {
                                    fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setVisibility(View.INVISIBLE);
                                    fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setVisibility(View.VISIBLE);
                                    unlockRefreshView();
                                }
                            }
                        });

                fragmentHomeBinding.seekArcContainer.decreaseTemperatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lockRefreshView();
                        // Minus moves 5 units, one half degree, from wherever the arc is and
                        // clamps at 0 (10.0°). The value is snapped later by the callback, so 133
                        // - 5 = 128 is sent as 23.0°.
                        int progress = fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.getProgress();
                        progress -= 5;
                        fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setProgress(progress <= 0 ? 0 : progress);
                        // Debounced: only the last of several quick clicks reaches
                        // setRoomTimedManualTemperature.
                        postDelayedClickProgressHandlerExecution();
                    }
                });

                fragmentHomeBinding.seekArcContainer.increaseTemperatureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lockRefreshView();
                        int progress = fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.getProgress();
                        progress += 5;
                        // Each click adds 5 units, which is 0.5°. The result is clamped to the
                        // system type's maximum: 250 (35.0°) for RAD, 200 (30.0°) for TRV.
                        fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setProgress(progress > maxProgress ? maxProgress : progress);
                        postDelayedClickProgressHandlerExecution();
                    }
                });

                fragmentHomeBinding.seekArcContainer.poweringIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
            //Set the correct image for the powering icon based on the device current function mode.
            if (cTempSet) {
                // The icon depends on the winter operating mode and is handed the cursor still
                // positioned on the current room row.
                boolean isWinter = AppPreferences.isWinterOpModeSet(getContext());
                if (isWinter) {
                    Utils.setHeatingIcon(roomsCursor, fragmentHomeBinding.seekArcContainer.poweringIcon);
                } else {
                    Utils.setCoolingIcon(roomsCursor, fragmentHomeBinding.seekArcContainer.poweringIcon);
                }
            } else {
                // Without a current temperature the powering icon is hidden.
                fragmentHomeBinding.seekArcContainer.poweringIcon.setVisibility(View.INVISIBLE);
            }
            // Reached only when refresh is unlocked: show the room, update the away label, and
            // resume the activity's room stepping.
            showRoomDataView();
            setAwayModeLabelVisibility();
            onMainActivityListener.startPeriodicallySetCurrentRoomCursorIndex();
        } else {
            showNoRecordText();
        }
    }

    @Override
    public void initWeatherView(Context context) {
        // Both weather views start hidden and are shown only when a weather value is saved and the
        // selected gateway has coordinates other than empty or "0.0,0.0".
        fragmentHomeBinding.weatherTemperature.setVisibility(View.INVISIBLE);
        fragmentHomeBinding.weatherIcon.setVisibility(View.INVISIBLE);
        boolean isSavedWeather = AppPreferences.isWeatherSaved(context);
        if (!isSavedWeather) {
            return;
        }
        String selectedGatewayLatLng = AppPreferences.getSelectedGatewayLatitudeLongitude(context);
        if (selectedGatewayLatLng == null || selectedGatewayLatLng.equals("") || selectedGatewayLatLng.equals("0.0,0.0")) {
            return;
        }
        String temperature = AppPreferences.getWeatherTemperature(context);
        String iconName = AppPreferences.getWeatherIcon(context);
        fragmentHomeBinding.weatherTemperature.setText(String.format(getString(R.string.weather_in_home_text), temperature));
        fragmentHomeBinding.weatherTemperature.setVisibility(View.VISIBLE);
        // The icon is found by name, "ic_weather_" plus the saved icon name, among the package's
        // drawables.
        fragmentHomeBinding.weatherIcon.setImageResource(getResources().getIdentifier("ic_weather_" + iconName, "drawable", context.getPackageName()));
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        fragmentHomeBinding.weatherIcon.setVisibility(View.VISIBLE);
        fragmentHomeBinding.weatherIcon.setAnimation(animation);
    }

    private void lockRefreshView() {
        // onProgressChanged calls this on every arc step, but thanks to this guard the activity's
        // stop methods run only on the first call.
        if (!periodicallySetRoomsCursorStopped) {
            onMainActivityListener.stopPeriodicallyRefreshRooms();
            onMainActivityListener.stopPeriodicallySetCurrentRoomCursorIndex();
            periodicallySetRoomsCursorStopped = true;
        }
        refreshViewLocked = true;
    }

    private void unlockRefreshView() {
        // Does nothing unless lockRefreshView stopped the tasks; otherwise it restarts both
        // periodic tasks and clears both flags, so the next initRoomTemperaturesSeekArc repaints
        // values again.
        if (periodicallySetRoomsCursorStopped) {
            onMainActivityListener.startPeriodicallyRefreshRooms();
            onMainActivityListener.startPeriodicallySetCurrentRoomCursorIndex();
            periodicallySetRoomsCursorStopped = false;
            refreshViewLocked = false;
        }
    }

    private void postDelayedClickProgressHandlerExecution() {
        //Drop any pending execution so repeated plus/minus clicks only send the last progress.
        onClickProgressHandler.removeCallbacks(onClickProgressHandlerCallback);
        // Example: three clicks 300 ms apart produce one send, 1000 ms after the third.
        onClickProgressHandler.postDelayed(onClickProgressHandlerCallback,
                CLICK_PROGRESS_HANDLER_TIMEOUT_IN_MILLIS);
    }

    private void setRoomTimedManualTemperature(int manualTemperature) {
        // The progress dialog shown here is hidden by setRoomTimedManualTemperatureOnlyInDB or by
        // the API error path.
        onMainActivityListener.showProgressDialog();
        String activeProgram = "timedManual";
        ManualTemperatureBody manualTemperatureBody = new ManualTemperatureBody(activeProgram, manualTemperature);
        Cursor roomsCursor = onMainActivityListener.getRoomsCursor();
        // The room ID is column 0 of the row the cursor is on now; no moveToPosition is done here,
        // so the row depends on where initRoomTemperaturesSeekArc or the activity last left the
        // cursor.
        final String roomId = roomsCursor.getString(0);
        // Demo mode skips the network and writes the value straight to the local room record.
        if (AppPreferences.isDemoModeEnabled(getContext())) {
            setRoomTimedManualTemperatureOnlyInDB(roomId, manualTemperatureBody, true);
            fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setVisibility(View.INVISIBLE);
            fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setVisibility(View.VISIBLE);
        } else {
            setRoomTimedManualTemperatureInApiThenDb(roomId, manualTemperatureBody);
        }
    }

    /**
     * Set a new temporary temperature for one room first on the API and then on the DB record.
     *
     * @param roomId              the ID of the room to brand with a new temperature.
     * @param manualTemperatureBody     the structure containing the new temperature for the room.
     */
    private void setRoomTimedManualTemperatureInApiThenDb(final String roomId,
                                                          final ManualTemperatureBody manualTemperatureBody) {
        ApiCall.setRoomManualTemperature(getContext(), roomId, manualTemperatureBody,
                new ApiCallback<ResponseBody>(getContext()) {
                    @Override
                    public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {
                        // On success the modified timestamp is stored first, then the local row is
                        // updated; that DB step also hides the dialog and unlocks refresh.
                        AppPreferences.setRoomModifiedTimestamp(HomeFragment.this.getContext(), Utils.getCurrentTimestamp());
                        setRoomTimedManualTemperatureOnlyInDB(roomId, manualTemperatureBody, false);
                        fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setVisibility(View.INVISIBLE);
                        fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRequestFinishedWithErrors(ApiError apiError) {
                        // On failure the error message goes to a snackbar and the local row is
                        // left unchanged.
                        onMainActivityListener.showSnackBarMessage(apiError.getErrorMessage(), false);
                        Cursor roomsCursor = onMainActivityListener.getRoomsCursor();
                        // On failure the arc is reset to the column of the room's mode, with
                        // the same 230 fallback. For example, 200 tenths gives progress 100.
                        double setTemperature = getSetTemperature(roomsCursor);
                        setTemperature = setTemperature <= 0 ? 230 : setTemperature;
                        int setTemperatureProgress = (int) (setTemperature / 10.0 * 10 - 100);
                        fragmentHomeBinding.seekArcContainer.roomTemperaturesSeekArc.setProgress(setTemperatureProgress);
                        fragmentHomeBinding.seekArcContainer.manualTemperatureValue.setVisibility(View.INVISIBLE);
                        fragmentHomeBinding.seekArcContainer.currentTemperatureValue.setVisibility(View.VISIBLE);
                        onMainActivityListener.hideProgressDialog();
                        unlockRefreshView();
                    }
                });
    }

    /**
     * Picks the target column from the mode text in column 6, compared case-insensitively: COMFORT
     * reads column 10, ECO column 11, STANDBY column 9, and any other mode column 8. Callers
     * replace a result of 0 or less with 230.
     */
    private int getSetTemperature(Cursor roomsCursor) {
        int setTemperature;
        switch (roomsCursor.getString(6).toUpperCase()) {
            case "COMFORT":
                setTemperature = roomsCursor.getInt(10);
                break;
            case "ECO":
                setTemperature = roomsCursor.getInt(11);
                break;
            case "STANDBY":
                setTemperature = roomsCursor.getInt(9);
                break;
            default:
                setTemperature = roomsCursor.getInt(8);
                break;
        }
        return setTemperature;
    }

    /**
     * Updates only active_program and manual_temperature of the room row addressed by its ID URI.
     */
    private void setRoomTimedManualTemperatureOnlyInDB(final String roomId, final ManualTemperatureBody manualTemperatureBody, boolean isDemoModeResponse) {
        ContentResolver contentResolver = getContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("active_program", manualTemperatureBody.getActiveProgram());
        contentValues.put("manual_temperature", manualTemperatureBody.getManualTemperature());
        Uri uriWithId = DbContract.RoomEntry.buildRoomUriWithId(roomId);
        contentResolver.update(uriWithId, contentValues, null, null);
        // In demo mode the dialog stays up for 1000 ms before it is hidden and refresh is
        // unlocked; on the API path both happen at once.
        if(isDemoModeResponse){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onMainActivityListener.hideProgressDialog();
                    unlockRefreshView();
                }
            }, CLICK_PROGRESS_HANDLER_TIMEOUT_IN_MILLIS);
        }else {
            onMainActivityListener.hideProgressDialog();
            unlockRefreshView();
        }
    }

    /**
     * Draws the markers relating the current temperature to the chosen one. Labels are switched
     * off first, so only the branch taken turns its labels on. Example: current 21.0° (progress
     * 110) and chosen 23.5° (progress 135) take the middle branch, with the first after-limiter at
     * 135 labelled 23.5 in red, the second at 110, and the current markers at 110 and 111 with
     * 21.0 in black.
     */
    private void setManualTemperaturesLimiters(double currentRoomTemperature,
                                               double manualTemperature, int currentTemperatureProgress,
                                               int manualTemperatureProgress) {
        fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setShow_text_on_arc(false);
        fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setShow_text_on_arc(false);
        fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setShow_text_on_arc(false);
        fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setShow_text_on_arc(false);
        // Chosen value below the current one: the after-limiters are cleared, and the
        // before-limiters mark the span, with the chosen value labelled in red.
        if (currentRoomTemperature > manualTemperature) {
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setProgress(0);
            // The expression evaluates to currentTemperatureProgress.
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setProgress(
                    currentTemperatureProgress - manualTemperatureProgress + manualTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setText_on_arc_color(Color.RED);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setText_on_arc(String.valueOf(manualTemperature));
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setProgress(manualTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setProgress(currentTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setText_on_arc_color(Color.BLACK);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setText_on_arc(String.valueOf(currentRoomTemperature));
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setProgress(currentTemperatureProgress + 1);
        } else if (currentRoomTemperature < manualTemperature) {
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setText_on_arc_color(Color.RED);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setText_on_arc(String.valueOf(manualTemperature));
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setProgress(manualTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setProgress(currentTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setText_on_arc_color(Color.BLACK);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setText_on_arc(String.valueOf(currentRoomTemperature));
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setProgress(currentTemperatureProgress);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setProgress(currentTemperatureProgress + 1);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setProgress(0);
        } else {
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstAfterLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondAfterLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.manualTemperatureFirstBeforeLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.manualTemperatureSecondBeforeLimiter.setProgress(0);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setText_on_arc(String.valueOf(currentRoomTemperature));
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setText_on_arc_color(Color.BLACK);
            fragmentHomeBinding.seekArcContainer.currentTemperatureFirstLimiter.setProgress(currentTemperatureProgress + 1);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setShow_text_on_arc(true);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setText_on_arc(String.valueOf(manualTemperature));
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setText_on_arc_color(Color.RED);
            fragmentHomeBinding.seekArcContainer.currentTemperatureSecondLimiter.setProgress(currentTemperatureProgress);
        }
    }

    private void showLoading() {
        // Loading state: loader visible, arc container hidden.
        fragmentHomeBinding.homeFragmentLoader.setVisibility(View.VISIBLE);
        fragmentHomeBinding.seekArcContainer.realSeekArcContainer.setVisibility(View.INVISIBLE);
    }

    private void showRoomDataView() {
        fragmentHomeBinding.homeFragmentLoader.setVisibility(View.INVISIBLE);
        fragmentHomeBinding.seekArcContainer.realSeekArcContainer.setVisibility(View.VISIBLE);
    }

    private void showNoRecordText() {
        // Empty state: the loader and the arc container are both hidden.
        fragmentHomeBinding.homeFragmentLoader.setVisibility(View.INVISIBLE);
        fragmentHomeBinding.seekArcContainer.realSeekArcContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isVisibleToUser() {
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached and visible.
        return this.isVisible();
    }

    public void resetView() {
        // Uses the empty state, hiding the room view without clearing its values.
        showNoRecordText();
    }
}
