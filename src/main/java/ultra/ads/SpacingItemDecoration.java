/*
 * Adds a bottom gap and a left gap of spacing pixels to each RecyclerView item, except that items
 * whose layout position is a multiple of spanCount (e.g. 0, 3, 6 with spanCount 3) get no left
 * gap.
 */
package ultra.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;

    public SpacingItemDecoration(int spanCount,int spacing){
        this.spanCount=spanCount;
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.left = spacing;
        outRect.bottom = spacing;


        if (parent.getChildLayoutPosition(view)%spanCount==0) {
            outRect.left = 0;
        }
    }
}
