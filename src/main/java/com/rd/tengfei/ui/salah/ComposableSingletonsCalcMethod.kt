/*
 * Keeps the top-bar pieces of the calculation-method screen as composable lambdas created once
 * inside an object: a centred title, a back-arrow image and an empty spacer box. Each is a val, so
 * every read returns the same lambda instance instead of building a new one on each recomposition.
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
import com.rd.tengfei.bdnotification.R

internal object `ComposableSingletons$CalcMethodKt` {

    /**
     * Filling the full width is what lets TextAlign.Center centre the title across the whole bar.
     * The string is looked up through stringResource during composition, so it follows the current
     * locale.
     */
    internal val calcMethodTitle: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.salah_method_title),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    internal val calcMethodBackIcon: @Composable () -> Unit = {
        Image(
            painterResource(R.mipmap.left_arrow_black), ""
        )
    }

    // Empty fixed-width box that balances the top app bar.
    internal val calcMethodNavIcon: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.width(44.dp),
            contentAlignment = Alignment.TopStart,
        ) { }
    }
}
