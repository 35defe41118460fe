/*
 * Sport modes, each carrying a fixed integer code returned by value().
 */
package com.rd.rdmap.sport.enums;

public enum SportModelEnum {
    Run(2),
    Go(1),//步行
    Mountaineering(4),//登山
    Cycling(11),//骑行
    IndoorRunning(3);//室内跑
    private int value;

    SportModelEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
