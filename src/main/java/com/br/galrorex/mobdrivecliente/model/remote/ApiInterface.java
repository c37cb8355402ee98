package com.br.galrorex.mobdrivecliente.model.remote;

import com.br.galrorex.mobdrivecliente.model.NotificationsCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.CardResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.CreateCardBody;
import com.br.galrorex.mobdrivecliente.model.entity.card.GetPrimaryCardResult;
import com.br.galrorex.mobdrivecliente.model.entity.card.ListCardsResult;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.ListDiscountsResult;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.TextResult;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.VerifyCouponBody;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.VerifyCouponResult;
import com.br.galrorex.mobdrivecliente.model.entity.help.ContactUsBody;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItensResult;
import com.br.galrorex.mobdrivecliente.model.entity.help.SendFeedbackBody;
import com.br.galrorex.mobdrivecliente.model.entity.history.ListHistoryBody;
import com.br.galrorex.mobdrivecliente.model.entity.history.ListHistoryResult;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.NetworkResult;
import com.br.galrorex.mobdrivecliente.model.entity.networks.ListNetworksBody;
import com.br.galrorex.mobdrivecliente.model.entity.networks.ListNetworksResult;
import com.br.galrorex.mobdrivecliente.model.entity.route.NewRouteResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.AutoCompletePlacesBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.CancelTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.DefaultTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListAddressesResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ListTravelOptionsResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RateTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RequestTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.ResultAutoComplete;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TestTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.GetRouteBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.CodeResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditEmailCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditPasswordCredencials;
import com.br.galrorex.mobdrivecliente.model.entity.user.EditPhoneCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.GetUserInfoBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.ProfileInfoResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdatePhotoBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.UpdateUserCredentials;
import com.br.galrorex.mobdrivecliente.model.entity.user.UserProfileResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.ValidateCodeCredentials;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *  A API todo deve ter uma interface que mapeara as chamadas da API, deixando o corpo mais organizado possivel
 */
public interface ApiInterface {

    @POST("functions/autocompletePlaces")//multiple body se usar mais que 1 parametro
    Call<ResultAutoComplete> autocompletePlaces(@Body AutoCompletePlacesBody body);

    @POST("functions/updateIndicationCode")//multiple body se usar mais que 1 parametro
    Call<CodeResult> updateIndicationCode(@Body DefaultBody body);

    /**
     * Posts to cancelTravelCharge. The server function named cancelWithCharge is the one
     * cancelTravel calls, so pick the method by endpoint, not by Java name.
     */
    @POST("functions/cancelTravelCharge")//multiple body se usar mais que 1 parametro
    Call<CancelTravelResult> cancelWithCharge(@Body CancelTravelBody body);

    @POST("functions/markAsReady")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> markAsReady(@Body DefaultBody body);

    @POST("functions/sendFeedback")
    Call<DefaultResult> sendFeedback(@Body SendFeedbackBody body);

    @POST("functions/createCard")//multiple body se usar mais que 1 parametro
    Call<CardResult> createCard(@Body CreateCardBody body);

    @POST("functions/listRecentAddresses")
    Call<ListAddressesResult> listRecentAddresses(@Body DefaultBody body);

    @POST("functions/listHelpItens")
    Call<ListHelpItensResult> listHelpItens(@Body DefaultBody body);

    @POST("functions/profileInfo")
    Call<ProfileInfoResult> profileInfo( @Body GetUserInfoBody body);

    @POST("functions/verifyCoupon")  //multiple body se usar mais que 1 parametro
    Call<VerifyCouponResult> verifyCoupon(@Body VerifyCouponBody body);

    @POST("functions/rateTravel")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> rateTravel(@Body RateTravelBody body);

    @POST("functions/cancelWithCharge")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> cancelTravel(@Body CancelTravelBody body);

    @POST("functions/listCards")//multiple body se usar mais que 1 parametro
    Call<ListCardsResult> listCards(@Body DefaultBody body);

    /**
     * The Java name and the server function differ; the path is listInvites.
     */
    @POST("functions/listInvites")
    Call<ListDiscountsResult> listUserDiscounts(@Body DefaultBody body);

    @POST("functions/setPrimaryCard")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> setPrimaryCard (@Body DefaultTravelBody body);

    @POST("functions/deleteCard")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> deleteCard (@Body DefaultTravelBody body);

    /**
     * updateUser, editEmail, editPhone and updatePhotoUser all hit the same server function. Only
     * the body class, and so the JSON fields sent, differs between them.
     */
    @POST("functions/updateUser")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> updateUser (@Body UpdateUserCredentials credentials);

    @POST("functions/validateCode")
    Call<DefaultResult> validateCode (@Body ValidateCodeCredentials credentials);

    /**
     * Returns the raw ResponseBody with no Gson conversion. The caller has to read it and close
     * it.
     */
    @POST("functions/confirmCancellment")
    Call<ResponseBody> confirmCancellment(@Body DefaultBody body);

    @POST("functions/editPassword")
    Call<DefaultResult<String>> editPassword (@Body EditPasswordCredencials credentials);

    @POST("functions/updateUser")
    Call<DefaultResult> editEmail (@Body EditEmailCredentials credentials);

    @POST("functions/updateUser")
    Call<DefaultResult> editPhone (@Body EditPhoneCredentials credentials);

    @POST("functions/updateUser")
    Call<DefaultResult> updatePhotoUser (@Body UpdatePhotoBody credentials);

    @POST("functions/listTravelOptions")
    Call<ListTravelOptionsResult> listTravelOptions(@Body ListTravelBody body);

    /**
     * Overload of getTravelById. DefaultBody selects functions/getTravel, while DefaultTravelBody
     * selects functions/getTravelById, so changing the argument type changes the endpoint.
     */
    @POST("functions/getTravel")
    Call<TravelResult> getTravelById(@Body DefaultBody body);

    @POST("functions/sendSMS")
    Call<DefaultResult> sendSms (@Body DefaultBody body);

    @POST("functions/getPrimaryCard")//multiple body se usar mais que 1 parametro
    Call<GetPrimaryCardResult> getPrimaryCard (@Body DefaultBody body);

    @POST("functions/getMe")//multiple body se usar mais que 1 parametro
    Call<UserProfileResult> getUserById(@Body DefaultBody body);

    @POST("functions/getTravelById")//multiple body se usar mais que 1 parametro
    Call<TravelResult> getTravelById(@Body DefaultTravelBody body);

    /**
     * Reuses the email body class that editEmail sends.
     */
    @POST("functions/recoverPassword")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> recoverPassword (@Body EditEmailCredentials body);

    @POST("functions/getRoute")//multiple body se usar mais que 1 parametro
    Call<NewRouteResult> getRoute(@Body GetRouteBody body);

    @POST("functions/requestTravelFlow")//multiple body se usar mais que 1 parametro
    Call<TravelResult> requestTravel(@Body RequestTravelBody body);

    /**
     * Object lets Gson parse any JSON shape into generic maps and lists, so nothing here depends
     * on the reply's fields.
     */
    @POST("functions/saveInstallationId")
    Call<Object> sendDataNotifications(@Body NotificationsCredentials body);

    /**
     * The four *Master calls share TestTravelBody and all return a TravelResult.
     */
    @POST("functions/initTravelMaster")//multiple body se usar mais que 1 parametro
    Call<TravelResult> initTestTravel(@Body TestTravelBody body);

    @POST("functions/informArrivalMaster")//multiple body se usar mais que 1 parametro
    Call<TravelResult> informTestTravel(@Body TestTravelBody body);

    @POST("functions/acceptTravelMaster")//multiple body se usar mais que 1 parametro
    Call<TravelResult> acceptTestTravel(@Body TestTravelBody body);

    @POST("functions/completeTravelMaster")//multiple body se usar mais que 1 parametro
    Call<TravelResult> completeTestTravel(@Body TestTravelBody body);

    @POST("functions/listTravels")//multiple body se usar mais que 1 parametro
    Call<ListHistoryResult> listTravels(@Body ListHistoryBody body);

    @POST("functions/getTravelReceipt")//multiple body se usar mais que 1 parametro
    Call<DefaultResult> getTravelReceipt (@Body DefaultBody body);

    @POST("functions/textToShare")
    Call<TextResult> textToShare(@Body DefaultBody body);

    @POST("functions/createContact")
    Call<DefaultResult> createContact(@Body ContactUsBody body);

    /**
     * Sends the same body class as listTravels.
     */
    @POST("functions/networkPassengersLets")
    Call<NetworkResult> networkPassengersLets(@Body ListHistoryBody body);

    @POST("functions/passengersNetwork")
    Call<ListNetworksResult>listNetworks(@Body ListNetworksBody body);

    @POST("functions/offWomenOnlyFilter")
    Call<DefaultResult>offWomenOnlyFilter(@Body DefaultBody body);

    @POST("functions/onWomenOnlyFilter")
    Call<DefaultResult>onWomenOnlyFilter(@Body DefaultBody body);

}
