/*
 * Shows a test screen whose root gets a random half-transparent background and whose button asks
 * the presenter to navigate to Screens.test(). The view binding exists only between onCreateView
 * and onDestroyView. applyInsets writes the system insets into the root's vertical padding.
 */
package io.tempmail.mvp.test

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import io.tempmail.databinding.FragmentTestBinding
import io.tempmail.mvp.base.mvp.BaseMvpFragment
import io.tempmail.utils.navigation.Screens
import java.util.Random

class TestFragment : BaseMvpFragment<TestView, TestPresenter>(), TestView {

    /**
     * Assigned by `TestFragment$$PresentersBinder`.bind(), which casts whatever presenter it
     * receives to TestPresenter.
     */
    @InjectPresenter
    override lateinit var presenter: TestPresenter

    @ProvidePresenter
    fun providePresenter(): TestPresenter {
        return TestPresenter()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter's !! throws if
     * it is used outside that window.
     */
    private var _binding: FragmentTestBinding? = null

    private val binding: FragmentTestBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rnd = Random()
        // An alpha of 127 out of 255 gives roughly half opacity. Each channel is drawn from 0 to
        // 255, so every newly created view gets an unpredictable tint.
        val color: Int = Color.argb(127, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
        binding.rootLayout.setBackgroundColor(color)
        binding.test.setOnClickListener {
            presenter.navigateTo(Screens.test())
        }
    }

    override fun applyInsets(top: Int, bottom: Int) {
        super.applyInsets(top, bottom)

        // Top and bottom padding are replaced rather than added to, so repeated inset calls don't
        // pile up. Left and right padding keep their current values.
        binding.rootLayout.setPadding(
            binding.rootLayout.paddingLeft,
            top,
            binding.rootLayout.paddingRight,
            bottom
        )
    }

    override fun onDestroyView() {
        // Cleared before super so the binding no longer holds on to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

}
