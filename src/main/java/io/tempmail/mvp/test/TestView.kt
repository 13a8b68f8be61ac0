/*
 * Declares the test screen's view contract and adds nothing to BaseMvpView.
 */
package io.tempmail.mvp.test

import io.tempmail.mvp.base.mvp.BaseMvpView

interface TestView : BaseMvpView {
}
