/*
 * Lets callers query visibility and ask the implementer to swap its rooms cursor.
 */
package com.galnotia.smartresidence.listeners;

public interface OnRoomsIconsFragmentListener {
    boolean isVisibleToUser();

    void swapRoomsCursor();
}
