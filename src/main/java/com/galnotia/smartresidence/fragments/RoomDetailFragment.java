/*
 * Shows one room's stored state, loaded by a CursorLoader from the room URI passed in the
 * arguments, and lets the user switch between a manual and a scheduled program and pick a manual
 * temperature on a seek bar. Each load rebinds the views and, when a device is linked to the room,
 * reattaches the switch and seek bar listeners. In demo mode a change is written straight to the
 * content provider. Otherwise it goes to the API first and is stored only on success, and on error
 * the switch and bar are reverted. The activity's progress dialog and its periodic room refresh
 * bracket each request.
 */
package com.galnotia.smartresidence.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.constants.Constants;
import com.galnotia.smartresidence.databinding.FragmentRoomDetailBinding;
import com.galnotia.smartresidence.databinding.RoomListRowBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Requests.ActiveProgramBody;
import com.galnotia.smartresidence.models.Requests.ManualTemperatureBody;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.providers.DbUtils;
import com.galnotia.smartresidence.utilities.Utils;
import com.galnotia.smartresidence.views.TemperatureTypesView;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RoomDetailFragment extends Fragment implements View.OnClickListener,
		LoaderManager.LoaderCallbacks<Cursor> {

	/*
	This fragment displays detailed information about a room, letting the user to interact with it
	 */
	private FragmentRoomDetailBinding fragmentRoomDetailBinding;
	/**
	 * Cast from the attaching context in onAttach, and used for the progress dialog, snack bar
	 * messages and pausing or resuming the periodic room refresh.
	 */
	private OnMainActivityListener onMainActivityListener;
	public static final String ROOM_DETAIL_UI = "roomDetailUI";
	/**
	 * Tag for the seek bar logs, which are written only when Log.isLoggable reports INFO for it.
	 */
	public static final String SEEK_BAR_TRACKING = "seekArcTracking";

	/**
	 * Content URI of the shown room. Its last path segment is the room id sent with each API
	 * request, and it is also the row updated in the provider.
	 */
	private Uri mUri;
	/**
	 * Kept in a field so setTemperatureModeSwitchWithoutListener can reattach the listener built
	 * by the latest load.
	 */
	private CompoundButton.OnCheckedChangeListener temperatureModeSwitchListener;

	/**
	 * Identifies the room loader; onCreateLoader throws for any other id.
	 */
	private static final int ID_ROOM_LOADER = 66;


	public RoomDetailFragment() {
	}

	public static RoomDetailFragment newInstance() {
		return new RoomDetailFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The hosting context must be a MainActivity, or this cast throws ClassCastException.
		this.onMainActivityListener = (MainActivity) context;
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are required here: RoomsFragment stores the room URI as a string under this
		// key before showing this fragment.
		mUri = Uri.parse(args.getString(RoomsFragment.BUNDLE_ROOM_URI_KEY));
		if (mUri == null) throw new NullPointerException("URI for DetailRoom cannot be null");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		this.fragmentRoomDetailBinding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_room_detail, container, false);
		View rootView = fragmentRoomDetailBinding.getRoot();
		this.fragmentRoomDetailBinding.topBar.connectionModeIcon.setImageResource(Utils.getActiveConnectionModeHomeIcon(getContext()));
		this.fragmentRoomDetailBinding.topBar.connectionModeIcon.setVisibility(View.VISIBLE);
		this.fragmentRoomDetailBinding.topBar.backButton.setVisibility(View.VISIBLE);
		// This pop listener is replaced in onResume by the fragment itself, whose onClick swaps in
		// a new RoomsFragment instead of popping.
		this.fragmentRoomDetailBinding.topBar.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStackImmediate();
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.fragmentRoomDetailBinding.topBar.backButton.setOnClickListener(this);
		// Started here, after onActivityCreated has set the mUri that the loader queries;
		// initLoader reuses an existing loader with this id rather than creating another.
		getLoaderManager().initLoader(ID_ROOM_LOADER, null, this);
	}

	/**
	 * Applies the switch's look. Either manual flag turns the track on, enables the seek bar with
	 * its value shown and hides the preset temperature types; otherwise the bar is disabled and
	 * the types are shown. The manual and timed manual icons are set in both the room row and the
	 * detail view.
	 */
	private void setTemperatureModeSwitchedChanges(boolean manualModeActive, boolean timedManualModeActive) {
		if (manualModeActive || timedManualModeActive) {
			fragmentRoomDetailBinding.temperatureModeSwitch.setTrackDrawable(ContextCompat.getDrawable(getContext(),
					R.drawable.custom_switch_on));
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setEnabled(true);
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setThumb(ContextCompat.
					getDrawable(getContext(), R.drawable.custom_seek_bar_thumb_enabled));
			fragmentRoomDetailBinding.manualTemperatureValue.setVisibility(View.VISIBLE);
			fragmentRoomDetailBinding.temperaturesTypesContainer.setVisibility(View.INVISIBLE);
			// Exactly one of the two icons is shown, in both places, matching whichever flag is
			// set.
			if(manualModeActive){
				fragmentRoomDetailBinding.roomRowContainer.manualModeIcon.setVisibility(View.VISIBLE);
				fragmentRoomDetailBinding.manualModeIcon.setVisibility(View.VISIBLE);
				fragmentRoomDetailBinding.roomRowContainer.timedManualModeIcon.setVisibility(View.INVISIBLE);
				fragmentRoomDetailBinding.timedManualModeIcon.setVisibility(View.INVISIBLE);
			}else if(timedManualModeActive){
				fragmentRoomDetailBinding.roomRowContainer.timedManualModeIcon.setVisibility(View.VISIBLE);
				fragmentRoomDetailBinding.timedManualModeIcon.setVisibility(View.VISIBLE);
				fragmentRoomDetailBinding.roomRowContainer.manualModeIcon.setVisibility(View.INVISIBLE);
				fragmentRoomDetailBinding.manualModeIcon.setVisibility(View.INVISIBLE);
			}else{
				fragmentRoomDetailBinding.roomRowContainer.timedManualModeIcon.setVisibility(View.INVISIBLE);
				fragmentRoomDetailBinding.timedManualModeIcon.setVisibility(View.INVISIBLE);
				fragmentRoomDetailBinding.roomRowContainer.manualModeIcon.setVisibility(View.INVISIBLE);
				fragmentRoomDetailBinding.manualModeIcon.setVisibility(View.INVISIBLE);
			}
		}else {
			fragmentRoomDetailBinding.temperatureModeSwitch.setTrackDrawable(ContextCompat.getDrawable(getContext(),
					R.drawable.custom_switch_off));
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setEnabled(false);
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setThumb(ContextCompat.
					getDrawable(getContext(), R.drawable.custom_seek_bar_thumb_disabled));
			fragmentRoomDetailBinding.manualTemperatureValue.setVisibility(View.INVISIBLE);
			fragmentRoomDetailBinding.temperaturesTypesContainer.setVisibility(View.VISIBLE);
			// With neither flag set, only the detail view's manual icon stays visible; the row's
			// icons and both timed icons are hidden.
			fragmentRoomDetailBinding.roomRowContainer.timedManualModeIcon.setVisibility(View.INVISIBLE);
			fragmentRoomDetailBinding.timedManualModeIcon.setVisibility(View.INVISIBLE);
			fragmentRoomDetailBinding.roomRowContainer.manualModeIcon.setVisibility(View.INVISIBLE);
			fragmentRoomDetailBinding.manualModeIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle loaderArgs) {
		switch (id) {
			case ID_ROOM_LOADER:
				// Queries the room row at mUri with the shared room projection; the column indexes
				// read in onLoadFinished follow that projection.
				return new CursorLoader(getContext(),
						mUri,
						Constants.ROOM_PROJECTION,
						null,
						null,
						null);

			default:
				throw new RuntimeException("Loader Not Implemented: " + id);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
		// A null or empty cursor leaves the views as they were.
		boolean cursorHasData = cursor != null && cursor.moveToFirst();
		if (!cursorHasData) {
			return;
		}
		RoomListRowBinding roomListRowBinding = fragmentRoomDetailBinding.roomRowContainer;
		// Fills the embedded room row with name, temperature, humidity and status icons from the
		// same cursor.
		Utils.setRoomSummary(cursor, getContext(), roomListRowBinding.roomName,
				roomListRowBinding.roomTemperature, roomListRowBinding.temperatureMeasureUnit,
				roomListRowBinding.roomHumidity, roomListRowBinding.humidityMeasureUnit,
				roomListRowBinding.poweringIcon, roomListRowBinding.ventilationIcon,
				roomListRowBinding.scheduledTemperatureIndicator, roomListRowBinding.manualModeIcon,
				roomListRowBinding.timedManualModeIcon);

		// A non-null value in column 2 marks a linked device; without one, the controls below are
		// shown but disabled.
		boolean isDeviceLinkedToRoom = DbUtils.getInteger(cursor, 2) != null;
		String activeProgram = cursor.getString(6);
		final String scheduledProgram = cursor.getString(7);
		// Program names are compared case-insensitively, and any name other than these two counts
		// as a scheduled program.
		boolean manualModeActive = activeProgram.equalsIgnoreCase("manual");
		boolean timedManualModeActive = activeProgram.equalsIgnoreCase("timedManual");
		String roomIconDefaultType = AppPreferences.getRoomIconNameById(getContext(),
				cursor.getString(0));
		if(roomIconDefaultType!=null){
			// The stored icon name plus the "_w" suffix is resolved at runtime to a drawable of
			// this package.
			int drawableResId = getResources().getIdentifier(roomIconDefaultType+"_w", "drawable", getContext().getPackageName());
			fragmentRoomDetailBinding.roomIcon.setImageResource(drawableResId);
		}
		// Preset temperature of the loaded program in degrees. For example, "COMFORT" with 215 in
		// its column gives 21.5, and other programs give 0.
		final double initialManualTemperature = getTemperatureValueByType(activeProgram,
				cursor);
		final int customInitialManualTemperature;
		// Column 8 holds the manual temperature in tenths of a degree. Zero or a negative value
		// falls back to 230, i.e. 23.0 degrees, which is also the value the bar returns to after a
		// failed request.
		if(cursor.getInt(8)>0){
			customInitialManualTemperature = cursor.getInt(8);
		}else {
			customInitialManualTemperature = 230;
		}
		final double manualTemperature = (double)customInitialManualTemperature/10;
		final String manualTemperatureText = String.valueOf(manualTemperature);
		// Without a linked device, the switch and bar are shown disabled at the manual
		// temperature, the active section is dimmed to 30% opacity, and the method returns before
		// any listener is attached.
		if (!isDeviceLinkedToRoom) {
			fragmentRoomDetailBinding.temperatureModeSwitch.setVisibility(View.VISIBLE);
			fragmentRoomDetailBinding.temperatureModeSwitch.setEnabled(false);
			// Cleared before setProgress so a listener from an earlier load does not react to the
			// programmatic change.
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setOnSeekBarChangeListener(null);
			fragmentRoomDetailBinding.manualTemperatureSeekBar.
					setProgress(barUnitsFromTemp(manualTemperature));
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setVisibility(View.VISIBLE);
			fragmentRoomDetailBinding.manualTemperatureSeekBar.setEnabled(false);
			TemperatureTypesView temperatureTypesView = new TemperatureTypesView(getContext(),
					fragmentRoomDetailBinding, onMainActivityListener, cursor);
			temperatureTypesView.initView(false);
			fragmentRoomDetailBinding.activeSection.setAlpha(0.30f);
			return;
		}

		fragmentRoomDetailBinding.manualTemperatureValue.setText(manualTemperatureText);
		// Detached first, so the loaded program is not sent back by the listener of an earlier
		// load.
		fragmentRoomDetailBinding.temperatureModeSwitch.setOnCheckedChangeListener(null);
		// The switch is on for either manual program; for example, "timedManual" checks it and
		// shows the timed icon.
		fragmentRoomDetailBinding.temperatureModeSwitch.setChecked(manualModeActive||timedManualModeActive);
		setTemperatureModeSwitchedChanges(manualModeActive, timedManualModeActive);
		fragmentRoomDetailBinding.temperatureModeSwitch.setVisibility(View.VISIBLE);

		// Built anew on each load so it captures this load's scheduled program and temperatures.
		// Turning the switch on requests "manual", and turning it off restores the room's
		// scheduled program.
		temperatureModeSwitchListener = new CompoundButton.
						OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						Log.i(ROOM_DETAIL_UI, "Temperature mode switch checked " + isChecked);
						onMainActivityListener.showProgressDialog();
						String programToSet = isChecked ? "manual" : scheduledProgram;
						ContentValues contentValues = new ContentValues();
						contentValues.put("active_program", programToSet);
						if (AppPreferences.isDemoModeEnabled(getContext())) {
							setRoomPropertiesOnlyInDb(contentValues, true);
						} else {
							if (programToSet.equals("manual")) {
								// Converted back to tenths, so 21.5 becomes 215; a loaded program
								// without a preset column gives 0.
								int lastSelectedManualTemperatureInt = (int) (initialManualTemperature * 10);
								ManualTemperatureBody manualTemperatureBody = new ManualTemperatureBody
										("manual", lastSelectedManualTemperatureInt);
								contentValues.put("manual_temperature",
										lastSelectedManualTemperatureInt);
								setRoomManualTemperatureThroughApiThenInDb(manualTemperatureBody,
										contentValues, customInitialManualTemperature);
							} else {
								// Only the scheduled program reaches here, since a checked switch
								// always sets "manual".
								setRoomActiveProgramThroughApiThenInDb(programToSet, contentValues, isChecked);
							}
						}
					}
				};
		fragmentRoomDetailBinding.temperatureModeSwitch.
				setOnCheckedChangeListener(temperatureModeSwitchListener);
		// Detached before setProgress so the previous load's listener cannot act on the
		// programmatic move; for example, 23.0 degrees gives bar position 26.
		fragmentRoomDetailBinding.manualTemperatureSeekBar.
				setOnSeekBarChangeListener(null);
		fragmentRoomDetailBinding.manualTemperatureSeekBar.
				setProgress(barUnitsFromTemp(manualTemperature));
		fragmentRoomDetailBinding.manualTemperatureSeekBar.setVisibility(View.VISIBLE);
		fragmentRoomDetailBinding.manualTemperatureSeekBar.
				setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// Both values start at 0, so a touch before any progress change sends nothing.
					double currentTemperatureSelected = 0;
					double temperatureAtTouchStart = 0;
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						currentTemperatureSelected = tempFromBarUnits(seekBar.getProgress());
						fragmentRoomDetailBinding.manualTemperatureValue.
								setText(String.valueOf(currentTemperatureSelected));
						if(Log.isLoggable(SEEK_BAR_TRACKING, Log.INFO)){
							Log.i(SEEK_BAR_TRACKING, "Progress tracking value: "+
									currentTemperatureSelected + "  initial: "+temperatureAtTouchStart);
						}
					}

					@Override
					public void onStartTrackingTouch(final SeekBar seekBar) {
						// Recorded so onStopTrackingTouch can skip a drag that ends on its
						// starting value.
						temperatureAtTouchStart = tempFromBarUnits(seekBar.getProgress());
						if(Log.isLoggable(SEEK_BAR_TRACKING, Log.INFO)){
							Log.i(SEEK_BAR_TRACKING, "Start tracking value: "+temperatureAtTouchStart);
						}
					}

					@Override
					public void onStopTrackingTouch(final SeekBar seekBar) {
						if(Log.isLoggable(SEEK_BAR_TRACKING, Log.INFO)){
							Log.i(SEEK_BAR_TRACKING, "Stop tracking value: "+currentTemperatureSelected + "  initial: "+temperatureAtTouchStart);
						}
						// Sends only when the value moved during this touch; for example, a touch
						// starting at 23.0 and released at 24.5 sends 245 tenths.
						if(currentTemperatureSelected>0 && currentTemperatureSelected!=temperatureAtTouchStart){
							onMainActivityListener.showProgressDialog();
							// Each bar step is half a degree, so the value times ten is always a
							// whole number of tenths.
							int lastSelectedManualTemperatureInt = (int)(currentTemperatureSelected*10) ;
							ManualTemperatureBody manualTemperatureBody = new ManualTemperatureBody
									("manual", lastSelectedManualTemperatureInt);
							ContentValues contentValues = new ContentValues();
							contentValues.put("manual_temperature",
									manualTemperatureBody.getManualTemperature());
							if (AppPreferences.isDemoModeEnabled(getContext())) {
								setRoomPropertiesOnlyInDb(contentValues, true);
							} else {
								// If the request fails, the bar falls back to the loaded value,
								// not to the value at touch start.
								setRoomManualTemperatureThroughApiThenInDb(manualTemperatureBody,
										contentValues, customInitialManualTemperature);
							}
						}
					}
				});
		TemperatureTypesView temperatureTypesView = new TemperatureTypesView(getContext(),
				fragmentRoomDetailBinding, onMainActivityListener, cursor);
		temperatureTypesView.initView();
	}

	/**
	 * Sends the program change to the API, reducing any non-manual program to "auto", and on
	 * success stores the full program name from contentValues. On failure the switch is flipped
	 * back without firing its listener.
	 */
	private void setRoomActiveProgramThroughApiThenInDb(String programToSet,
	                                                    final ContentValues contentValues,
	                                                    final boolean isChecked) {
		String modeToSet = programToSet.equals("manual") ? "manual" : "auto";
		ActiveProgramBody activeProgramBody = new ActiveProgramBody(modeToSet);
		// Periodic refresh is paused for the request and restarted in both callbacks.
		onMainActivityListener.stopPeriodicallyRefreshRooms();
		ApiCall.setRoomActiveProgram(getContext(), mUri.getLastPathSegment(), activeProgramBody,
				new ApiCallback<ResponseBody>(getContext()) {
					@Override
					public void onRequestFinishedSuccessfully(Response<ResponseBody> response) {
						// Also hides the progress dialog shown by the switch listener.
						setRoomPropertiesOnlyInDb(contentValues, false);
						onMainActivityListener.startPeriodicallyRefreshRooms();
					}
					@Override
					public void onRequestFinishedWithErrors(ApiError error) {
						onMainActivityListener.showSnackBarMessage(
								error.getErrorMessage(), false);
						setTemperatureModeSwitchWithoutListener(!isChecked);
						onMainActivityListener.startPeriodicallyRefreshRooms();
						onMainActivityListener.hideProgressDialog();
					}
				});
	}

	/**
	 * Sends a manual temperature in tenths, and on success records the modification time and
	 * stores contentValues. fallbackManualTemperature is also in tenths; for example, 230 moves
	 * the bar back to position 26 on error.
	 */
	private void setRoomManualTemperatureThroughApiThenInDb(ManualTemperatureBody manualTemperatureBody,
	                                                        final ContentValues contentValues,
	                                                        final int fallbackManualTemperature) {
		onMainActivityListener.stopPeriodicallyRefreshRooms();
		ApiCall.setRoomManualTemperature(getContext(), mUri.getLastPathSegment(),
				manualTemperatureBody, new ApiCallback<ResponseBody>(getContext()) {
					@Override
					public void onRequestFinishedSuccessfully(Response<ResponseBody>
							                                          response) {
						AppPreferences.setRoomModifiedTimestamp(getContext(), Utils.getCurrentTimestamp());
						setRoomPropertiesOnlyInDb(contentValues, false);
						onMainActivityListener.startPeriodicallyRefreshRooms();
					}
					@Override
					public void onRequestFinishedWithErrors(ApiError error) {
						onMainActivityListener.showSnackBarMessage(
								error.getErrorMessage(), false);
						fragmentRoomDetailBinding.manualTemperatureSeekBar.
								setProgress(barUnitsFromTemp(fallbackManualTemperature/10f));
						// The bar is enabled only while the loaded room is in a manual program, so
						// it tells the switch's state before the tap (off when the tap turned it on).
						setTemperatureModeSwitchWithoutListener(
								fragmentRoomDetailBinding.manualTemperatureSeekBar.isEnabled());
						onMainActivityListener.startPeriodicallyRefreshRooms();
						onMainActivityListener.hideProgressDialog();
					}
				});
	}

	// Detaching first keeps the switch's listener from sending another request.
	private void setTemperatureModeSwitchWithoutListener(boolean isChecked) {
		fragmentRoomDetailBinding.temperatureModeSwitch.setOnCheckedChangeListener(null);
		fragmentRoomDetailBinding.temperatureModeSwitch.setChecked(isChecked);
		fragmentRoomDetailBinding.temperatureModeSwitch.setOnCheckedChangeListener(temperatureModeSwitchListener);
	}

	/**
	 * Writes contentValues to the room row at mUri through the content resolver, then hides the
	 * progress dialog; the API paths call this only after the request succeeds.
	 */
	private void setRoomPropertiesOnlyInDb(ContentValues contentValues, boolean isDemoMode){
		getContext().getContentResolver().update(mUri, contentValues,
				null, null);
		if(isDemoMode){
			// Bound to the looper of the calling thread, here the UI thread running the listener
			// callbacks.
			Handler handler = new Handler();
			//in demo mode the update is immediate, so hiding the progress dialog is delayed
			//to let it show first:
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onMainActivityListener.hideProgressDialog();
				}
			}, 1000);
		}else{
			onMainActivityListener.hideProgressDialog();
		}
	}


	/**
	 * Maps STANDBY, COMFORT and ECO to columns 9, 10 and 11, all in tenths of a degree; any other
	 * name returns 0.0.
	 */
	private double getTemperatureValueByType(String programActive, Cursor cursor) {
		int temperatureValue = 0;
		if (programActive.equalsIgnoreCase("STANDBY")) {
			temperatureValue = cursor.getInt(9);
		} else if (programActive.equalsIgnoreCase("ECO")) {
			temperatureValue = cursor.getInt(11);
		} else if (programActive.equalsIgnoreCase("COMFORT")) {
			temperatureValue = cursor.getInt(10);
		}
		return temperatureValue / 10.0f;
	}


	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled. It replaces this fragment with a fresh RoomsFragment,
		// without a back stack entry, instead of popping back.
		switch (v.getId()) {
			case R.id.backButton:
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.right_out);
				fragmentTransaction.replace(R.id.fragment_container, RoomsFragment.newInstance());
				fragmentTransaction.commit();
				break;
		}
	}

	// Fix temperature value to match the temperature bar steps (considering minimum temperature)
	private int barUnitsFromTemp(double temp) {
		// For example, 23.0 gives (23.0 - 10.0) * 2 = 26, and the cast truncates, so 23.2 also
		// gives 26.
		return (int) ((temp - 10.0f) * 2.0f);
	}

	//inverse of the above method
	private double tempFromBarUnits(int units) {
		// For example, 26 gives 26 * 0.5 + 10 = 23.0, so each bar step is half a degree.
		return (units * 0.5f) + 10.0f;
	}


}
