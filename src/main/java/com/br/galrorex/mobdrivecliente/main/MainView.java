/*
 * Callbacks a main screen implements so its presenter can report progress, errors and results.
 */
package com.br.galrorex.mobdrivecliente.main;

public interface MainView {

	void error(String error);

	void successChangePicture();

	void showProgress();

	void hideProgress();

	void successOnWomanOnly();

	void successOffWomanOnly();
}
