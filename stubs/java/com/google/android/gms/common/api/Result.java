// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// the outcome of an API call.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
