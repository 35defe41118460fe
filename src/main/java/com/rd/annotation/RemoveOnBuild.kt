/*
 * Marker annotation for functions, kept in source only and dropped at compile time.
 */
package com.rd.annotation

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class RemoveOnBuild
