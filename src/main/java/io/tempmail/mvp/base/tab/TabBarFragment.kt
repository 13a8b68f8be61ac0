/*
 * Shows a bottom navigation bar with one item per Tab and keeps one NavigationContainer per tab in
 * a child container, showing only the selected one. Item taps go through the presenter's view
 * state, which calls setTab on this view. setTab records the tab, swaps the containers and syncs
 * the selected menu item. Back presses are passed to the container of the current tab.
 */
package io.tempmail.mvp.base.tab

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.presenter.InjectPresenter
import io.tempmail.R
import io.tempmail.databinding.FragmentTabBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.utils.navigation.BackButtonListener

class TabBarFragment : BaseMvpFragment<TabBarView, TabBarPresenter>(), TabBarView, BackButtonListener {

    private var _binding: FragmentTabBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: TabBarPresenter

    private var currentTab = Tab.MY_EMAILS
    private var navigateToHome = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setMenuSelected(tab: Tab) {
        // setTab updates currentTab before calling this, so the selection listener fired by this
        // assignment sees the same tab and does not call setTab again.
        if (binding.bnv.selectedItemId != tab.ordinal)
            binding.bnv.selectedItemId = tab.ordinal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tab.values().forEach {
            // Item ids equal the tab ordinal, and items are added in ordinal order, so getItem(i)
            // below and the listener's id lookup both map back to the right tab.
            binding.bnv.menu.add(0, it.ordinal, 0, getString(it.text))
        }
        Tab.values().forEachIndexed { i, tab ->
            binding.bnv.menu.getItem(i).setIcon(tab.icon)
        }
        binding.bnv.setOnNavigationItemSelectedListener {
            Tab.values().firstOrNull { tab -> tab.ordinal == it.itemId }?.let { tab ->
                if (currentTab != tab) {
                    // Going through the view state lets the setTab command, which keeps only its
                    // latest call, replay the chosen tab when the view is recreated.
                    presenter.viewState.setTab(tab)
                }
            }
            // Returning true marks the tapped item as selected.
            true
        }
        // The MAILBOX item's badge is created hidden.
        binding.bnv.getOrCreateBadge(binding.bnv.menu.getItem(Tab.MAILBOX.ordinal).itemId).apply {
            isVisible = false
            number = 9
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.main_or)
            badgeTextColor = Color.WHITE
        }

    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setTab(tab: Tab) {
        currentTab = tab
        loadFragment(tab)
        setMenuSelected(tab)
    }

    // Shows the container of the given tab, creating it on first use, and hides the others
    private fun loadFragment(tab: Tab): Boolean {
        val fm = childFragmentManager
        val fragments = fm.fragments
        val visibleFragment = fragments.firstOrNull { it.isVisible }
        val newFragment = fm.findFragmentByTag(tab.name)
        if (visibleFragment != null && newFragment != null && visibleFragment == newFragment) {
            return false
        }
        // Example: the first switch from MY_EMAILS to MAILBOX finds no fragment tagged MAILBOX, so
        // it hides the MY_EMAILS container and adds a new container under that tag, which then
        // shows.
        val transaction = fm.beginTransaction()
        if (newFragment == null) {
            transaction.add(
                R.id.tab_container,
                NavigationContainer.newInstance(tab),
                tab.name
            )
        }
        if (visibleFragment != null) {
            transaction.hide(visibleFragment)
        }
        for (fr in fragments) {
            if (fr !== newFragment) {
                transaction.hide(fr)
            }
        }
        if (newFragment != null) {
            transaction.show(newFragment)
            if (newFragment is NavigationContainer && navigateToHome) {
                newFragment.navigateToHome()
                navigateToHome = false
            }
        }
        // Runs at once, so the next call sees the updated visibility and tags, and it does not
        // fail if state was already saved.
        transaction.commitNowAllowingStateLoss()
        return true
    }

    override fun onBackPressed(): Boolean {
        return with(currentTabFragment) {
            if (this is BackButtonListener) {
                onBackPressed()
            } else {
                false
            }
        }
    }

    /**
     * Found by the tab name, which is the tag loadFragment used when it added the container.
     */
    private val currentTabFragment: Fragment? get() = childFragmentManager.findFragmentByTag(currentTab.name)
}
