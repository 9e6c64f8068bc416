package ultra.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import dalnerex.ad.R

/** A native ad as a card: title, body and call-to-action of the ad, which gets the card's views. */
open class NativeAdCardView(context: Context) : AdViewContainer(context) {

    interface CloseListener {
        fun onClose()
    }

    var closeListener: CloseListener? = null

    override val layoutId: Int
        get() = R.layout.ad_common_card_layout

    override fun bind(place: AdConfigItem, provider: AdProvider) {
        removeAllViews()
        val card = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(card)
        if (provider !is BaseAdProvider) {
            return
        }
        val title = card.findViewById<TextView>(R.id.adv_sdk_title)!!
        val button = card.findViewById<TextView>(R.id.adv_sdk_install_dl_btn)!!
        title.text = provider.getHeadline()
        card.findViewById<TextView>(R.id.adv_sdk_body_text_view)!!.text = provider.getBody()
        button.text = provider.getCallToAction()
        val clickable = listOf<View>(title, button)
        provider.registerViews(card, clickable)
    }
}
