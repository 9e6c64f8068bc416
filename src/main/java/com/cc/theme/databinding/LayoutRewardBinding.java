/*
 * Binds R.layout.layout_reward: a RelativeLayout root exposed as layoutLockReward, plus three text
 * views found by id. inflate builds the tree and passes the root to bind. bind looks up tv_cd,
 * tv_desc and tv_skip in that order and returns a binding only when all three exist; otherwise it
 * throws with the name of the first one missing.
 */
package com.cc.theme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ultra.colorful.phone.themes.ringtone.R;

public final class LayoutRewardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a child: this is the root view itself, identical to what getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutLockReward;

    @NonNull
    public final AppCompatTextView tvCd;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvSkip;

    private LayoutRewardBinding(@NonNull RelativeLayout rootView,
                                @NonNull RelativeLayout layoutLockReward, @NonNull AppCompatTextView tvCd,
                                @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvSkip) {
        this.rootView = rootView;
        this.layoutLockReward = layoutLockReward;
        this.tvCd = tvCd;
        this.tvDesc = tvDesc;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRewardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching, if requested, happens through addView after inflation, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRewardBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        missingId:
        {
            // The root cast comes first here, so a root of another type fails with
            // ClassCastException before any id is looked up.
            RelativeLayout layoutLockReward = (RelativeLayout) rootView;

            id = R.id.tv_cd;
            AppCompatTextView tvCd = ViewBindings.findChildViewById(rootView, id);
            if (tvCd == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_skip;
            AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            return new LayoutRewardBinding((RelativeLayout) rootView, layoutLockReward, tvCd,
                    tvDesc, tvSkip);
        }
        // Example: if tv_cd and tv_desc are present but tv_skip is not, id holds R.id.tv_skip when
        // the block is left. Its resource name then ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
