/*
 * Shows a list of prayer-time calculation methods and lets the user pick one, using a salah view
 * model read from LocalSalahViewModel. CalcMethod builds one row per entry of the model's calcList
 * and collects the model's calcMethod state to decide which row shows the checked box. Tapping a
 * row passes a copy of that entry, flagged isSelect, to the model's check function. CalcItem is a
 * stateless row that draws that state and reports taps through its callback.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.rd.rdutils.LogUtils
import com.rd.rdutils.StringUtils
import com.rd.tengfei.bdnotification.R

object CalcMethod {
    /**
     * Draws one selectable row followed by a divider. The title and subtitle are stacked on the
     * left, and a checkbox image sits on the right, switched between its on and off drawables by
     * checked. A null subtitle is shown as empty text, the same as the default empty string.
     */
    @Composable
    fun CalcItem(checked: Boolean, title: String, subtitle: String? = "", onClick: () -> Unit) {
        // The tap gives no ripple because indication is null. The remembered interaction source
        // keeps one instance across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { onClick() }
                ), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the text column all the width the 18dp image does not use, which
            // keeps the checkbox pinned to the right edge.
            Column(
                modifier = Modifier.padding(horizontal = 5.dp, vertical = 8.dp).weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = title, color = colorResource(R.color.color_333333), fontSize = 15.sp, lineHeight = 15.sp)
                Text(
                    text = subtitle ?: "",
                    color = colorResource(R.color.color_a8a8a8),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }
            Image(
                painter = if (checked) painterResource(R.mipmap.check_box_red_on) else painterResource(R.mipmap.check_box_red_off),
                contentDescription = "", modifier = Modifier.width(18.dp).height(18.dp).padding(2.dp)
            )
        }
        // The divider is emitted after the Row, not inside it. It therefore lays out as the next
        // sibling in whatever contains CalcItem.
        HorizontalDivider(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            thickness = 0.5.dp
        )
    }


    /**
     * Screen with a transparent top bar and a white list of methods. It reads everything from the
     * view model and holds no state of its own.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CalcMethod(rootNavController: NavHostController) {
        val model = LocalSalahViewModel.current
        // Collection pauses while the lifecycle is below STARTED. The current value's name decides
        // the checked row.
        val asStateWithLifecycle = model.calcMethod.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // The navigation button has an empty body, so nothing is drawn in it. Its 44dp-wide area
        // still pops the back stack when tapped.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(StringUtils.format(R.string.納点計算方法_LS_Prayer_Time_Settings_Calculation_Method)) },
                navigationIcon = {
                    IconButton(onClick = { rootNavController.popBackStack() }, Modifier.width(44.dp)) {

                    }
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    titleContentColor = Color.Black,
                    navigationIconContentColor = Color.Black,
                    actionIconContentColor = Color.Black,
                ),
                modifier = Modifier
                    .height(44.dp)

            )
        }, containerColor = Color.Transparent) {
            // Box overlaps its children, so the Spacer does not push the list down. The 15dp gap
            // comes from the offset on the LazyColumn.
            Box(modifier = Modifier.padding(it)) {
                Spacer(modifier = Modifier.height(15.dp))
                LazyColumn(
                    contentPadding = PaddingValues(vertical = 9.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                    modifier = Modifier
                        .offset(y = 15.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Color.White)
                        .padding(horizontal = 16.dp)
                ) {
                    // Rows are generated by index over calcList. The checked test compares names
                    // only, so if two entries shared the name held in calcMethod, both would show
                    // as checked.
                    items(model.calcList.size) { index ->
                        val calc = model.calcList[index]
                        // The tap sends a copy with isSelect set and leaves the list entry itself
                        // unchanged. The check mark moves only when calcMethod then emits a value
                        // with this entry's name.
                        CalcItem(
                            checked = asStateWithLifecycle.value.name == calc.name,
                            title = calc.name,
                            subtitle = calc.content,
                            onClick = {
                                LogUtils.logDebug("CalcItem $calc")
                                model.check(calc.copy(isSelect = true))
                            }
                        )
                    }
                }
            }

        }
    }
}
