/*
 * Builds a Cicerone fragment screen for each app destination, and each lambda makes a fresh
 * fragment when the navigator runs it. The message screen puts its model into the fragment's
 * arguments under the key "email", which the fragment manager keeps when it recreates the
 * fragment.
 */
package io.tempmail.utils.navigation

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.mvp.ads.AdsRemoveFragment
import io.tempmail.mvp.mailbox.MailboxFragment
import io.tempmail.mvp.message.MessageFragment
import io.tempmail.mvp.my_emails.MyEmailsFragment
import io.tempmail.mvp.settings.SettingsFragment
import io.tempmail.mvp.test.TestFragment

object Screens {
    fun myEmails() = FragmentScreen { MyEmailsFragment() }

    fun mailbox() = FragmentScreen { MailboxFragment() }

    fun settings() = FragmentScreen { SettingsFragment() }

    fun message(model: EmailMessageModel) = FragmentScreen { MessageFragment().apply { arguments = bundleOf("email" to model) } }

    fun adsRemove() = FragmentScreen { AdsRemoveFragment() }

    fun test() = FragmentScreen { TestFragment() }
}
