/*
 * Rating screen driven by a presenter: the button sends the star value and comment for the current
 * travel, the presenter toggles the button through showProgress and hideProgress, and either
 * success callback leads back to MainActivity in a fresh task.
 */
package com.br.galrorex.mobdrivecliente.rate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.main.MainActivity;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

/**
 * Rates the travel MapFragment just saw completed (currentTravel), then returns to MainActivity with "fromRate".
 */
public class RateActivity extends BaseActivity implements RateView {

    StarRatingBar rateStars;
    EditText rateComment;
    Button rateSend;

    RatePresenter presenter;
    String travelId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_rate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rateStars = findViewById(R.id.rate_stars);
        rateComment = findViewById(R.id.rate_comment);
        rateSend = findViewById(R.id.rate_send);
        presenter = new RatePresenterImp(this);
        // Read once at creation; TipoUberClienteApplication.currentTravel must be set before this
        // screen opens or this line throws a NullPointerException.
        travelId = TipoUberClienteApplication.currentTravel.getTravelId();
        // Stars and comment are read when the button is pressed, not at creation, so the latest
        // input is sent.
        rateSend.setOnClickListener(v ->
                presenter.rateTravel(travelId, rateStars.getRating(), rateComment.getText().toString()));
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(this, message);
    }

    @Override
    public void showProgress() {
        // Disabling the button keeps a second press from sending another rating while one is in
        // flight.
        rateSend.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        rateSend.setEnabled(true);
    }

    @Override
    public void successRateTravel() {
        backToMain();
    }

    @Override
    public void successConfirmCancellment() {
        // A confirmed cancellation ends the same way as a rating.
        backToMain();
    }

    /**
     * MainActivity keeps "fromRate" as lastTravelId, so MapFragment does not open this screen again for it.
     */
    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromRate", travelId);
        // Clearing the task drops this screen and everything under it, so back from MainActivity
        // cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
