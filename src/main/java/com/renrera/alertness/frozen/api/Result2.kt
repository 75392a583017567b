/*
 * Wraps the outcome of a call as either a Success holding its data or an Error holding the thrown
 * exception.
 */
package com.renrera.alertness.frozen.api

sealed class Result2<out R> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val exception: Exception) : Result2<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

}
