package com.rd.tengfei.ui.salah

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * hiltViewModel scopes the view model to its store owner, so it survives recomposition without
 * remember.
 */
@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun QiblaCompassScreenPreview() {
    // 1️⃣ 用 hilt-navigation-compose 创建 ViewModel（从 LocalViewModelStoreOwner 获取）
    val viewModel: SalahViewModel = hiltViewModel()

    // 2️⃣ 提供给 Compose
    CompositionLocalProvider(
        LocalSalahViewModel provides viewModel
    ) {
    }
}
