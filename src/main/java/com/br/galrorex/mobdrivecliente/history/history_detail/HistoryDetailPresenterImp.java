/*
 * Mediates between the history detail screen and the interactor. Each request method first shows
 * the view's progress indicator, then starts the matching network call with this object as the
 * listener. When a reply arrives, onResponseReceived hides progress and routes the result by its
 * function-name tag to a private handler that unwraps it and passes it to the view. A null result
 * is dropped after progress is hidden.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItensResult;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.model.entity.travel.TravelResult;

import java.util.ArrayList;

public class HistoryDetailPresenterImp implements HistoryDetailPresenter, NetworkResponseListener {
	HistoryDetailView view;
	/**
	 * Created here rather than injected, so each presenter always uses the network-backed
	 * interactor.
	 */
	HistoryDetailInteractor interactor = new HistoryDetailInteractorImp();

	public HistoryDetailPresenterImp(HistoryDetailView view) {
		this.view = view;
	}

	@Override
	public void rateTravel(String travelId, float note, String comment) {
		view.showProgress();
		interactor.rateTravel(travelId, note, comment, this);
	}

	@Override
	public void getTravelById(String id) {
		view.showProgress();
		interactor.getTravelById(id, this);
	}

	@Override
	public void listHelpItens() {
		view.showProgress();
		interactor.listHelpItens(this);
	}

	@Override
	public void generateReceipt(String id) {
		view.showProgress();
		interactor.generateReceipt(id, this);
	}

	public void successGetTravel(Travel travel){
		view.successGetTravel(travel);
		view.hideProgress();
	}
	public void successListItens(ArrayList<ListHelpItens> listHelpItens){
		view.successListItens(listHelpItens);
		view.hideProgress();
	}
	public void error(String message){
		view.error(message);
		view.hideProgress();
	}
	/**
	 * Unlike the other public success methods, this one leaves the progress indicator as it is.
	 */
	public void successReceipt(String imageUrl){
		view.successReceipt(imageUrl);
	}
	private void successGetTravelById(TravelResult response) {
		if (response != null) {
			view.successGetTravel(response.getResult());
		}
	}

	private void successlistHelpItens(ListHelpItensResult response) {
		if (response != null) {
			view.successListItens(response.getResult());
		}
	}

	private void successGetTravelReceipt(DefaultResult response) {
		if (response != null) {
			view.successReceipt(response.getResult());
		}
	}
	private void successRateTravel(DefaultResult response) {
		if (response != null) {
			view.successRateTravel();
		}
	}

	@Override
	public void onResponseReceived(Object result, String functionName, int status) {
		view.hideProgress();
		// Case labels must equal the tags set in HistoryDetailInteractorImp; an unknown tag falls
		// to default, and the view then only sees progress hidden. Each cast assumes the tag
		// always arrives with its matching result class.
		switch (functionName) {
			case "getTravelById":
				successGetTravelById((TravelResult) result);
				break;
			case "listHelpItens":
				successlistHelpItens((ListHelpItensResult) result);
				break;
			case "getTravelReceipt":
				successGetTravelReceipt((DefaultResult) result);
				break;
			case "rateTravel":
				successRateTravel((DefaultResult) result);
				break;
			default:
				break;
		}
	}

	/**
	 * Only hides progress; errorType and message are not passed to the view here.
	 */
	@Override
	public void onError(int errorType, String message) {
		view.hideProgress();
	}
}
