/*
 * Function object that builds a new MainFriendsPage on every call.
 */
package com.renrera.alertness.frozen.realtime

object FriendsPageInitializer: () -> MainFriendsPage {

    override fun invoke() = MainFriendsPage()
}
