package com.rd.tengfei.ui.salah

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun PrayerTimePreview() {
    val context = LocalContext.current
    // remember keeps one SalahViewModel across recompositions instead of building a new one each
    // time.
    val viewModel =  remember {  SalahViewModel(context)  }
    CompositionLocalProvider(
        LocalSalahViewModel provides viewModel
    ) {
    }

}
