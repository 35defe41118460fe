/*
 * Stand-in for AMap's input tips (com.amap.api:search, served): it asks AMap's web service, which
 * can't be had off a phone (Robolectric). This class, compiled ahead of the jar, hands the keyword to
 * the phone's own geocoder (android.location.Geocoder) and answers with one tip per address found
 * (at most four: name = the keyword's feature name, address = its first line, point = its
 * coordinates), on the main thread with code 1000. Members: those the app calls.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public final class Inputtips {
    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Geocoder(context).getFromLocationName(query.getKeyword(), 4, addresses -> {
            List<Tip> tips = new ArrayList<>();
            for (Address address : addresses) {
                Tip tip = new Tip();
                tip.setName(address.getFeatureName() != null ? address.getFeatureName() : query.getKeyword());
                tip.setAddress(address.getAddressLine(0));
                tip.setPostion(new LatLonPoint(address.getLatitude(), address.getLongitude()));
                tips.add(tip);
            }
            main.post(() -> listener.onGetInputtips(tips, 1000));
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
