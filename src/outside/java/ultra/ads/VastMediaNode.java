/*
 * Wraps a non-null XML DOM node and reads its height, width and type attributes and its text
 * through XmlUtils. Each getter can return null.
 */
package ultra.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.Preconditions;
import com.mopub.mobileads.util.XmlUtils;

import org.w3c.dom.Node;

public class VastMediaNode {

    @NonNull
    public final Node node;

    public VastMediaNode(@NonNull final Node mediaNode) {
        // Null is rejected here with the given message, so the getters use node without further
        // checks.
        Preconditions.checkNotNull(mediaNode, "mediaNode cannot be null");
        this.node = mediaNode;
    }

    @Nullable
    public Integer getHeight() {
        return XmlUtils.getAttributeValueAsInt(node, "height");
    }

    @Nullable
    public String getText() {
        return XmlUtils.getNodeValue(node);
    }

    @Nullable
    public String getType() {
        return XmlUtils.getAttributeValue(node, "type");
    }

    @Nullable
    public Integer getWidth() {
        return XmlUtils.getAttributeValueAsInt(node, "width");
    }

}
