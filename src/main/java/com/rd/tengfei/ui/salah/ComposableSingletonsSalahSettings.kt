/*
 * Collects the settings screen's top-bar title, back arrow and spacer, three cancel/confirm label
 * pairs, a bottom-sheet lambda and a screen-hosting lambda, all as composable values created once
 * in an object. The A, B and C pairs render the same two strings, but each is a separate val, so
 * each call site that holds one gets its own stable instance. The last two lambdas call into
 * SalahSettings, one with fixed arguments and one with a locally created navigation controller.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import com.rd.tengfei.bdnotification.R

internal object `ComposableSingletons$SalahSettingsKt` {

    internal val salahSettingsTitle: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.salah_setting),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    internal val salahSettingsBackIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.left_arrow_black), ""
        )
    }

    // Empty fixed-width box that balances the top app bar.
    internal val salahSettingsNavIcon: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.width(44.dp),
            contentAlignment = Alignment.TopStart,
        ) { }
    }

    /**
     * Same cancel label as B and C. The RowScope receiver fits the content slot of Material3
     * buttons.
     */
    internal val salahSettingsCancelA: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    internal val salahSettingsSureA: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.app_sure))
    }

    internal val salahSettingsCancelB: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    internal val salahSettingsSureB: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.app_sure))
    }

    internal val salahSettingsCancelC: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    internal val salahSettingsSureC: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.app_sure))
    }

    /**
     * The arguments are positional: true, an empty string, a no-op callback and a one-argument
     * callback that discards its value. A change to the parameter order of
     * AsrCalculationBottomSheet would therefore change what each value means here.
     */
    internal val salahSettingsAsrSheet: @Composable () -> Unit = {
        SalahSettings.AsrCalculationBottomSheet(
            true,
            "",
            { },
            { _ -> })
    }

    /**
     * rememberNavController makes a controller scoped to this lambda's composition, which
     * PrayerSettingsScreen receives directly.
     */
    internal val salahSettingsController: @Composable () -> Unit = {
        val controller = rememberNavController()
        SalahSettings.PrayerSettingsScreen(controller)
    }
}
