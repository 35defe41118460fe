/*
 * Builds the salah settings screen and its parts: rounded row items, a scaled-down switch, and
 * three bottom-anchored dialogs for reminder lead time, Hijri day offset and Asr method.
 * PrayerSettingsScreen reads SalahViewModel from LocalSalahViewModel and shows its flows as row
 * values. A tap on a row either navigates to another route or raises a local flag that makes one
 * dialog compose. Each dialog keeps its choice locally and hands it back only on confirm; the
 * screen then clears the flag and calls the matching save method.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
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
import com.rd.tengfei.bdnotification.R
import com.rd.tengfei.utils.findActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.rd.tengfei.application.RDApplication

object SalahSettings {

    /**
     * Draws a Material3 Switch in a width × height dp box by scaling it down from a 51 × 31 base.
     * The smaller of the two ratios is used for both axes so the switch keeps its shape. With the
     * defaults, 38/51 ≈ 0.745 and 22/31 ≈ 0.710, so 0.710 is used. The switch never flips itself:
     * it shows checked as passed in and asks the caller to change it.
     */
    @Composable
    fun CustomSizeSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        width: Float = 38f,
        height: Float = 22f,

        ) {

        val baseWidth = 51f
        val baseHeight = 31f
        val widthScale = width / baseWidth
        val heightScale = height / baseHeight
        val scale = minOf(widthScale, heightScale)

        // The interaction source is remembered so clickable keeps one instance across
        // recompositions. indication = null below means a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val clickModifier = Modifier
            .size(width.dp, height.dp)
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Switch,
                onClick = { onCheckedChange(!checked) }
            )
        // With onCheckedChange null the Switch does not handle taps itself. Taps reach the
        // clickable in clickModifier, which reports !checked, and Role.Switch keeps it announced
        // as a switch.
        Switch(
            checked = checked, onCheckedChange = null, colors = SwitchDefaults.colors(
                checkedThumbColor = Color(0xFFFF6F00),
                checkedTrackColor = Color(0xFFFFCC80),
                uncheckedThumbColor = Color.Gray,
                uncheckedTrackColor = Color.LightGray,
            ), thumbContent = null, modifier = clickModifier
        )
    }

    /**
     * One rounded white row with a title, an optional subtitle, a right-aligned value and an
     * arrow; a tap anywhere on the row calls onClick.
     */
    @Composable
    fun SettingItem(
        title: String, subtitle: String? = "", value: String? = "", onClick: () -> Unit
    ) {

        // The shadow is drawn before the clip, with clip = false, so it spreads outside the shape.
        // The clip comes before clickable so the press effect stays inside the rounded corners.
        // The padding comes after clickable so the padded edges also react.
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .shadow(4.dp, RoundedCornerShape(20.dp), clip = false)
                .background(Color.White, RoundedCornerShape(20.dp))
                .clip(RoundedCornerShape(20.dp))
                .clickable(onClick = onClick)
                .padding(start = 30.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Column {
                Text(
                    text = title, color = colorResource(id = R.color.color_333333), fontSize = 15.sp
                )
                // The subtitle is left out when null or empty. With the default "", the row shows
                // only the title, centred vertically in the 56 dp height.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        text = subtitle,
                        color = colorResource(id = R.color.color_a8a8a8),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 2.dp),
                    )
                }
            }

            // This weighted text takes all the space left over, pushing the value and arrow to the
            // right edge. A null or empty value keeps the arrow in place; the value ends 8 dp before it.
            Text(
                text = if (value.isNullOrEmpty()) "" else value,
                modifier = Modifier.weight(1f).padding(start = 8.dp, end = 8.dp),
                color = colorResource(id = R.color.color_a8a8a8),
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )

            // The arrow keeps a fixed 17 dp, so the weighted value text is the only part that
            // stretches.
            Image(
                painter = painterResource(id = R.mipmap.right_arrow_black),
                contentDescription = "",
                modifier = Modifier.size(17.dp)
            )
        }
    }

    /**
     * Same card as SettingItem, but the row has no click handler: only the switch toggles, and it
     * hands the new state to onCheckedChange.
     */
    @Composable
    fun SwitchSettingItem(
        title: String, subTitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit
    ) {

        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .shadow(4.dp, RoundedCornerShape(20.dp), clip = false)
                .background(Color.White, RoundedCornerShape(20.dp))
                .padding(start = 30.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The weight gives the text column all the spare width, which pushes the switch to the
            // right edge. Line heights equal to the font sizes keep title and subtitle inside the
            // 56 dp row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = colorResource(id = R.color.color_333333),
                    fontSize = 15.sp,
                    lineHeight = 15.sp
                )
                // An empty subTitle leaves the title as the only line.
                if (subTitle.length > 0) {
                    Text(
                        text = subTitle,
                        color = colorResource(id = R.color.color_a8a8a8),
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    )
                }
            }

            CustomSizeSwitch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PrayerSettingsScreen(rootNavController: NavHostController) {
        // The screen reads the view model from the local, so an ancestor must provide it; the
        // previews below show how.
        val viewModel = LocalSalahViewModel.current
        val calcMethod by viewModel.calcMethod.collectAsStateWithLifecycle() // 计算方法
        val prayerTimeMap by viewModel.prayerTimeMap.collectAsStateWithLifecycle()

        // Each flag decides whether its dialog composes. Cancelling, confirming, pressing back or
        // tapping outside all set it back to false.
        var showReminderSheet by remember { mutableStateOf(false) }
        var showAsrSheet by remember { mutableStateOf(false) }
        var showHejraSheet by remember { mutableStateOf(false) }

        val reminderTime by viewModel.remindTime.collectAsStateWithLifecycle() // 提前提醒
        val hejraMend by viewModel.hejraMend.collectAsStateWithLifecycle() // 伊斯兰历调整
        val isInit by viewModel.isInit.collectAsStateWithLifecycle()

        // 在进入页面时更新数据
        LaunchedEffect(Unit) {
            // With Unit as key this runs once each time the screen enters composition, reloading
            // the stored settings into the view model's flows before the rows read them.
            viewModel.getPrayerTimeSetting()
        }

        // Joins the selected day's per-prayer offsets in prayer index order 0..5. A map with
        // offsets 2 at index 0 and -1 at index 2, and 0 elsewhere, gives "2,0,-1,0,0,0". An index
        // missing from the map also counts as "0". The keys rebuild the derived state because it
        // captures the delegated values at creation.
        val mendText by remember(isInit, prayerTimeMap) {
            derivedStateOf {
                if (isInit && prayerTimeMap.isNotEmpty()) {
                    (0..5).joinToString(",") {
                        prayerTimeMap[it]?.mend?.toString() ?: "0"
                    }
                } else {
                    "0,0,0,0,0,0"
                }
            }
        }

        // The reminder flag is stored as an Int; the switch below counts as on only for exactly 1.
        val enableReminder by viewModel.isReminderEnabled.collectAsStateWithLifecycle()
        val asrCalc by viewModel.asrCalc.collectAsStateWithLifecycle()

        val context = LocalContext.current

        // The top bar's back button finishes the activity found from the context instead of
        // popping rootNavController. When findActivity yields null, the tap does nothing.
        Scaffold(topBar = {
            TopAppBar(title = {
                Text(stringResource(R.string.home_tab_salah))
            }, modifier = Modifier.height(44.dp), colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = Color.Black,
                titleContentColor = Color.Black,
                actionIconContentColor = Color.Black
            ), navigationIcon = {
                IconButton(onClick = { context.findActivity()?.finish() }, modifier = Modifier.width(44.dp)) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = "Navigate Back"
                    )
                }
            }, actions = {
            })
        }, containerColor = Color.Transparent) { innerPadding ->

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(
                        horizontal = 16.dp
                    ), contentPadding = PaddingValues(
                    vertical = 9.dp
                ), verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {

                // The route string equals SalahRoute.CALC_METHOD. The row shows the current
                // method's name.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_method_title),
                        value = calcMethod.name,
                        onClick = {
                            rootNavController.navigate("calc_method")
                        })
                }

                // Shows the Asr option's name; the tap only raises the sheet flag, and nothing is
                // saved until the sheet confirms.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_madhab_title),
                        subtitle = "",
                        value = asrCalc.second,
                        onClick = { showAsrSheet = true })
                }

                // The route string equals SalahRoute.PRAYER_TIME.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_prayer_time),
                        subtitle = "",
                        value = "",
                        onClick = {
                            rootNavController.navigate("prayer_time")
                        })
                }


                // The route string equals SalahRoute.PRAYER_TIME_MEND. The value is the
                // comma-joined offset list built in mendText.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_prayer_fix),
                        subtitle = "",
                        value = mendText,
                        onClick = {
                            rootNavController.navigate("prayer_time_mend")
                        })
                }

                // An offset of -2 shows "-2" followed by the localised day word; a tap opens
                // HejraMendPickerDialog.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_muslim_fix),
                        subtitle = "",
                        value = "$hejraMend" + stringResource(R.string.day),
                        onClick = { showHejraSheet = true })
                }

                // The route string equals SalahRoute.SALAH_ORIENTATION, the compass screen.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_prayer_direction),
                        subtitle = "",
                        value = "",
                        onClick = {
                            rootNavController.navigate("salah_orientation")
                        })
                }

                // setReminderEnabled stores 1 or 0 and posts a SalahEventSignal; the switch moves
                // once isReminderEnabled emits the new value.
                item {
                    SwitchSettingItem(
                        title = stringResource(R.string.salah_setting),
                        subTitle = stringResource(R.string.salah_enable_tips),
                        checked = enableReminder == 1,
                        onCheckedChange = { viewModel.setReminderEnabled(it) })
                }

                // The lead time is in minutes and is edited through ReminderTimePickerDialog.
                item {
                    SettingItem(
                        title = stringResource(R.string.salah_reminder_offset),
                        subtitle = "",
                        value = "$reminderTime" + stringResource(R.string.minute_t),
                        onClick = { showReminderSheet = true })
                }
            }
        }

        // The dialogs are composed after the Scaffold and show only while their flag is set. Each
        // confirm lowers the flag before calling the view model's save method.
        AsrCalculationBottomSheet(
            showAsrSheet, selectedOption = asrCalc.second, onDismiss = { showAsrSheet = false },
            onConfirm = { newOption ->
                showAsrSheet = false
                viewModel.saveAsrCalc(newOption)
            })

        // The chosen minute count comes back through onConfirm and is stored with saveRemindTime,
        // which posts a SalahEventSignal but does not recalculate.
        ReminderTimePickerDialog(visible = showReminderSheet, value = reminderTime, onDismiss = {
            showReminderSheet = false
        }, onConfirm = { time ->
            showReminderSheet = false
            viewModel.saveRemindTime(time)
        })

        // A confirmed day offset is stored with saveHejraMend; the hejraMend flow then updates
        // this row and the compass screen's Hijri date.
        HejraMendPickerDialog(visible = showHejraSheet, value = hejraMend, onDismiss = {
            showHejraSheet = false
        }, onConfirm = { time ->
            showHejraSheet = false
            viewModel.saveHejraMend(time)
        })
    }

    /**
     * Composes nothing while visible is false. usePlatformDefaultWidth = false with a full-size
     * Box aligned to BottomCenter makes the dialog a full-width panel at the bottom with rounded
     * top corners. Back or an outside tap calls onDismiss, and the caller must clear visible.
     */
    @Composable
    fun ReminderTimePickerDialog(
        visible: Boolean, value: Int, onDismiss: () -> Unit, onConfirm: (Int) -> Unit
    ) {
        if (visible) {
            Dialog(
                onDismissRequest = onDismiss, properties = DialogProperties(
                    dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White, RoundedCornerShape(
                                    topEnd = 33.dp, topStart = 33.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                                )
                            )
                            .padding(
                                vertical = 24.dp, horizontal = 16.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.salah_reminder_offset),
                            modifier = Modifier.padding(
                                bottom = 24.dp
                            ),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // The picker starts on value's position in 0..10, so value is expected in
                        // that range; a value of 5 starts on index 5.
                        val countList: List<Int> = (0..10).toList()
                        // The third argument, false, keeps the options from repeating, so
                        // scrolling stops at 0 and at 10.
                        val pickerState = rememberPickerState(
                            countList.size,
                            countList.indexOf(value),
                            false
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {

                            // 定义选中项的样式
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                    .height(30.dp)
                                    .background(Color(0xFFE9E9E9), RoundedCornerShape(5.dp))
                            )

                            // The Picker comes after the grey band in the Box, so it draws over
                            // it. A transparent gradient leaves the rows above and below the
                            // selection unfaded.
                            Picker(
                                state = pickerState,
                                contentDescription = { "" },
                                modifier = Modifier.fillMaxSize(),
                                verticalSpacing = 15.dp,
                                gradientColor = Color.Transparent
                            ) { optionIndex ->
                                val text = countList[optionIndex].toString()
                                // The centred option is red and the others grey, by comparing each
                                // option index with the picker's selectedOptionIndex.
                                val color =
                                    if (pickerState.selectedOptionIndex != optionIndex) R.color.color_cccccc
                                    else R.color.color_red1

                                Text(
                                    text, color = colorResource(id = color), fontSize = 18.sp
                                )
                            }

                            // The unit label is overlaid at the right of the picker area, 60 dp in
                            // from the edge, and does not scroll.
                            Text(
                                text = stringResource(R.string.minute),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 60.dp),
                                color = colorResource(id = R.color.color_red1),
                                fontSize = 15.sp,
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth()
                        ) {

                            Button(
                                onClick = { onDismiss() },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFE9E9E9), contentColor = Color.Black
                                ),
                                modifier = Modifier.width(120.dp)
                            ) {
                                Text(stringResource(R.string.bed_cancel))
                            }

                            // Hands back the option's value, not its index; here the two coincide
                            // because the list is 0..10.
                            Button(
                                onClick = {
                                    onConfirm.invoke(countList[pickerState.selectedOptionIndex])
                                },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorResource(id = R.color.color_red1),
                                    contentColor = Color.White
                                ),
                                modifier = Modifier
                                    .width(120.dp),
                            ) {
                                Text(stringResource(R.string.confirm))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Same layout and flow as ReminderTimePickerDialog, but for a Hijri day offset from -5 to 5.
     */
    @Composable
    fun HejraMendPickerDialog(
        visible: Boolean, value: Int, onDismiss: () -> Unit, onConfirm: (Int) -> Unit
    ) {
        if (visible) {
            Dialog(
                onDismissRequest = onDismiss, properties = DialogProperties(
                    dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White, RoundedCornerShape(
                                    topEnd = 33.dp, topStart = 33.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                                )
                            )
                            .padding(
                                vertical = 24.dp, horizontal = 16.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.salah_muslim_fix),
                            modifier = Modifier.padding(
                                bottom = 24.dp
                            ),
                            color = Color.Black,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )

                        // Value -2 starts the picker on index 3. A value outside -5..5 has no
                        // position in this list.
                        val countList: List<Int> = (-5..5).toList()
                        val pickerState = rememberPickerState(
                            countList.size,
                            countList.indexOf(value),
                            false
                        )

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {

                            // 定义选中项的样式
                            Box(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxWidth()
                                    .height(30.dp)
                                    .background(Color(0xFFE9E9E9), RoundedCornerShape(5.dp))
                            )

                            Picker(
                                state = pickerState,
                                contentDescription = { "" },
                                modifier = Modifier.fillMaxSize(),
                                verticalSpacing = 15.dp,
                                gradientColor = Color.Transparent
                            ) { optionIndex ->
                                val text = countList[optionIndex].toString()
                                val color =
                                    if (pickerState.selectedOptionIndex != optionIndex) R.color.color_cccccc
                                    else R.color.color_red1

                                Text(
                                    text, color = colorResource(id = color), fontSize = 18.sp
                                )
                            }

                            // The day word is overlaid at the right and stays fixed while the
                            // numbers scroll.
                            Text(
                                text = stringResource(R.string.day),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = 60.dp),
                                color = colorResource(id = R.color.color_red1),
                                fontSize = 15.sp,
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth()
                        ) {

                            Button(
                                onClick = { onDismiss() },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFE9E9E9), contentColor = Color.Black
                                ),
                                modifier = Modifier.width(120.dp)
                            ) {
                                Text(stringResource(R.string.bed_cancel))
                            }

                            // Converts the index back to the offset: confirming with index 0
                            // selected passes -5, and with index 10 passes 5.
                            Button(
                                onClick = {
                                    onConfirm.invoke(countList[pickerState.selectedOptionIndex])
                                },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorResource(id = R.color.color_red1),
                                    contentColor = Color.White
                                ),
                                modifier = Modifier
                                    .width(120.dp),
                            ) {
                                Text(stringResource(R.string.confirm))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Lists the view model's Asr options as rows with check images and returns the chosen option's
     * name on confirm. Like the other dialogs, it composes nothing while visible is false.
     */
    @Composable
    fun AsrCalculationBottomSheet(
        visible: Boolean,
        selectedOption: String,
        onDismiss: () -> Unit,
        onConfirm: (String) -> Unit,
    ) {
        if (visible) {
            Dialog(
                onDismissRequest = onDismiss, properties = DialogProperties(
                    dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false
                )
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color.White, RoundedCornerShape(
                                    topEnd = 33.dp, topStart = 33.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                                )
                            )
                            .padding(
                                vertical = 24.dp, horizontal = 16.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        Text(
                            text = stringResource(R.string.salah_madhab_title),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(Modifier.height(24.dp))

                        // The options come from the view model in the local, so this sheet also
                        // needs LocalSalahViewModel provided.
                        val viewModel = LocalSalahViewModel.current
                        // The Dialog leaves composition when visible turns false, so each
                        // reopening starts again from selectedOption, and an unconfirmed choice is
                        // dropped.
                        var selected by remember { mutableStateOf(selectedOption) }

                        viewModel.asrCalcOptions.forEach {

                            // A tap anywhere on the 48 dp row selects the option, as does a tap on
                            // its small check button.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .clickable { selected = it.second }
                                    .padding(
                                        horizontal = 8.dp
                                    ), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
                            ) {
                                Text(
                                    it.second, fontSize = 15.sp,
                                    modifier = Modifier.weight(1f)
                                )

                                IconButton(onClick = { selected = it.second }, modifier = Modifier
                                    .width(18.dp)
                                    .height(18.dp)
                                    .padding(2.dp)) {
                                    // Options are matched by name, so two options with the same
                                    // name would both show as checked.
                                    Image(
                                        painter = painterResource(
                                            id = if (selected == it.second) R.mipmap.check_box_red_on else R.mipmap.check_box_red_off
                                        ), contentDescription = ""
                                    )
                                }
                            }
                        }

                        Spacer(Modifier.height(24.dp))

                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth()
                        ) {

                            Button(
                                onClick = { onDismiss() },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFE9E9E9), contentColor = Color.Black
                                ),
                                modifier = Modifier.width(120.dp)
                            ) {
                                Text(stringResource(R.string.bed_cancel))
                            }

                            // Passes the name; saveAsrCalc looks the name up in asrCalcOptions to
                            // find the stored code.
                            Button(
                                onClick = { onConfirm.invoke(selected) },
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = colorResource(id = R.color.color_red1),
                                    contentColor = Color.White
                                ),
                                modifier = Modifier
                                    .width(120.dp),
                            ) {
                                Text(stringResource(R.string.confirm))
                            }
                        }
                    }
                }

            }
        }
    }
}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun ReminderTimePickerDialogPreview() {

    // Starts the picker on 5 minutes.
    SalahSettings.ReminderTimePickerDialog(
        visible = true,
        onDismiss = {},
        onConfirm = { _ -> },
        value = 5,
    )

}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun PrayerSettingsScreenPreview() {
    // The view model is built by hand from an RDApplication bound to the preview context.
    // PrayerSettingsScreen reads it from LocalSalahViewModel, whose default throws, so the
    // provider below is required.
    val context = LocalContext.current
    // 2. 手动创建并绑定 Application
    val app = RDApplication().apply { bindPreviewContext(context) }

    // 3. 正确创建 ViewModel
    val viewModel = remember { SalahViewModel(app) }

    CompositionLocalProvider(LocalSalahViewModel provides viewModel) {
        SalahSettings.PrayerSettingsScreen(androidx.navigation.compose.rememberNavController())
    }
}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun AsrCalculationBottomSheetPreview() {
    val context = LocalContext.current
    // 2. 手动创建并绑定 Application
    val app = RDApplication().apply { bindPreviewContext(context) }

    // 3. 正确创建 ViewModel
    val viewModel = remember { SalahViewModel(app) }
    CompositionLocalProvider(LocalSalahViewModel provides viewModel) {
        // Shows the sheet open, with the stored Asr option's name as the starting choice.
        SalahSettings.AsrCalculationBottomSheet(true, viewModel.asrCalc.value.second, {}, {})
    }
}
