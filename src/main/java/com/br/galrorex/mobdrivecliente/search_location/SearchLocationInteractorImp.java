/*
 * Builds request bodies for the place autocomplete and route endpoints and sends them
 * asynchronously through the application's API service. Each request carries the app id and
 * session token from MobUtils. Its NetworkResponse wrapper is tagged with a function name so the
 * shared listener can tell which reply arrived. getRoute picks a body shape from whichever of
 * origin, destination, description and place id are present.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.AutoCompletePlacesBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ResultAutoComplete;
import com.br.galrorex.mobdrivecliente.model.entity.travel.GetRouteBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.gms.maps.model.LatLng;

import retrofit2.Call;

public class SearchLocationInteractorImp implements SearchLocationInteractor {

    @Override
    public void getPredictions(String text, double lat, double lng, double radius, NetworkResponseListener listener) {
        AutoCompletePlacesBody autoCompletePlacesBody = new AutoCompletePlacesBody(MobUtils.getAppId(), MobUtils.getSessionToken(), text, lat, lng, radius);
        Call<ResultAutoComplete> call = TipoUberClienteApplication.getApiService().autocompletePlaces(autoCompletePlacesBody);
        // The presenter's onResponseReceived dispatches on the tag set on the next line, so
        // renaming it on only one side would leave the reply unmatched.
        NetworkResponse<ResultAutoComplete> listenerCall = new NetworkResponse<>(listener);
        listenerCall.setFunctionName("autocompletePlaces");
        call.enqueue(listenerCall);
    }

    @Override
    public void getRoute(LatLng origin, LatLng destination, String destinationDescription, String placeId, NetworkResponseListener listener) {
        // Later checks overwrite earlier bodies, so the last matching case wins and destination
        // coordinates take precedence over a place id. If no case matches, the empty GetRouteBody
        // is sent. Example: origin (0, -46.6), placeId "p" and destination (-23.5, -46.7): the
        // origin is swapped for the device location, and the place id body is then replaced by a
        // coordinate-to-coordinate body.
        LatLng myLocation = origin;
        GetRouteBody getRouteBody = new GetRouteBody();

        // Without an origin, the route is requested from the place id and its description alone.
        if(origin == null && destinationDescription != null && placeId != null) {
            getRouteBody = new GetRouteBody(MobUtils.getAppId(), MobUtils.getSessionToken(), placeId, destinationDescription);
        }

        if(origin != null && placeId != null) {
            // An origin without coordinates falls back to the device location
            if (origin.latitude == 0 || origin.longitude == 0) {
                myLocation = MobUtils.getCurrentLocation();
            }
            getRouteBody = new GetRouteBody(MobUtils.getAppId(), MobUtils.getSessionToken(), myLocation.latitude, myLocation.longitude, placeId);
        }

        // myLocation is null here only when origin was null, so this replaces any place id body
        // from the first case with description plus destination coordinates.
        if(myLocation == null && destination != null) {
            getRouteBody = new GetRouteBody(MobUtils.getAppId(), MobUtils.getSessionToken(), destinationDescription, destination.latitude, destination.longitude);
        }

        if (myLocation != null && destination != null) {
            // Repeated because this branch is also reached with placeId null, where the earlier
            // fallback did not run.
            if (myLocation.latitude == 0 || myLocation.longitude == 0) {
                myLocation = MobUtils.getCurrentLocation();
            }
            getRouteBody = new GetRouteBody(MobUtils.getAppId(), MobUtils.getSessionToken(), myLocation.latitude, myLocation.longitude, destination.latitude, destination.longitude);
        }

        Call<NewRouteResult> call = TipoUberClienteApplication.getApiService().getRoute(getRouteBody);
        NetworkResponse<NewRouteResult> listenerCall = new NetworkResponse<>(listener);
        listenerCall.setFunctionName("getRoute");
        call.enqueue(listenerCall);
    }

}
