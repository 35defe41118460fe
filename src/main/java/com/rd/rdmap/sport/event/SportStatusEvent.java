package com.rd.rdmap.sport.event;

import com.rd.rdmap.sport.enums.SportStatusEnum;

/**
 * A phone sport session's state change, as the sport screen posts it: the new state and the one
 * before it.
 */
public class SportStatusEvent {
    private SportStatusEnum sportStatusEnum;
    private SportStatusEnum befSportStatusEnum;

    public SportStatusEnum getSportStatusEnum() {
        return sportStatusEnum;
    }

    public void setSportStatusEnum(SportStatusEnum sportStatusEnum) {
        this.sportStatusEnum = sportStatusEnum;
    }

    public SportStatusEnum getBefSportStatusEnum() {
        return befSportStatusEnum;
    }

    public void setBefSportStatusEnum(SportStatusEnum befSportStatusEnum) {
        this.befSportStatusEnum = befSportStatusEnum;
    }
}
