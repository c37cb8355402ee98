/*
 * Presenter for the main screen that passes picture-change and women-only filter requests to a
 * MainInteractorImp and gives itself as the network callback. Results come back through
 * onResponseReceived, which picks a handler by the function name string. The public success and
 * error methods hide the progress indicator before telling the view. The private handlers call the
 * view only for a non-null result, and they do not call hideProgress.
 */
package com.br.galrorex.mobdrivecliente.main;

import android.graphics.Bitmap;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;

public class MainPresenterImp implements MainPresenter, NetworkResponseListener {

	MainView view;
	MainInteractor interactor;

	public MainPresenterImp(MainView view) {
		this.view = view;
		// The interactor is built here rather than passed in, so each presenter has its own.
		interactor = new MainInteractorImp();
	}

	/**
	 * Progress is hidden before the message so the view is no longer busy when it shows the error.
	 */
	public void error(String error) {
		view.hideProgress();
		view.error(error);
	}

	public void successChangePicture() {
		view.hideProgress();
		view.successChangePicture();
	}

	public void successOnWomanOnly() {
		view.hideProgress();
		view.successOnWomanOnly();
	}

	public void successOffWomanOnly() {
		view.hideProgress();
		view.successOffWomanOnly();
	}

	@Override
	public void changePicture(Bitmap bitmap) {
		interactor.changePicture(bitmap, this);
	}

	@Override
	public void onWomanOnly() {
		interactor.onWomanOnly(this);
	}

	@Override
	public void offWomanOnly() {
		interactor.offWomanOnly(this);
	}

	private void successUpdatePhotoUser(DefaultResult object) {
		// A null result is dropped, and the view gets no callback.
		if (object != null) {
			view.successChangePicture();
		}
	}

	private void successOnWomenOnlyFilter(DefaultResult object) {
		if (object != null) {
			view.successOnWomanOnly();
		}
	}

	private void successOffWomenOnlyFilter(DefaultResult object) {
		if (object != null) {
			view.successOffWomanOnly();
		}
	}
	@Override
	public void onResponseReceived(Object object, String functionName, int page) {
		// Names other than these three are ignored. The cast throws ClassCastException if the
		// payload is not a DefaultResult.
		switch (functionName){
			case "updateUser":
				successUpdatePhotoUser((DefaultResult) object);
				break;
			case "onWomenOnlyFilter":
				successOnWomenOnlyFilter((DefaultResult) object);
				break;
			case "offWomenOnlyFilter":
				successOffWomenOnlyFilter((DefaultResult) object);
				break;
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		// The message goes to the view; the code is not shown.
		error(message);
	}
}
