/*
 * Shows the waiting screen while a requested travel looks for a driver. onCreate binds the views,
 * creates the presenter with this activity as its view and wires the cancel button. When a current
 * travel exists, it also starts the presenter's status listener. The presenter later calls back
 * successCancel, travelAccepted or travelCancelled, and each of these closes the screen. A sticky
 * EventBus PassTravelUpdate received between onStart and onStop can also close it, and both
 * acceptance paths finish with result 3.
 */
package com.br.galrorex.mobdrivecliente.search_driver;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.PassTravelUpdate;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDriverActivity extends BaseActivity implements SearchDriverView {

    @BindView(R.id.progress_view)
    FrameLayout progressView;
    @BindView(R.id.search_driver_cancell)
    TextView searchDriverCancell;

    SearchDriverPresenter presenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_driver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills searchDriverCancell, so it must run before the click listener is set on
        // that field.
        ButterKnife.bind(this);
        presenter = new SearchDriverPresenterImp(this);
        searchDriverCancell.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // ZONE_OFFSET plus DST_OFFSET is in milliseconds, and dividing by 60000 gives minutes:
            // -10800000 becomes -180 for three hours behind UTC.
            int tzOffset = (calendar.get(Calendar.ZONE_OFFSET) +
                    calendar.get(Calendar.DST_OFFSET)) / 60000;
            if (TipoUberClienteApplication.currentTravel != null)
                presenter.cancelTravel(MobUtils.getCurrentTravelId(), tzOffset);
            else
                MobUtils.showToast(SearchDriverActivity.this, getString(R.string.ocorreu_um_erro_tente_mais_tarde));
        });
        ClickGuard.guard(searchDriverCancell);
        // Without a current travel no status listener is started, so status changes reach this
        // screen only through the EventBus event.
        if (TipoUberClienteApplication.currentTravel != null)
            presenter.startFirebaseStatusListener(MobUtils.getCurrentTravelId());
    }

    @Override
    public void successCancel() {
        finish();
    }

    @Override
    public void showError(String error) {
        MobUtils.showToast(this, error);
    }

    @Override
    public void travelAccepted() {
        // Acceptance returns result 3; the cancel paths finish with the default result.
        setResult(3, new Intent());
        finish();
    }

    @Override
    public void travelCancelled() {
        finish();
    }

    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // period. Because the event is sticky, the last posted update is delivered right at
        // registration.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Detaches the database listener so it stops calling back into this activity once it is
        // destroyed.
        presenter.stopUpdates();
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PassTravelUpdate event) {
        // Closes the screen once the travel is no longer waiting for a driver
        if (event != null) {
            runOnUiThread(() -> {
                if (event.getTravel() != null) {
                    // Any status other than waiting closes the screen; all but cancelled mean accepted.
                    if (!event.getTravel().getStatus().equals("waiting")) {
                        if (!event.getTravel().getStatus().equals("cancelled")) setResult(3, new Intent());
                        finish();
                    }
                }
            });
        }
    }
}
