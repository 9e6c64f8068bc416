/*
 * Callback that receives the clicked view and its position in a list.
 */
package ultra.ads;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
