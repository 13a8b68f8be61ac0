/*
 * Host activity. On first creation it opens the tab bar as the root screen through the injected
 * router, and it attaches its navigator only while resumed.
 */
package io.tempmail.mvp.main

import android.os.Bundle
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.tempmail.R
import io.tempmail.databinding.ActivityRootBinding
import io.tempmail.mvp.base.BaseActivity
import io.tempmail.mvp.base.tab.TabBarFragment
import io.tempmail.utils.navigation.RouterProvider

/**
 * Launcher: hosts the tab bar on the global router.
 */
class MainActivity : BaseActivity(), RouterProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityRootBinding.inflate(layoutInflater).root)
        // mRouter must already be set when super.onCreate returns. On recreation the fragment
        // manager restores the tab bar itself, so a root is set only when there is no saved state.
        if (savedInstanceState == null) mRouter.newRootScreen(FragmentScreen { TabBarFragment() })
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Router commands sent while no navigator is attached are buffered by Cicerone and applied
        // once it is set here.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun getRouter(): Router = mRouter

    override fun getContainerId(): Int = R.id.container
}
