// Stand-in for FCM RemoteMessage (a push as delivered by the host: "from" is the sender, the other entries are the data payload)
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> message) {
        data = new HashMap<>(message);
        from = data.remove("from");
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
