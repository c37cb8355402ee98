/*
 * RxJava Observer of Boolean that keeps a MapFragment reference. Whatever is emitted, all three
 * callbacks write the same error-level log line under the tag "MainActivity" and never touch the
 * fragment.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.util.Log;

import rx.Observer;

class MapFragmentBooleanObserver implements Observer<Boolean> {

    final MapFragment mapFragment;

    MapFragmentBooleanObserver(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onCompleted() {
        Log.e("MainActivity", "Error opening settings activity_select_item.");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("MainActivity", "Error opening settings activity_select_item.");
    }

    @Override
    public void onNext(Boolean openedSettings) {
        // The emitted value is not read, so true and false are handled the same way.
        Log.e("MainActivity", "Error opening settings activity_select_item.");

    }
}
