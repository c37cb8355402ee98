/*
 * Fetches a user profile or a travel record over the REST API, as a fallback channel, with each
 * request built from the app id and the current Parse session token. Both methods do nothing when
 * no Parse user is logged in, so the listener then gets no callback at all. Each call is enqueued
 * asynchronously through the shared ApiInterface. The NetworkResponse wrapper is tagged with a
 * function name, which the listener uses to tell which result arrived.
 */
package com.br.galrorex.mobdrivecliente.application;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.UserProfileResult;
import com.br.galrorex.mobdrivecliente.model.remote.ApiTipoUber;
import com.parse.ParseUser;

import retrofit2.Call;

@SuppressWarnings("ALL")
public class SocketFallBack {


    public static void getUserById(String id, NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            DefaultBody body = new DefaultBody(
                    ApiTipoUber.getAppId(),
                    ParseUser.getCurrentUser().getSessionToken(),
                    id,
                    -1,
                    -1);
            Call<UserProfileResult> call = TipoUberClienteApplication.getApiService().getUserById(body);
            NetworkResponse<UserProfileResult> networkResponse = new NetworkResponse<>(listener);
            // "getMe" is the tag that UserObserver.onResponseReceived switches on to cast the
            // result to UserProfileResult, so the two must stay equal or the response is ignored.
            networkResponse.setFunctionName("getMe");
            call.enqueue(networkResponse);
        }
    }

    public static void getTravelById(String travelId, String id, NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            // This body uses the four-argument constructor, with the travel id last and no -1
            // values.
            DefaultBody body = new DefaultBody(
                    ApiTipoUber.getAppId(),
                    ParseUser.getCurrentUser().getSessionToken(),
                    id,
                    travelId);
            Call<TravelResult> call = TipoUberClienteApplication.getApiService().getTravelById(body);
            NetworkResponse<TravelResult> networkResponse = new NetworkResponse<>(listener);
            // "getTravel" must match the case in UserObserver.onResponseReceived, which casts the
            // result to TravelResult.
            networkResponse.setFunctionName("getTravel");
            call.enqueue(networkResponse);
        }
    }

}
