/*
 * Public profile screen: onCreate sends one profileInfo request with the current session and the
 * "objectId" extra, and this activity receives the outcome as its own listener. A result fills the
 * image, name, rating, travel count, date and reviews; an error shows one generic toast. The
 * layout comes from BaseActivity, which sets it before the request is sent.
 */
package com.br.galrorex.mobdrivecliente.profile.passenger_profile;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponse;
import com.br.galrorex.mobdrivecliente.callback.NetworkResponseListener;
import com.br.galrorex.mobdrivecliente.model.entity.user.GetUserInfoBody;
import com.br.galrorex.mobdrivecliente.model.entity.user.ProfileInfo;
import com.br.galrorex.mobdrivecliente.model.entity.user.ProfileInfoResult;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import retrofit2.Call;

/**
 * Public profile of the user in extra "objectId" (the driver, from MapFragment), read from functions/profileInfo.
 */
public class PassengerProfileActivity extends BaseActivity implements NetworkResponseListener<ProfileInfoResult> {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_passenger_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "objectId" extra is absent, getStringExtra returns null and the body carries a
        // null objectId.
        Call<ProfileInfoResult> call = TipoUberClienteApplication.getApiService().profileInfo(new GetUserInfoBody(
                MobUtils.getAppId(), MobUtils.getSessionToken(), getIntent().getStringExtra("objectId")));
        NetworkResponse<ProfileInfoResult> networkResponse = new NetworkResponse<>(this);
        networkResponse.setFunctionName("profileInfo");
        // Asynchronous: onCreate returns at once, and the reply reaches onResponseReceived or
        // onError through the NetworkResponse wrapper.
        call.enqueue(networkResponse);
    }

    @Override
    public void onResponseReceived(ProfileInfoResult result, String functionName, int page) {
        // An empty reply leaves the screen as the layout draws it, with no error shown.
        if (result == null || result.getResult() == null) {
            return;
        }
        ProfileInfo info = result.getResult();
        MobUtils.loadImage(findViewById(R.id.passenger_profile_image), info.getProfileImage(), R.drawable.blankprofilepic);
        ((TextView) findViewById(R.id.passenger_profile_name)).setText(info.getFullName());
        // The rate is a nullable Number, so the stars are set only when it is present and
        // converted to float first.
        if (info.getRate() != null) {
            ((StarRatingBar) findViewById(R.id.passenger_profile_rate)).setRating(info.getRate().floatValue());
        }
        ((TextView) findViewById(R.id.passenger_profile_travels)).setText(getString(R.string.passenger_profile_travels, info.getTotalTravels()));
        ((TextView) findViewById(R.id.passenger_profile_date)).setText(getString(R.string.passenger_profile_date, info.getDate()));
        // Without reviews the list keeps no adapter and stays empty; with them, each row shows the
        // element's toString text.
        if (info.getReviews() != null) {
            ((ListView) findViewById(R.id.passenger_profile_reviews)).setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, info.getReviews()));
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // The server's code and message are ignored; the user always sees the same generic text.
        MobUtils.showToast(this, getString(R.string.ocorreu_um_erro_tente_mais_tarde));
    }
}
