package ultra.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base: inflates the binding class given as type argument as the fragment's view, then
 * calls [initViews]. While the view lives, the app's messages reach the same hooks as in
 * BaseActivity.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var binding: VB? = null
    private var eventScope: EventScope? = null

    fun obtainBinding(): VB = binding!!

    abstract fun initViews()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cls = BaseActivity.bindingClass(javaClass)
            ?: return super.onCreateView(inflater, container, savedInstanceState)
        val vb = cls.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        binding = vb
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = EventScope()
        eventScope = scope
        MessageBus.listen(scope) { key, event -> dispatchEvent(key, event) }
        initViews()
    }

    override fun onDestroyView() {
        eventScope?.cancel()
        eventScope = null
        super.onDestroyView()
        binding = null
    }

    private fun dispatchEvent(key: String, event: Any) {
        if (event is CorTaskSign) {
            if (key == CorTaskSign.KEY_START) onTaskStart(event) else onTaskComplete(event)
        } else if (event is MessageEvent) {
            if (event is AppEvent) {
                onAdEvent(event.what, event.data?.toString() ?: "")
            }
            onMessageEvent(event)
        }
    }

    open fun onMessageEvent(messageEvent: MessageEvent) {}

    open fun onAdEvent(which: Int, name: String) {}

    open fun onTaskStart(corTaskSign: CorTaskSign) {}

    open fun onTaskComplete(corTaskSign: CorTaskSign) {}
}
