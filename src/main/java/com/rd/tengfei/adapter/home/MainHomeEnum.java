package com.rd.tengfei.adapter.home;

/**
 * The home tab's cards; a card's id is its view type and its index in values().
 */
public enum MainHomeEnum {
    Sleep, Sport, HeartRate, BP, BO, TEMP, BREATHE, FEMALEHEALTH, BS, MET;

    public int getId() {
        return ordinal();
    }
}
