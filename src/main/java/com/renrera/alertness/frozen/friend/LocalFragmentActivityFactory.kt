/*
 * Each call returns a new FragmentActivity made with its no-argument constructor.
 */
package com.renrera.alertness.frozen.friend

import androidx.fragment.app.FragmentActivity

internal object LocalFragmentActivityFactory : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return FragmentActivity()
    }

}
