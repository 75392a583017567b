/*
 * Final class with no members of its own; everything comes from its superclass.
 */
package coil.bridge;

import coil.util.b_2;

public final class CoilBridge extends b_2 {
}
