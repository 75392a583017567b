package com.renrera.alertness.frozen.main.rating.ratingbar.model

/** The step a rating moves in: Full counts whole stars. */
enum class RatingInterval { Full }
