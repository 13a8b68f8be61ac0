/*
 * Hosts one nested navigation stack in a child container, driven by a Cicerone router fetched by a
 * name kept in the fragment arguments. setCiceroneUniqueName must run before onCreate, where the
 * Cicerone and router are looked up, and subclasses push the first screen from initializeRouter. A
 * navigator bound to the child fragment manager is attached in onResume and removed in onPause.
 * Back presses go to the visible child first.
 */
package io.tempmail.mvp.base.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import io.tempmail.R
import io.tempmail.di.Dagger
import io.tempmail.utils.navigation.BackButtonListener
import io.tempmail.utils.navigation.MainNavigator
import io.tempmail.utils.navigation.RouterProvider

abstract class CiceroneNavigationFragment : Fragment(), RouterProvider, BackButtonListener {

    companion object {
        const val CICERONE_UNIQUE_NAME = "CICERONE_UNIQUE_NAME"
    }

    private val ciceroneHolder =
        Dagger.appComponent.provideLocalNavigationHolder()

    /**
     * Set in onCreate; as a lateinit it throws if read before then.
     */
    private lateinit var router: Router
    lateinit var cicerone: Cicerone<Router>


    private var navigator: MainNavigator? = null

    override fun getRouter(): Router {
        return router
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        cicerone = ciceroneHolder.getCicerone(ciceroneUniqueName)
        router = cicerone.router

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_container, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On recreation the restored child screen stays in place, so the root chain is pushed only
        // when the container is still empty.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            initializeRouter()
        }
    }

    override fun onResume() {
        super.onResume()
        getNavigator()?.let { cicerone.getNavigatorHolder().setNavigator(it) }
    }

    override fun onPause() {
        // Cicerone holds commands sent while paused until onResume sets a navigator again.
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    private fun getNavigator(): MainNavigator? {
        if (navigator == null) {
            // Built once and then reused; it places screens in R.id.container of the child
            // fragment manager.
            navigator = object : MainNavigator(requireActivity(), R.id.container, childFragmentManager) {}
        }
        return navigator
    }

    override fun onBackPressed(): Boolean {
        return with(currentFragment) {
            if (this is BackButtonListener && onBackPressed()) {
                true
            } else {
                (activity as? RouterProvider)?.router?.run {
                    exit()
                    true
                } ?: false
            }
        }
    }

    private val currentFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.container)

    fun setCiceroneUniqueName(name: String) {
        getArgumentsOrCreate().putString(CICERONE_UNIQUE_NAME, name)
    }

    private val ciceroneUniqueName: String
        get() = arguments?.getString(CICERONE_UNIQUE_NAME)!!

    fun getArgumentsOrCreate(): Bundle {
        val args = arguments ?: Bundle()
        arguments = args
        return args
    }

    abstract fun initializeRouter()
}
