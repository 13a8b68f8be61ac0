/*
 * A dialog that takes a mailbox name and a domain from a spinner, then passes both to its
 * presenter. The presenter fills the spinner through setDomains and keeps the current choice in
 * chosenDomain, which the spinner listener overwrites on each pick. The create button checks both
 * inputs and, only if both pass, asks the presenter to create the address and closes the dialog.
 */
package io.tempmail.mvp.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import io.tempmail.R
import io.tempmail.data.model.Domain
import io.tempmail.databinding.FragmentChooseEmailBinding
import io.tempmail.mvp.my_emails.MyEmailsFragment
import io.tempmail.utils.extension.toast

class ChooseEmailFragment : MvpAppCompatDialogFragment(), ChooseEmailView {

    @InjectPresenter
    lateinit var presenter: ChooseEmailPresenter

    private var _binding: FragmentChooseEmailBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background keeps the default dialog background from showing behind
        // the layout.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        _binding = FragmentChooseEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.createButton.setOnClickListener {
            val name = binding.nameET.text.toString()
            // Both checks run before deciding, so an empty name and a missing domain each give
            // their own toast on one press.
            var invalid = false
            if (name.isBlank()) {
                toast(R.string.choose_name_input_empty)
                invalid = true
            }
            if (presenter.chosenDomain == null) {
                toast(R.string.choose_domain_error)
                // Requests the domain list again; on success the presenter picks the first domain
                // and refills the spinner.
                presenter.getDomains()
                invalid = true
            }
            if (!invalid) {
                (parentFragment as MyEmailsFragment?)?.toggleProgressBar(true)
                presenter.createEmail(name)
                dismiss()
            }
        }
    }

    override fun setDomains(domains: List<Domain>) {
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, domains)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position indexes the same list the adapter was built from, so domains[position]
                // is the item shown.
                presenter.chosenDomain = domains[position]
            }
        }
        binding.spinner.adapter = adapter
    }
}
