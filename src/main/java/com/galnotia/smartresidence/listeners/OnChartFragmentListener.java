/*
 * A single query through which callers ask the implementer whether it is visible to the user.
 */
package com.galnotia.smartresidence.listeners;

public interface OnChartFragmentListener {
    public boolean isVisibleToUser();
}
