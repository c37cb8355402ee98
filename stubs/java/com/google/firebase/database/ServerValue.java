// Stand-in for Firebase Realtime Database ServerValue (placeholder the stand-in server replaces with its time in ms)
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
