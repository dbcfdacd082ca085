// Stand-in for Google Play services maps, which no registry here serves (the real map needs the Play services app):
// a marker added to a GoogleMap, keeping the options it was made from.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }
    public MarkerOptions getOptions() { return options; }
}
