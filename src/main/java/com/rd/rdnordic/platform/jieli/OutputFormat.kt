/*
 * Names the image output formats a request can pick, plus an AUTO option.
 */
package com.rd.rdnordic.platform.jieli

enum class OutputFormat {
    AUTO,
    JPEG,
    WEBP_LOSSY,
    PNG,
}
