package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;

/**
 * 设备端推送天气状态 (03 30 from the watch): the watch asks for fresh weather. Byte 2, when
 * present, is the watch's state byte.
 */
public class WeatherRespBean extends NordicBean {
    public final int state;

    public WeatherRespBean(byte[] data) {
        super(NordicBeanEnum.DeviceWeatherResp);
        state = data.length > 2 ? data[2] & 0xFF : 0;
    }
}
