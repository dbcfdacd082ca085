/*
 * Lets callers query the implementer's visibility and ask it to rebuild parts of its screen; only
 * initWeatherView is given a Context.
 */
package com.galnotia.smartresidence.listeners;

import android.content.Context;

public interface OnHomeFragmentListener {
    boolean isVisibleToUser();

    void initRoomTemperaturesSeekArc();

    void initWeatherView(Context context);

    void setAwayModeLabelVisibility();
}
