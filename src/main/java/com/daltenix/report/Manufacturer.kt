/*
 * Sealed manufacturer hierarchy whose only subtype is a Microsoft singleton.
 */
package com.daltenix.report

sealed class Manufacturer(val name: String) {

    object MicrosoftManufacturer : Manufacturer("Microsoft")
}
