/*
 * Sends a trip rating or a cancellation confirmation to the API service asynchronously, with
 * request bodies built from the app id and session token in MobUtils plus the travel id. Each
 * request wraps the caller's listener in a NetworkResponse tagged with a function name, so one
 * listener can tell the two replies apart.
 */
package com.br.galrorex.mobdrivecliente.rate;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RateTravelBody;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class RateInteractorImp implements RateInteractor {

    @Override
    public void rateTravel(String travelId, float nota, String text, NetworkResponseListener listener) {
        Call<DefaultResult> call = TipoUberClienteApplication.getApiService()
                .rateTravel(new RateTravelBody(MobUtils.getAppId(), MobUtils.getSessionToken(), travelId, nota, text));
        NetworkResponse<DefaultResult> networkResponse = new NetworkResponse<>(listener);
        // This tag must match the "rateTravel" case that RatePresenterImp switches on, or the
        // reply is ignored.
        networkResponse.setFunctionName("rateTravel");
        // Retrofit's enqueue returns at once and delivers the result later through the
        // NetworkResponse callback.
        call.enqueue(networkResponse);
    }

    @Override
    public void confirmCancellment(String travelId, NetworkResponseListener listener) {
        // This endpoint yields a raw ResponseBody instead of DefaultResult, which is why the
        // presenter casts it differently.
        Call<ResponseBody> call = TipoUberClienteApplication.getApiService()
                .confirmCancellment(new DefaultBody(MobUtils.getAppId(), MobUtils.getSessionToken(), travelId));
        NetworkResponse<ResponseBody> networkResponse = new NetworkResponse<>(listener);
        networkResponse.setFunctionName("confirmCancellment");
        call.enqueue(networkResponse);
    }
}
