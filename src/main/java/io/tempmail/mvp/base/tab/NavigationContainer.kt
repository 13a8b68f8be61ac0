/*
 * Serves as one tab's navigation container: newInstance stores the tab's name, which also names
 * its Cicerone, and the tab's screen becomes the first screen.
 */
package io.tempmail.mvp.base.tab

class NavigationContainer : CiceroneNavigationFragment() {

    companion object {
        const val TAB = "TAB"

        fun newInstance(tab: Tab): NavigationContainer {
            val container = NavigationContainer()
            container.setTab(tab)
            return container
        }
    }

    override fun initializeRouter() {
        with(getArgumentsOrCreate().getString(TAB)) {
            // A missing TAB argument or a tab without a screen leaves the container empty, and an
            // unknown name makes Tab.valueOf throw.
            this?.let { Tab.valueOf(it).screen?.let { screen -> router.newRootChain(screen) } }
        }
    }

    private fun setTab(tab: Tab) {
        getArgumentsOrCreate().putString(TAB, tab.name)
        setCiceroneUniqueName("NavigationContainer:${tab.name}")
    }

    fun navigateToHome() {
        with(getArgumentsOrCreate()) {
            // backTo(null) returns to the root screen of this tab's chain.
            router.backTo(null)
        }
    }

}
