// Stand-in for the Google Places client (the app only stores it; place searches go through its own server)
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
