package com.rd.rdmap.sport.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * What the phone sport session tells the sport screen. State: 1 started, 2 data update, 3 final
 * data, 4 time tick (sport and phone-still seconds), 5 GPS signal, 6 paused / track points.
 * The sender reuses one instance and posts a copy of it. Parcelable: the session screen hands the
 * latest one to the live map screen.
 */
public class SportEvent implements Parcelable {
    private int state;
    private int gpsSignal;
    private int sportTime;
    private int phoneStaticTime;
    private SportDataEvent sportEventData = new SportDataEvent();
    private List<LatLng> pointsList = new ArrayList<>();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGpsSignal() {
        return gpsSignal;
    }

    public void setGpsSignal(int gpsSignal) {
        this.gpsSignal = gpsSignal;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getPhoneStaticTime() {
        return phoneStaticTime;
    }

    public void setPhoneStaticTime(int phoneStaticTime) {
        this.phoneStaticTime = phoneStaticTime;
    }

    public SportDataEvent getSportEventData() {
        return sportEventData;
    }

    public void setSportEventData(SportDataEvent sportEventData) {
        this.sportEventData = sportEventData;
    }

    public List<LatLng> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<LatLng> pointsList) {
        this.pointsList = pointsList;
    }

    /**
     * The posted snapshot: the fields as they are now, the points in a list of their own.
     */
    public SportEvent copy() {
        SportEvent event = new SportEvent();
        event.state = state;
        event.gpsSignal = gpsSignal;
        event.sportTime = sportTime;
        event.phoneStaticTime = phoneStaticTime;
        event.sportEventData = sportEventData;
        event.pointsList = new ArrayList<>(pointsList);
        return event;
    }

    public SportEvent() {
    }

    protected SportEvent(Parcel in) {
        state = in.readInt();
        gpsSignal = in.readInt();
        sportTime = in.readInt();
        phoneStaticTime = in.readInt();
        sportEventData = new Gson().fromJson(in.readString(), SportDataEvent.class);
        pointsList = in.createTypedArrayList(LatLng.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeInt(gpsSignal);
        dest.writeInt(sportTime);
        dest.writeInt(phoneStaticTime);
        dest.writeString(new Gson().toJson(sportEventData));
        dest.writeTypedList(pointsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SportEvent> CREATOR = new Creator<SportEvent>() {
        @Override
        public SportEvent createFromParcel(Parcel in) {
            return new SportEvent(in);
        }

        @Override
        public SportEvent[] newArray(int size) {
            return new SportEvent[size];
        }
    };
}
