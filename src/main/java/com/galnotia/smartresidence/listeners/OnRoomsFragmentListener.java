/*
 * One command asking the implementer to swap its rooms cursor.
 */
package com.galnotia.smartresidence.listeners;

public interface OnRoomsFragmentListener {
    void swapRoomsCursor();
}
