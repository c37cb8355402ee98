// Stand-in for Parse LiveQuery's client (parse-android 1.17.3 has none; the app only creates and stores one)
package com.parse;

public class ParseLiveQueryClient {

    public static class Factory {

        public static ParseLiveQueryClient getClient() {
            return new ParseLiveQueryClient();
        }
    }
}
