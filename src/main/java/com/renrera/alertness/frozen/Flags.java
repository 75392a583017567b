/*
 * Holds one boxed Boolean constant, which is always true.
 */
package com.renrera.alertness.frozen;

public final class Flags {
  public static final Boolean TRUE_FLAG = true;
}
