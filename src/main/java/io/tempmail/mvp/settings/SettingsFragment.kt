/*
 * Shows the settings screen: it fills each row from presenter.prefs and wires listeners that write
 * back to those preferences or open other screens. onCreateView must run first, because every init
 * step called from onViewCreated reads binding. Picking a different language stores it and
 * recreates the activity so the choice takes effect. The analytics switch updates both the stored
 * flag and Firebase collection. The presenter pushes ad visibility through changeAdsVisibility,
 * which shows or hides the remove-ads row.
 */
package io.tempmail.mvp.settings

import android.app.AlertDialog
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.firebase.analytics.FirebaseAnalytics
import io.tempmail.R
import io.tempmail.databinding.FragmentSettingsBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.utils.extension.openInBrowser
import io.tempmail.utils.extension.sendEmail
import io.tempmail.utils.language.Language
import io.tempmail.utils.navigation.Screens
import java.util.Locale

class SettingsFragment : BaseMvpFragment<SettingsView, SettingsPresenter>(), SettingsView {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null accessor over _binding; it throws if used before onCreateView has assigned the
     * binding.
     */
    private val binding get() = _binding!!

    @InjectPresenter
    override lateinit var presenter: SettingsPresenter

    /**
     * The presenter binder calls this when the MVP library needs a SettingsPresenter for this
     * fragment.
     */
    @ProvidePresenter
    fun providePresenter(): SettingsPresenter = SettingsPresenter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLanguage()
        initRemoveAds()
        initCollectAnalytics()
        initVisit()
        initWriteUs()
        initVersion()

        initDebug()
    }

    private fun initLanguage() {
        // When no language is stored, the label keeps whatever text the layout gives it.
        presenter.prefs.lang?.let { binding.settingLanguageTV.text = getString(it.stringRes) }
        binding.settingLanguageItem.setOnClickListener {
            // The list is built from Language.values() in order, so the tapped position indexes
            // back into the same enum array.
            AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(R.string.settings_item_language)
                .setItems(Language.values()
                    .map { getString(it.stringRes) }
                    .toTypedArray()) { _, pos ->
                    val lang = Language.values()[pos]
                    // Tapping the language already stored does nothing; only a real change is
                    // saved and triggers an activity recreate.
                    if (lang != presenter.prefs.lang) {
                        presenter.prefs.lang = lang
                        activity?.recreate()
                    }
                }.show()
        }
    }

    private fun initCollectAnalytics() {
        binding.settingCollectDataSwitch.isChecked = presenter.prefs.isAnalyticsEnabled
        binding.settingCollectDataSwitch.setOnCheckedChangeListener { _, checked ->
            presenter.prefs.isAnalyticsEnabled = checked
            // The stored flag sets the switch state the next time the screen opens, while this
            // call changes Firebase collection at once.
            FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(checked)
        }
    }

    private fun initVisit() {
        binding.settingVisitItem.setOnClickListener {
            // The ?. call skips opening the page when the fragment has no context.
            context?.openInBrowser("https://app-home.example")
        }
    }

    private fun initWriteUs() {
        binding.settingWriteItem.setOnClickListener {
            context?.sendEmail(getString(R.string.app_support))
        }
    }

    private fun initVersion() {
        // The version label is a fixed literal, not read at runtime.
        binding.settingVersionTV.text = "1.8.1-9047f26c"
    }

    private fun initDebug() {}

    private fun enableDebugOptions(view: View) {

        binding.settingCollectDataSwitch.isChecked = true
        FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(true)
        presenter.prefs.lastEmailModel = null
        try {
            val deviceLanguageCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Resources.getSystem().configuration.locales[0].language
            else Resources.getSystem().configuration.locale.language

            // first app language matching the device locale
            var appLanguage: Language? = null
            for (language in Language.values()) {
                if (Locale(language.code).language == deviceLanguageCode) {
                    appLanguage = language
                    break
                }
            }

            if(appLanguage != presenter.prefs.lang) {
                presenter.prefs.lang = appLanguage?: Language.ENGLISH
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity?.recreate()
    }

    private fun initRemoveAds() {
        // The fragment does not navigate itself; it asks the presenter to go to the ads-removal
        // screen.
        binding.settingRemoveAdsItem.setOnClickListener { presenter.navigateTo(Screens.adsRemove()) }
    }

    override fun changeAdsVisibility(visible: Boolean) {
        // isVisible set to false makes the row GONE, so it takes no layout space.
        binding.settingRemoveAdsItem.isVisible = visible
    }

}
