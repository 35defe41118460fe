/*
 * Builds a prayer-time screen with three parts: a header showing the next prayer, a countdown and
 * the Gregorian and Hijri dates; a fixed seven-day strip that starts today; and a list of prayer
 * cards. Every value comes from the SalahViewModel supplied through LocalSalahViewModel, whose
 * flows are collected with lifecycle awareness. Tapping a day only changes the local
 * selectedIndex. A LaunchedEffect passes that index to the view model once isInit is true, and the
 * list then redraws from whatever prayerTimeMap holds. A card is highlighted only when the next
 * prayer falls on the selected day, either today or tomorrow.
 */
package com.rd.tengfei.ui.salah

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.rd.tengfei.bdnotification.R
import java.time.LocalDate
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

/**
 * Groups the screen's composables in one object, so callers reach them as
 * PrayerTimeScreen.MendItem and PrayerTimeScreen.PrayerTimeScreen.
 */
object PrayerTimeScreen {

    /**
     * Draws one full-width, 56dp-high white rounded card with the icon on the left and the title
     * over the subtitle. The shape's 20dp radius is shared by the shadow, the background and the
     * optional border so all three line up. When highlighted is true, a 1dp orange border is added
     * on top of the shadowed background. The horizontal padding is applied after the border, so it
     * insets the content inside the card rather than shrinking the card.
     */
    @Composable
    fun MendItem(
        @DrawableRes icon: Int,
        title: String,
        subtitle: String = "",
        mend: Int = 0,
        highlighted: Boolean = false,
        onClick: () -> Unit
    ) {
        val shape = RoundedCornerShape(20.dp)
        val baseModifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(2.dp, shape)
            .background(color = Color.White, shape = shape)
        // The border is chained after the background, so it is drawn over the card's edge instead
        // of being covered by it.
        val finalModifier = if (highlighted) baseModifier.border(1.dp, Color(0xFFFF4E00), shape) else baseModifier
        Row(
            modifier = finalModifier.padding(start = 20.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column {
                Text(
                    text = title,
                    color = colorResource(R.color.color_333333),
                    fontSize = 15.sp
                )

                // The subtitle Text is always laid out, so an empty subtitle still takes its
                // line's height and padding.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(R.color.color_a8a8a8),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * Hosts the whole screen and drives date selection; it must be composed under a provider of
     * LocalSalahViewModel.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PrayerTimeScreen(rootNavController: NavHostController) {
        val salahViewModel = LocalSalahViewModel.current
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
        // these values freeze while the screen is in the background.
        val prayerTimeMap = salahViewModel.prayerTimeMap.collectAsStateWithLifecycle()
        val isInit = salahViewModel.isInit.collectAsStateWithLifecycle()
        val currentPrayer = salahViewModel.currentPrayer.collectAsStateWithLifecycle()
        val nextPrayer = salahViewModel.nextPrayer.collectAsStateWithLifecycle()
        val currentNextInterval =
            salahViewModel.currentNextInterval.collectAsStateWithLifecycle()
        val hejraMend = salahViewModel.hejraMend.collectAsStateWithLifecycle()
        // Keyed on hejraMend, so the pair is rebuilt whenever that offset changes. The first date
        // is today, and the second is today shifted by hejraMend days: with hejraMend = 2 it is
        // two days after today, and with 0 both dates are today. The pair is later passed whole to
        // convertToHijriWithGregorian.
        val dateRange = remember(hejraMend.value) {
            derivedStateOf {
                val now = LocalDate.now()
                val nowDate = now to now.plusDays(hejraMend.value.toLong())
                nowDate
            }
        }
        // Builds seven consecutive dates starting at the pair's first date, which is today, so
        // index 0 is today and index 6 is six days ahead. Keying on the first date makes the list
        // rebuild when the day changes on a later recomposition.
        val weekDates = remember(dateRange.value.first) {
            derivedStateOf {
                List(7) { dateRange.value.first.plusDays(it.toLong()) }
            }
        }
        // Weekday labels from Monday to Sunday, indexed by ISO day-of-week minus one
        val weekdayNames = listOf(
            stringResource(R.string.mon),
            stringResource(R.string.tue),
            stringResource(R.string.wed),
            stringResource(R.string.thu),
            stringResource(R.string.fri),
            stringResource(R.string.sat),
            stringResource(R.string.sun)
        )
        // Maps each strip date to its label. java.time's dayOfWeek.value runs from 1 (Monday) to 7
        // (Sunday), so each branch uses value minus one: a Wednesday gives 3 and therefore
        // weekdayNames[2]. This remember has no key, so derivedStateOf alone keeps it in step with
        // weekDates, and the label list used is the one read at its first evaluation.
        val weekdays = remember {
            derivedStateOf {
                weekDates.value.map {
                    when (it.dayOfWeek.value) {
                        1 -> weekdayNames[0]
                        2 -> weekdayNames[1]
                        3 -> weekdayNames[2]
                        4 -> weekdayNames[3]
                        5 -> weekdayNames[4]
                        6 -> weekdayNames[5]
                        7 -> weekdayNames[6]
                        else -> ""
                    }
                }.toList()
            }
        }
        // Holds the position of the tapped day in the strip, from 0 to 6, and starts at 0, which
        // is today.
        val selectedIndex = remember { mutableStateOf(0) }

        // Restarts whenever either key changes. Because isInit is a key, a day tapped before
        // initialization finishes is still sent once isInit becomes true. Until then the view
        // model never receives a selection.
        LaunchedEffect(isInit.value, selectedIndex.value) {
            if (isInit.value) {
                salahViewModel.setSelectedDateIndex(selectedIndex.value)
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(R.string.mine_qiblah),
                            color = colorResource(R.color.color_333333),
                            fontWeight = FontWeight.Normal,
                            fontSize = 17.sp,
                            maxLines = 1
                        )
                    },
                    modifier = Modifier
                        .height(44.dp),
                    navigationIcon = {
                        IconButton(
                            {
                                // Leaves the screen by popping the root navigation stack rather
                                // than a nested one.
                                rootNavController.popBackStack()
                            },
                            modifier = Modifier
                                .width(44.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_salah_arrow_left),
                                contentDescription = "arrow left",
                            )
                        }
                    },
                    actions = {
                    },
                    colors = TopAppBarDefaults
                        .topAppBarColors(
                            containerColor = Color.Transparent,
                            navigationIconContentColor = Color.Black,
                            titleContentColor = Color.Black,
                            actionIconContentColor = Color.Black
                        )
                )
            },
            containerColor = Color.Transparent
        ) { padding ->
            if (isInit.value && prayerTimeMap.value.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header block: the next prayer's name and time, then the countdown, then the
                    // combined Hijri and Gregorian date line.
                    Column(Modifier.fillMaxWidth().padding(4.dp).padding(horizontal = 12.dp)) {
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(
                                text = nextPrayer.value.name,
                                color = colorResource(R.color.color_red1),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = nextPrayer.value.time,
                                color = Color(0xFF050505),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // The countdown label comes from resources, and currentNextInterval is
                            // appended after a space exactly as the view model formats it.
                            Text(
                                text = "${stringResource(R.string.salah_prayer_countdown)} ${currentNextInterval.value}",
                                color = colorResource(R.color.color_a8a8a8),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        // The date text is produced by the view model from the today-plus-offset
                        // pair, not from the selected strip day.
                        Text(
                            text = salahViewModel.convertToHijriWithGregorian(gregorianDate = dateRange.value),
                            modifier = Modifier.padding(top = 1.dp),
                            color = Color(0xFF050505),
                            fontSize = 15.sp,
                        )
                    }
                    // A fixed day strip. Scrolling is disabled and each item takes an equal share
                    // of the parent width, so all seven days always fit. The modifier order places
                    // the outer padding first, then the shadow and the white rounded background
                    // clipped to the same shape, and finally the inner padding around the items.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .padding(horizontal = 12.dp)
                            .shadow(2.dp, RoundedCornerShape(20.dp))
                            .background(
                                color = Color.White, RoundedCornerShape(20.dp)
                            )
                            .clip(RoundedCornerShape(20.dp))
                            .padding(start = 20.dp, end = 20.dp),
                        horizontalArrangement = Arrangement.Center,
                        userScrollEnabled = false,
                    ) {
                        items(
                            count = weekdays.value.size,
                        ) {
                            // fillParentMaxWidth(1f / size) gives each of the 7 days one seventh
                            // of the strip's inner width; the whole column is the tap target.
                            Column(
                                modifier = Modifier
                                    .fillParentMaxWidth(1f / weekdays.value.size)
                                    .clickable {
                                        // Only updates local state; the LaunchedEffect above
                                        // forwards the new index to the view model.
                                        selectedIndex.value = it
                                    }
                                    .padding(vertical = 10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier.height(20.dp),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The selected day is drawn darker and larger (15sp against
                                    // 13sp) than the others.
                                    Text(
                                        text = weekdays.value[it],
                                        color = if (it == selectedIndex.value) Color(0xFF050505) else Color(
                                            0xFFC4C4C4
                                        ),
                                        fontSize = if (it == selectedIndex.value) {
                                            15.sp
                                        } else {
                                            13.sp
                                        },
                                        textAlign = TextAlign.Center
                                    )
                                }
                                Box(
                                    modifier = Modifier
                                        .padding(top = 5.dp)
                                        .height(26.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Shows only the day of the month, such as 7, using the same
                                    // selection styling at 19sp against 15sp.
                                    Text(
                                        text = weekDates.value[it].dayOfMonth.toString(),
                                        color = if (it == selectedIndex.value) Color(0xFF050505) else Color(
                                            0xFFC4C4C4
                                        ),
                                        fontSize = if (it == selectedIndex.value) {
                                            19.sp
                                        } else {
                                            15.sp
                                        },
                                        textAlign = TextAlign.Center
                                    )
                                }
                                // The small orange dot is tied to position 0, so it always marks
                                // today no matter which day is selected.
                                if (it == 0) {
                                    Box(
                                        modifier = Modifier
                                            .padding(top = 1.dp)
                                            .size(6.dp)
                                            .clip(CircleShape)
                                            .background(Color(0xFFFF4E00))
                                    )
                                }
                            }
                        }
                    }

                    // Orders the prayers by map key and keeps only the values. The result is
                    // cached per map instance, so it is sorted again only when prayerTimeMap emits
                    // a new map.
                    val prayerTimes = remember(prayerTimeMap.value) {
                        prayerTimeMap.value.entries.sortedBy {
                            it.component1() // key
                        }.map {
                            it.component2()
                        }
                    }

                    LazyColumn(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 10.dp),
                        contentPadding = PaddingValues(vertical = 9.dp),
                        verticalArrangement = Arrangement.spacedBy(7.dp)
                    ) {
                        // Items are keyed by each prayer's index. Compose's lazy lists require
                        // unique keys, so two prayers with the same index would fail at runtime.
                        items(
                            count = prayerTimes.size,
                            key = { prayerTimes[it].index }
                        ) {
                            val item = prayerTimes[it]
                            // Highlights the next prayer only on the day it actually happens. If
                            // the next index is greater than the current one, as with current 2
                            // and next 3, the next prayer is later today and is marked only when
                            // day 0 is selected. If the next index is less than or equal to the
                            // current one, as with current 4 and next 0, the schedule has wrapped
                            // to tomorrow and the prayer is marked only when day 1 is selected.
                            // Any other selected day never shows a highlight.
                            val isHighlighted = (selectedIndex.value == 0 && nextPrayer.value.index > currentPrayer.value.index && item.index == nextPrayer.value.index) ||
                                (selectedIndex.value == 1 && nextPrayer.value.index <= currentPrayer.value.index && item.index == nextPrayer.value.index)
                            MendItem(
                                icon = item.icon,
                                title = item.name,
                                subtitle = item.time,
                                mend = item.mend,
                                highlighted = isHighlighted,
                                onClick = {
                                }
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Preview in the Chinese locale that builds one SalahViewModel from the preview context, kept
 * across recompositions by remember, and provides it through LocalSalahViewModel.
 */
@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun PrayerTimePreview() {
    val context = LocalContext.current
    val viewModel =  remember {  SalahViewModel(context)  }
    CompositionLocalProvider(
        LocalSalahViewModel provides viewModel
    ) {
    }

}
