/*
 * Builds a Chinese-locale Compose preview of the PrayerTimeMend screen. It supplies a
 * SalahViewModel through LocalSalahViewModel, so the screen reads it from the composition.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.rd.tengfei.application.RDApplication

@Preview(locale = "zh-rCN", showBackground = true, name = "中文预览")
@Composable
fun PrayerTimeMendPreview() {
    // A new application instance is bound to the preview's context before the view model receives
    // it.
    val application = RDApplication()
    application.bindPreviewContext(LocalContext.current)
    val viewModel = remember { SalahViewModel(application) }
    CompositionLocalProvider(LocalSalahViewModel provides viewModel) {
        PrayerTimeMend.PrayerTimeMend(androidx.navigation.compose.rememberNavController())
    }
}
