// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// names an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
