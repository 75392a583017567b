/*
 * Filled by EnqueueCallback; -1 means unset, and isOk checks only the envelope status, not the
 * HTTP code.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano

class MatrixResponse<S : MessageNano> {
    var status: Int = -1
    var code: Int = -1
    var message: String? = null
    var data: S? = null

    val isOk: Boolean
        get() = status == 0
}
