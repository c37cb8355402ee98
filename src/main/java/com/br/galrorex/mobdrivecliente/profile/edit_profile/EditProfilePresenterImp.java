/*
 * Sits between the edit screens and EditProfileInteractorImp. Each edit method shows progress on
 * the view and forwards the values, passing itself as the network listener. onResponseReceived
 * hides progress and dispatches on the page number the interactor set. A password change also
 * switches the Parse session to the token the server returns, and the application's
 * waitingTokenUpdate flag is cleared whether that switch succeeds or fails.
 */
package com.br.galrorex.mobdrivecliente.profile.edit_profile;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.DefaultResult;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public class EditProfilePresenterImp implements EditProfilePresenter, NetworkResponseListener {

    EditProfileView view;
    /**
     * Each presenter creates its own interactor.
     */
    EditProfileInteractor interactor = new EditProfileInteractorImp();

    public EditProfilePresenterImp(EditProfileView view) {
        this.view = view;
    }

    @Override
    public void editPassword(String currentPassword, String newPassword) {
        view.showProgress();
        interactor.editPassword(currentPassword,newPassword,this);
    }

    @Override
    public void editEmail(String email) {
        view.showProgress();
        interactor.editEmail(email,this);
    }

    @Override
    public void editPhone(String phone) {
        view.showProgress();
        interactor.editPhone(phone,this);
    }


    /**
     * result.getResult() is used as a session token: becomeInBackground switches the Parse user to
     * it and, on success, the same token is stored on the application's currentUser before the
     * view is told.
     */
    private void successEditPassword(DefaultResult<String> result) {

        if(result != null){

            //Change current session for new session, caused by new password
            ParseUser.becomeInBackground(result.getResult(), new LogInCallback() {
                @Override
                public void done(ParseUser user, ParseException e) {

                    //Set flag
                    TipoUberClienteApplication.waitingTokenUpdate = false;

                    if(e == null){

                        //Set new session token
                        TipoUberClienteApplication.currentUser.setSessionToken(result.getResult());

                        //Everything is ok, password renewed
                        view.successEdit();

                    }else{

                        //Treat error
                        ErrorHandler.handleParseError(e);
                    }

                }
            });

        }else{
            //Treat error
            onError(-1,"");
        }

    }

    private void successEditEmail(DefaultResult<String> result){

        // A null result makes no call to the view, and the screen stays open with its inputs
        // unlocked.
        if(result != null){
            //Everything is ok
           view.successEdit();
        }

    }
    private void successEditPhone(DefaultResult<String> result){

        // Same handling as email: success only when a result arrived.
        if(result != null){
            //Everything is ok
            view.successEdit();
        }

    }

    private void successUpdateUser(DefaultResult<String> result){

        if(result != null){
            //Everything is ok
            view.successEdit();
        }

    }

    @Override
    public void onResponseReceived(Object response, String functionName, int page) {

        // Progress is hidden before the dispatch, so any page, including one the switch does not
        // list, unlocks the screen.
        view.hideProgress();

        switch (page){

            case 1:
                //Treat response
                successEditPassword((DefaultResult<String>) response);
            break;
            case 2:
                //Treat response
                successEditEmail((DefaultResult<String>) response);
            break;
            case 3:
                //Treat response
                successEditPhone((DefaultResult<String>) response);
            break;
        }


    }

    @Override
    public void onError(int status, String message) {
        //Set flag
        TipoUberClienteApplication.waitingTokenUpdate = false;
        //Stop spinner
        view.hideProgress();
    }

    public void error(String error){
        // Hiding first restores the inputs before the view shows the error.
        view.hideProgress();
        view.errorEdit(error);
    }

    public void success(){
        // Hiding first unlocks the screen before successEdit may close it or open another.
        view.hideProgress();
        view.successEdit();
    }

}
