/*
 * Shows a per-room temperature history chart with two lines: measured temperature and setpoint.
 * onCreateView configures the LineChart with an x axis read as epoch milliseconds and a fixed y
 * range of 10 to 35, wires the previous and next buttons, and requests chart data from the server.
 * A successful response fills houseChartDataSets and draws the first room; previousRoom and
 * nextRoom then move roomIndex around that array in a circle and redraw. updateChartWithData zooms
 * the x axis so that one day, or three days in landscape, fills the view and scrolls toward the
 * newest sample. The two buttons always show the names of the rooms on either side of the current
 * one.
 */
package com.galnotia.smartresidence.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotia.smartresidence.R;
import com.galnotia.smartresidence.activities.MainActivity;
import com.galnotia.smartresidence.adapters.ApiCall;
import com.galnotia.smartresidence.adapters.ApiCallback;
import com.galnotia.smartresidence.adapters.ApiError;
import com.galnotia.smartresidence.databinding.FragmentChartBinding;
import com.galnotia.smartresidence.listeners.OnMainActivityListener;
import com.galnotia.smartresidence.models.Responses.ChartResponse;
import com.galnotia.smartresidence.models.Responses.RoomChartData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Response;

public class ChartFragment extends Fragment implements IAxisValueFormatter {

    private OnMainActivityListener onMainActivityListener;
    /**
     * Returns a new fragment with no arguments; all data comes from the request made in
     * onCreateView.
     */
    public static ChartFragment newInstance() {
        return new ChartFragment();
    }
    /**
     * Set from the binding in onCreateView; updateChartWithData draws into it.
     */
    private LineChart mChart;
    /**
     * Starts as an empty array instead of null, so the length checks in previousRoom and nextRoom
     * return early until data has arrived.
     */
    private RoomChartData[] houseChartDataSets = new RoomChartData[0];
    /**
     * Index into houseChartDataSets of the room shown; previousRoomIndex and nextRoomIndex keep it
     * within the array.
     */
    private int roomIndex = 0;
    private FragmentChartBinding fragmentChartBinding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other context makes this cast throw
        // ClassCastException on attach.
        onMainActivityListener = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentChartBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart, container, false);
        View myFragmentView = fragmentChartBinding.getRoot();

        mChart = fragmentChartBinding.chart1;
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // This text stays until setData is called, so it remains when the response is empty or
        // arrives while the fragment is not visible.
        mChart.setNoDataText("Retrieving data");
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(true);
        // Y scaling is off, so dragging and pinching only stretch the time axis and the fixed 10
        // to 35 range stays in view.
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDrawGridBackground(false);
        mChart.setBackgroundColor(Color.WHITE);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        XAxis xl = mChart.getXAxis();
        // Granularity is in x-axis units, which the formatter below reads as milliseconds, so this
        // sets a minimum gap of 6 ms between labels.
        final float fixedAxisSpacesGranularity = 6;
        xl.setPosition(XAxis.XAxisPosition.TOP_INSIDE);
        xl.setDrawGridLines(true);

        xl.setGranularityEnabled(true);
        xl.setGranularity(fixedAxisSpacesGranularity);

        xl.setValueFormatter(new IAxisValueFormatter() {

            // One formatter instance is reused for every label, with the device's default locale
            // and time zone.
            private SimpleDateFormat mFormat = new SimpleDateFormat("dd MMM HH:mm");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float x value is cast to long milliseconds; a float has a 24-bit
                // significand, so for values between 2^40 and 2^41 ms neighbouring floats are 2^17
                // ms, about 131 seconds, apart.
                return mFormat.format(new Date((long) value));
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setAxisMaximum(35f);
        leftAxis.setAxisMinimum(10f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mChart.getAxisRight();
        // Only the left axis is drawn; the setpoint set is bound to it explicitly, and the chart
        // library binds the temperature set to it by default.
        rightAxis.setEnabled(false);


        fragmentChartBinding.previousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousRoom();
            }
        });

        fragmentChartBinding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextRoom();
            }
        });

        // The request is sent each time the view is created; nothing is cached across views.
        ApiCall.getChartData(getContext(), new ApiCallback<ChartResponse>(getContext()) {
            @Override
            public void onRequestFinishedSuccessfully(Response<ChartResponse> rawChartData) {

                // A response that arrives while the fragment is not visible is dropped entirely,
                // so houseChartDataSets stays empty and the buttons do nothing.
                if (isVisibleToUser()) {
                    houseChartDataSets = rawChartData.body().getRooms().toArray(new RoomChartData[0]);
                    // This return is needed because the index helpers take a remainder by the
                    // array length, and a zero length would throw ArithmeticException.
                    if (houseChartDataSets.length == 0) {
                        return;
                    }
                    updateChartWithData(houseChartDataSets[0]);
                    // With three rooms and roomIndex 0, the previous button shows room 2 and the
                    // next button room 1; with one room both buttons show that room.
                    fragmentChartBinding.previousBtn.setText(houseChartDataSets[previousRoomIndex(roomIndex)].getName());
                    fragmentChartBinding.nextBtn.setText(houseChartDataSets[nextRoomIndex(roomIndex)].getName());
                }
            }

            @Override
            public void onRequestFinishedWithErrors(ApiError apiError) {
                onMainActivityListener.showSnackBarMessage(apiError.getErrorMessage(), false);
            }

        });
        return myFragmentView;
    }

    private void updateChartWithData(RoomChartData chartData) {
        updateChartWithData(chartData, false);
    }

    /**
     * keepLimits is true only when switching rooms; the first draw starts from the chart's initial
     * scale.
     */
    private void updateChartWithData(RoomChartData chartData, boolean keepLimits) {

        LineData lineData = new LineData();

        LineDataSet tempData = chartData.getTemperatureDataSet();
        tempData.setValueFormatter(new DefaultValueFormatter(1));
        tempData.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        int measuredTemperatureColor = Color.parseColor("#fc0d1b");
        tempData.setColor(measuredTemperatureColor);
        tempData.setCircleColors(new int[]{measuredTemperatureColor});
        tempData.setLineWidth(1);
        tempData.setCircleRadius(3);
        tempData.setValueTextSize(10f);
        tempData.setFillAlpha(1);
        tempData.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fade_red));
        tempData.setDrawFilled(true);
        lineData.addDataSet(tempData);

        LineDataSet heatingData = chartData.getSetpointDataSet();
        heatingData.setValueFormatter(new DefaultValueFormatter(1));
        heatingData.setAxisDependency(YAxis.AxisDependency.LEFT);
        int setpointTemperatureColor = Color.parseColor("#0080ff");
        heatingData.setColor(setpointTemperatureColor);
        heatingData.setMode(LineDataSet.Mode.STEPPED);
        heatingData.setLineWidth(1);
        heatingData.setDrawCircles(false);
        heatingData.setCircleColors(new int[]{setpointTemperatureColor});
        heatingData.setCircleRadius(3f);
        heatingData.setValueTextSize(10f);
        heatingData.setValueTextColor(ContextCompat.getColor(getContext(), R.color.brightNavyBlue));
        heatingData.setDrawFilled(true);
        heatingData.setFillAlpha(85);
        heatingData.setFillColor(setpointTemperatureColor);
        lineData.addDataSet(heatingData);

        mChart.setData(lineData);
        firstTimestamp = chartData.getFirstTimestamp();
        lastTimestamp = chartData.getLastTimestamp();

        // A zoom factor of 0 is clamped by the chart to its minimum scale, which brings the view
        // back to fully zoomed out, so the zoom below does not multiply the previous room's zoom.
        if (keepLimits) mChart.zoom(0, 0f, 0f, 0f);
        // Example: data spanning three days gives 259,200,000 / 86,400,000 = 3 in portrait,
        // showing one day at a time, and 1 in landscape, showing all three days.
        float horizontalZoomRatioPortrait = (lastTimestamp - firstTimestamp) / rangePortrait;
        float horizontalZoomRatioLandscape = (lastTimestamp - firstTimestamp) / rangeLandscape;
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        float horizontalZoomRatio = (isLandscape) ? horizontalZoomRatioLandscape : horizontalZoomRatioPortrait;
        mChart.zoom(horizontalZoomRatio, 1f, 0f, 0f);
        // Animates over 1000 ms toward the newest sample, positioning vertically by
        // yAxisCenterValue on the left axis.
        mChart.moveViewToAnimated(lastTimestamp, yAxisCenterValue, YAxis.AxisDependency.LEFT, 1000);
        Legend l = mChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        fragmentChartBinding.description.setText(chartData.getName());

    }

    boolean afterOrientationSwitch = false;
    /**
     * rangePortrait is 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, and rangeLandscape is three
     * days; both are exact as floats, but the timestamps are rounded to float precision.
     */
    float firstTimestamp, lastTimestamp, rangePortrait = 1000f * 60 * 60 * 24, rangeLandscape = 3 * rangePortrait;
    /**
     * 22 lies close to the middle of the fixed 10 to 35 y range.
     */
    float yAxisCenterValue = 22;

    /**
     * Trace with three rooms at index 0: the new index is 2, the previous button shows room 1, and
     * the next button shows room 0, the room just left.
     */
    public void  previousRoom() {
        if (houseChartDataSets.length == 0) {
            return;
        }
        // The old index is kept because it is always the next room of the new one, so it labels
        // the next button directly.
        int newRoomIndex = previousRoomIndex(roomIndex);
        int oldRoomIndex = roomIndex;
        roomIndex = newRoomIndex;
        updateChartWithData (houseChartDataSets[roomIndex],true);
        fragmentChartBinding.previousBtn.setText( houseChartDataSets[previousRoomIndex(roomIndex)].getName());
        fragmentChartBinding.nextBtn.setText( houseChartDataSets[oldRoomIndex].getName());
    }

    /**
     * Trace with three rooms at index 2: the new index is 0, the previous button shows room 2, the
     * room just left, and the next button shows room 1.
     */
    public void  nextRoom() {
        if (houseChartDataSets.length == 0) {
            return;
        }
        int oldRoomIndex = roomIndex;
        int newRoomIndex = nextRoomIndex(roomIndex);
        roomIndex = newRoomIndex;
        updateChartWithData(houseChartDataSets[roomIndex],true);
        fragmentChartBinding.previousBtn.setText( houseChartDataSets[oldRoomIndex].getName());
        fragmentChartBinding.nextBtn.setText( houseChartDataSets[nextRoomIndex(roomIndex)].getName());
    }

    public boolean isVisibleToUser() {
        // Fragment.isVisible is true only while the fragment is added, not hidden, and its view is
        // attached to a window.
        return this.isVisible();
    }


    private int previousRoomIndex (int index) {
        // Java's remainder keeps the sign of the dividend, so index 0 with four rooms gives -1,
        // which the wrap below turns into 3; with one room, -1 % 1 is already 0.
        int previousIndex = (index - 1) % houseChartDataSets.length;
        // wrap around to the last room
        if (previousIndex < 0) {
            previousIndex = previousIndex + houseChartDataSets.length;
        }
        return previousIndex;
    }

    private int nextRoomIndex (int index) {
        // Callers check for an empty array first, since a zero length would throw
        // ArithmeticException here.
        return (index + 1) % houseChartDataSets.length;
    }


    /**
     * The x axis is given the anonymous date formatter in onCreateView instead of this one.
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }

}
