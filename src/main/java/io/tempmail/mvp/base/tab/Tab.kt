/*
 * Lists the bottom tabs with title, icon and first screen; the order sets the ordinal used as menu
 * item id, and the name is the fragment tag.
 */
package io.tempmail.mvp.base.tab

import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.R
import io.tempmail.utils.navigation.Screens

enum class Tab(val text: Int, val icon: Int, val screen: FragmentScreen?) {
    MY_EMAILS(R.string.tab_my_emails, R.drawable.ic_tab_my_emails, Screens.myEmails()),
    MAILBOX(R.string.tab_mailbox, R.drawable.ic_tab_mailbox, Screens.mailbox()),
    SETTINGS(R.string.tab_settings, R.drawable.ic_tab_settings, Screens.settings())
}
