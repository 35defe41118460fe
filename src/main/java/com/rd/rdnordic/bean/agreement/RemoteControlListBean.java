/*
 * Parses the remote-control list frame into capability bytes, counts, device records and a
 * trailing built-in model id string. Each record is a 2-byte big-endian info length, ASCII info
 * split by commas into device, brand and model ids, a 2-byte big-endian name length, and a
 * UTF-16LE name. offset moves past each complete record, and the built-in block is read from
 * wherever it stops. Any truncated or malformed record ends the loop, so earlier records are kept
 * and later ones are dropped.
 */
package com.rd.rdnordic.bean.agreement;

import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdutils.ByteUtils;
import com.rd.rdutils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RemoteControlListBean extends NordicBean {
    private static final String TAG = "RemoteControlListBean";
    public int num;
    public int maxNum;
    /**
     * The byte constructor never sets this field; it changes only through setVersion.
     */
    public int version;
    public byte supportDevicesL;
    public byte supportDevicesH;
    /***当前解析到的帧内偏移**/
    public int offset = 6;
    /**
     * infoLength and nameLength keep the lengths of the last record the loop reached.
     */
    public int infoLength;
    public int nameLength;
    /***内置遥控器字符串**/
    public String builtInModelIds = "";

    public List<RemoteControlDeviceBean> remoteControlDeviceBeans = new ArrayList<>();


    public RemoteControlListBean(byte[] array) {
        super(NordicBeanEnum.RemoteControlList);
        // Frames under 6 bytes leave every field at its default and the list empty.
        if (array.length < 6) return;
        this.supportDevicesL = array[2];
        this.supportDevicesH = array[3];

        this.maxNum = (array[4] & 0xFF);
        this.num = (array[5] & 0xFF);

        LogUtils.logDebug("RemoteControlListBean supportDevicesL:"+ supportDevicesL+
                " supportDevicesH:"+ supportDevicesH+
                " maxNum:"+ maxNum+
                " num:"+ num);
        // A count of 0xFF returns here, which skips both the record loop and the built-in block.
        if(num == 0xFF) return;
        for (int i =0 ;i<num;i++){
            RemoteControlDeviceBean remoteControlDeviceBean = new RemoteControlDeviceBean();
            if(array.length < offset + 2) break;
            this.infoLength = (((array[offset] << 8) & 0xFF00) | (array[offset+1] & 0xFF));
            // Checks that the info text and the 2-byte name length after it both fit, e.g. offset
            // 6 with infoLength 10 needs at least 20 bytes.
            if(array.length < offset + 4 + infoLength) break;
            byte[] infoBytes = new byte[infoLength];
            System.arraycopy(array,offset+2,infoBytes,0,infoLength);
            this.info = new String(infoBytes, StandardCharsets.US_ASCII);
            LogUtils.logDebug("RemoteControlListBean info:"+ info);
            String[] info_array = info.split(",");
            this.nameLength = (((array[offset+2+infoLength] << 8) & 0xFF00) | (array[offset+3+infoLength] & 0xFF));
            // A record with fewer than three comma-separated info fields ends the loop without
            // being added.
            if(array.length < offset + 4 + infoLength + nameLength || info_array.length < 3) break;
            byte[] nameBytes = new byte[nameLength];
            System.arraycopy(array,offset+4+infoLength,nameBytes,0,nameLength);
            this.name = ByteUtils.bytesToString(nameBytes, StandardCharsets.UTF_16LE);
            remoteControlDeviceBean.setDeviceId(info_array[0].trim());
            remoteControlDeviceBean.setBrandId(info_array[1].trim());
            remoteControlDeviceBean.setModelId(info_array[2].trim());
            remoteControlDeviceBean.setName(this.name);
            LogUtils.logDebug("RemoteControlListBean i:"+ i + " name:"+ remoteControlDeviceBean.getName()+" deviceId:"+remoteControlDeviceBean.getDeviceId()+" brandId:"+remoteControlDeviceBean.getBrandId()+" modelId:"+remoteControlDeviceBean.getModelId());
            remoteControlDeviceBeans.add(remoteControlDeviceBean);
            // Moves past 2 length bytes, the info, 2 more length bytes and the name, e.g. 6 + 4 +
            // 10 + 8 gives 28.
            offset = offset + 4+infoLength+ nameLength;

        }
        // The built-in block is one length byte at offset followed by that many ASCII bytes. The
        // text is decoded only when all of it is present, so offset + builtInLenth must be below
        // array.length.
        if(array.length >= offset+1 ){
            int builtInLenth = (array[offset] & 0xFF);
            LogUtils.logDebug("RemoteControlListBean builtInNum:"+ builtInLenth);
            byte[] builtInModelIdBytes = new byte[builtInLenth];
            if(array.length> offset + builtInLenth){
                System.arraycopy(array,offset+1,builtInModelIdBytes,0,builtInLenth);
                this.builtInModelIds = new String(builtInModelIdBytes, StandardCharsets.US_ASCII);
                LogUtils.logDebug("RemoteControlListBean builtInModelIds:"+ builtInModelIds);
            }
        }

    }

    /**
     * Gives an empty bean for building through the setters.
     */
    public RemoteControlListBean() {
        super(NordicBeanEnum.RemoteControlList);
    }

    /**
     * Tests bit 0x01 of the low capability byte; the two methods below test 0x02 and 0x20 of the
     * high byte.
     */
    public boolean supportProjector() {
        return (this.supportDevicesL & 0x01) == 0x01;
    }

    public boolean supportAirConditioner() {
        return (this.supportDevicesH & 0x02) == 0x02;
    }

    public boolean supportFan(){
        return (this.supportDevicesH & 0x20) == 0x20;
    }
    /**
     * Both hold the values from the last record parsed and are overwritten on each pass of the
     * loop.
     */
    public String name;
    public String info;


    public List<RemoteControlDeviceBean> getRemoteControlDeviceBeanList() {
        return remoteControlDeviceBeans;
    }

    public String getBuiltInModelIds() {
        return builtInModelIds;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public byte getSupportDevicesH() {
        return supportDevicesH;
    }

    public byte getSupportDevicesL() {
        return supportDevicesL;
    }

    public int getVersion() {
        return version;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setRemoteControlDeviceBeanList(List<RemoteControlDeviceBean> remoteControlDeviceBeanList) {
        this.remoteControlDeviceBeans = remoteControlDeviceBeanList;
    }

    public void setSupportDevicesH(byte supportDevicesH) {
        this.supportDevicesH = supportDevicesH;
    }

    public void setSupportDevicesL(byte supportDevicesL) {
        this.supportDevicesL = supportDevicesL;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
