// Stand-in for Google Play services location, whose served classes only talk to the Play services app (absent here):
// receives location fixes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
