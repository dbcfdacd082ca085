/*
 * Animates a switch between three temperature program slots and then applies the chosen program to
 * the room. Each animate method slides a side slot into the centre and shrinks the old centre.
 * After ANIMATION_DURATION it posts a task that shows the progress dialog and sends the new slot's
 * title as the program. setRoomActiveProgram then writes the program to the content provider
 * directly in demo mode, or first through the API with periodic room refresh paused. Every path
 * ends by hiding the progress dialog, and the error path also rebuilds the types view.
 */
package com.galnotia.smartresidence.views;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.FragmentTemperaturesBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Requests.ActiveProgramBody;
import com.galnotia.smartresidence.providers.AppPreferences;
import com.galnotia.smartresidence.utilities.Utils;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TemperatureTypesAnimation {

    /**
     * Serves both as each animation's length in milliseconds and as the delay before the request
     * task, so the request starts when the slide has finished.
     */
    private static int ANIMATION_DURATION = 600;

    private Context context;
    private TemperatureTypesView temperatureTypesView;
    private FragmentTemperaturesBinding fragmentTemperaturesBinding;
    private OnMainActivityListener onMainActivityListener;
    private Uri mUri;

    /**
     * The context is taken from temperatureTypesView. mUri addresses the room row updated in the
     * content provider, and its last segment is passed to the API call.
     */
    public TemperatureTypesAnimation(TemperatureTypesView temperatureTypesView,
                                     FragmentTemperaturesBinding fragmentTemperaturesBinding,
                                     OnMainActivityListener onMainActivityListener,
                                     Uri mUri) {
        this.temperatureTypesView = temperatureTypesView;
        this.fragmentTemperaturesBinding = fragmentTemperaturesBinding;
        this.context = temperatureTypesView.context;
        this.onMainActivityListener = onMainActivityListener;
        this.mUri = mUri;
    }

    /**
     * Hides the three titles and removes the side containers' touch listeners so they stop
     * reacting during the animation. The titles are hidden, not cleared, because their text is
     * read again afterwards.
     */
    private void preAnimationSettings() {
        fragmentTemperaturesBinding.rightTemperatureTitle.setVisibility(View.INVISIBLE);
        fragmentTemperaturesBinding.leftTemperatureTitle.setVisibility(View.INVISIBLE);
        fragmentTemperaturesBinding.centralTemperatureTitle.setVisibility(View.INVISIBLE);

        fragmentTemperaturesBinding.rightTemperatureContainer.setOnTouchListener(null);
        fragmentTemperaturesBinding.leftTemperatureContainer.setOnTouchListener(null);
    }

    /**
     * Moves the right slot into the centre. The left container moves 220 dp right, the centre 110
     * dp left and the right 100 dp left, all over 600 ms. Sizes, margins and text styles are set
     * at once rather than animated.
     */
    public void animateFromRightToLeft () {
        preAnimationSettings();

        fragmentTemperaturesBinding.leftTemperatureContainer.animate().translationX(Utils.convertDpToPx(context, 220)).setDuration(ANIMATION_DURATION);
        fragmentTemperaturesBinding.centralTemperatureContainer.animate().translationX(-Utils.convertDpToPx(context, 110)).setDuration(ANIMATION_DURATION);

        // The outgoing centre gets the background for its own title with the flag false, while the
        // incoming right slot below uses true.
        fragmentTemperaturesBinding.centralTemperatureContainer.setBackground(ContextCompat.getDrawable(this.context,
                temperatureTypesView.getTemperatureTypeBackground(fragmentTemperaturesBinding.centralTemperatureTitle.getText().toString(), false)));

        // The centre container shrinks to 120 dp high, with a 10 dp left margin and a 20 dp bottom
        // margin; at density 2.0 that is 240, 20 and 40 px.
        RelativeLayout.LayoutParams centralContainerParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureContainer.getLayoutParams();
        centralContainerParams.height = Utils.convertDpToPx(context, 120);
        centralContainerParams.setMargins(Utils.convertDpToPx(context, 10), 0, 0, Utils.convertDpToPx(context, 20));
        fragmentTemperaturesBinding.centralTemperatureContainer.setLayoutParams(centralContainerParams);

        fragmentTemperaturesBinding.centralTemperatureValue.setTextSize(25);
        // scheduledProgram is null here, so the centre title must not read "manual".
        fragmentTemperaturesBinding.centralTemperatureValue.setTextColor(ContextCompat.getColor(context, Utils.getTemperatureTypeColor(fragmentTemperaturesBinding.centralTemperatureTitle.getText().toString(), null)));

        ((RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureValue.getLayoutParams()).setMargins(0, 0, 0,
                Utils.convertDpToPx(this.temperatureTypesView.context, 30));

        // These icon params are changed in place without setLayoutParams, so they take effect on
        // the next layout pass, such as the one requested further down.
        RelativeLayout.LayoutParams centralIconParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureIcon.getLayoutParams();
        centralIconParams.height = Utils.convertDpToPx(context, 30);
        centralIconParams.width = Utils.convertDpToPx(context, 30);

        fragmentTemperaturesBinding.rightTemperatureContainer.animate().translationX(-Utils.convertDpToPx(context, 100)).setDuration(ANIMATION_DURATION);
        // bringToFront reorders the container within its parent, and the requestLayout and
        // invalidate that follow make the new order and sizes take effect.
        fragmentTemperaturesBinding.rightTemperatureContainer.bringToFront();
        fragmentTemperaturesBinding.rightTemperatureContainer.getParent().requestLayout();
        fragmentTemperaturesBinding.rightTemperatureContainer.invalidate();
        fragmentTemperaturesBinding.rightTemperatureContainer.setBackground(ContextCompat.getDrawable(this.temperatureTypesView.context,
                temperatureTypesView.getTemperatureTypeBackground(fragmentTemperaturesBinding.rightTemperatureTitle.getText().toString(), true)));

        // The incoming slot grows to 160 dp high with all margins zeroed.
        RelativeLayout.LayoutParams rightContainerParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.rightTemperatureContainer.getLayoutParams();
        rightContainerParams.height = Utils.convertDpToPx(this.temperatureTypesView.context, 160);
        rightContainerParams.setMargins(0, 0, 0, 0);
        fragmentTemperaturesBinding.rightTemperatureContainer.setLayoutParams(rightContainerParams);

        // setTextSize takes sp here, so both 40 and the centre's 25 scale with the user's font
        // setting.
        fragmentTemperaturesBinding.rightTemperatureValue.setTextSize(40);
        fragmentTemperaturesBinding.rightTemperatureValue.setTextColor(ContextCompat.getColor(this.temperatureTypesView.context, R.color.white));

        ((RelativeLayout.LayoutParams) fragmentTemperaturesBinding.rightTemperatureValue.getLayoutParams()).setMargins(0, 0, 0,
                Utils.convertDpToPx(context, 40));

        RelativeLayout.LayoutParams rightIconParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.rightTemperatureIcon.getLayoutParams();
        rightIconParams.height = Utils.convertDpToPx(context, 40);
        rightIconParams.width = Utils.convertDpToPx(context, 40);

        // new Handler() binds to the calling thread's Looper, so this needs a Looper thread such
        // as the UI thread. The title is read when the task runs and is lowercased, so "COMFORT"
        // is sent as "comfort".
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onMainActivityListener.showProgressDialog();
                ActiveProgramBody activeProgramBody = new ActiveProgramBody(fragmentTemperaturesBinding.rightTemperatureTitle.getText().toString().toLowerCase());
                setRoomActiveProgram(activeProgramBody);
            }
        }, ANIMATION_DURATION);
    }

    /**
     * Mirror of animateFromRightToLeft: the left slot moves 100 dp right into the centre, the
     * right slot 220 dp left and the centre 110 dp right. The resizing is the same, and the left
     * title is sent afterwards.
     */
    public void animateFromLeftToRight() {
        preAnimationSettings();

        fragmentTemperaturesBinding.rightTemperatureContainer.animate().translationX(-Utils.convertDpToPx(context, 220)).setDuration(ANIMATION_DURATION);
        fragmentTemperaturesBinding.centralTemperatureContainer.animate().translationX(Utils.convertDpToPx(context, 110)).setDuration(ANIMATION_DURATION);

        fragmentTemperaturesBinding.centralTemperatureContainer.setBackground(ContextCompat.getDrawable(this.context,
                temperatureTypesView.getTemperatureTypeBackground(fragmentTemperaturesBinding.centralTemperatureTitle.getText().toString(), false)));

        RelativeLayout.LayoutParams centralContainerParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureContainer.getLayoutParams();
        centralContainerParams.height = Utils.convertDpToPx(context, 120);
        centralContainerParams.setMargins(Utils.convertDpToPx(context, 10), 0, 0, Utils.convertDpToPx(context, 20));
        fragmentTemperaturesBinding.centralTemperatureContainer.setLayoutParams(centralContainerParams);

        fragmentTemperaturesBinding.centralTemperatureValue.setTextSize(25);
        fragmentTemperaturesBinding.centralTemperatureValue.setTextColor(ContextCompat.getColor(context, Utils.getTemperatureTypeColor(fragmentTemperaturesBinding.centralTemperatureTitle.getText().toString(), null)));

        ((RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureValue.getLayoutParams()).setMargins(0, 0, 0,
                Utils.convertDpToPx(context, 30));

        RelativeLayout.LayoutParams centralIconParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.centralTemperatureIcon.getLayoutParams();
        centralIconParams.height = Utils.convertDpToPx(context, 30);
        centralIconParams.width = Utils.convertDpToPx(context, 30);

        fragmentTemperaturesBinding.leftTemperatureContainer.animate().translationX(Utils.convertDpToPx(context, 100)).setDuration(ANIMATION_DURATION);
        fragmentTemperaturesBinding.leftTemperatureContainer.bringToFront();
        fragmentTemperaturesBinding.leftTemperatureContainer.getParent().requestLayout();
        fragmentTemperaturesBinding.leftTemperatureContainer.invalidate();
        fragmentTemperaturesBinding.leftTemperatureContainer.setBackground(ContextCompat.getDrawable(this.context,
                temperatureTypesView.getTemperatureTypeBackground(fragmentTemperaturesBinding.leftTemperatureTitle.getText().toString(), true)));

        RelativeLayout.LayoutParams leftContainerParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.leftTemperatureContainer.getLayoutParams();
        leftContainerParams.height = Utils.convertDpToPx(this.context, 160);
        leftContainerParams.setMargins(0, 0, 0, 0);
        fragmentTemperaturesBinding.leftTemperatureContainer.setLayoutParams(leftContainerParams);

        fragmentTemperaturesBinding.leftTemperatureValue.setTextSize(40);
        fragmentTemperaturesBinding.leftTemperatureValue.setTextColor(ContextCompat.getColor(this.context, R.color.white));

        ((RelativeLayout.LayoutParams) fragmentTemperaturesBinding.leftTemperatureValue.getLayoutParams()).setMargins(0, 0, 0,
                Utils.convertDpToPx(this.context, 40));

        RelativeLayout.LayoutParams leftIconParams = (RelativeLayout.LayoutParams) fragmentTemperaturesBinding.leftTemperatureIcon.getLayoutParams();
        leftIconParams.height = Utils.convertDpToPx(this.context, 40);
        leftIconParams.width = Utils.convertDpToPx(this.context, 40);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                onMainActivityListener.showProgressDialog();
                ActiveProgramBody activeProgramBody = new ActiveProgramBody(fragmentTemperaturesBinding.leftTemperatureTitle.getText().toString().toLowerCase());
                setRoomActiveProgram(activeProgramBody);
            }
        }, ANIMATION_DURATION);
    }

    /**
     * The program string goes into the ContentValues for the active_program column and, outside
     * demo mode, into the request body as well.
     */
    private void setRoomActiveProgram(ActiveProgramBody activeProgramBody) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("active_program", activeProgramBody.getActiveProgram());

        // Demo mode skips the API and only updates the local row.
        if(AppPreferences.isDemoModeEnabled(context))
            setRoomPropertiesOnlyInDb(contentValues, true);
        else
            setRoomActiveProgramThroughApiThenInDb(activeProgramBody.getActiveProgram(), contentValues);
    }

    /**
     * Periodic refresh is paused before the request and restarted on both outcomes. On success,
     * the local row is updated and the room-modified timestamp is stored before refresh resumes.
     * On error, the database is left unchanged, the error text is shown, and initView rebuilds the
     * types view.
     */
    private void setRoomActiveProgramThroughApiThenInDb(String activeProgram,
                                                        final ContentValues contentValues) {
        ActiveProgramBody requestBody = new ActiveProgramBody(activeProgram);

        onMainActivityListener.stopPeriodicallyRefreshRooms();
        ApiCall.setRoomActiveProgram(context, mUri.getLastPathSegment(), requestBody, new ApiCallback<ResponseBody>(context) {
            @Override
            public void onRequestFinishedSuccessfully(Response<ResponseBody> call) {
                // Passing false makes setRoomPropertiesOnlyInDb hide the progress dialog
                // immediately.
                setRoomPropertiesOnlyInDb(contentValues, false);
                AppPreferences.setRoomModifiedTimestamp(context, Utils.getCurrentTimestamp());
                onMainActivityListener.startPeriodicallyRefreshRooms();
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError error) {
                onMainActivityListener.showSnackBarMessage(error.getErrorMessage(), false);
                temperatureTypesView.initView();
                onMainActivityListener.startPeriodicallyRefreshRooms();
                onMainActivityListener.hideProgressDialog();
            }
        });
    }

    /**
     * Updates the row addressed by mUri with no selection. In demo mode the progress dialog stays
     * up for another 1000 ms; otherwise it is hidden at once.
     */
    private void setRoomPropertiesOnlyInDb(ContentValues contentValues, boolean demoModeOn) {
        context.getContentResolver().update(mUri, contentValues, null, null);

        if(demoModeOn) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    onMainActivityListener.hideProgressDialog();
                }
            }, 1000);
        } else
            onMainActivityListener.hideProgressDialog();
    }
}
