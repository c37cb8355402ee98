/*
 * Connects the map screen to MapInteractorImp. Most actions show progress, then forward to the
 * interactor with this object as callback. Replies return through onResponseReceived, which hides
 * progress, switches on the function-name tag set by the interactor, casts the response to the
 * matching result type, and calls the view. As MapFinishedListener it passes Firebase driver
 * positions and unread-message events straight to the view. currentTravelId keeps the travel last
 * passed to a cancel call, for the charged-cancel message.
 */
package com.br.galrorex.mobdrivecliente.map;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.VerifyCouponResult;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListAddressesResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListTravelOptionsResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.LocationModel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.User;
import com.google.android.gms.maps.model.LatLng;

import okhttp3.ResponseBody;

public class MapPresenterImp implements MapPresenter, NetworkResponseListener, MapFinishedListener {

    MapView view;
    MapInteractor interactor;
    /**
     * Set by confirmCancellment, cancelWithCharge and cancelTravel before their request goes out.
     * A later call overwrites it, so a charged-cancel reply names the most recently cancelled
     * travel.
     */
    String currentTravelId;

    public MapPresenterImp(MapView view) {
        this.view = view;
        // Each presenter creates its own interactor, so the Firebase watches it starts are stopped
        // only through this presenter's interactor.
        this.interactor = new MapInteractorImp();
    }

    @Override
    public void listRecentAddresses() {
        interactor.listRecentAddresses(this);
    }

    @Override
    public void listTravelOptions(double distance, Double time, LocationModel location,
                                  String city, String state) {
        view.showProgress();
        interactor.listTravelOptions(distance, time, location, city,
                state, this);
    }

    @Override
    public void verifyCoupon(String couponCode) {
        view.showProgress();
        interactor.verifyCoupon(couponCode, this);
    }

    @Override
    public void requestTravel(Address origin,Address destination,double price,
                                    int timeZone,Fare fare,Card card,Number time,
                                    Number distance, LocationModel location,
                                    String couponId, double originalValue) {
        view.showProgress();
        interactor.requestTravel(origin, destination, price, timeZone, fare, card,
                time, distance, location, couponId, originalValue, this);
    }

    @Override
    public void startFirebaseStatusListener(Travel travel) {
        interactor.startFirebaseStatusListener(travel.getTravelId(), this, this);
        interactor.startObserveUnreadMessage(travel.getTravelId(), this, this);
        // Without an assigned driver, only the status and chat watches start, and driver position
        // updates never reach the view.
        if (travel.getDriver() != null) {
            interactor.startFirebaseLatLngUpdate(travel.getDriver().getObjectId(), this, this);
        }
    }

    @Override
    public void confirmCancellment(String travelId) {
        currentTravelId = travelId;
        view.showProgress();
        interactor.confirmCancellment(travelId, this);
    }

    @Override
    public void cancelWithCharge(String travelId) {
        currentTravelId = travelId;
        view.showProgress();
        interactor.cancelWithCharge(travelId, this);
    }

    @Override
    public void cancelTravel(String travelId) {
        currentTravelId = travelId;
        view.showProgress();
        interactor.cancelTravel(travelId, this);
    }

    @Override
    public void stopFirebase() {
        interactor.stopFirebaseUpdates();
    }

    @Override
    public void markAsReady() {
        interactor.markAsReady(this);
    }

    @Override
    public void getStatusAndUpdateDriverLocalization() {
        // Reads the user's travel once; it reaches the view as a sticky PassTravelUpdate, and
        // successGetTravel then starts the status and driver position listeners.
        User user = TipoUberClienteApplication.currentUser;
        if (user != null && TipoUberClienteApplication.getUserObserver() != null) {
            String travelId = user.getTravelId() != null ? user.getTravelId() : user.getTravelIdCopy();
            if (travelId != null) {
                TipoUberClienteApplication.getUserObserver().onceTravelListener(travelId);
            }
        }
    }

    @Override
    public void getRoute(LatLng origin, LatLng destination, int page) {
        view.showProgress();
        interactor.getRoute(origin, destination, page, this);
    }

    @Override
    public void onResponseReceived(Object response, String functionName, int page) {
        // Progress is hidden for every response. A "requestTravelFlow" travel shows it again while
        // the view takes over the new travel.
        view.hideProgress();
        // A tag matched by no case is dropped after progress is hidden. Each case casts to the
        // type the interactor wrapped, so a tag and its result type must change together.
        switch (functionName) {
            case "listRecentAddresses":
                successListRecentAddresses((ListAddressesResult) response);
                break;
            case "listTravelOptions":
                successListTravelOptions((ListTravelOptionsResult) response);
                break;
            case "verifyCoupon":
                successVerifyCoupon((VerifyCouponResult) response);
                break;
            case "requestTravelFlow":
                if (response != null) view.showProgress();
                successRequestTravelFlow((TravelResult) response);
                break;
            case "markAsReady":
                successMarkAsReady((DefaultResult) response);
                break;
            case "cancelTravelCharge":
                successCancelTravel();
                break;
            case "cancelWithCharge":
                // A null response, or one of another type, throws here and falls back to
                // successCancelTravel. For example, null causes a NullPointerException on
                // getResult, and the view then gets a plain cancel success with Firebase updates
                // stopped.
                try {
                    successCancelTravelWithCharge((CancelTravelResult) response);
                } catch (Exception e) {
                    e.printStackTrace();
                    successCancelTravel();
                }
                break;
            case "getRoute":
                successGetRouteP((NewRouteResult) response, page);
                break;
            case "confirmCancellment":
                successConfirmCancellment((ResponseBody) response);
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        // Codes 648 and 696 both show the server's message as "no drivers", 618 shows the address
        // error, and any other code only hides progress.
        switch (code) {
            case 648:
               errorNoDrivers(message);
                break;
            case 696:
                errorNoDrivers(message);
                break;
            case 618:
                errorAddress();
                break;
        }
        view.hideProgress();
    }

    public void error(String error) {
        view.hideProgress();
        view.error(error);
    }

    @Override
    public void newUnreadMessage() {
        view.newUnreadMessage();
    }

    @Override
    public void updateDriverLatLng(LatLng latLng) {
        view.updateDriverLatLng(latLng);
    }

    @Override
    public void travelCancelled() {

    }

    /*
Success and Errors
*/
    private void successListRecentAddresses(ListAddressesResult response) {
        if(response != null) {
            view.successListAddresses(response.getResult());
        }
    }

    private void successListTravelOptions(ListTravelOptionsResult response) {
        if(response != null) {
            // getResult() is read without a check, so a non-null response must carry a result. The
            // primary card goes to the view only when present.
            view.successListTravelOptions(response.getResult().getFares(),
                    response.getResult().isHidePayment());
            if (response.getResult().getPrimaryCard() != null) {
                view.successGetCard(response.getResult().getPrimaryCard());
            }
        }
    }

    private void successVerifyCoupon(VerifyCouponResult response) {
        if (response != null) {
            view.successVerifyCoupon(response.getResult());
        }
    }

    private void successRequestTravelFlow(TravelResult result) {
        if (result != null) {
            view.successRequestTravel(result.getResult().getTravelId());
        }
    }

    private void successMarkAsReady(DefaultResult result) {
    }

    private void successCancelTravel() {
        interactor.stopFirebaseUpdates();
        view.successCancelTravel();
    }

    private void successCancelTravelWithCharge(CancelTravelResult result) {
        // Firebase watches are detached before the view reacts, so no status or position update
        // arrives after the cancel is shown.
        interactor.stopFirebaseUpdates();
        view.hideProgress();

        // 667: the cancellation is charged
        if (result.getResult().getCode() == 667) {
            view.successCancelWithCharge(result.getResult().getMessage(), currentTravelId);
        } else {
            view.successCancelTravel();
        }
    }

    /**
     * Hides progress itself, unlike successGetRouteP, whose caller onResponseReceived has already
     * hidden it.
     */
    public void successGetRoute(NewRouteResult result, int page) {
        view.hideProgress();
        view.successGetRoute(result, page);
    }

    private void successGetRouteP(NewRouteResult result, int page) {
        // A null route result sends nothing to the view, leaving only the hidden progress.
        if(result != null) {
            view.successGetRoute(result, page);
        }
    }

    private void successConfirmCancellment(ResponseBody response) {
        if (response != null) {
            view.successConfirmCancellment();
        }
    }

    private void errorAddress() {
        view.hideProgress();
        view.errorAddress();
    }

    private void errorNoDrivers(String message) {
        view.hideProgress();
        view.noDriversOnRegion(message);
    }
}
