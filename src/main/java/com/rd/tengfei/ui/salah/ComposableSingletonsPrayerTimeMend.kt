/*
 * Stores the building blocks of the prayer-time correction screen as composable lambdas held once
 * in an object. These are the top-bar title, back arrow and spacer, two RowScope labels for cancel
 * and confirm, and a lambda that shows PrayerTimeMend with a navigation controller of its own.
 * Readers get the same instance on every read, so passing these as slot arguments keeps them
 * stable between recompositions.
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

internal object `ComposableSingletons$PrayerTimeMendKt` {

    internal val prayerTimeMendTitle: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.salah_prayer_fix),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    internal val prayerTimeMendBackIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.left_arrow_black), ""
        )
    }

    // Empty fixed-width box that balances the top app bar.
    internal val prayerTimeMendNavIcon: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.width(44.dp),
            contentAlignment = Alignment.TopStart,
        ) { }
    }

    /**
     * The RowScope receiver matches the content slot type of Material3 buttons, so this label and
     * the confirm label below can be passed straight in as button content.
     */
    internal val prayerTimeMendCancel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cancel))
    }

    internal val prayerTimeMendSure: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.app_sure))
    }

    /**
     * rememberNavController creates a controller owned by this lambda's composition and keeps it
     * across recompositions. It is not a controller passed in from outside.
     */
    internal val prayerTimeMendController: @Composable () -> Unit = {
        val controller = rememberNavController()
        PrayerTimeMend.PrayerTimeMend(controller)
    }
}
