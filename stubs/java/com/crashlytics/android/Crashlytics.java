// Stand-in for Crashlytics (the Fabric kit the app starts; no reports are sent from here)
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
