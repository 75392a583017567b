/*
 * Gives Gson the generic type List<Any> so it can parse JSON arrays.
 */
package com.renrera.alertness.frozen.utils

import com.google.gson.reflect.TypeToken

class ParseArrayTypeToken : TypeToken<List<Any>>()
