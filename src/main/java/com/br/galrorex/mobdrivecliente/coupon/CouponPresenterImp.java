/*
 * Connects a CouponView to a CouponInteractorImp. Each action turns progress on and starts a
 * request with this presenter as the listener. onResponseReceived hides progress and uses the
 * function name to cast the result and call the matching view method.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.ErrorHandler;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.ListDiscountsResult;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.TextResult;
import com.br.galrorex.mobdrivecliente.model.entity.user.CodeResult;

public class CouponPresenterImp implements CouponPresenter, NetworkResponseListener{

    private CouponView view;
    private CouponInteractor interactor = new CouponInteractorImp();

    CouponPresenterImp(CouponView view){
        this.view = view;
    }

    @Override
    public void listUserDiscounts() {
        interactor.listUserDiscounts(this);
        view.showProgress();
    }

    @Override
    public void getText() {
        view.showProgress();
        interactor.getText(this);
    }

    @Override
    public void updateCode(String code) {
        view.showProgress();
        // Only null and "" are rejected, so a blank " " is still sent. Rejection hides progress
        // right away and shows "Código inválido".
        if (code != null && !code.isEmpty()) {
            interactor.updateCode(code, this);
        } else {
            view.hideProgress();
            view.error("Código inválido");
        }
    }

    private void successListDiscounts(ListDiscountsResult result){
        if(result != null) {
            view.successListDiscounts(result.getResult());
        }
    }

    private void successGetText(TextResult result){
        // A non-null TextResult is assumed to hold a result object.
        if(result != null) {
            view.successGetText(result.getResult().getText());
        }
    }

    private void successEditCode(CodeResult result){
        if(result != null) {
            view.successEditCode(result.getCodeModel().getCode());
        }
    }

    /*
     * Network
     */

    @Override
    public void onResponseReceived(Object result, String functionName, int page) {
        // Progress is hidden before dispatch. An unknown name is ignored, and each cast must match
        // the type the tagged API call returns.
        view.hideProgress();
        switch (functionName) {
            case "listInvites":
                successListDiscounts((ListDiscountsResult) result);
                break;
            case "textToShare":
                successGetText((TextResult) result);
                break;
            case "updateIndicationCode":
                successEditCode((CodeResult) result);
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors go to ErrorHandler, and view.error is not called on this path.
        ErrorHandler.handleRetrofitError(code, message);
        view.hideProgress();
    }
}
