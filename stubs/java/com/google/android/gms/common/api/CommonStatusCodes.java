// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// status codes shared by the APIs.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
}
