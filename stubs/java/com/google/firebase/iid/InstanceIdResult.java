// Stand-in for Firebase InstanceIdResult (the install's id and push token)
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
