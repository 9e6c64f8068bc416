package ultra.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.eltaria.databinding.FragmentDeleteThemeBinding
import com.eltaria.ui.activity.CheckCustomThemeActivity

/**
 * Asks before a DIY theme is deleted. Yes deletes the previewed theme and closes the preview
 * (CheckCustomThemeActivity.applyThemeAndFinish); No only closes this dialog.
 */
class DeleteThemeFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDeleteThemeBinding.inflate(inflater, container, false)
        binding.tvNo.setOnClickListener { dismiss() }
        binding.tvYes.setOnClickListener {
            dismiss()
            (activity as? CheckCustomThemeActivity)?.applyThemeAndFinish()
        }
        return binding.root
    }
}
