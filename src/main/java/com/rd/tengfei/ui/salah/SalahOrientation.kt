/*
 * Shows a qibla compass. A rotation-vector sensor listener turns the device azimuth into two
 * Compose states: the raw heading, and an unwrapped running heading that can pass ±180. A Canvas
 * rotates the dial and the qibla marker from an animation of the unwrapped value, and picks images
 * by the raw heading. The qibla bearing, city, Hijri date and next prayer all come from the
 * SalahViewModel that an ancestor provides through LocalSalahViewModel. The listener is registered
 * when the screen enters composition and removed when it leaves. Only the top bar shows until the
 * view model reports isInit.
 */
package com.rd.tengfei.ui.salah

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.utils.roundToOneDecimal
import java.time.LocalDate
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

object SalahOrientation {

    /**
     * Gives the smallest angle between two headings in degrees, in [0, 180]. For a = 350 and b =
     * 10, |340| % 360 = 340, which is over 180, so the result is 360 - 340 = 20. The % keeps
     * inputs more than a turn apart working: 725 against 5 gives 720 % 360 = 0.
     */
    private fun angleGap(a: Float, b: Float): Float {
        val d = abs(a - b) % 360f
        return if (d > 180f) 360f - d else d
    }


    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun QiblaCompassScreen(rootNavController: NavHostController) {

        // Reading the local throws unless an ancestor provides the view model, because
        // LocalSalahViewModel's default calls error; this screen never creates one.
        val model = LocalSalahViewModel.current

        model.currentPrayer.collectAsStateWithLifecycle()
        // nextPrayer feeds the third info row, isInit gates the whole body and the qibla value,
        // and hejraMend is the day offset applied to the Hijri date.
        val nextPrayer = model.nextPrayer.collectAsStateWithLifecycle()
        val isInit = model.isInit.collectAsStateWithLifecycle()

        val hejraMend = model.hejraMend.collectAsStateWithLifecycle()

        val sensorManager =
            LocalContext.current.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // currentAngle is the last reported azimuth in degrees, within -180..180, and is used for
        // the 5° match through rotationAngle. continuousAngle adds up shortest steps, so it can
        // leave that range (540 after one and a half turns); it only drives the animation.
        val currentAngle = remember { mutableFloatStateOf(0f) }
        val continuousAngle = remember { mutableFloatStateOf(0f) }

        // Heading normalized into (0, 360]
        val rotationAngle = remember {
            derivedStateOf {
                val angle = currentAngle.floatValue
                if (angle > 0) angle else angle + 360f
            }
        }

        // The listener is remembered so that the object registered in DisposableEffect is the same
        // object passed to unregisterListener in onDispose.
        val sensorEventListener = remember {
            object : SensorEventListener {
                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

                override fun onSensorChanged(event: SensorEvent) {
                    // Other sensor types are ignored. getOrientation fills index 0 with the
                    // azimuth in radians, in -π..π, taken from the 3 × 3 rotation matrix stored as
                    // nine floats.
                    if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                        val rotationMatrix = FloatArray(9)
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                        val orientation = FloatArray(3)
                        SensorManager.getOrientation(rotationMatrix, orientation)
                        val azimuthInRadians = orientation[0]
                        // Worked step for the update below: a previous 179.0 and a new -179.0 give
                        // (-179 - 179 + 540) % 360 - 180 = 2, so continuousAngle grows by 2
                        // instead of dropping by 358. The raw difference stays within -360..360,
                        // so adding 540 keeps the left side of % positive.
                        val azimuthInDegrees =
                            (azimuthInRadians * 180 / Math.PI).toFloat().roundToOneDecimal()
                        // The shortest step from the previous heading is added to continuousAngle,
                        // so it never jumps by nearly 360 across ±180.
                        continuousAngle.floatValue +=
                            (azimuthInDegrees - currentAngle.floatValue + 540f) % 360f - 180f
                        // This writes state that rotationAngle and the redraw read.
                        currentAngle.floatValue = azimuthInDegrees
                    }
                }
            }
        }

        // With Unit as key this runs once per entry into composition. A device without a rotation
        // vector sensor gets null here, so nothing is registered and both headings stay 0.
        // isEnabled keeps registerListener's result, so onDispose only removes a listener that was
        // accepted.
        DisposableEffect(Unit) {

            var isEnabled = false
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            sensor?.also {
                isEnabled =
                    sensorManager.registerListener(
                        sensorEventListener,
                        it,
                        SensorManager.SENSOR_DELAY_GAME
                    )
            }
            onDispose {
                if (isEnabled)
                    sensorManager.unregisterListener(sensorEventListener)
            }
        }

        // The images are drawn by the Canvas at their own pixel size, so the bitmap sizes, not the
        // 280 dp box, decide how large the dial looks.
        val bitmapCompassOff = ImageBitmap.imageResource(R.mipmap.icon_compass_off)
        val bitmapCompass = ImageBitmap.imageResource(R.mipmap.icon_compass)
        val bitmapTemple = ImageBitmap.imageResource(R.mipmap.icon_temple)
        val bitmapRedTemple = ImageBitmap.imageResource(R.mipmap.icon_red_temple)
        val bitmapPointer = ImageBitmap.imageResource(R.mipmap.icon_pointer)

        // Pairs today with today plus hejraMend days. The Gregorian text comes from the first date
        // and the Hijri text from the shifted second, so an offset of -1 shows yesterday's Hijri
        // date beside today's Gregorian date. The derived state reads hejraMend, so a saved offset
        // recomputes it; LocalDate.now() is read only then.
        val hejraDateWithGregorian = remember {
            derivedStateOf {
                val today = LocalDate.now()
                val hijriDate = model.convertToHijriWithGregorian(
                    today to today.plusDays(hejraMend.value.toLong())
                )
                hijriDate
            }
        }

        // The remember key on isInit.value rebuilds this once initialisation ends. The bearing is
        // rounded to whole degrees, so 118.6 shows as 119, and it is 0 while not initialised or
        // when getQiblaAzimuth returns null because no location was set.
        val qiblaAngle = remember(isInit.value, model) {
            derivedStateOf {
                if (isInit.value) {
                    val qibla = model.getQiblaAzimuth()?.roundToInt() ?: 0
                    qibla
                } else 0
            }
        }

        // Both the Scaffold and the top bar are transparent. The navigation button pops
        // rootNavController's back stack.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = {},
                    modifier = Modifier.height(44.dp),
                    navigationIcon = {
                        IconButton(
                            onClick = { rootNavController.popBackStack() }, modifier = Modifier
                                .width(44.dp)
                        ) {
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        navigationIconContentColor = Color.Black,
                        titleContentColor = Color.Black,
                        actionIconContentColor = Color.Black
                    )
                )
            },
        ) {
            // Nothing below the top bar is composed until the first recalculation has filled the
            // selected day's prayer map.
            if (isInit.value) {
                Box(
                    modifier = Modifier
                        .padding(it)
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    Column(
                        modifier = Modifier
                            .offset(y = (15).dp)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 15.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.icon_location),
                                    contentDescription = ""
                                )
                                // cityName is a plain property, not a flow; the text takes
                                // whatever value it holds when this part recomposes.
                                Text(
                                    text = model.cityName,
                                    modifier = Modifier
                                        .padding(start = 6.dp, bottom = 4.dp),
                                    color = Color(0xFF080808),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.icon_calendar),
                                    contentDescription = ""
                                )
                                Text(
                                    text = hejraDateWithGregorian.value,
                                    modifier = Modifier
                                        .padding(start = 6.dp, bottom = 4.dp),
                                    color = Color(0xFF080808),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.mipmap.icon_time),
                                    contentDescription = ""
                                )
                                // Shows the next prayer's name and HH:mm time as last set by the
                                // view model's minute-by-minute current and next prayer check.
                                Text(
                                    text = "${nextPrayer.value.name} ${nextPrayer.value.time}",
                                    modifier = Modifier
                                        .padding(start = 6.dp, bottom = 4.dp),
                                    color = Color(0xFF080808),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        Box(
                            modifier = Modifier.size(280.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Distance of the temple marker from the dial centre
                            val templeRadius = remember {
                                // Takes the integer halves of the compass bitmap's sides, keeps
                                // the smaller one and multiplies it by 0.82. For a 600 × 560 px
                                // bitmap that is min(300, 280) × 0.82 = 229.6 px. No snapshot
                                // state is read here, so the value stays as first computed.
                                derivedStateOf {
                                    (bitmapCompass.width / 2).coerceAtMost(bitmapCompass.height / 2) * 0.82f
                                }
                            }
                            val qiblaCompassText = "${qiblaAngle.value}°"
                            val textMeasurer = rememberTextMeasurer()

                            // The layout is measured again only when the text changes. It uses the
                            // same 16 sp as the drawn style, so the centring offsets below match
                            // the drawn size.
                            val textLayoutResult = remember(qiblaCompassText) {
                                textMeasurer.measure(
                                    text = qiblaCompassText,
                                    style = TextStyle(fontSize = 16.sp)
                                )
                            }

                            // The animation target is the unwrapped heading, not rotationAngle.
                            // A step across ±180 is therefore a small change for the 50 ms
                            // linear tween.
                            val animatedRotationAngle by animateFloatAsState(
                                targetValue = continuousAngle.floatValue,
                                animationSpec = tween(
                                    durationMillis = 50,
                                    easing = LinearEasing
                                ),
                                finishedListener = {}
                            )
                            Canvas(modifier = Modifier.fillMaxSize()) {
                                // Pivot point for the dial and the marker, and the anchor for the
                                // pointer and the text.
                                val center = Offset(size.width / 2, size.height / 2)
                                // Highlighted images once the heading is within 5° of the qibla
                                val compassBitmap =
                                    if (angleGap(rotationAngle.value, qiblaAngle.value.toFloat()) > 5f) bitmapCompassOff else bitmapCompass
                                // Draws the dial turned by the negative heading about the centre.
                                // The canvas is translated to the centre, rotated, then moved back
                                // by half the bitmap so the bitmap's middle sits on the pivot.
                                // With the phone at 90°, the dial turns -90° and its top moves to
                                // the left. save and restore keep this transform off the later
                                // drawing.
                                drawIntoCanvas { canvas ->
                                    canvas.save()
                                    canvas.translate(center.x, center.y)
                                    canvas.rotate(-animatedRotationAngle)
                                    canvas.translate(0f, 0f)
                                    canvas.translate(-compassBitmap.width / 2f, -compassBitmap.height / 2f)
                                    drawImage(compassBitmap)
                                    canvas.restore()
                                }
                                val templeBitmap =
                                    if (angleGap(rotationAngle.value, qiblaAngle.value.toFloat()) > 5f) bitmapTemple else bitmapRedTemple
                                // Temple marker sits on the dial at the qibla bearing
                                drawIntoCanvas { canvas ->
                                    canvas.save()
                                    canvas.translate(center.x, center.y)
                                    // Turns the canvas by the qibla bearing relative to the
                                    // heading, then moves up by the radius. With heading 100 and
                                    // qibla 119, the marker sits 19° clockwise from the top. When
                                    // the heading reaches 119, it sits straight above the fixed
                                    // pointer. The unwrapped value may be far outside 0..360, but
                                    // a rotation by 650 lands where one by 290 does.
                                    canvas.rotate(-animatedRotationAngle + qiblaAngle.value)
                                    canvas.translate(0f, -templeRadius.value)
                                    canvas.translate(-templeBitmap.width / 2f, -templeBitmap.height / 2f)
                                    drawImage(templeBitmap)
                                    canvas.restore()
                                }
                                // The pointer is drawn after the dial with no rotation, centred
                                // with integer pixel offsets, so it stays fixed while the dial
                                // turns under it.
                                drawImage(
                                    image = bitmapPointer,
                                    dstOffset = IntOffset(
                                        (center.x - bitmapPointer.width / 2).toInt(),
                                        (center.y - bitmapPointer.height / 2).toInt()
                                    )
                                )
                                // Centres the measured text on the pivot. It is drawn last, so it
                                // sits on top of the pointer.
                                val textX = center.x - textLayoutResult.size.width / 2f
                                val textY = center.y - textLayoutResult.size.height / 2f
                                drawText(
                                    textMeasurer = textMeasurer,
                                    text = qiblaCompassText,
                                    topLeft = Offset(textX, textY),
                                    style = TextStyle(color = Color(0xFF070707), fontSize = 16.sp)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(96.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The same rounded bearing is shown large below the dial.
                            Text(
                                text = "${qiblaAngle.value}°",
                                color = Color(0xFF070707),
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = stringResource(id = R.string.salah_prayer_direction),
                                color = Color(0xFF070707),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun QiblaCompassScreenPreview() {
    // 1️⃣ 用 hilt-navigation-compose 创建 ViewModel（从 LocalViewModelStoreOwner 获取）
    val viewModel: SalahViewModel = hiltViewModel()

    // 2️⃣ 提供给 Compose
    CompositionLocalProvider(
        LocalSalahViewModel provides viewModel
    ) {
    }
}
