/*
 * Runs a file transfer to a BLE device as a state machine over command-66 messages, and also saves
 * files that the device pushes back. sendFileToDevice starts the exchange. onReceiveData then
 * moves transmissionState forward as the device replies: a space report, a resume offset, then
 * activation. The file is cut into blocks, each split into frames that the FileHandlerThread
 * Handler writes through msgCallback at a fixed pace. Each device acknowledgement carries a length
 * and checksum, compared with sendCrc from a background thread, to either advance or roll back;
 * resend requests replay only missing frames. FileHandlerThread must be running first, because
 * handler lives on its Looper.
 */
package app.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.aliagentsdk.AliAgentSdk;
import com.alibaba.aliagentsdk.callback.BtMsgCallback;
import com.alibaba.aliagentsdk.callback.IFileSendProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import model.BleFrame;
import model.BleReceivedData;
import model.DeviceInfo;
import model.FileInfo;
import model.FrameHeader;
import model.ResendRequest;
import tool.ByteUtils;
import util.FileUtils;
import util.Logger;

public class BleFileSender {

    /**
     * Codes for the Handler built in FileHandlerThread; most posts remove the same code first, so
     * at most one copy of each waits in the queue.
     */
    private static final int MSG_CHECK_SENDFILEMSG = 103;  //检验是否发送了数据
    private static final int MSG_CHECK_FILEMAPMSG = 104;  //检验是否发送下一页数据
    private static final int MSG_CHECK_FILE_TIMEOUT = 108;  //检验文件传输是否超时
    private static final int MSG_RESEND_FILEMSG = 109;  // 重发消息
    private static final int MSG_RECEIVERAMSG = 110;  //收到了一帧消息

    public static BleFileSender mInstance;

    /**
     * Lazily creates the shared instance; every caller in this class reaches transfer state
     * through it, including the timeout path.
     */
    public static BleFileSender getInstance() {
        if (mInstance == null) {
            mInstance = new BleFileSender();
        }
        return mInstance;
    }

    //收到数据后 继续发送文件
    public synchronized  void continueSendFile(int page){
        // Runs after the device confirms a block (cmd 3 or cmd 7); synchronized so two
        // confirmations cannot advance sendPage at the same time.
        Logger.debug(FILE, "continueSendFile----"+transmissionState+"--fileTransfering--"+fileTrabsfering);
        // Cancelling the armed timeout here keeps MSG_CHECK_FILE_TIMEOUT from calling
        // fileFinish(-2) while the device is still replying.
        handler.removeMessages(MSG_CHECK_FILE_TIMEOUT);//重置超时状态
        //等待上一页的数据发送完成后，继续发送当前的数据
        while (fileTrabsfering) {
            try {
                Thread.sleep(100);
                Logger.debug(FILE, "有数据正在发送--等待--");
            } catch (InterruptedException e) {
                Logger.debug(FILE, "InterruptedException----"+e.getMessage());
            }
        }
        // page 已发送的长度，除以文件的总长度，等于当前的进度
        if(null!=progressCallback){
            // Float division keeps the ratio from truncating to 0; for example page 5120 of
            // headLen 20480 gives 0.25, reported as 25.
            float f = page;
            float total = fileInfo.headLen;
            int k = (int)(f/total*100);
            progressCallback.onProgressChange(k);
        }
        // prepareBlockPackets stores the current block only under key 0, so moving sendPage past
        // it makes the next MSG_CHECK_FILEMAPMSG take the branch that loads the following block or
        // ends the transfer.
        sendPage++;

        handler.removeMessages(MSG_CHECK_FILEMAPMSG);
        handler.sendEmptyMessage(MSG_CHECK_FILEMAPMSG);
    }

    /**
     * Evaluated once when the class loads; files received through cmd 2 are written under this
     * directory.
     */
    public static String saveDir = AliAgentSdk.getInstance().getSdkPath()+"alibtsdk/device";


    public static final String FILE = "FileManage";

    /**
     * Transitions in this class: sendFileToDevice 0→1, cmd 241 1→2, cmd 1 2→3, cmd 243 3→4, a
     * resend 4→5→4, sendFileOver 4→6, and fileFinish back to 0 from any state.
     */
    public int transmissionState = 0; //0空闲，1准备发送，2已发送文件信息，3已请求激活传输，4发送中，5文件重发，6发送结束
    public BtMsgCallback msgCallback;
    public IFileSendProgressCallback progressCallback;
    public DeviceInfo deviceInfo;
    // 设备已确认接收的数据长度
    public int receiverLen=0;

    // 需要发送的文件
    public FileInfo fileInfo;
    /**
     * Holds either a plain local path or "local path&&&relative device path"; both
     * sendFileToDevice and cmd 241 split it on the separator.
     */
    public String filePath;
    //收到的消息状态
    public HashMap<Integer, Integer> receivedFlags = new HashMap<>();
    /**
     * Checksum of file bytes from offset 0 to the end of the latest prepared block, written by a
     * background thread; cmd 3 waits until it is non-null, then clears it.
     */
    public byte[] sendCrc = null;
    /**
     * One message id shared by all frames of the current block; receivedFlags and resend requests
     * are matched against it.
     */
    public int nowId=0; //当前的消息ID
    /**
     * Gate shared by continueSendFile, MSG_CHECK_FILEMAPMSG and MSG_RESEND_FILEMSG so that none of
     * them queues frames while a burst is in progress.
     */
    public boolean fileTrabsfering =false;

    /**
     * Only incremented once per loaded block and reset by fileFinish.
     */
    public int blockCount = 0; //已发送的数据块计数

    /**
     * Must be set before a transfer; each frame carries packetSize-8 bytes of file data, and a
     * file or tail shorter than packetSize goes as one unsplit frame.
     */
    public int packetSize = 0; // 蓝牙单包的传输大小
    /**
     * Milliseconds between frame writes in MSG_CHECK_SENDFILEMSG.
     */
    public int sendInterval = 4; // 每包的发送间隔(ms)
    /**
     * Ready frames per page index; the shown code only ever fills key 0.
     */
    public HashMap<Integer, ArrayList<byte[]>> pageBlocks = new HashMap<Integer, ArrayList<byte[]>>();

    /**
     * 正在发送的page
     */
    public int sendPage=0;
    /**
     * 正在发送的消息列表
     */
    public ArrayList<byte[]> pendingMessages = new ArrayList<>();

    /**
     * Created in FileHandlerThread.run, so it is null until that thread has started its Looper.
     */
    public Handler handler;
    public FileHandlerThread workerThread;


    /**
     * Dispatches on the device command; payload fields are read starting at index 1 of data.datas.
     */
    public void onReceiveData(DeviceInfo deviceInfo, BleReceivedData receivedData) {
        BleFrame data = receivedData.frame;
        int cmd = data.command;
        FrameHeader header = receivedData.header;
        Logger.debug(FILE,"receiver--data--CMD_FILE--"+ByteUtils.bytesToHex(ByteUtils.intToBytes(cmd,1)));
        // Reply to the 240 request: free space in bytes 1–4 and, when more than 8 bytes arrive,
        // device memory in bytes 5–8.
        if(cmd == 241)
        {
            //发送文件信息到设备
            Logger.debug(FILE,"bleDeviceInfo--"+deviceInfo);
            if(null==deviceInfo) return;
            Logger.debug(FILE,"");
            byte[] bt = new byte[4];
            System.arraycopy(data.datas,1,bt,0,4);
            deviceInfo.freeSpace = ByteUtils.bytesToInt(bt);
            byte[] b = data.datas;
            if(b.length>8){
                bt=new byte[4];
                System.arraycopy(b,5, bt, 0, 4);
                deviceInfo.deviceMemory = ByteUtils.bytesToInt(bt);
            }
            Logger.debug(FILE,""+deviceInfo.freeSpace);
            Logger.debug(FILE,""+deviceInfo.deviceMemory);
            // 读取文件信息
            Logger.debug(FILE,"sendFileToDevice--fileTransmissionState--"+this.transmissionState);
            // Only a transfer started by sendFileToDevice (state 1) goes on; in other states this
            // reply just updates deviceInfo.
            if(transmissionState == 1)
            {
                String relativePath ="";
                FileInfo bleFileInfo = null;
                FileInputStream inputStream;
                try {
                    // For "/sd/a.jpg&&&pics/a.jpg" path becomes "/sd/a.jpg" and relativePath
                    // "pics/a.jpg"; without the separator relativePath stays empty.
                    String[] ss = filePath.split("&&&");
                    String path=ss[0];
                    if(ss.length==2){
                        relativePath=ss[1];
                    }
                    File mfile = new File(path);
                    int fileByteTotal = (int) mfile.length();
                    String name = mfile.getName();
                    bleFileInfo = new FileInfo();
                    bleFileInfo.headLen = fileByteTotal;

                    String fileType = FileUtils.getFileType(mfile);
                    Logger.debug("BleDataTool","fileTypeMap---"+fileType);

                    int fileTypeCode;
                    // Maps the file type to the device code, e.g. "png" → 16, "wav" → 1, anything
                    // not listed → 255.
                    switch (fileType.toUpperCase()){
                        case "JPG":
                        case "PNG":{fileTypeCode = 16;}
                        break;
                        case "MP3":{fileTypeCode = 0;}
                        break;
                        case "MP4":
                        case "WAV":{fileTypeCode = 1;}
                        break;
                        case "TXT":{fileTypeCode = 32;}
                        break;
                        default:{fileTypeCode = 255;}
                        break;
                    }
                    bleFileInfo.fileType = ByteUtils.intToBytes(fileTypeCode,1)[0];
                    // With no relative path, a listed type sends only the text before the first
                    // dot ("a.b.jpg" → "a") and an unlisted type keeps the full name; a relative
                    // path is sent unchanged.
                    if(TextUtils.isEmpty(relativePath)){
                        if(fileTypeCode==255){
                            bleFileInfo.name = name;
                        }else{
                            bleFileInfo.name = name.split("\\.")[0];
                        }
                    }else{
                        bleFileInfo.name = relativePath;
                    }
                    // The whole file is held in memory, because later blocks, checksums and resume
                    // checks all slice fileInfo.data.
                    byte[] fileData = new byte[fileByteTotal];
                    inputStream = new FileInputStream(mfile);
                    inputStream.read(fileData);
                    inputStream.close();
                    bleFileInfo.data = fileData;
                    // The checksum string is appended straight into the hex payload below, so it
                    // has to be hex text.
                    bleFileInfo.crc32 = FileUtils.crc32(fileData);
                }catch (FileNotFoundException e){
                    Logger.error("BleDataTool", "FileNotFoundException---"+e.getMessage());
                    e.printStackTrace();
                    bleFileInfo = null;
                } catch (IOException e) {
                    Logger.error("BleDataTool", "IOException---"+e.getMessage());
                    e.printStackTrace();
                    bleFileInfo = null;
                }
                // Any read failure leaves fileInfo null and reports progress -1 to the callback.
                this.fileInfo = bleFileInfo;
                if(this.fileInfo==null)
                {
                    Logger.error(FILE,"FileInfo is null");
                    if(null!=progressCallback){
                        progressCallback.onProgressChange(-1);
                        progressCallback.onFileSendStateChange(4);
                    }
                }else {
                    this.transmissionState = 2;
                    this.deviceInfo = deviceInfo;
                    // Frames are prepared ahead only when the file does not fit in one packet; the
                    // slice starts at the current receiverLen.
                    if(packetSize < fileInfo.headLen) //不需要分包，就不用记录
                    {
                        prepareBlockPackets();
                    }

                    StringBuffer sb = new StringBuffer();
                    sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(0,1)));
                    Logger.debug(FILE,"bleFileInfo--"+this.fileInfo.toString());
                    // Free space must be strictly larger than the file; on failure the state is
                    // set to 4 first because sendFileOver ignores every other state, then -3 is
                    // reported.
                    if(this.fileInfo == null || this.deviceInfo.freeSpace <= this.fileInfo.headLen)
                    {
                        Logger.error(FILE, "sendFileConfigData--analysisFile Error--设备空间不足--");

                        this.transmissionState = 4;
                        sendFileOver(0);
                        if(null!=progressCallback){
                            progressCallback.onProgressChange(-3);
                            progressCallback.onFileSendStateChange(4);
                        }
                    }else{
                        String name = this.fileInfo.name;
                        Logger.debug("BleDataTool", "sendBleData--getFileConfig-"+name);
                        // Payload: 00, 00, 4-byte length, checksum, type byte, then the name
                        // bytes, or a single FF when the name is empty.
                        sb.append("00");
                        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(this.fileInfo.headLen,4)));
                        sb.append(this.fileInfo.crc32);
                        sb.append(ByteUtils.byteToHex(this.fileInfo.fileType));//flag
                        if(!TextUtils.isEmpty(name)){
                            sb.append(ByteUtils.bytesToHex(name.getBytes()));// name
                        }else
                        {
                            sb.append(ByteUtils.bytesToHex(ByteUtils.intToBytes(255,1)));
                        }
                        BleMsgManager.getInstance().sendRequestMsg(66, ByteUtils.hexToBytes(sb.toString()));
                    }
                }
            }
        }
        else if(cmd == 0)
        {
            // Device announces a file it will push: type in byte 1, length in 2–5, a 2-byte
            // checksum in 6–7, and a UTF-8 name from 8; type 0 yields an empty extension and
            // unknown types null, so both are saved without one.
            byte[] temp = data.datas;
            FileInfo gFileInfo = new FileInfo();
            int type = temp[1] & 0xFF;
            String extend;
            switch (type){
                case 0:{extend="";}
                    break;
                case 1:{extend=".WAV";}
                    break;
                case 16:{extend=".JPG";}
                    break;
                case 32:{extend=".TXT";}
                    break;
                default:{extend=null;}
                    break;
            }
            gFileInfo.extension = extend;
            byte[] bHeaderLen = new byte[4];
            System.arraycopy(temp, 2, bHeaderLen, 0, bHeaderLen.length);
            gFileInfo.headLen = ByteUtils.bytesToInt(bHeaderLen);
            byte[] bCrc32 = new byte[2];
            System.arraycopy(temp, 6, bCrc32, 0, bCrc32.length);
            gFileInfo.crc32 = ByteUtils.bytesToHex(bCrc32);
            // A payload shorter than 8 bytes gives a negative array size here.
            byte[] name = new byte[temp.length - 8];
            System.arraycopy(temp, 8, name, 0, temp.length - 8);
            gFileInfo.name = ByteUtils.bytesToString(name, "UTF8");

            this.fileInfo = gFileInfo;
            Logger.debug(FILE,""+this.fileInfo.toString());
            StringBuffer sb = new StringBuffer("");
            sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(this.fileInfo.headLen,4)));
            // The answer echoes the announced length as 4 bytes.
            BleMsgManager.getInstance().sendAnswerMsg(66, header.msgId, ByteUtils.hexToBytes(sb.toString()));
        }
        else if(cmd == 1)
        {
            byte[] datas = data.datas;
            // Resume negotiation; byte 1 equal to zero means the device accepted.
            if(datas[1] == 0)
            {
                byte[] bt = new byte[4];
                System.arraycopy(datas,2,bt,0,4);
                // Resumes only if the device holds the same-length file and the checksum of the
                // first isEntered local bytes matches; e.g. 8192 stored of 20480 with matching
                // checksum sets receiverLen to 8192, any mismatch restarts at 0.
                int isEntered = ByteUtils.bytesToInt(bt);
                if(isEntered > 0)
                {
                    byte[] bLen = new byte[4];
                    System.arraycopy(datas,6,bLen,0,4);
                    int headLen = ByteUtils.bytesToInt(bLen);
                    Logger.debug(FILE,""+headLen);
                    if(headLen == this.fileInfo.headLen)
                    {
                        byte[] crc = new byte[2];
                        System.arraycopy(datas,10,crc,0,2);
                        byte[] b = new byte[isEntered];
                        // An isEntered larger than the file makes this copy throw.
                        System.arraycopy(this.fileInfo.data, 0, b, 0, isEntered);
                        b = FileUtils.checksum(b);

                        String deviceCrc = ByteUtils.bytesToHex(crc);
                        String localCrc = ByteUtils.bytesToHex(b);

                        Logger.error(FILE,""+deviceCrc+"/"+localCrc);
                        if(deviceCrc.equals(localCrc))
                        {
                            receiverLen = isEntered;
                        }
                        else
                        {
                            receiverLen = 0;
                        }
                    }
                    else
                    {
                        receiverLen = 0;
                    }
                }
                else
                {
                    receiverLen = 0;
                }
                Logger.debug(FILE,"doActivateDataTransfer----"+this.transmissionState);
                // Only the 2→3 move sends the F2 00 activation request, so repeated cmd 1 replies
                // do not resend it.
                if(this.transmissionState == 2)
                {
                    this.transmissionState = 3;
                    StringBuffer sb = new StringBuffer();
                    sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(242,1)));
                    sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(0,1)));
                    BleMsgManager.getInstance().sendRequestMsg(66, ByteUtils.hexToBytes(sb.toString()));
                }
                Logger.debug(FILE,""+receiverLen);
            }
            else
            {
                Logger.debug(FILE,""+ByteUtils.byteToHex(datas[1]));
            }
        }
        else if(cmd == 242)
        {
            Logger.debug(FILE,"");
            StringBuffer sb = new StringBuffer("");
            // Answered with an empty body.
            BleMsgManager.getInstance().sendAnswerMsg(66, header.msgId, ByteUtils.hexToBytes(sb.toString()));
        }
        else if(cmd == 243)
        {
            // Activation result; a zero byte 1 starts sending, but only from state 3.
            int ret = data.datas[1] & 0xff;
            Logger.debug(FILE,""+ret);
            if(ret == 0)
            {
                Logger.debug(FILE, "sendFileData----"+transmissionState);
                //ToSend file
                if( (transmissionState == 3) && (null != this.deviceInfo))
                {
                    this.transmissionState = 4;
                    if(null!=progressCallback){
                        progressCallback.onFileSendStateChange(2);
                    }
                    // appData and blockSize only feed the logs; the real block size is computed in
                    // prepareBlockPackets.
                    int appData = ((this.packetSize - 8) * 256) - 3;

                    int blockSize = appData ;
                    blockSize=blockSize<=this.deviceInfo.deviceMemory?blockSize:this.deviceInfo.deviceMemory;
                    Logger.debug(FILE,"sendFileData--appBlock--"+appData+"--DeviceMemory--"+this.deviceInfo.deviceMemory);
                    Logger.debug(FILE,"sendFileData--blockSize--"+blockSize+"--FileSize--"+this.fileInfo.headLen);

                    // A file smaller than one packet goes as a single frame with prefix byte 2,
                    // and sendCrc is computed right away over the whole file for the cmd 3 check.
                    if(this.packetSize > this.fileInfo.headLen) {
                        Logger.debug(FILE,"sendFileData----不需要分包发送");
                        sendFileNoSplit(ByteUtils.concat(new byte[]{2}, ByteUtils.concat(new byte[]{}, this.fileInfo.data)));
                        sendCrc = FileUtils.checksum(this.fileInfo.data);
                    }
                    else
                    {
                        // Otherwise cmd 241 already stored the first block under key 0 with
                        // sendPage 0, so this writes it.
                        handler.removeMessages(MSG_CHECK_FILEMAPMSG);
                        handler.sendEmptyMessage(MSG_CHECK_FILEMAPMSG);
                    }
                }
            }
        }
        else if(cmd == 3)
        {
            // Block acknowledgement: received length in bytes 1–4 and, in longer replies, a 2-byte
            // checksum in bytes 5–6.
            handler.removeMessages(MSG_RECEIVERAMSG);

            byte[] bt = new byte[4];
            System.arraycopy(data.datas,1,bt,0,4);
            int isEntered = ByteUtils.bytesToInt(bt);
            Logger.debug(FILE,"receiver--data--已接收数据⻓度--"+isEntered);
            //记录当前消息已收到
            receivedFlags.put(nowId,1);
            // A short reply has no checksum to verify; the transfer advances with the previously
            // confirmed receiverLen.
            if(data.datas.length<7){
                continueSendFile(receiverLen);
                Logger.debug(FILE,"Datas().length<7--");
                return;
            }
            else {
                byte[] crc = new byte[2];
                System.arraycopy(data.datas, 5, crc, 0, 2);
                String deviceCrc = ByteUtils.bytesToHex(crc);
                String localCrc = "";
                byte[] crcSent;
                // 等待已发送数据的校验码计算完成
                while (true){
                    crcSent = sendCrc;
                    if(null!=crcSent||this.transmissionState==0) break;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Logger.debug(FILE,e.getMessage());
                    }
                    Logger.debug(FILE, "wait sendCrc");
                }
                if(this.transmissionState==0){
                    return;
                }
                if(null!=crcSent) localCrc = ByteUtils.bytesToHex(crcSent);
                // Cleared so the next comparison has to wait for the next block's checksum.
                sendCrc=null;
                Logger.error(FILE,""+deviceCrc+"/"+localCrc);
                // A mismatch rolls the device back one block via sendFileBlock; a match records
                // isEntered and sends the next block.
                if(!deviceCrc.equals(localCrc)){
                    sendFileBlock(isEntered);
                    return;
                }else {
                    receiverLen = isEntered;
                    continueSendFile(isEntered);
                }
            }
        }
        else if(cmd == 2)
        {
            // Device pushes file content from byte 1 on, saved with the name and extension from a
            // prior cmd 0.
            Logger.error(FILE,"receiver--data--文件传输已完成--");

            int mdLen = data.datas.length;
            byte[] tt = new byte[mdLen-1];
            System.arraycopy(data.datas, 1, tt, 0, mdLen-1);
            if(null!=fileInfo){
                String extension = fileInfo.extension;
                String fileName = fileInfo.name+(!TextUtils.isEmpty(extension)?extension:"");
                String path = saveDir+File.separator+fileName;
                File file = new File(saveDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    String basePath = new File(saveDir).getCanonicalPath();
                    // Canonical paths reject names that leave saveDir, such as "../x"; appending
                    // the separator also rejects a sibling directory whose name merely starts with
                    // saveDir.
                    if (!new File(path).getCanonicalPath().startsWith(basePath+File.separator)) {
                        Logger.debug("BleDataTool", "saveFile fail--"+path);
                        return;
                    }
                    FileOutputStream fos = new FileOutputStream(path);
                    fos.write(tt, 0, mdLen-1);
                    Logger.debug("BleDataTool", "saveFile success--"+path);
                } catch (FileNotFoundException e) {
                    Logger.debug("BleDataTool", "saveFile fail--"+e.getMessage());
                    // Write failures are rethrown unchecked to whoever called onReceiveData.
                    throw new RuntimeException(e);
                }catch (IOException e) {
                    Logger.debug("BleDataTool", "saveFile fail--"+e.getMessage());
                    throw new RuntimeException(e);
                }
            }
        }
        else if(cmd == 4)
        {
            // Device ends the transfer: state is reset, answered with 05 00, and fileInfo dropped.
            fileFinish(100);
            Logger.error(FILE,"--结束文件传输----");
            StringBuffer sb = new StringBuffer("0500");
            BleMsgManager.getInstance().sendAnswerMsg(66, header.msgId, ByteUtils.hexToBytes(sb.toString()));
            this.fileInfo = null;
        }
        else if(cmd == 5){
            // fileFinish reports its own state change while still active, then this reports 100
            // and state 3 on top of it.
            fileFinish(100);
            Logger.error(FILE,"文件传输已完成--恢复加密模式--");
            StringBuffer sb = new StringBuffer("");
            BleMsgManager.getInstance().sendAnswerMsg(66, header.msgId, ByteUtils.hexToBytes(sb.toString()));
            // 继续发送消息队列中的普通消息
            BleMsgManager msgManager = BleMsgManager.getInstance();
            Logger.debug("BleMsgManager", "continueSendMsg----");
            // Code 102 resumes ordinary messages queued in BleMsgManager while the file was
            // sending.
            if(msgManager.msgList.size()>0){
                msgManager.handler.removeMessages(102);
                msgManager.handler.sendEmptyMessage(102);
            }
            if(null!=progressCallback){
                progressCallback.onProgressChange(100);
                progressCallback.onFileSendStateChange(3);
            }
        }
        else if(cmd == 7){
            // Type 0 confirms the count and continues from there; any other type rolls back
            // through sendFileBlock.
            int type = data.datas[1] & 0xff;
            byte[] bt = new byte[4];
            System.arraycopy(data.datas,2,bt,0,4);
            int recievedCount = ByteUtils.bytesToInt(bt);
            if(type==0){
                receiverLen = recievedCount;
                continueSendFile(recievedCount);
                return;
            }
            sendFileBlock(recievedCount);
        }else if(cmd == 9){
            byte[] bt = new byte[4];
            System.arraycopy(data.datas,1,bt,0,4);
            int recievedCount = ByteUtils.bytesToInt(bt);
            Logger.debug(FILE,"receiver--data--已接收数据⻓度--"+recievedCount);
            byte[] crc = new byte[2];
            System.arraycopy(data.datas, 5, crc, 0, 2);
            byte[] b= new byte[recievedCount];
            System.arraycopy(this.fileInfo.data, 0, b, 0, recievedCount);
            FileUtils.checksum(b);
        }

    }

    /**
     * Queued on the handler thread so resend decisions run in order with frame writes; nowid is
     * the block id named in the device's request.
     */
    public void resendFile(ResendRequest rr,int nowid) {
        Logger.debug(FILE,"resendFile----"+transmissionState+"fileTransfering---"+fileTrabsfering);
        Message message = new Message();
        message.obj = rr;
        message.arg1 = nowid;
        message.what = MSG_RESEND_FILEMSG;
        handler.sendMessage(message);
    }

    /**
     * Depth-first delete of a directory tree; a failed delete is logged and the walk continues.
     */
    public final void deleteRecursively(File file) {
        for (File fileToDelete : file.listFiles()) {
            if (fileToDelete.isDirectory()) {
                deleteRecursively(fileToDelete);
            } else {
                if (!fileToDelete.delete()) {
                    Logger.debug(FILE,"无法删除文件 " + fileToDelete.getAbsolutePath());
                }
            }
        }

        if (!file.delete()) {
            Logger.debug(FILE,"无法删除目录 " + file.getAbsolutePath());
        }
    }

    /**
     * Starts a transfer only from idle; the rest is driven by device replies in onReceiveData.
     */
    public  void sendFileToDevice(String path)
    {
        Logger.debug(FILE,"sendFileToDevice--fileTransmissionState--"+this.transmissionState);
        if(this.transmissionState != 0 ) return;
        filePath = path;
        if(null!=progressCallback){
            progressCallback.onProgressChange(0);
            progressCallback.onFileSendStateChange(1);
        }
        this.transmissionState = 1;
        StringBuffer sb = new StringBuffer();
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(240,1)));
        // Request is F0 then 00, or F0 02 plus a directory; "/sd/a.mp3&&&music/x/a.mp3" sends the
        // bytes of "/music/x", while a relative part without '/' sends 02 00.
        String ss = "00";
        if(filePath.contains("&&&")){
            sb.append("02");
            String[] sss = filePath.split("&&&");
            String err = sss[1];
            int ind = err.lastIndexOf("/");
            if(ind>=0){
                err = err.substring(0,ind);
                err = "/"+err;
                Logger.debug(FILE,"sendP---"+err);
                ss = ByteUtils.bytesToHex(err.getBytes());
            }
        }
        sb.append(ss);
        BleMsgManager.getInstance().sendRequestMsg(66, ByteUtils.hexToBytes(sb.toString()));
    }

    public void sendFileNoSplit(byte[] data){
        Logger.debug(FILE,"sendFileNoSplit--无需分包--");
        // Ignored outside state 4; the frame gets a fresh message id, byte 66, then the data.
        if(transmissionState != 4) return;
        StringBuffer sb = FileUtils.buildFrameHeader(BleMsgManager.getInstance().nextMsgId(),false,false);
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(66,1)));
        sb.append(ByteUtils.bytesToHex(data));
        Logger.debug(FILE,"sendFileNoSplit--无需分包--send--"+sb.toString());
        pendingMessages.add(ByteUtils.hexToBytes(sb.toString()));
        handler.removeMessages(MSG_CHECK_SENDFILEMSG);
        handler.sendEmptyMessage(MSG_CHECK_SENDFILEMSG);
    }

    /**
     * Sums file lengths recursively; null or a missing path counts as 0.
     */
    public final long getFolderSize(File folder) {
        long size = 0;
        if (folder != null && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += getFolderSize(file);
                }
            }
        } else if (folder != null && folder.isFile()) {
            size = folder.length();
        }
        return size;
    }

    public void fileFinish(int progress){
        Logger.debug(FILE,"---fileFinish----"+transmissionState);
        // Only an active transfer (not 0 or 6) reports progress, so callers pass 100 on device end
        // and -2 on timeout.
        if(transmissionState!=6&&transmissionState!=0){
            if(null!=progressCallback){
                progressCallback.onProgressChange(progress);
                progressCallback.onFileSendStateChange(4);
            }
        }
        // MSG_CHECK_FILE_TIMEOUT is not removed here, so an armed timeout still fires later.
        if(null!=handler){
            handler.removeMessages(MSG_CHECK_FILEMAPMSG);
            handler.removeMessages(MSG_CHECK_SENDFILEMSG);
        }
        transmissionState=0;
        fileTrabsfering =false;

        sendPage = 0;
        blockCount = 0;
        receiverLen = 0;
        pendingMessages.clear();
        pageBlocks.clear();
        receivedFlags.clear();
    }

    public boolean isSendingState(){
        Logger.debug(FILE,"mFileTransmissionState="+transmissionState);
        // True only while frames are being sent or resent (states 4 and 5).
        if(transmissionState==4||transmissionState==5) return true;
        return false;
    }
    /**
     * 当不能一次性发送全部包时，提前把包产生成列表
     */
    public final void prepareBlockPackets()
    {
        if((null == this.fileInfo) || (null == this.fileInfo.data))
        {
            Logger.debug(FILE,"mBleFileInfo is null");
            return;
        }

        byte[] databyte = this.fileInfo.data;
        byte[] byteData;
        int nowCount = 6;
        // Block size example: MTU 247 gives 244*88 = 21472, capped by AppConfig's device memory,
        // e.g. 16384, then minus 2 → 16382 bytes taken from receiverLen, or fewer near the file
        // end.
        int packSize=(BleMsgManager.getInstance().getMsgMtu()-3)*88;
        packSize=packSize<=AppConfig.getInstance().deviceInfo.deviceMemory?packSize:AppConfig.getInstance().deviceInfo.deviceMemory;
        packSize=packSize-(nowCount-4);
        byteData = new byte[packSize];
        if(receiverLen + packSize > databyte.length)
        {
            byteData = new byte[databyte.length - receiverLen];
        }
        int end = receiverLen + byteData.length;
        System.arraycopy(databyte, receiverLen, byteData, 0, byteData.length);
        // 后台计算已发送数据的校验码
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        byte[] senddata=new byte[end];
                        System.arraycopy(fileInfo.data, 0, senddata, 0,end);
                        sendCrc = FileUtils.checksum(senddata);
                        Logger.debug(FILE,""+sendCrc);
                    }
                }).start();
        byte[] data = ByteUtils.concat(new byte[]{}, byteData);

        Logger.debug(FILE,"sendFileData---"+data.length+"--receiverLen--"+receiverLen);
        // Frames carry len = packetSize-8 bytes; with packetSize 247 a 16382-byte block needs 69
        // frames of 239, the last holding 130.
        int len = packetSize - 8;
        ArrayList<byte[]> tempAL = new ArrayList<>();
        byte[] byteContent;
        int pageInner=0;
        pageInner = data.length / len;
        if(data.length%len!=0){
            pageInner++;
        }
        // One id for every frame of the block; cmd 3 and resend requests are matched against
        // nowId.
        nowId=BleMsgManager.getInstance().nextMsgId();
        StringBuffer sb = FileUtils.buildFrameHeader(nowId,false,true);

        byte[] datatemp;
        int offset=0;
        for(int i = 0; i < pageInner; i++)
        {
            // Each frame is the header, the last page index, this page index, then the content.
            datatemp = ByteUtils.hexToBytes(sb.toString());
            datatemp = ByteUtils.concat(datatemp, ByteUtils.intToBytes(pageInner-1,1));
            datatemp = ByteUtils.concat(datatemp, ByteUtils.intToBytes(i,1));//page

            if(i == pageInner - 1 && data.length % len != 0)
            {
                byteContent = new byte[data.length % len];
            }
            else
            {
                byteContent = new byte[len];
            }
            System.arraycopy(data, offset, byteContent, 0, byteContent.length);
            offset=offset+byteContent.length;

            byteContent = ByteUtils.concat(datatemp, byteContent);
            tempAL.add(byteContent);
        }
        // Stored under key 0 only; continueSendFile later moves sendPage past it.
        pageBlocks.put(0,tempAL);
    }

    /**
     * 通知设备文件数据发送结束
     * @param begainNo 结果码
     */
    public void sendFileOver(int begainNo)
    {
        // Cancels the timeout, then acts only in state 4; moving to 6 makes a second call send
        // nothing.
        handler.removeMessages(MSG_CHECK_FILE_TIMEOUT);
        Logger.debug(FILE,"sendFileOver----"+transmissionState);
        if(transmissionState != 4) return;
        transmissionState=6;
        StringBuffer sb = new StringBuffer();
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(4,1)));
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(begainNo,1)));
        BleMsgManager.getInstance().sendRequestMsg(66, ByteUtils.hexToBytes(sb.toString()));
    }

    /**
     * Roll-back offset is receivedCount minus one block size, clamped at 0; e.g. 32764 with block
     * 16382 gives 16382.
     */
    public final void sendFileBlock(int receivedCount){
        int blockSize = (BleMsgManager.getInstance().getMsgMtu()-3)*88;
        blockSize=blockSize<=AppConfig.getInstance().deviceInfo.deviceMemory?blockSize:AppConfig.getInstance().deviceInfo.deviceMemory;
        blockSize=blockSize-(6-4);
        blockSize=receivedCount-blockSize;
        if(blockSize<0) blockSize=0;
        byte[] data = new byte[blockSize];
        System.arraycopy(this.fileInfo.data, 0, data, 0, blockSize);

        // Sends 06, the 4-byte offset and the checksum of the file's first offset bytes.
        byte[] content = FileUtils.checksum(data);
        StringBuffer sb = new StringBuffer();
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(6,1)));
        sb.append(ByteUtils.bytesToHex(ByteUtils.intToFixedBytes(blockSize,4)));
        sb.append(ByteUtils.bytesToHex(content));
        BleMsgManager.getInstance().sendRequestMsg(66, ByteUtils.hexToBytes(sb.toString()));

    }

    /**
     * Looper thread owning handler; every MSG_ code runs here one at a time, so a long burst
     * delays resends and timeouts.
     */
    public class FileHandlerThread extends Thread {

        @Override
        public void run() {
            Looper.prepare();
            handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    int what = msg.what;
                    switch (what){
                        case MSG_CHECK_SENDFILEMSG: {
                            Logger.debug(FILE,"MSG_CHECK_SENDFILEMSG---"+pendingMessages.size());
                            // Each burst reads pendingMessages while it writes; the list is only
                            // cleared once the whole burst is done.
                            handler.removeMessages(MSG_CHECK_FILE_TIMEOUT);
                            if(pendingMessages.size()>0) {
                                fileTrabsfering = true;
                                long interval = sendInterval;
                                int index = -1;
                                long nextTime = 0L;
                                // 按固定间隔逐条写出待发送的数据
                                while (index < pendingMessages.size() - 1) {
                                    index++;
                                    if (msgCallback != null) {
                                        if (index == pendingMessages.size() - 1) {
                                            Logger.debug(FILE, "MSG_CHECK_SENDFILEMSG---1---last");
                                        }
                                        msgCallback.toSend(pendingMessages.get(index));
                                        if (index == pendingMessages.size() - 1) {
                                            Logger.debug(FILE, "MSG_CHECK_SENDFILEMSG---2---last");
                                        }
                                    }
                                    long now = System.currentTimeMillis();
                                    long sleepTime;
                                    if (nextTime == 0L) {
                                        nextTime = now + interval;
                                        sleepTime = interval;
                                    } else {
                                        sleepTime = nextTime - now;
                                        if (sleepTime < 0L) {
                                            sleepTime = 0L;
                                        }
                                        nextTime += interval;
                                    }
                                    try {
                                        Logger.debug(FILE, "sleep_time---" + sleepTime);
                                        Thread.sleep(sleepTime);
                                    } catch (InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                                Logger.debug(FILE, "MSG_CHECK_SENDFILEMSG---over---" + (index + 1));
                            }
                            // Eight seconds without a device reply after a burst ends the transfer
                            // through fileFinish(-2).
                            handler.sendEmptyMessageDelayed(MSG_CHECK_FILE_TIMEOUT,8000);
                            // Cleared even when msgCallback was null, so those frames are dropped.
                            pendingMessages.clear();
                            fileTrabsfering = false;
                        }
                        break;
                        case MSG_CHECK_FILEMAPMSG: {
                            Logger.debug(FILE,"MSG_SEND_FILEMAPMSG---"+pageBlocks.size()+"---file_send_page---"+sendPage);
                            // No frames for sendPage means the block is done: end the transfer or
                            // load the next block.
                            if (!pageBlocks.containsKey(sendPage)) {
                                if(fileTrabsfering){//代表有数据正在发送
                                    return;
                                }
                                blockCount++;
                                Logger.debug(FILE,"准备进入下一块数据发送---"+receiverLen);
                                // Every byte confirmed, so the end request goes out.
                                if (fileInfo.data.length <= receiverLen) {
                                    sendFileOver(0);
                                } else {
                                    //进入下一个数据块的发送
                                    sendPage = 0;
                                    pageBlocks.clear();
                                    byte[] appData = fileInfo.data;
                                    // Same size formula as prepareBlockPackets, used here to
                                    // decide between one frame and a split block.
                                    int packSize = Math.min((BleMsgManager.getInstance().getMsgMtu() - 3) * 88, AppConfig.getInstance().deviceInfo.deviceMemory) - 2;
                                    byte[] packageData = new byte[packSize];
                                    if (packSize + receiverLen > appData.length) {
                                        packageData = new byte[appData.length - receiverLen];
                                    }
                                    // A tail shorter than packetSize goes as one unsplit frame,
                                    // with its prefix checksum computed in the background.
                                    if (packetSize > packageData.length) {
                                        //走单个发送
                                        Logger.debug(FILE, "sendFileData----不需要分包发送");
                                        System.arraycopy(appData, receiverLen, packageData, 0, packageData.length);
                                        sendFileNoSplit(ByteUtils.concat(new byte[]{2}, ByteUtils.concat(new byte[]{}, packageData)));
                                        int len = receiverLen + packageData.length;
                                        new Thread(
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        byte[] senddata = new byte[len];
                                                        System.arraycopy(fileInfo.data, 0, senddata, 0, len);
                                                        sendCrc = FileUtils.checksum(senddata);
                                                        Logger.debug(FILE, "" + sendCrc);
                                                    }
                                                }
                                        ).start();
                                    } else {
                                        // Builds the frames under key 0 and re-posts so the next
                                        // pass queues them.
                                        prepareBlockPackets();
                                        handler.removeMessages(MSG_CHECK_FILEMAPMSG);
                                        handler.sendEmptyMessage(MSG_CHECK_FILEMAPMSG);
                                    }
                                }
                                return;
                            }
                            pendingMessages.addAll(pageBlocks.get(sendPage));
                            if(pendingMessages.size()<=0) return;
                            fileTrabsfering = true;
                            handler.removeMessages(MSG_CHECK_SENDFILEMSG);
                            handler.sendEmptyMessage(MSG_CHECK_SENDFILEMSG);
                        }
                        break;
                        case MSG_CHECK_FILE_TIMEOUT: {
                            Logger.debug(FILE, "---MSG_CHECK_FILE_TIMEOUT fileFinish---");
                            // getInstance() points at the same object, so this resets the shared
                            // transfer.
                            getInstance().fileFinish(-2);
                        }
                        break;
                        case MSG_RESEND_FILEMSG: {
                            handler.removeMessages(MSG_CHECK_FILE_TIMEOUT);
                            // Resends run only while sending and when no burst is in progress; the
                            // device has to ask again otherwise.
                            if(transmissionState != 4||fileTrabsfering) return;
                            int msgid = msg.arg1;
                            // A block already confirmed by cmd 3 is never resent.
                            if(receivedFlags.containsKey(msgid)) return;
                            transmissionState = 5;
                            ResendRequest request = (ResendRequest)msg.obj;
                            ArrayList<String> rqList = request.rqList;
                            ArrayList<byte[]> resendList = new ArrayList<>();
                            ArrayList<byte[]> list = pageBlocks.get(sendPage);
                            // 标志位为0的包需要重发
                            for(int a=0;a<rqList.size();a++){
                                String flagStr = rqList.get(a);
                                Logger.debug(FILE, "resendFile---flagStr---"+flagStr+""+a);
                                char[] flags = flagStr.toCharArray();
                                for(int j=0;j<flags.length;j++){
                                    if(Integer.parseInt(""+flags[j])==0){
                                        int index = a*8+j;
                                        if(null!=list&&index<list.size()){
                                            resendList.add(list.get(index));
                                        }
                                    }
                                }
                            }
                            // Nothing missing: answers 255 with rspFileId and the 16 characters of
                            // "11"+rspMsgId, first 8 into body[1] and next 8 into body[0];
                            // rspMsgId needs at least 14 characters.
                            if(resendList.size()<=0){
                                Logger.debug(FILE, "resendFile---无需重发---msgId--"+msgid+"--nowid--"+nowId);
                                StringBuffer sb = new StringBuffer("11");
                                sb.append(request.rspMsgId);
                                byte[] body = new byte[2];
                                body[1]=ByteUtils.binaryToByte(sb.substring(0,8));
                                body[0]=ByteUtils.binaryToByte(sb.substring(8,16));
                                body = ByteUtils.concat(ByteUtils.intToFixedBytes(request.rspFileId,1),body);
                                BleMsgManager.getInstance().sendAnswerMsg(255,msgid,body);
                                transmissionState = 4;
                                // For the current block the page is dropped so the next
                                // MSG_CHECK_FILEMAPMSG advances; a 10-second timeout then waits
                                // for the device.
                                if(msgid ==nowId){
                                    pageBlocks.remove(sendPage);
                                    handler.removeMessages(MSG_RECEIVERAMSG);
                                    handler.sendEmptyMessageDelayed(MSG_RECEIVERAMSG,3000);
                                }
                                handler.removeMessages(MSG_CHECK_FILE_TIMEOUT);
                                handler.sendEmptyMessageDelayed(MSG_CHECK_FILE_TIMEOUT,10000);
                                return;
                            }
                            Logger.debug(FILE, "resendFile---size---"+resendList.size());
                            // Otherwise only the missing frames are queued and written.
                            fileTrabsfering = true;
                            transmissionState = 4;
                            pendingMessages.addAll(resendList);
                            handler.removeMessages(MSG_CHECK_SENDFILEMSG);
                            handler.sendEmptyMessage(MSG_CHECK_SENDFILEMSG);
                        }
                        break;
                    }
                }
            };
            Looper.loop();
        }
    }

}
