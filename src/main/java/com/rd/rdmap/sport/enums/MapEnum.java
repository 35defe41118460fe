package com.rd.rdmap.sport.enums;

/**
 * 显示地图类型
 * <p>
 */

public enum MapEnum {
    GeneralMap, // 普通地图
    SatelliteMap // 卫星图
}
