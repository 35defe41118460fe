/*
 * Pairs a callback with the class that invocation checks the parameter against before the
 * unchecked cast.
 */
package com.rd.rdutils.callback

import kotlin.reflect.KClass

data class TypedCallback<T : Any>(
    val callback: (T) -> Unit,
    val paramType: KClass<out T>
)
