/*
 * Implements the history detail requests. Each method builds a request body that starts with the
 * app id and current session token, gets a Retrofit Call from the shared application API service,
 * and enqueues it. The caller's listener is wrapped in a NetworkResponse tagged with a function
 * name, and that tag is how the listener tells the four replies apart. Nothing is returned;
 * results arrive later through the listener.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultBody;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItensResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.DefaultTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.RateTravelBody;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

public class HistoryDetailInteractorImp implements HistoryDetailInteractor {
	@Override
	public void getTravelById(String travelId, NetworkResponseListener responseListener) {
		DefaultTravelBody body = new DefaultTravelBody(
			MobUtils.getAppId(),
			MobUtils.getSessionToken(),
			travelId
		);

		Call<TravelResult> mCall = TipoUberClienteApplication.getApiService().getTravelById(body);

		NetworkResponse<TravelResult> mCallback =
			new NetworkResponse<>(responseListener);

		// This tag must match a case in the listener's dispatch; HistoryDetailPresenterImp
		// switches on these exact strings.
		mCallback.setFunctionName("getTravelById");

		// Enqueue starts the call asynchronously and returns at once.
		mCall.enqueue(mCallback);
	}

	@Override
	public void listHelpItens(NetworkResponseListener responseListener) {
		DefaultBody body = new DefaultBody(
			MobUtils.getAppId(),
			MobUtils.getSessionToken()
		);

		Call<ListHelpItensResult> mCall = TipoUberClienteApplication.getApiService().listHelpItens(body);

		NetworkResponse<ListHelpItensResult> mCallback =
			new NetworkResponse<>(responseListener);

		mCallback.setFunctionName("listHelpItens");

		mCall.enqueue(mCallback);
	}

	@Override
	public void generateReceipt(String id, NetworkResponseListener responseListener) {
		// Uses the three-argument DefaultBody form with the travel id as its third value, unlike
		// listHelpItens, which sends only app id and token.
		DefaultBody body = new DefaultBody(
			MobUtils.getAppId(),
			MobUtils.getSessionToken(),
			id
		);

		Call<DefaultResult> mCall = TipoUberClienteApplication.getApiService().getTravelReceipt(body);

		NetworkResponse<DefaultResult> mCallback =
			new NetworkResponse<>(responseListener);

		// Tagged getTravelReceipt, the API method name, not generateReceipt, so the listener must
		// switch on getTravelReceipt.
		mCallback.setFunctionName("getTravelReceipt");

		mCall.enqueue(mCallback);
	}

	@Override
	public void rateTravel(
		String travelId,
		float note,
		String comment,
		NetworkResponseListener responseListener
	) {
		// The rating value arrives here as note; it is the grade parameter of the interface.
		RateTravelBody body = new RateTravelBody(
			MobUtils.getAppId(),
			MobUtils.getSessionToken(),
			travelId,
			note,
			comment
		);

		Call<DefaultResult> mCall = TipoUberClienteApplication.getApiService().rateTravel(body);

		NetworkResponse<DefaultResult> mCallback =
			new NetworkResponse<>(responseListener);

		mCallback.setFunctionName("rateTravel");

		mCall.enqueue(mCallback);
	}
}
