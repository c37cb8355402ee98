/*
 * Sends the map screen's backend requests through the app's API service and watches Firebase
 * Realtime Database nodes for the current travel. Each request method builds a body carrying the
 * app id and the session token. It wraps the listener in a NetworkResponse tagged with a function
 * name, which the presenter's onResponseReceived switches on, and then enqueues the call. Six
 * request methods send nothing when no Parse user is logged in, while requestTravel, getRoute and
 * confirmCancellment send regardless. Three watches (travel status, driver position and unread
 * chat) keep their reference and listener in fields, so stopFirebaseUpdates can detach whichever
 * of them were started.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.VerifyCouponBody;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.VerifyCouponResult;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListAddressesResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListTravelOptionsResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RequestTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.GetRouteBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.parse.ParseUser;

import java.util.Calendar;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class MapInteractorImp implements MapInteractor {

    /**
     * Taken once in the constructor; every watch below builds its path from this instance's root
     * reference.
     */
    private FirebaseDatabase firebaseDB;
    /**
     * Each reference is paired with the listener of the same kind so stopFirebaseUpdates can
     * detach it; starting the same watch again overwrites the pair, and only the latest pair is
     * then detached.
     */
    private DatabaseReference databaseReferenceStatus;
    private DatabaseReference databaseReferenceLatLng;
    private DatabaseReference databaseReferenceMessage;
    /**
     * The listeners stay null until the matching start method runs, which is why
     * stopFirebaseUpdates checks both fields of a pair before removing.
     */
    private ValueEventListener eventStatusListener;
    private ValueEventListener eventLatLngListener;
    private ValueEventListener eventMessageListener;

    public MapInteractorImp() {

        firebaseDB =  FirebaseDatabase.getInstance();
    }

    @Override
    public void listRecentAddresses(NetworkResponseListener listener) {
        // Without a logged-in Parse user no call is made and the listener is never called back.
        if (ParseUser.getCurrentUser() != null) {
            DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
            Call call = TipoUberClienteApplication.getApiService().listRecentAddresses(body);
            NetworkResponse<ListAddressesResult> networkResponse = new NetworkResponse<>(listener);
            // This tag is the key the presenter's onResponseReceived matches; renaming it on one
            // side only means the result is dropped after progress is hidden.
            networkResponse.setFunctionName("listRecentAddresses");
            call.enqueue(networkResponse);
        }
    }

    @Override
    public void listTravelOptions(double distance, Double time, LocationModel location,
                                  String city, String state,
                                  NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            Calendar calendar = Calendar.getInstance();
            // ZONE_OFFSET plus DST_OFFSET gives the device's current offset from UTC in
            // milliseconds, with daylight saving included.
            int tz = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            // Dividing by 60,000 turns milliseconds into minutes; for example, UTC-3 with no
            // daylight saving gives -10,800,000 ms, which becomes -180.
            int timeZone = (tz / (60 * 1000));
            ListTravelBody body = new ListTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(),
                    distance, time, location, timeZone, city,
                    state);
            Call call = TipoUberClienteApplication.getApiService().listTravelOptions(body);
            NetworkResponse<ListTravelOptionsResult> networkResponse = new NetworkResponse<>(listener);
            networkResponse.setFunctionName("listTravelOptions");
            call.enqueue(networkResponse);
        }
    }

    /**
     * Chama o serviço para verificar um cupom
     * @param couponCode : Codigo do cupom
     * @param listener : Callback da requisição
     */
    @Override
    public void verifyCoupon(String couponCode, NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            Calendar calendar = Calendar.getInstance();
            int tz = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            // Same minute offset as in listTravelOptions, sent along with the coupon code so the
            // server gets the device's local time zone.
            int timeZone = (tz / (60 * 1000));
            VerifyCouponBody body = new VerifyCouponBody(MobUtils.getAppId(),
                    MobUtils.getSessionToken(), couponCode, timeZone);
            Call call = TipoUberClienteApplication.getApiService().verifyCoupon(body);
            NetworkResponse<VerifyCouponResult> networkResponse = new NetworkResponse<>(listener);
            networkResponse.setFunctionName("verifyCoupon");
            call.enqueue(networkResponse);
        }
    }

    /**
     * Unlike most request methods, this one takes the time-zone offset from the caller rather than
     * computing it. fare and card must be non-null, since their object ids are read directly while
     * the body is built.
     */
    @Override
    public void requestTravel(Address origin, Address destination, double price,
            int timeZone, Fare fare, Card card, Number time, Number distance,
            LocationModel location, String couponId, double originalValue, NetworkResponseListener listener) {

        Call call;
        RequestTravelBody body;
        // The body with the coupon and the original value is used only when couponId is
        // non-null. Otherwise originalValue is not sent.
        if (couponId != null) {
            body = new RequestTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), origin, destination,
                    price, timeZone, fare.getObjectId(), card.getObjectId(), time, distance,
                    location, couponId, originalValue);
        } else {
            body = new RequestTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), origin,
                    destination, price, timeZone, fare.getObjectId(), card.getObjectId(), time,
                    distance,
                    location);
        }
        call = TipoUberClienteApplication.getApiService().requestTravel(body);
        NetworkResponse<TravelResult> networkResponse = new NetworkResponse<>(listener);
        // The tag "requestTravelFlow" differs from the method name, and it is the string the
        // presenter matches to hand the new travel id to the view.
        networkResponse.setFunctionName("requestTravelFlow");
        call.enqueue(networkResponse);
    }

    @Override
    public void startFirebaseStatusListener(String travelId, NetworkResponseListener listener, MapFinishedListener mapListener) {
        // Path is travels/<travelId>/status, and the value read there is a plain string.
        databaseReferenceStatus = firebaseDB.getReference().child("travels").
                child(travelId).child("status");
        eventStatusListener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {

                // getValue returns null when the node is missing or empty, and that case is
                // skipped.
                String status = dataSnapshot.getValue(String.class);
                if (status != null) {
                    // Only "completed" acts, and it detaches all three watches, not just this one.
                    // The other listed states have no effect, and unknown strings fall through the
                    // switch unnoticed.
                    switch (Objects.requireNonNull(status)) {
                        case "waiting":
                            break;
                        case "onTheWay":
                            break;
                        case "onTheDestination":
                            break;
                        case "completed":
                            stopFirebaseUpdates();
                            break;
                        case "cancelled":
                            break;
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read, such as one denied by database rules, detaches every watch and
                // then reports travelCancelled to the map listener.
                stopFirebaseUpdates();
                mapListener.travelCancelled();
            }
        };
        databaseReferenceStatus.addValueEventListener(eventStatusListener);
    }

    @Override
    public void startFirebaseLatLngUpdate(String driverId, NetworkResponseListener listener, MapFinishedListener mapListener) {
        // Watches drivers/<driverId>. The whole node is mapped to LocationModel, so it needs lat and
        // lng values.
        databaseReferenceLatLng = firebaseDB.getReference().child("drivers").
                child(driverId);
        eventLatLngListener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // A missing driver node gives null here, so no position update is sent to the map
                // listener.
                LocationModel locationModel = dataSnapshot.getValue(LocationModel.class);
                if (locationModel != null) {
                    mapListener.updateDriverLatLng(new LatLng(locationModel.getLat(), locationModel.getLng()));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Unlike the status watch, a cancelled position read stops every watch but tells
                // the map listener nothing.
                stopFirebaseUpdates();
            }
        };
        databaseReferenceLatLng.addValueEventListener(eventLatLngListener);

    }

    @Override
    public void startObserveUnreadMessage(String travelId, NetworkResponseListener listener, MapFinishedListener mapListener) {
        // Requires a logged-in Parse user, since its object id is read without a check. The
        // watched path is chat/<travelId>/users/<userId>/isRead.
        String userId = ParseUser.getCurrentUser().getObjectId();
        databaseReferenceMessage = firebaseDB.getReference().child("chat").
                child(travelId).child("users").child(userId).
                child("isRead");
        eventMessageListener = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                // A missing isRead node is ignored.
                if (dataSnapshot.getValue() == null) return;
                // The value is cast to boolean, so the node must hold a boolean. false raises
                // newUnreadMessage, while true does nothing, and each later change back to false
                // raises it again.
                if (!(boolean) dataSnapshot.getValue()) {
                    mapListener.newUnreadMessage();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
        databaseReferenceMessage.addValueEventListener(eventMessageListener);

    }

    /**
     * A pair is removed only when both its reference and its listener are set, so this can run
     * before any watch started or more than once. The fields are not cleared afterwards, so a
     * later start replaces them.
     */
    @Override
    public void stopFirebaseUpdates() {
        if (databaseReferenceStatus != null && eventStatusListener != null) {
            databaseReferenceStatus.removeEventListener(eventStatusListener);
        }

        if (databaseReferenceLatLng != null && eventLatLngListener != null) {
            databaseReferenceLatLng.removeEventListener(eventLatLngListener);
        }

        if (databaseReferenceMessage != null && eventMessageListener != null) {
            databaseReferenceMessage.removeEventListener(eventMessageListener);
        }
    }

    @Override
    public void markAsReady(NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken());
            Call call = TipoUberClienteApplication.getApiService().markAsReady(body);
            NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(listener);
            networkResponse.setFunctionName("markAsReady");
            call.enqueue(networkResponse);
        }
    }

    /**
     * Cancela uma viagem
     * @param travelId : Id da viagem
     * @param listener : Callback da requisição
     */
    @Override
    public void cancelTravel(String travelId, NetworkResponseListener listener) {
        // cancelTravel and cancelWithCharge build the same body with the minute offset and differ
        // only in the API endpoint they call.
        if (ParseUser.getCurrentUser() != null) {
            Calendar calendar = Calendar.getInstance();
            int tz = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            int timeZone = (tz / (60 * 1000));
            CancelTravelBody body = new CancelTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), travelId, timeZone);
            Call call = TipoUberClienteApplication.getApiService().cancelTravel(body);
            NetworkResponse<CancelTravelResult> networkResponse = new NetworkResponse<>(listener);
            // The response is tagged "cancelWithCharge", so the presenter handles this result in
            // the same branch as a charged cancel and decides by the result code.
            networkResponse.setFunctionName("cancelWithCharge");
            call.enqueue(networkResponse);
        }
    }

    /**
     * Cancela uma viagem com cobrança
     * @param travelId : Id da viagem
     * @param listener : Callback da requisição
     */
    @Override
    public void cancelWithCharge(String travelId, NetworkResponseListener listener) {
        if (ParseUser.getCurrentUser() != null) {
            Calendar calendar = Calendar.getInstance();
            int tz = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
            int timeZone = (tz / (60 * 1000));
            CancelTravelBody body = new CancelTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), travelId, timeZone);
            Call call = TipoUberClienteApplication.getApiService().cancelWithCharge(body);
            NetworkResponse<CancelTravelResult> networkResponse = new NetworkResponse<>(listener);
            networkResponse.setFunctionName("cancelWithCharge");
            call.enqueue(networkResponse);
        }
    }

    @Override
    public void getRoute(LatLng origin, LatLng destination, int page, NetworkResponseListener listener) {
        // origin and destination must be non-null, since each is split into its latitude and
        // longitude before the body is built.
        GetRouteBody routeBody = new GetRouteBody(MobUtils.getAppId(), MobUtils.getSessionToken(), origin.latitude, origin.longitude, destination.latitude, destination.longitude);
        Call call = TipoUberClienteApplication.getApiService().getRoute(routeBody);
        NetworkResponse<NewRouteResult> networkResponse = new NetworkResponse<>(listener);
        networkResponse.setFunctionName("getRoute");
        // page comes back unchanged as the page argument of onResponseReceived, so the result can
        // be matched to its request.
        networkResponse.setPage(page);
        call.enqueue(networkResponse);
    }

    @Override
    public void confirmCancellment(String travelId, NetworkResponseListener listener) {
        // This uses the three-argument DefaultBody that carries the travel id. The reply is read
        // as a raw ResponseBody, not as a parsed result.
        DefaultBody body = new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken(), travelId);
        Call call = TipoUberClienteApplication.getApiService().confirmCancellment(body);
        NetworkResponse<ResponseBody> networkResponse = new NetworkResponse<>(listener);
        networkResponse.setFunctionName("confirmCancellment");
        call.enqueue(networkResponse);
    }
}
