/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.gartelio.application;

public final class R$interpolator {
}
