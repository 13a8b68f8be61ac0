/*
 * Base fragment that puts the shared view commands into effect through a Cicerone router and
 * reports system bar insets to subclasses. The router comes from the nearest parent fragment that
 * is a RouterProvider, otherwise from the hosting activity. Navigation, back and share all go
 * through that router or the context. Subclasses override applyInsets and showProgressBar to
 * react; both do nothing by default.
 */
package io.tempmail.mvp.base.mvp

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.arellomobile.mvp.MvpAppCompatFragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.tempmail.utils.extension.share
import io.tempmail.utils.navigation.BackButtonListener
import io.tempmail.utils.navigation.RouterProvider

abstract class BaseMvpFragment<VIEW : BaseMvpView, PRESENTER : BaseMvpPresenter<VIEW>> : MvpAppCompatFragment(), BackButtonListener, BaseMvpView{

    open lateinit var presenter : PRESENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the status bar's top inset and the navigation bar's bottom inset to applyInsets,
        // and returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            applyInsets(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }

    /**
     * A nested fragment uses its parent's router, so it navigates inside the parent's container;
     * without one it falls back to the activity router.
     */
    open fun getRouter(): Router {
        val parent = parentFragment
        if(parent != null && parent is RouterProvider) return parent.getRouter()
        if(activity == null || activity !is RouterProvider) throw IllegalStateException("No router")
        return (activity as RouterProvider).getRouter()
    }

    open fun getActivityRouter(): Router {
        if (activity == null || activity !is RouterProvider) throw IllegalStateException("No router")
        return (activity as RouterProvider).getRouter()
    }

    /**
     * Always reports back as handled, so the BaseActivity fallback exit never runs for these
     * fragments.
     */
    override fun onBackPressed(): Boolean {
        getRouter().exit()
        return true
    }

    override fun navigateTo(screen: FragmentScreen) {
        getRouter().navigateTo(screen)
    }

    override fun newRootScreen(screen: FragmentScreen) {
        getRouter().newRootScreen(screen)
    }

    override fun share(text: String) {
        // When the fragment is detached and has no context, the share is skipped.
        context?.let{it.share(text)}
    }

    override fun showProgressBar(show: Boolean){}

    open fun applyInsets(top: Int, bottom: Int){}
}
