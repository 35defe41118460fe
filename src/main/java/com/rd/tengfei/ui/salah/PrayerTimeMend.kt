/*
 * Builds a Compose screen that lists prayer times with their per-prayer adjustment ("mend") and
 * lets the user change one adjustment in a bottom picker dialog. PrayerTimeMend gets the view
 * model from LocalSalahViewModel, collects prayerTime and prayerTimeMap, and sorts the map by key
 * into rows drawn by MendItemWrapper and MendItem. Tapping a row passes that prayer's index to
 * setPrayerTimeIndex and opens MendTimePickerDialog, titled with the current prayerTime name and
 * starting at its mend. Confirming hands the picked offset to savePrayerTimeIndex and closes the
 * dialog, while dismissing only closes it. A single remembered flag, shared by the row click and
 * both dialog callbacks, decides whether the dialog is shown.
 */
package com.rd.tengfei.ui.salah

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.wear.compose.material3.Picker
import androidx.wear.compose.material3.rememberPickerState

import com.rd.rdutils.LogUtils
import com.rd.tengfei.bdnotification.R

/**
 * Holds the composables as members of one object, so callers reach them as PrayerTimeMend.X, and
 * the screen function shares the object's name.
 */
object PrayerTimeMend {


    /**
     * Draws one rounded white card that is clickable as a whole, showing an icon, a title over a
     * subtitle, and a value on the right edge. onClick takes no arguments, so the caller binds
     * which item was tapped.
     */
    @Composable
    fun MendItem(
        @DrawableRes icon: Int,
        title: String,
        subtitle: String = "",
        value: Int = 0,
        onClick: () -> Unit,
    ) {
        // Modifier order matters here: the shadow is drawn before the clip so it stays outside the
        // shape, clickable comes after clip so the ripple keeps the rounded corners, and padding
        // comes last so the whole card stays tappable.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .shadow(4.dp, RoundedCornerShape(20.dp))
                .background(Color.White, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .clickable { onClick() }.padding(start = 20.dp, end = 20.dp)
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
            )
            Spacer(Modifier.width(10.dp))
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = title,
                    fontSize = 15.sp,
                    color = colorResource(id = R.color.color_333333),
                )
                Text(
                    text = subtitle, fontSize = 12.sp,
                    color = colorResource(id = R.color.color_a8a8a8),
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
            // A value of 0 shows as empty text, so an unadjusted prayer shows no number. Negative
            // values keep their sign, for example -3 shows as "-3".
            val valueText = if (value != 0) value.toString() else ""
            // weight(1f) gives this text all the width left after the icon and the title column,
            // and TextAlign.End pushes the value to the card's right edge.
            Text(
                text = valueText,
                fontSize = 14.sp,
                textAlign = TextAlign.End,
                modifier = Modifier.weight(1f),
                color = colorResource(id = R.color.color_a8a8a8)
            )
        }

    }

    /**
     * Maps a PrayerTime onto MendItem (name as title, time as subtitle, mend as value) and turns
     * the argument-free click into a call that carries prayer.index.
     */
    @Composable
    fun MendItemWrapper(prayer: PrayerTime, onClick: (Int) -> Unit) {
        // Runs on every composition of the row, not only when it is clicked.
        LogUtils.logDebug("PrayerTimeMend index: ${prayer.index}")
        MendItem(
            prayer.icon,
            prayer.name,
            prayer.time,
            prayer.mend,
            onClick = { onClick(prayer.index) }
        )
    }

    /**
     * Composes nothing while show is false. Otherwise it shows a full-width dialog anchored to the
     * bottom, with type as the title, a wheel of minute offsets from -10 to 10 and two buttons.
     * value is the starting offset, and onConfirm gets the chosen offset rather than the wheel
     * position.
     */
    @Composable
    fun MendTimePickerDialog(
        show: Boolean,
        type: String,
        value: Int,
        onDismiss: () -> Unit,
        onConfirm: (index: Int) -> Unit
    ) {
        // When show turns false, the dialog leaves composition and its picker state is discarded,
        // so the next opening starts again from value.
        if (show) {
            Dialog(
                onDismissRequest = onDismiss, properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                )
            ) {
                // 全屏 Box，使底部 Column 沉到底部
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // 底部内容：白色背景，顶部圆角33dp
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(topStart = 33.dp, topEnd = 33.dp)
                            )
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                    ) {
                        // 标题：居中
                        Text(
                            text = type,
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 24.dp)
                        )
                        // Holds 21 entries, and position i holds i - 10, so position 10 is the
                        // offset 0.
                        val list = (-10..10).toList()
                        // Maps the offset back to its wheel position, for example value -3 gives
                        // 10 + (-3) = 7 and list[7] = -3. The mapping covers values in -10..10.
                        // The last argument is false, so the wheel does not wrap around, and
                        // because the state is remembered without a key, a new value does not move
                        // the wheel while the dialog stays open.
                        val state = rememberPickerState(list.size, 10 + value, false)
                        // Stacks three layers in a 120dp box: a centred grey 30dp band behind the
                        // selected row, the picker, and the unit label on top.
                        Box(Modifier.height(120.dp).fillMaxWidth()) {
                            // This band only marks the middle of the wheel and does not follow the
                            // selection.
                            Box(
                                Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                    .height(30.dp)
                                    .background(
                                        Color(0xFFE9E9E9),
                                        shape = RoundedCornerShape(5.dp)
                                    )
                            )
                            // A transparent gradient gives no fade at the wheel's edges, and each
                            // option is drawn as the text of its offset.
                            Picker(
                                state = state,
                                contentDescription = { "" },
                                verticalSpacing = 15.dp,
                                gradientColor = Color.Transparent,
                                modifier = Modifier.fillMaxSize()

                            ) {
                                // it is the wheel position, so list[it] turns it into the signed
                                // offset that is shown.
                                Text(
                                    text = list[it].toString(),
                                    fontSize = 18.sp,
                                    color = if (state.selectedOptionIndex != it) {
                                        colorResource(R.color.color_333333)
                                    } else {
                                        colorResource(R.color.color_red1)
                                    }
                                )
                            }
                            // The unit label is drawn over the picker, 60dp in from the right
                            // edge, beside the numbers.
                            Text(
                                text = stringResource(R.string.minute), fontSize = 15.sp,
                                color = colorResource(R.color.color_red1),
                                modifier = Modifier.align(Alignment.CenterEnd)
                                    .padding(end = 60.dp)
                            )
                        }
                        Spacer(Modifier.height(24.dp))
                        // 底部按钮一行排列：左-取消（浅色背景黑字），右-确定（红色背景白字）
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            // 取消按钮：浅色背景 + 黑色字体，圆角8dp
                            Button(
                                onClick = onDismiss,
                                modifier = Modifier.width(120.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFE9E9E9),
                                    contentColor = Color.Black
                                )
                            ) {}

                            // Turns the wheel position back into an offset before confirming, for
                            // example position 13 sends list[13] = 3.
                            Button(
                                onClick = {
                                    onConfirm(list[state.selectedOptionIndex])
                                },
                                modifier = Modifier.width(120.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorResource(R.color.color_red1),
                                    contentColor = Color.White
                                )
                            ) {}
                        }

                    }
                }
            }

        }
    }

    /**
     * Full screen entry point: a transparent top bar whose navigation button pops
     * rootNavController, a list of prayers, and the adjustment dialog, all working on the same
     * view model.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PrayerTimeMend(rootNavController: NavHostController) {
        // Reads the view model from a composition local, so an ancestor must have provided it.
        val model = LocalSalahViewModel.current
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // values are not updated while the screen is stopped.
        val prayerTime = model.prayerTime.collectAsStateWithLifecycle()
        val prayerTimeMap = model.prayerTimeMap.collectAsStateWithLifecycle()
        // The dialog's visibility flag lives only in this composition and is not saved across
        // configuration changes.
        val showMendTimePicker = remember { mutableStateOf(false) }
        // Keyed on Unit, so it runs once when the screen enters composition, choosing date index
        // 0, and does not run again on recomposition.
        LaunchedEffect(Unit) {
            model.setSelectedDateIndex(0)
        }
        Scaffold(topBar = {
            TopAppBar(title = {},
                modifier = Modifier.height(44.dp),
                navigationIcon = {
                    IconButton(
                        onClick = { rootNavController.popBackStack() },
                        modifier = Modifier.width(44.dp)
                    ) {
                    }
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    navigationIconContentColor = Color.Black,
                    titleContentColor = Color.Black,
                    actionIconContentColor = Color.Black,
                )
            )
        }, containerColor = Color.Transparent, content = {
            val list = remember(prayerTimeMap.value) {
                // Sorting by map key fixes the row order whatever order the map iterates in, and
                // keying remember on the map recomputes the list only when a new map is emitted.
                prayerTimeMap.value.entries.sortedBy { it.key }.map { it.value }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(it).padding(horizontal = 10.dp),
                contentPadding = PaddingValues(vertical = 9.dp),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                // Rows are keyed by PrayerTime.index so that they keep their identity when the
                // list changes. LazyColumn requires these keys to be unique.
                items(
                    count = list.size, key = { index -> list[index].index }
                ) { index ->
                    MendItemWrapper(list[index]) { index ->
                        model.setPrayerTimeIndex(index)
                        // The inner index shadows the row position and is the prayer's index. It
                        // is passed to setPrayerTimeIndex before the dialog opens.
                        showMendTimePicker.value = true
                    }
                }
            }
        })
        // Placed outside the Scaffold and composed on every recomposition, the dialog takes its
        // title and starting offset from the current prayerTime value.
        MendTimePickerDialog(
            showMendTimePicker.value,
            prayerTime.value.name,
            prayerTime.value.mend,
            {
                // Dismissing only hides the dialog, and nothing is saved.
                showMendTimePicker.value = false
            }, { index ->
                model.savePrayerTimeIndex(index)
                // Confirming saves the chosen offset first and then hides the dialog.
                showMendTimePicker.value = false
            },
        )
    }
}
