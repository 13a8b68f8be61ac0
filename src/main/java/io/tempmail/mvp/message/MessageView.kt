/*
 * Declares what MessagePresenter can tell its screen, and each method's strategy decides replay.
 * showMessage uses AddToEndSingle, which keeps the latest call for a view that attaches later. The
 * source, file and delete results are one-execution events, each delivered once.
 */
package io.tempmail.mvp.message

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.tempmail.data.model.EmailMessageModel
import io.tempmail.data.model.response.SourceModelIn
import io.tempmail.mvp.base.mvp.BaseMvpView
import okhttp3.ResponseBody

interface MessageView : BaseMvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(emailMessageModel: EmailMessageModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSource(sourceModelIn: SourceModelIn, parts: List<String>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onReceivedFile(responseBody: ResponseBody)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSuccessMessageDelete()
}
