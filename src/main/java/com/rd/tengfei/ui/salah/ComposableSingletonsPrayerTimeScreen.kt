/*
 * Holds the prayer-time screen's top-bar title, back arrow and spacer as composable lambdas
 * created once in an object. It also holds a lambda that hosts PrayerTimeScreen with a navigation
 * controller it makes itself. Because the same instance comes back on each read, slot arguments
 * built from these stay stable across recompositions.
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

internal object `ComposableSingletons$PrayerTimeScreenKt` {

    /**
     * Full width plus centred alignment puts the title in the middle of the whole bar. The text is
     * resolved from resources at composition time.
     */
    internal val prayerTimeScreenTitle: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.salah_prayer_time),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    internal val prayerTimeScreenBackIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.left_arrow_black), ""
        )
    }

    // Empty fixed-width box that balances the top app bar.
    internal val prayerTimeScreenNavIcon: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.width(44.dp),
            contentAlignment = Alignment.TopStart,
        ) { }
    }

    /**
     * The controller comes from rememberNavController inside this lambda. It survives
     * recomposition here, but a new one is made whenever this lambda enters composition afresh.
     */
    internal val prayerTimeScreenController: @Composable () -> Unit = {
        val controller = rememberNavController()
        PrayerTimeScreen.PrayerTimeScreen(controller)
    }
}
