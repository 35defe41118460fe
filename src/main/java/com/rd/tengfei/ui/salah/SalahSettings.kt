package com.rd.tengfei.ui.salah

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.rd.tengfei.application.RDApplication

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun ReminderTimePickerDialogPreview() {

    // showDialog is true so the preview renders the dialog open, preselected at five minutes.
    SalahSettings.ReminderTimePickerDialog(
        showDialog = true,
        onDismiss = {},
        onSave = { _ -> },
        initialMinutes = 5,
    )

}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun PrayerSettingsScreenPreview() {
    // The view model takes the application, so one is built here and bound to the preview context.
    val context = LocalContext.current
    // 2. 手动创建并绑定 Application
    val app = RDApplication().apply { bindPreviewContext(context) }

    // 3. 正确创建 ViewModel
    val viewModel = remember { SalahViewModel(app) }

    CompositionLocalProvider(LocalSalahViewModel provides viewModel) {
        SalahSettings.PrayerSettingsScreen()
    }
}

@Preview(showBackground = true, name = "中文预览", locale = "zh-rCN")
@Composable
fun AsrCalculationBottomSheetPreview() {
    val context = LocalContext.current
    // 2. 手动创建并绑定 Application
    val app = RDApplication().apply { bindPreviewContext(context) }

    // 3. 正确创建 ViewModel
    val viewModel = remember { SalahViewModel(app) }
    // Without this provider, reading LocalSalahViewModel throws.
    CompositionLocalProvider(LocalSalahViewModel provides viewModel) {
        SalahSettings.AsrCalculationBottomSheet()
    }
}
