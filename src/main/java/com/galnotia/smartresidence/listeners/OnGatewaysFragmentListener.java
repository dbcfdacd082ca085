/*
 * Lets callers ask whether the implementer is visible, and tell it to rebuild its gateway-related
 * views.
 */
package com.galnotia.smartresidence.listeners;

public interface OnGatewaysFragmentListener {

    boolean isVisibleToUser();

    void setConnectionModeIcon();

    void initSelectedGatewaysView();

    void initGatewaysRecyclerView();
}
