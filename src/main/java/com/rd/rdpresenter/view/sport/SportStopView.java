/*
 * Does not extend BaseView, and every method is a default no-op. Implementers override only what
 * they need: result, track, raw point bytes or a JSON message.
 */
package com.rd.rdpresenter.view.sport;

import com.amap.api.maps.model.PolylineOptions;
import com.rd.rdlitepal.bean.table.SportBean;

import java.util.List;

public interface SportStopView {

    default void showSportResult(SportBean sportBean) {

    }

    default void drawTrack(List<PolylineOptions> optionsList) {

    }

    default void onDataReceived(byte[] pointsBytes) {

    }

    default void onMessageReceived(String dataJson) {

    }

}
