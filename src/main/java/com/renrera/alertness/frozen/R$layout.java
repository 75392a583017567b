/*
 * Declares an empty final class; nothing is declared in its body.
 */
package com.renrera.alertness.frozen;

public final class R$layout {}
