/*
 * Cicerone AppNavigator opened for subclassing; it places screens in the given container and
 * defaults to the activity's support fragment manager.
 */
package io.tempmail.utils.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.AppNavigator

open class MainNavigator(
    activity: FragmentActivity,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager
) : AppNavigator(activity, containerId, fragmentManager)
