/*
 * Renders the CalcMethod screen as a Chinese-locale Compose preview, passing it a navigation
 * controller from rememberNavController.
 */
package com.rd.tengfei.ui.salah

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController

@Composable
@Preview(locale = "zh-rCN", showBackground = true, name = "中文预览")
fun CalcMethodPreview() {
    val controller = rememberNavController()
    CalcMethod.CalcMethod(controller)
}
