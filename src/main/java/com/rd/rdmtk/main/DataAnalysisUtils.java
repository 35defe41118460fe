/*
 * Turns raw bytes from the watch into MtkBean objects. parseReceivedData decodes the bytes as
 * text, drops messages whose second space token is held by a controller whose d() is 9, checks the
 * header, then splits on commas and dispatches on the command type (SET, GET, SEND, RET) and a
 * numeric code from MtkAgreement. Many branches also write an ACK back through MtkSendUtils, and
 * SET 43 drives MusicUtils directly. ECG data arriving over several GET 30 packets is collected in
 * ecgBuffer by parseEcg, so that buffer is state shared across calls. Watch-dial RET results go to
 * the listener set through setListener instead of the return value.
 */
package com.rd.rdmtk.main;

import android.content.Context;

import com.mediatek.wearable.Controller;
import com.mediatek.wearable.WearableManager;
import com.rd.rdmtk.MtkBase;
import com.rd.rdmtk.bean.agreement.MtkBatteryBean;
import com.rd.rdmtk.bean.agreement.MtkBean;
import com.rd.rdmtk.bean.agreement.MtkBeanEnum;
import com.rd.rdmtk.bean.agreement.MtkBoBean;
import com.rd.rdmtk.bean.agreement.MtkBoPartBean;
import com.rd.rdmtk.bean.agreement.MtkBpBean;
import com.rd.rdmtk.bean.agreement.MtkBpPartBean;
import com.rd.rdmtk.bean.agreement.MtkCameraBean;
import com.rd.rdmtk.bean.agreement.MtkEcgBean;
import com.rd.rdmtk.bean.agreement.MtkEcgSendBean;
import com.rd.rdmtk.bean.agreement.MtkEcgSetBean;
import com.rd.rdmtk.bean.agreement.MtkEcgSetInfoBean;
import com.rd.rdmtk.bean.agreement.MtkFindPhoneBean;
import com.rd.rdmtk.bean.agreement.MtkHeadsetBean;
import com.rd.rdmtk.bean.agreement.MtkHeartBean;
import com.rd.rdmtk.bean.agreement.MtkHeartPartBean;
import com.rd.rdmtk.bean.agreement.MtkQrCodeAppListBean;
import com.rd.rdmtk.bean.agreement.MtkSleepBean;
import com.rd.rdmtk.bean.agreement.MtkSportBean;
import com.rd.rdmtk.bean.agreement.MtkSportPartBean;
import com.rd.rdmtk.bean.agreement.MtkStepBean;
import com.rd.rdmtk.bean.agreement.MtkStepPartBean;
import com.rd.rdmtk.bean.agreement.MtkTempBean;
import com.rd.rdmtk.bean.agreement.MtkTempPartBean;
import com.rd.rdmtk.bean.agreement.MtkUnitBean;
import com.rd.rdmtk.bean.agreement.MtkWatchDialBean;
import com.rd.rdmtk.bean.agreement.MtkWatchInfoBean;
import com.rd.rdmtk.bean.agreement.WatchDialDownloadBean;
import com.rd.rdmtk.listener.MtkWatchPushDialListener;
import com.rd.rdutils.LogUtils;
import com.rd.rdutils.StringUtils;
import com.rd.rdutils.music.MusicUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class DataAnalysisUtils {

    /**
     * Used for every ACK and follow-up request sent through MtkSendUtils, and for the MusicUtils
     * calls in the SET 43 branch.
     */
    public final Context context;

    public DataAnalysisUtils(Context context) {
        this.context = context;
    }

    /**
     * Receives watch-dial results from RET messages coded 80, 81 or 82; while it is null, those
     * messages produce only the default bean.
     */
    public MtkWatchPushDialListener listener;

    /**
     * 多包拼接
     */
    public final ArrayList<String> ecgBuffer = new ArrayList<>();

    /**
     * Expects the comma fields of a GET 30 message: field 2 is the total packet count, field 3 is
     * this packet's number, and fields from 4 on are payload appended to ecgBuffer. Only packet 1
     * clears the buffer, so a run must start at 1 or earlier payload stays in it. Example with a
     * total of 3: packet 1 clears and appends, packet 2 appends, and packet 3 appends and returns
     * an MtkEcgBean built from the buffer, while packets 1 and 2 return an empty MtkEcgBean. A
     * non-numeric count throws NumberFormatException, which parseReceivedData catches.
     */
    public final MtkEcgBean parseEcg(String[] dataArr) {
        if (dataArr.length < 4) return new MtkEcgBean();

        int totalPackets = Integer.parseInt(dataArr[2]);
        int currentPacket = Integer.parseInt(dataArr[3]);

        // A non-positive total is rejected like a short message: an empty bean, no ACK, and the
        // buffer is left untouched.
        if (totalPackets <= 0) return new MtkEcgBean();

        if (currentPacket == 1) {
            ecgBuffer.clear();
        }

        if (dataArr.length > 4) {
            String[] dataPartArr = new String[dataArr.length - 4];
            System.arraycopy(dataArr, 4, dataPartArr, 0, dataArr.length - 4);
            ecgBuffer.addAll(Arrays.asList(dataPartArr));
        }

        // Completion needs an exact match, so a packet number above the total is buffered and
        // acknowledged but never completes the run.
        if (currentPacket == totalPackets) {
            MtkEcgBean bean = new MtkEcgBean(ecgBuffer);
            MtkSendUtils.sendResponse(context, dataArr, 2);
            return bean;
        }

        MtkSendUtils.sendResponse(context, dataArr, 2);
        return new MtkEcgBean(); // 数据未收齐，返回空对象
    }

    /**
     * Afterwards RET dial messages fall through to the default bean with no callback.
     */
    public void clearListener() {
        listener = null;
    }

    /**
     * 收到数据进行解析
     */
    public MtkBean parseReceivedData(byte[] value) {
        // Default result for unknown codes, header mismatches, filtered messages, null input and
        // any caught exception.
        MtkBean bean = new MtkBean(MtkBeanEnum.MtkBean);
        try {
            if (value != null) {
                // Decoded with the platform default charset; from here on the protocol is handled
                // as plain text.
                final String data = new String(value);
                // Token 1 feeds the controller filter below, and the token count feeds the header
                // check.
                String[] receivedAddress = data.split(" ");

                //类型为9的控制器已登记该标签时，不处理这条数据
                for (Controller controller : (HashSet<Controller>) WearableManager.w().u()) {

                    // Token 1 is read only once a controller with d() 9 and a non-empty f() set is
                    // met; if the text has no space, that read throws and the catch returns the
                    // default bean.
                    if (controller.d() == 9) {
                        HashSet<String> addressSet = controller.f();

                        if (addressSet != null && addressSet.size() > 0) {

                            if (addressSet.contains(receivedAddress[1])) {
                                return bean;
                            }
                        }
                    }
                }


                // Needs the MtkBase.getHead() prefix and at least five space tokens across the
                // whole text; anything else is only logged.
                if (data.startsWith(MtkBase.getHead()) && receivedAddress.length >= 5) {
                    final String[] array = data.split(",");
                    // Example: a first comma field "<head> 0 0 GET" followed by fields "20" and
                    // "1234" becomes array ["GET","20","1234"], so array[1] holds the code and
                    // later fields hold the parameters.
                    String[] split = array[0].split(" ");
                    //将命令类型放到索引0的位置
                    array[0] = split[split.length - 1];

                    LogUtils.info("oo- mtk收到数据 ->EXCD: " + Arrays.toString(array));

                    switch (array[0]) {
                        // SET branches that build a bean return it without an ACK; only code 43
                        // sends an acknowledgement here.
                        case MtkAgreement.SET:

                            final String setIndex = array[1];

                            switch (setIndex) {
                                case MtkAgreement.SET_Camera:
                                    //相机打开或关闭

                                    return new MtkCameraBean(array);

                                case MtkAgreement.SET_Ecg_Info:
                                    //心电信息
                                    return new MtkEcgSetInfoBean(array);

                                case MtkAgreement.SET_Ecg:
                                    //心电
                                    return new MtkEcgSetBean(array);

                                case MtkAgreement.SET_Unit:
                                    //单位设置
                                    return new MtkUnitBean(array);

                                case MtkAgreement.SET_FindPhone:
                                    return new MtkFindPhoneBean(array);

                                case MtkAgreement.SET_MUSIC:

                                    // The ACK goes out before the music action and is sent even
                                    // when field 2 matches no action code, such as 0 or 1; in that
                                    // case nothing happens and the default bean is returned.
                                    MtkSendUtils.sendResponse(context, array);

                                    final int setting = StringUtils.toInt(array[2]);

                                    switch (setting) {
                                        case MtkAgreement.MUSIC_STOP:
                                            MusicUtils.stop(context);
                                            break;
                                        case MtkAgreement.MUSIC_OPEN:
                                            MusicUtils.play(context);
                                            break;
                                        case MtkAgreement.MUSIC_SUSPEND:
                                            MusicUtils.pause(context);
                                            break;
                                        case MtkAgreement.MUSIC_VOLUME_UP:
                                            MusicUtils.volumeUp(context);
                                            break;
                                        case MtkAgreement.MUSIC_VOLUME_DOWN:
                                            MusicUtils.volumeDown(context);
                                            break;

                                        case MtkAgreement.MUSIC_PREVIOUS_PIECE:
                                            MusicUtils.previousTrack(context);
                                            break;

                                        case MtkAgreement.MUSIC_NEXT_TRACK:
                                            MusicUtils.nextTrack(context);
                                            break;


                                    }
                                    break;
                            }

                            break;
                        // The extra sendResponse argument differs by code (absent, 2 or 3) and is
                        // passed on as written. Code 17 and code 85 replies get no ACK here, and
                        // code 30 is acknowledged inside parseEcg.
                        case MtkAgreement.GET:
                            final String getIndex = array[1];

                            switch (getIndex) {

                                case MtkAgreement.GET_Ecg:
                                    //心电
                                    return parseEcg(array);

                                case MtkAgreement.GET_WatchDial:
                                    //表盘
                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkWatchDialBean(array);

                                case MtkAgreement.GET_WatchInfo:
                                    //手表信息
                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkWatchInfoBean(array);


                                case MtkAgreement.GET_Step: {
                                    //读取当天步数
                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkStepBean(array);
                                }
                                case MtkAgreement.GET_Step_Part: {
                                    //分段步数
                                    MtkSendUtils.sendResponse(context, array, 2);
                                    return new MtkStepPartBean(array);
                                }
                                case MtkAgreement.GET_Heart_Part:
                                    MtkSendUtils.sendResponse(context, array);
                                    //心率
                                    return new MtkHeartPartBean(array);

                                case MtkAgreement.GET_Sleep:
                                    //睡眠
                                    MtkSendUtils.sendResponse(context, array, 2);
                                    return new MtkSleepBean(array);

                                case MtkAgreement.GET_Sport_Part:
                                    //运动分段数据
                                    MtkSendUtils.sendResponse(context, array, 3);
                                    // Each code 18 reply is acknowledged and then followed by
                                    // getSetting17, while each code 17 reply below calls
                                    // getSetting18 with its field 2, so the two replies prompt
                                    // each other's request.
                                    MtkSendUtils.getSetting17(context);
                                    return new MtkSportPartBean(array);

                                case MtkAgreement.GET_Sport:
                                    //获取运动数据的索引
                                    if (array.length >= 3)
                                        MtkSendUtils.getSetting18(context, array[2]);
                                    // Without a field 2 no follow-up request is made, but the bean
                                    // is still returned.
                                    return new MtkSportBean(array);

                                case MtkAgreement.GET_SEND_BP:

                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkBpPartBean(array);
                                case MtkAgreement.GET_SEND_BO:
                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkBoPartBean(array);
                                case MtkAgreement.GET_SEND_Temp:
                                    MtkSendUtils.sendResponse(context, array);
                                    return new MtkTempPartBean(array);
                                case MtkAgreement.GET_Qr_AppList:
                                    return new MtkQrCodeAppListBean(array);
                            }

                            break;

                        case MtkAgreement.SEND:
                            //设备端上传的数据，不需要回ACK
                            final String sendIndex = array[1];

                            switch (sendIndex) {
                                case MtkAgreement.SEND_Step:
                                    //步数
                                    //不回ACK
                                    return new MtkStepBean(array);

                                case MtkAgreement.SEND_Heart:
                                    //心率数据
                                    return new MtkHeartBean(array);

                                case MtkAgreement.SEND_Bp:
                                    return new MtkBpBean(array);

                                case MtkAgreement.SEND_Bo:
                                    return new MtkBoBean(array);

                                case MtkAgreement.SEND_Temp:
                                    return new MtkTempBean(array);

                                case MtkAgreement.SEND_Battery:
                                    //电量
                                    return new MtkBatteryBean(array);

                                case MtkAgreement.SEND_Ecg:
                                    //不回ack
                                    return new MtkEcgSendBean(array);

                                case MtkAgreement.SEND_Headset:
                                    //耳机
                                    return new MtkHeadsetBean(array);
                            }
                            break;

                        // Unlike the other types, RET is dispatched on array[2]; with fewer than
                        // three fields that lookup throws and the default bean is returned.
                        case MtkAgreement.RET:
                            //表盘

                            switch (array[2]) {
                                //------------------------------操作表盘----------------------------------------------------------------

                                case MtkAgreement.RET_SET_WatchDial_80:
                                case MtkAgreement.RET_SET_WatchDial_81:
                                case MtkAgreement.RET_SET_WatchDial_82:
                                    // With a listener, the parsed WatchDialDownloadBean goes only
                                    // to the callback and the caller still gets the default bean;
                                    // without one, the message is dropped.
                                    if (listener != null) {
                                        final WatchDialDownloadBean downloadBean = new WatchDialDownloadBean();
                                        downloadBean.parse(array);
                                        listener.onWatchDialDownloaded(downloadBean);
                                        return bean;
                                    }
                                    break;
                            }

                            break;
                    }

                } else {
                    LogUtils.error("oo- mtk收到数据 -> 异常--------头不对-----------: " + Arrays.toString(receivedAddress));
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing field or a non-numeric ECG count, is printed
            // and swallowed, so the caller receives the default bean.
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Replaces any earlier listener, so only one receives dial results at a time.
     */
    public void setListener(MtkWatchPushDialListener listener) {
        this.listener = listener;
    }

}
