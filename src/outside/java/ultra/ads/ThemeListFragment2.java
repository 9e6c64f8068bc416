/*
 * Shows Wallpaper themes in a vertical list with center snapping and loops a pulse animation on
 * the download button of the snapped item. The snap helper reports the snapped item through
 * setSelected, which ends the old animation and pulses the new position. onAnimationEnd restarts
 * the set while the fragment is resumed, which makes the loop. onPause ends the set, and onResume
 * restarts it or pulses item 0 the first time. A click opens the detail screen with the theme id,
 * tab 0 and the position.
 */
package ultra.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.UcpApplication;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priroro.ucp3;

import java.util.ArrayList;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

public class ThemeListFragment2 extends BaseFragment implements SelectListener, Animator.AnimatorListener, AnimatorCallback {
    public ThemeAdapter2<Wallpaper, BaseViewHolder> adapter;
    public List<Wallpaper> themes = new ArrayList<>();
    public AnimatorSet animatorSet;
    public int selectedPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rw);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CenterSnapHelper mSnapHelper = new CenterSnapHelper(Alignment.CENTER, 1, 100);
        mSnapHelper.attachToRecyclerView(recyclerView);
        mSnapHelper.setSelectListener(this);
        // The adapter starts with the current themes list; setThemes later swaps data in through
        // setNewData.
        adapter = new ThemeAdapter(this, themes);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The scale keyframes 1,1,1,0,1 hold the button, collapse it toward its top edge (pivot y 0)
     * and restore it. Meanwhile alpha 1,1,1,0,0 leaves it transparent, so the second animator can
     * start from 0 and fade it back in. Each stage lasts 2400 ms, 4800 ms in all.
     */
    public final void startPulseAnimation(View btnDownload) {
        if (btnDownload == null) {
            return;
        }

        btnDownload.setPivotY(0);
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnDownload, View.SCALE_Y, 1.f, 1.f, 1.f, 0.f, 1.f);
        scaleYAnimator.setDuration(2400);

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(btnDownload,
                View.ALPHA, 1.f, 1.f, 1.f, 0.f, 0.f);
        anim1.setDuration(2400);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(btnDownload, View.ALPHA, 0.0f, 0f, 1f);
        anim2.setDuration(2400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // Scale and fade-out run together, and the fade-in starts only after both finish.
        animatorSet.play(scaleYAnimator).with(anim1).before(anim2);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void setSelected(int position) {
        // Listeners are removed before end(), so ending the old set does not reach onAnimationEnd
        // and restart it.
        if (selectedPosition >= 0 && animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet = null;
        }
        pulseAt(position);
        selectedPosition = position;
    }


    @Override
    public void onItemClick(ThemeAdapter2 adapter, View view, int position) {
        Wallpaper w = this.adapter.getItem(position);
        if (w != null && context != null) {
            Analytics.getInstance(UcpApplication.getInstance()).logEvent("L_CLICK_THEME");
            openThemeDetail(w, position);
        }
    }

    /**
     * Works only when the position's view holder is bound; otherwise nothing starts.
     */
    public final void pulseAt(int position) {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            View btnDownload = vh.itemView.findViewById(R.id.gn);
            startPulseAnimation(btnDownload);
        }
    }

    public void setThemes(List<Wallpaper> allLocalThemes) {
        // Copies into a new list, so later changes to the caller's list are not seen. Without an
        // adapter or context the list is only stored. An empty list clears the data and shows the
        // empty view.
        themes = new ArrayList<>();
        themes.addAll(allLocalThemes);
        if (adapter != null && context != null) {
            if (themes.size() == 0) {
                adapter.setNewData(themes);
                adapter.setEmptyView(getEmptyView());
            } else {
                adapter.setNewData(themes);
            }
        }

    }

    /**
     * Passes the theme id, tab index 0 and the list position as extras.
     */
    public final void openThemeDetail(Wallpaper w, int position) {
        Intent intent = new Intent(context, ucp3.class);
        intent.putExtra("EXTRA_KEY_WALLPAPER", w.getId());
        intent.putExtra("EXTRA_KEY_TAB_INDEX", 0);
        intent.putExtra("EXTRA_KEY_POSITION", position);
        context.startActivity(intent);

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * The isResumed check stops the loop once the fragment is no longer resumed, such as when
     * onPause ends the set.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!(animatorSet == null || !isResumed())) {
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onPause() {
        super.onPause();

        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * On the first resume with no selection, item 0 is pulsed and recorded; if its view holder is
     * not bound yet, no pulse starts, but selectedPosition still becomes 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (animatorSet != null) {
            animatorSet.start();
        } else if (selectedPosition == -1) {
            pulseAt(0);
            selectedPosition = 0;
        }
    }
}
