/*
 * Provides the qibla direction screen's top-bar title, back arrow and spacer as composable lambdas
 * stored once in an object. It also provides a lambda that shows QiblaCompassScreen with its own
 * navigation controller. Every read yields the same instance, so using these as slot arguments
 * does not create fresh lambdas on recomposition.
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

internal object `ComposableSingletons$SalahOrientationKt` {

    internal val salahOrientationTitle: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.salah_prayer_direction),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    /**
     * painterResource loads the left-arrow mipmap for the current configuration. The empty string
     * passed as the second argument is the image's content description.
     */
    internal val salahOrientationBackIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.left_arrow_black), ""
        )
    }

    // Empty fixed-width box that balances the top app bar.
    internal val salahOrientationNavIcon: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.width(44.dp),
            contentAlignment = Alignment.TopStart,
        ) { }
    }

    /**
     * This controller is remembered within this lambda's own composition and handed to
     * QiblaCompassScreen. No controller from the caller is used.
     */
    internal val salahOrientationController: @Composable () -> Unit = {
        val controller = rememberNavController()
        SalahOrientation.QiblaCompassScreen(controller)
    }
}
