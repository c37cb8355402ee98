/*
 * Handles the search screen's backend calls. cancelTravel sends the API service's cancelWithCharge
 * request through Retrofit. startFirebaseStatusListener watches the travel's status node in the
 * Firebase Realtime Database and reports outcomes through the given SearchDriverFinishedListener.
 * The reference and the listener are kept in fields so that stopUpdates can detach them, and the
 * listener detaches itself once the status is cancelled or onTheWay.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

import retrofit2.Call;

public class SearchDriverInteractorImp implements SearchDriverInteractor {

    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private ValueEventListener statusListener;

    @Override
    public void cancelTravel(String currentTravelId, int tzOffset, NetworkResponseListener listener) {
        CancelTravelBody body = new CancelTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), currentTravelId, tzOffset);
        Call call = TipoUberClienteApplication.getApiService().cancelWithCharge(body);
        NetworkResponse genericResponseListener = new NetworkResponse<>(listener);
        // The presenter matches this name in onResponseReceived to recognise the cancel result.
        genericResponseListener.setFunctionName("cancelTravelCharge");
        // enqueue runs the request asynchronously, so this method returns before any response
        // arrives.
        call.enqueue(genericResponseListener);
    }

    @Override
    public void startFirebaseStatusListener(String currentTravelId, NetworkResponseListener listener, SearchDriverFinishedListener finishedListener) {
        try {
            mFirebaseInstance = FirebaseDatabase.getInstance();
            // The path is travels/<travelId>/status; an id that makes child throw ends in the
            // catch, which reports onError(-1, ...).
            mFirebaseDatabase = mFirebaseInstance.getReference().child("travels").child(currentTravelId).child("status");
            // A value listener fires once with the current value and again on each change, so a
            // status already set when listening starts is handled at once.
            statusListener = mFirebaseDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The travel status is stored as a string in the database
                    String travelStatus = dataSnapshot.getValue(String.class);
                    if (travelStatus != null) {
                        switch (Objects.requireNonNull(travelStatus)) {
                            // Other statuses and a missing value are ignored, and the listener
                            // stays attached.
                            case "waiting":
                                break;
                            case "cancelled":
                                stopUpdates();
                                finishedListener.travelCancelled();
                                break;
                            case "onTheWay":
                                finishedListener.travelAccepted();
                                stopUpdates();
                                break;
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    stopUpdates();
                    finishedListener.travelCancelled();
                }
            });
        } catch (Exception e) {
            listener.onError(-1, "Ocorreu um erro. Tente mais tarde");
        }
    }

    @Override
    public void stopUpdates() {
        // Calling this before startFirebaseStatusListener does nothing; the fields are not cleared
        // afterward.
        if (mFirebaseDatabase != null && statusListener != null)
            mFirebaseDatabase.removeEventListener(statusListener);
    }
}
