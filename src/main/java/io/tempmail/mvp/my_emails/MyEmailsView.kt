/*
 * View contract that MyEmailsPresenter drives through its view state. It adds calls for address,
 * count, list, progress and two error messages to the navigation, progress and sharing calls
 * inherited from BaseMvpView.
 */
package io.tempmail.mvp.my_emails

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.data.model.EmailHistory
import io.tempmail.mvp.base.mvp.BaseMvpView

/**
 * Values keep only their latest call for a view that attaches later; error toasts run once.
 */
interface MyEmailsView : BaseMvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEmail(email: String)
    /**
     * Example: with no view attached, calling setHistoryCount(3) and then setHistoryCount(5)
     * leaves only 5 for the next view that attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setHistoryCount(count: Int)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setEmailList(emailsHistory: ArrayList<EmailHistory>)
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun toggleProgressBar(show: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorEmailBusy()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showUnknownError()
}
