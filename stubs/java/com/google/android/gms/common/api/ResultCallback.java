// Stand-in for Google Play services (common API), which no registry here serves in a usable form (it talks only to the Play services app):
// receives a PendingResult's outcome.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
