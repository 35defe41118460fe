/*
 * Holds the SalahViewModel for composables; reading it without a provider throws.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.runtime.compositionLocalOf

// ===== 顶层 CompositionLocal 定义 =====
val LocalSalahViewModel = compositionLocalOf<SalahViewModel> {
    error("SalahViewModel 未在组件树中提供")
}
