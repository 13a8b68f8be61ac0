/*
 * Base activity that sets up injection, locale and back handling for screens hosted in a single
 * fragment container. On creation it injects dependencies, then applies the saved language to the
 * resources configuration. On every resume it refreshes purchases, but only once the billing
 * client is ready. A back press goes first to the fragment in the container; if that fragment does
 * not consume it, the activity router exits. Subclasses supply the container id, and the code also
 * expects them to implement RouterProvider.
 */
package io.tempmail.mvp.base

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics

import com.arellomobile.mvp.MvpAppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router

import io.tempmail.app.App
import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.di.Dagger
import io.tempmail.utils.language.Language
import io.tempmail.utils.navigation.BackButtonListener
import io.tempmail.utils.navigation.MainNavigator
import io.tempmail.utils.navigation.RouterProvider

import java.util.Locale

import javax.inject.Inject

abstract class BaseActivity : MvpAppCompatActivity() {

    @Inject
    lateinit var mRouter: Router

    private var navigatorInstance: MainNavigator? = null

    var navigator : MainNavigator
        get() {
            // Created lazily on first read and cached, so the container id is asked for only when
            // the navigator is first needed.
            return this.navigatorInstance ?: object : MainNavigator(this, getContainerId()) {}.also { this.navigatorInstance = it }
        }
        set(value) {
            this.navigatorInstance = value
        }

    /**
     * Taken from the app component at construction, before onCreate runs injection.
     */
    var navigatorHolder : NavigatorHolder = Dagger.appComponent.provideNavigatorHolder()

    @Inject
    lateinit var prefs: IPreferencesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads prefs, a lateinit field that would
        // throw if read earlier.
        Dagger.appComponent.inject(this)
        val lang = prefs.getLang()
        // A null language leaves the system locale unchanged.
        if (lang != null) setLocale(lang)
    }

    override fun onResume() {
        super.onResume()
        (application as App).let { app ->
            if(app.billingClient.isReady()) app.fetchPurchases()
        }
    }

    override fun onBackPressed() {
        // Only the fragment currently in the container gets the first chance to handle back.
        val fragment = supportFragmentManager.findFragmentById(getContainerId())
        (fragment as? BackButtonListener)?.let {
            if (it.onBackPressed()) {
                return
            }
        }
        (this as RouterProvider).getRouter().exit()
    }

    abstract fun getContainerId(): Int

    private fun setLocale(lang: Language) {
        val metrics: DisplayMetrics = resources.displayMetrics
        val configuration: Configuration = resources.configuration
        configuration.setLocale(Locale(lang.code))
        resources.updateConfiguration(configuration, metrics)
    }
}
