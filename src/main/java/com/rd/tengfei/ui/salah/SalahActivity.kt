/*
 * Hosts the salah screens in one Compose activity. It creates one shared SalahViewModel, hands it
 * to every screen through LocalSalahViewModel, and feeds it location fixes. A remembered location
 * client recalculates prayer times for today and the next six days on each fix. Location requests
 * restart whenever the lifecycle reaches STARTED and stop when the composition is disposed.
 * Navigation starts at "settings", and all five routes share the same horizontal slide-and-fade
 * transitions.
 */
package com.rd.tengfei.ui.salah

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.rd.rdmap.location.LocationUtils
import com.rd.rdutils.LogUtils
import com.rd.tengfei.theme.RDComposeTheme
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class SalahActivity : Hilt_SalahActivity() {
    /**
     * Wraps composable() so every route gets the same 300 ms animations. Going forward slides the
     * new screen in from the right and the old one out to the left; popping back reverses both
     * directions.
     */
    private fun NavGraphBuilder.animationComposable(
        path: String,
        content: @Composable () -> Unit
    ) {
        // The lambda's it is the full container width, so +it starts or ends a screen one full
        // width to the right and -it one full width to the left. Each slide is combined with a
        // fade of the same length.
        composable(
            route = path,
            enterTransition = {
                slideInHorizontally(tween(300)) { +it } +
                        fadeIn(tween(300))
            },
            exitTransition = {
                slideOutHorizontally(tween(300)) { -it } +
                        fadeOut(tween(300))
            },
            popEnterTransition = {
                slideInHorizontally(tween(300)) { -it } +
                        fadeIn(tween(300))
            },
            popExitTransition = {
                slideOutHorizontally(tween(300)) { +it } +
                        fadeOut(tween(300))
            },
        ) { content() }
    }

    /**
     * 启用全屏沉浸
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, so the root Box below applies systemBarsPadding
        // to keep the screens clear of them.
        enableEdgeToEdge()
        setContent {
            RDComposeTheme {
                // Obtained here, outside the NavHost, so it is scoped to the activity. Every
                // destination then reads this single instance through the CompositionLocal instead
                // of creating its own.
                val salahViewModel = hiltViewModel<SalahViewModel>()
                CompositionLocalProvider(
                    LocalSalahViewModel provides salahViewModel
                ) {
                    val navController = rememberNavController()

                    val context = LocalContext.current
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Taken once and remembered, so a later recomposition does not move the date
                    // range even if the day has changed.
                    val currentDate = remember { LocalDate.now() }
                    val dates = remember {
                        // Offsets run from 0 to 6, so for a start day D the list holds D, D+1, …
                        // D+6.
                        List(7) { offset ->
                            currentDate.plusDays(offset.toLong())
                        }
                    }
                    // Holds (0.0, 0.0) until the first non-null fix arrives. Only the location
                    // callback writes it.
                    var locationData by remember { mutableStateOf(Pair(0.0, 0.0)) }
                    val locationUtils = remember {
                        // Remembered so the location client and its callback are created once per
                        // composition. Every fix recalculates prayer times for all seven dates
                        // with the new coordinates and city name. A failed fix comes as null.
                        LocationUtils.instance.createLocation(context) { location ->
                            if (location == null) return@createLocation
                            locationData = Pair(location.latitude, location.longitude)
                            LogUtils.logDebug("locationData $locationData")
                            salahViewModel.calcPrayerTime(
                                locationData,
                                location.cityName,
                                dates
                            )
                        }
                    }

                    // Keyed on Unit, so it launches once. repeatOnLifecycle calls getLocation each
                    // time the lifecycle reaches STARTED and cancels that block when it drops
                    // below STARTED. If createLocation returned null, nothing is requested.
                    LaunchedEffect(Unit) {
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            locationUtils?.getLocation()
                        }
                    }

                    // Runs only when this composition leaves, not on every stop. Stopping while in
                    // the background is left to the lifecycle-bound block above.
                    DisposableEffect(Unit) {
                        onDispose {
                            locationUtils?.stopLocation()
                        }
                    }

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .systemBarsPadding(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The composable for each route string below is shown when the controller
                        // navigates to that route.
                        NavHost(
                            navController = navController, startDestination = "settings"
                        ) {
                            animationComposable("settings") {
                                SalahSettings.PrayerSettingsScreen(navController)
                            }
                            animationComposable("calc_method") {
                                CalcMethod.CalcMethod(navController)
                            }
                            animationComposable("salah_orientation") {
                                SalahOrientation.QiblaCompassScreen(navController)
                            }
                            animationComposable("prayer_time_mend") {
                                PrayerTimeMend.PrayerTimeMend(navController)
                            }
                            animationComposable("prayer_time") {
                                PrayerTimeScreen.PrayerTimeScreen(navController)
                            }
                        }
                    }
                }
            }
        }
    }
}
