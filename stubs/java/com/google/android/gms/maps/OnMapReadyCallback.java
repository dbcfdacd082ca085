// Stand-in for Google Play services maps: the served library (17.0.0) cannot run without the Play services app, which no host here has:
// told when a MapView's GoogleMap is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
