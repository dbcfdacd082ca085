// Stand-in for the Fabric kit base type, which no registry here serves: marks what
// Fabric.Builder.kits accepts (Crashlytics).
package io.fabric.sdk.android;

public abstract class Kit {
}
