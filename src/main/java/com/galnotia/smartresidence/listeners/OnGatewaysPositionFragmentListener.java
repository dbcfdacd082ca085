/*
 * Two commands other components can send to the implementer; neither takes arguments or returns a
 * value.
 */
package com.galnotia.smartresidence.listeners;

public interface OnGatewaysPositionFragmentListener {
    void setCurrentPhonePositionToMap();
    void resetPositionChangesButtonText();
}
