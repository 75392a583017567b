package coil.util

import retrofit2.Retrofit

/** Receiver form of [b_2.F]: a Retrofit for the app's server at this base URL. */
fun String.F(): Retrofit = b_2.F(this)
