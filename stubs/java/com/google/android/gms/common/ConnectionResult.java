// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// why a GoogleApiClient failed to connect (the stand-in client always connects, so none is made).
package com.google.android.gms.common;

public final class ConnectionResult {
}
