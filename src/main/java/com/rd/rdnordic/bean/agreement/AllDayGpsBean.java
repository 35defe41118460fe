/*
 * Decodes a batch of location records: a two-byte big-endian count followed by that many 24-byte
 * records. Each record holds a four-byte time, a type byte and a body that is either coordinates
 * with altitude, a list of MAC addresses, or a list of base-station entries. Each decoded record
 * becomes a NordicGpsPartBean appended to gpsPartBeanList in order; records of any other type are
 * dropped.
 */
package com.rd.rdnordic.bean.agreement;

import com.google.gson.Gson;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.DateUtils;
import com.rd.rdutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全天GPS数据
 */
public class AllDayGpsBean extends NordicBean {
    private static final String TAG = "AllDayGpsBean";

    public final int typeLatLng = 1;
    public final int typeMac = 2;
    public final int typeBaseStation = 3;
    public List<NordicGpsPartBean> gpsPartBeanList=new ArrayList<>();
    public long baseTime = 946656000;
    public Gson gson = new Gson();
    public AllDayGpsBean(byte[] data) {
        super(NordicBeanEnum.AllDayGpsData);

        if (data.length<2){
            return;
        }
        // If the payload is shorter than 2 + 24 * num bytes, the loop returns on its first pass,
        // so a truncated batch yields an empty list.
        int num = ((data[0] << 8) & 0xff00) | (data[1]&0xff);
        LogUtils.debug(TAG+" num:"+num);
        for (int i = 0; i < num; i++) {
            if (data.length<2+24*num){
                return;
            }
            int index=i*24;
            long timestamp = ByteUtils.bytesToUnsignedIntBE(data, 2 + index, 4);
            // Raw seconds are shifted by baseTime and scaled to milliseconds: a raw 100 gives (100
            // + 946656000) * 1000 = 946656100000.
            timestamp=(timestamp+baseTime)*1000;
            int type=data[6+index]&0xff;

            NordicGpsPartBean partBean = new NordicGpsPartBean();
            partBean.setWatchDate(timestamp);
            partBean.setType(type);

            LogUtils.debug(TAG+" date:"+ DateUtils.formatDateTime(timestamp)+" type:"+type);
            if (type==typeLatLng){
                // Altitude is little-endian, with its low byte first, and is divided by ten with
                // truncation. Latitude and longitude are cast to signed int so negative values
                // keep their sign, then scaled by 1e-7; for example, a raw 225000000 gives 22.5.
                int atitude=(((data[8+index]/*高位*/ << 8) & 0xff00) | (data[7+index]&0xff))/10;
                double latitude=(int)ByteUtils.bytesToUnsignedIntBE(data,9+index,4)/10000000.0d;
                double longitude=(int)ByteUtils.bytesToUnsignedIntBE(data,13+index,4)/10000000.0d;

                partBean.setAltitude(atitude);
                partBean.setLatitude(latitude);
                partBean.setLongitude(longitude);
                LogUtils.debug(TAG+" atitude:"+ atitude+" latitude:"+ latitude+" longitude:"+longitude);
                gpsPartBeanList.add(partBean);
            }else if (type==typeMac){
                int count=data[7+index]&0xff;
                List<String>macList=new ArrayList<>();
                byte[] macBytes=new byte[6];
                for (int j = 0; j <count ; j++) {
                    // Six-byte MAC entries follow the count byte. The loop stops at the first
                    // entry that would run past the payload, so the list can be shorter than
                    // count.
                    if (8+index+j*6+6>data.length){
                        break;
                    }
                    System.arraycopy(data,8+index+j*6,macBytes,0,6);
                    String mac=ByteUtils.bytesToHexColon(macBytes);
                    macList.add(mac);
                }
                partBean.setMacList(macList);
                LogUtils.debug(TAG+" macs:"+gson.toJson(macList));
                gpsPartBeanList.add(partBean);
            }else if (type==typeBaseStation){
                int count=data[7+index]&0xff;
                List<BaseStationInfo>infos=new ArrayList<>();
                for (int j = 0; j <count ; j++) {
                    // Base-station entries are nine bytes each: a little-endian cell id, a signal
                    // byte, a little-endian area code, then a big-endian timestamp stored raw
                    // without baseTime.
                    int offset=9*j+index;
                    if (17+offset>data.length){
                        break;
                    }
                    int cellId=(data[9+offset]<<8 &0xff00)|(data[8+offset]&0xff);
                    int signalLevel=data[10+offset]&0xff;
                    int areaCode=((data[12+offset]<<8) &0xff00)|(data[11+offset]&0xff);
                    long timeStamp=ByteUtils.bytesToUnsignedIntBE(data,13+offset,4);

                    BaseStationInfo stationInfo = new BaseStationInfo();
                    stationInfo.setCellId(cellId);
                    stationInfo.setSignalLevel(signalLevel);
                    stationInfo.setAreaCode(areaCode);
                    stationInfo.setTimestamp(timeStamp);
                    infos.add(stationInfo);
                }
                partBean.setBaseStations(infos);
                LogUtils.debug(TAG+" baseStationInfos:"+gson.toJson(infos));
                gpsPartBeanList.add(partBean);
            }

        }
    }

    public List<NordicGpsPartBean> getGpsPartBeanList() {
        return gpsPartBeanList;
    }
}
