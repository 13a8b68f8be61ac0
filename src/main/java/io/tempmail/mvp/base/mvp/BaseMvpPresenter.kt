package io.tempmail.mvp.base.mvp

import com.arellomobile.mvp.MvpPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.di.Dagger

open class BaseMvpPresenter<VIEW: BaseMvpView> : MvpPresenter<VIEW>() {
    val prefs: IPreferencesRepository = Dagger.appComponent.providePreferencesRepository()

    /**
     * Goes through viewState, so the command is queued when no view is attached.
     */
    fun navigateTo(screen: FragmentScreen){
        (viewState as BaseMvpView).navigateTo(screen)
    }

    fun newRootScreen(screen: FragmentScreen){
        (viewState as BaseMvpView).newRootScreen(screen)
    }
}
