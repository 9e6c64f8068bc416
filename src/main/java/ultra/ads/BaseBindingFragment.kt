package ultra.ads

import androidx.viewbinding.ViewBinding

/**
 * The same fragment base as [BaseFragment], under the name some fragments use.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment<VB>()
