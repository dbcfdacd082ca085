// Stand-in for the Fabric kit loader, which no registry here serves: Fabric.with starts nothing; a
// debuggable build logs its kits; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Fabric.with initializes no kits here, unlike the real Fabric, which starts them; a debuggable
 * build only logs the kit count.
 */
public class Fabric {
    private final Context context;
    private final Kit[] kits;
    private final boolean debuggable;

    private Fabric(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static Fabric with(Fabric fabric) {
        if (fabric.debuggable) Log.d("Fabric", "started with " + fabric.kits.length + " kit(s) for " + fabric.context.getPackageName());
        return fabric;
    }

    public static class Builder {
        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, kits, debuggable);
        }
    }
}
