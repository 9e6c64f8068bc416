package ultra.ads;

import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

/**
 * An ad slot that takes its content from a BaseAdapter.
 */
public interface AdapterView extends AdSlot {
    void setAdapter(@NonNull BaseAdapter adapter);

    void setListener(AdSlotListener adListener);

}
