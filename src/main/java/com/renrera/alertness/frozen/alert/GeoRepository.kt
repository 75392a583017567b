package com.renrera.alertness.frozen.alert

/**
 * Held by [AlertAreaModel] beside [PlacesRepository]; the page asks nothing of it.
 */
class GeoRepository
