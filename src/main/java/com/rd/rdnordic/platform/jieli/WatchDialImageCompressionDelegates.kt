/*
 * Routes dial and preview compression to implementations chosen at run time. Two volatile
 * selectors hold the current types. Two fixed maps register each delegate object under its own
 * type property. The delegate and previewDelegate getters look up the selector on every read, so a
 * change made on any thread applies from the next access. If a selector names a type that no
 * registered delegate reports, getValue throws NoSuchElementException.
 */
package com.rd.rdnordic.platform.jieli

/**
 * 按当前选定的类型提供表盘压缩 delegate 与预览图压缩 delegate。
 */
internal object WatchDialImageCompressionDelegates {
    @Volatile
    var type: WatchDialCompressionDelegateType = WatchDialCompressionDelegateType.KMEANS

    @Volatile
    var previewType: WatchDialPreviewCompressionDelegateType = WatchDialPreviewCompressionDelegateType.COLOR_FIRST

    private val delegatesByType: Map<WatchDialCompressionDelegateType, WatchDialImageCompressionDelegate> = mapOf(
        SmartWatchDialImageCompressionDelegate.type to SmartWatchDialImageCompressionDelegate,
        FormatAdaptationWatchDialImageCompressionDelegate.type to FormatAdaptationWatchDialImageCompressionDelegate
    )

    private val previewDelegatesByType: Map<WatchDialPreviewCompressionDelegateType, WatchDialPreviewImageCompressionDelegate> = mapOf(
        PreviewKMeansWatchDialImageCompressionDelegate.type to PreviewKMeansWatchDialImageCompressionDelegate,
        PreviewColorFirstWatchDialImageCompressionDelegate.type to PreviewColorFirstWatchDialImageCompressionDelegate
    )

    val delegate: WatchDialImageCompressionDelegate
        get() = delegatesByType.getValue(type)

    val previewDelegate: WatchDialPreviewImageCompressionDelegate
        get() = previewDelegatesByType.getValue(previewType)
}
