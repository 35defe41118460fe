/*
 * Names the preview compression algorithms that can be chosen through
 * setPreviewCompressionDelegate.
 */
package com.rd.rdnordic.platform.jieli

enum class WatchDialPreviewCompressionDelegateType {
    KMEANS,
    COLOR_FIRST,
}
