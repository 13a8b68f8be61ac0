/*
 * Declares what the mailbox presenter can tell its screen to show. Every method uses
 * AddToEndSingleStrategy, so Moxy's view state keeps only the latest call of each method and
 * replays it to a view that attaches later.
 */
package io.tempmail.mvp.mailbox

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.mvp.base.mvp.BaseMvpView

interface MailboxView : BaseMvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showEmails(emailMessages: List<EmailMessageModel>?)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEmail(email: String)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNoMessagesBlock(show: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showIndicator(show: Boolean)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun removeItem(emailMessageModel: EmailMessageModel, position: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAds(show: Boolean)
}
