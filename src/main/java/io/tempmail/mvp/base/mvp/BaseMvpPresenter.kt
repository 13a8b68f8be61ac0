/*
 * Base presenter that gives every screen access to preferences and to the shared navigation
 * commands. It also ties LiveData observers to its own lifetime: observeUntilDestroy registers an
 * observer and records how to remove it. onDestroy then runs every recorded removal.
 */
package io.tempmail.mvp.base.mvp

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.arellomobile.mvp.MvpPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.di.Dagger

open class BaseMvpPresenter<VIEW: BaseMvpView> : MvpPresenter<VIEW>() {
    val prefs: IPreferencesRepository = Dagger.appComponent.providePreferencesRepository()
    private val observerRemovals = ArrayList<() -> Unit>()

    /**
     * Like observeForever, but the observer is removed again when the presenter is destroyed.
     */
    fun <T> LiveData<T>.observeUntilDestroy(observer: Observer<T>) {
        observeForever(observer)
        // Stores a closure that captures both this LiveData and the observer, so removal later
        // needs no lookup.
        observerRemovals.add { removeObserver(observer) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is not cleared after the removals run, so each removal runs once per onDestroy
        // call.
        observerRemovals.forEach { it() }
    }

    fun navigateTo(screen: FragmentScreen){
        viewState.navigateTo(screen)
    }

    fun newRootScreen(screen: FragmentScreen){
        viewState.newRootScreen(screen)
    }
}
