/*
 * CountDownTimer that shows the remaining ride time on the MapFragment's ride-time text at each
 * tick. The caller sets the total duration and the tick interval. Nothing happens when the count
 * ends, so the last value shown stays on screen.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.os.CountDownTimer;
import android.view.View;

class RideTimeCountDownTimer extends CountDownTimer {

    final MapFragment mapFragment;

    RideTimeCountDownTimer (MapFragment mapFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mapFragment = mapFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text view may already be gone when a tick arrives, so that tick is skipped.
        if (mapFragment.timeRideText != null){
            // Example: with 150,000 ms left, integer division by 60000 gives 2; any value under
            // 60,000 ms gives 0.
            mapFragment.timeRideText.setVisibility(View.VISIBLE);
            // remaining time shown in whole minutes
            mapFragment.timeRideText.setText(String.valueOf(millisUntilFinished / 60000));
            if(mapFragment.timeRideText.getText().toString().equals("")){
                mapFragment.timeRideText.setText("1");
            }
            if(mapFragment.timeRideText.getText().toString().isEmpty()){
                mapFragment.timeRideText.setText("1");
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
