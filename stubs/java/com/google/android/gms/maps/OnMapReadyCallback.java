// Stand-in for Google Play services maps, which no registry here serves (the real map needs the Play services app):
// told when a MapView's GoogleMap is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
