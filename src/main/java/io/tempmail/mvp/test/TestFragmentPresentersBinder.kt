/*
 * Connects TestFragment's presenter property to the presenter framework. It lists one field,
 * creates that field's presenter through the fragment's providePresenter(), and writes the result
 * back through bind().
 */
package io.tempmail.mvp.test

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `TestFragment$$PresentersBinder` : PresenterBinder<TestFragment>() {
        override fun getPresenterFields(): MutableList<PresenterField<TestFragment>> =
            mutableListOf<PresenterField<TestFragment>>().apply { add(presenterBinder())  }

        inner class presenterBinder : PresenterField<TestFragment>(
            "presenter",
            null,
            TestPresenter::class.java
        ) {
            override fun bind(target: TestFragment, presenter: MvpPresenter<*>?) {
                // The cast is unchecked, so a presenter of any type other than TestPresenter
                // throws ClassCastException here.
                target.presenter = presenter as TestPresenter
            }

            override fun providePresenter(delegated: TestFragment): MvpPresenter<*> {
                return delegated.providePresenter()
            }
        }
}
