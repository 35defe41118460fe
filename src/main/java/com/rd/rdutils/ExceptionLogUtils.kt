/*
 * Logs a throwable under a tag as error lines that bypass normal filtering. It writes the
 * exception's type, message and frames first, then every nested cause with a depth number. Finally
 * it prints the standard stack trace as well.
 */
package com.rd.rdutils

object ExceptionLogUtils {
    /**
     * 格式化普通堆栈帧
     */
    private fun formatFrame(element: StackTraceElement): String =
        """${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"""

    /**
     * 格式化异常原因堆栈帧
     */
    private fun formatCauseFrame(element: StackTraceElement): String =
        """${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"""

    fun logException(tag: String, exception: Throwable) {
        LogUtils.logErrorTaggedForce(tag, "异常类型: ${exception::class.java.name}")
        LogUtils.logErrorTaggedForce(tag, "异常消息: ${exception.message ?: "无具体异常消息"}")
        LogUtils.logErrorTaggedForce(tag, "完整堆栈轨迹:")
        // All frames go out in a single log call, joined with newline-tab so each frame lands on
        // its own indented line.
        LogUtils.logErrorTaggedForce(tag, "\t${exception.stackTrace.joinToString(separator = "\n\t") { formatFrame(it) }}")
        var currentCause = exception.cause
        var index = 1
        // The depth index counts from 1 for the direct cause, so an exception wrapping A, which
        // wraps B, logs levels 1 and 2.
        while (currentCause != null) {
            LogUtils.logErrorTaggedForce(tag, "第 $index 层异常原因:")
            LogUtils.logErrorTaggedForce(tag, "\t异常类型: ${currentCause::class.java.name}")
            LogUtils.logErrorTaggedForce(tag, "\t异常消息: ${currentCause.message ?: "无具体异常消息"}")
            LogUtils.logErrorTaggedForce(
                tag,
                "\t堆栈轨迹:\n\t\t${
                    currentCause.stackTrace.joinToString(separator = "\n\t\t") { formatCauseFrame(it) }
                }"
            )
            currentCause = currentCause.cause
            index++
        }
        exception.printStackTrace()
    }
}
