/*
 * Pins the numbers the health and sport screens show: imperial profile values, temperature,
 * distance text, rounding, dp scaling, lenient parsing, fixed-width byte fields and pace. Each
 * assertion is a worked example of its conversion.
 */
package com.rd.rdutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rd.rdbluetooth.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Unit, number and pace rules of the health and sport screens. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    @Test
    public void imperialProfileFromMetric() {
        UserBean user = new UserBean();
        user.setHeight(170);
        user.setWeight(70);
        // 170 cm / 2.54 ≈ 66.9, which rounds to 67 in; 70 kg × 2.2046 ≈ 154.3, which gives 154 lb.
        assertEquals(67, user.getHeightIn());
        assertEquals(154, user.getWeightIn());
    }

    @Test
    public void temperatureAndDistance() {
        // 36.6 × 1.8 + 32 = 97.88, kept to one decimal as 97.9.
        assertEquals(97.9f, UnitUtils.celsiusToFahrenheit(36.6f, 1), 0.0001f);
        assertEquals(32f, UnitUtils.celsiusToFahrenheit(0f), 0.0001f);
        assertEquals("1.61", StringUtils.mmToMetersText(1609.344f, false));
        // 1609.344 is one mile: divided by 1000 it shows 1.61, and with the flag set it shows
        // 1.00.
        assertEquals("1.00", StringUtils.mmToMetersText(1609.344f, true));
        assertEquals(2.35f, StringUtils.roundFloat(2.345f, 2), 0.0001f);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpScaleWithDensity() {
        // xhdpi has density 2, so 15 dp becomes 30 px.
        assertEquals(30, UnitUtils.dp2px(RuntimeEnvironment.getApplication(), 15));
    }

    @Test
    public void parsingNeverThrows() {
        assertEquals(0, StringUtils.parseIntOrZero("12a"));
        assertEquals(12, StringUtils.toInt("12.0"));
        // The literal text "null" counts as empty, while a single space does not.
        assertTrue(StringUtils.isEmptyOrNull("null"));
        assertFalse(StringUtils.isEmpty(" "));
        // Adding one to the last byte carries: FF becomes 00 and EF becomes F0.
        assertEquals("AA:BB:CC:DD:F0:00", StringUtils.incrementMac("AA:BB:CC:DD:EF:FF"));
    }

    @Test
    public void fixedFieldsCutAtWholeCharacters() {
        byte[] field = StringUtils.toFixedBytes("\u5f20\u4e09\u4e30\u674e\u56db\u738b\u4e94\u8d75\u516d\u4e03\u516b"); // 11 × 3 bytes
        assertEquals(StringUtils.FIXED_FIELD_LENGTH, field.length);
        // Ten 3-byte characters fill bytes 0 to 29, so byte 30 stays zero padding.
        assertEquals(0, field[30]); // the 11th character would not fit whole
        // 258 is 0x0102, written big-endian over four bytes.
        assertArrayEquals(new byte[]{0x00, 0x00, 0x01, 0x02}, ByteUtil.intToBytes(258));
    }

    @Test
    public void pacePerKmAndMile() {
        assertEquals("5'30''", SportUtils.calculatePace(330, 1000));
        assertEquals(SportUtils.NO_PACE, SportUtils.calculatePace(60, 0));
        assertEquals(330, SportUtils.parsePace("5'30''"));
        // 330 s per km × 1.609344 ≈ 531 s, which is 8 min 51 s per mile.
        assertEquals("8'51''", SportUtils.toImperialPace("5'30''"));
        // 1000 m over 1307 steps is about 0.765 m a step for a 170 cm height.
        assertEquals(1307, SportUtils.calculateSteps(170, 1000));
    }
}
