/*
 * Marker error that makes the ad result holders' isEmpty report true.
 */
package com.renrera.alertness.frozen.ads.compose

internal class BlackListException : RuntimeException()
