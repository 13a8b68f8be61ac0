/*
 * Presenter for the test screen that adds nothing to BaseMvpPresenter.
 */
package io.tempmail.mvp.test

import com.arellomobile.mvp.InjectViewState
import io.tempmail.mvp.base.mvp.BaseMvpPresenter

@InjectViewState
class TestPresenter : BaseMvpPresenter<TestView>() {


}
