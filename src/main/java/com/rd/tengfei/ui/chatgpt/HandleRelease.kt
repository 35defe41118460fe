/*
 * A single release() contract; @Keep stops code shrinking from removing or renaming it.
 */
package com.rd.tengfei.ui.chatgpt

import androidx.annotation.Keep

/**只是用了kt的关键字，和java没有任何区别*/
@Keep
interface HandleRelease {
    fun release()
}
