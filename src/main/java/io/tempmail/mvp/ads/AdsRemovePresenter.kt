package io.tempmail.mvp.ads

import com.arellomobile.mvp.InjectViewState
import io.tempmail.mvp.base.mvp.BaseMvpPresenter

/**
 * The fragment talks to the billing client itself; only BaseMvpView's commands go through here.
 */
@InjectViewState
class AdsRemovePresenter : BaseMvpPresenter<AdsRemoveView>()
