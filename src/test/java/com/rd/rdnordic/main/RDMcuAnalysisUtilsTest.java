package com.rd.rdnordic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rd.rdnordic.bean.agreement.NordicBean;
import com.rd.rdnordic.bean.agreement.NordicWatchSettingBean;
import com.rd.rdnordic.bean.type.NordicBeanEnum;
import com.rd.rdnordic.listener.BleMcuListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The reply parser's branches: reassembly, dispatch on command and key, and frames it passes on. */
@RunWith(RobolectricTestRunner.class)
public class RDMcuAnalysisUtilsTest {

    private static byte[] frame(int ctrl, byte[] payload) {
        byte[] out = new byte[payload.length + 6];
        out[0] = (byte) 0xED;
        out[1] = (byte) ctrl;
        out[3] = (byte) RDMcuConstants.computeCrc8(payload);
        out[4] = (byte) (payload.length >> 8);
        out[5] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 6, payload.length);
        return out;
    }

    @Test
    public void repliesBecomeTheirBeans() {
        RDMcuAnalysisUtils parser = new RDMcuAnalysisUtils(RuntimeEnvironment.getApplication(), new BleMcuListener() {
            public void onConnectChange(int status) {
            }

            public void notifyDeviceEnableNotification(int state) {
            }

            public void onReceive(NordicBean bean) {
            }
        });
        byte[] settings = new byte[68];
        settings[0] = 0x02;
        settings[1] = 0x02;
        settings[27] = 1;
        settings[31] = 1;
        settings[32] = 44;
        byte[] whole = frame(0x40, settings);
        // an incomplete frame waits for the rest
        assertEquals(NordicBeanEnum.NordicBean, parser.parseReceivedData(Arrays.copyOf(whole, 20)).getBeanEnum());
        NordicBean bean = parser.parseReceivedData(Arrays.copyOfRange(whole, 20, whole.length));
        assertTrue(bean instanceof NordicWatchSettingBean);
        assertEquals(300, ((NordicWatchSettingBean) bean).getSedentaryBean().getWarnTime());

        assertEquals(NordicBeanEnum.DeviceWeatherResp,
                parser.parseReceivedData(frame(0x40, new byte[]{0x03, 0x30, 0x01})).getBeanEnum());
        // without bit 6 of the control byte the frame is not dispatched
        assertEquals(NordicBeanEnum.NordicBean,
                parser.parseReceivedData(frame(0x00, new byte[]{0x03, 0x30, 0x01})).getBeanEnum());
        // a buffer that does not start with the 0xED header is dropped
        assertEquals(NordicBeanEnum.NordicBean, parser.parseReceivedData(new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06}).getBeanEnum());
        assertTrue(parser.parseReceivedData(frame(0x40, new byte[]{0x03, 0x30})) != null);

        // a medicine reply's first fragment (more follow) gives no bean of its own
        assertEquals(NordicBeanEnum.NordicBean,
                parser.parseReceivedData(frame(0xC0, new byte[]{0x02, 0x18, 0x01, 0x08, 0x00})).getBeanEnum());
    }
}
