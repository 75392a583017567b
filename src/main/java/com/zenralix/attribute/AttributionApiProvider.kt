/*
 * Supplies an AttributionApi implementation by passing the interface class to create.
 */
package com.zenralix.attribute

import coil.util.b_2

internal class AttributionApiProvider(private val utils: AttributionUtils) : () -> AttributionApi {

    override fun invoke(): AttributionApi =
        b_2.F(utils.appContext)
            .create(AttributionApi::class.java)
}
