/*
 * Runs a phone keypad: it inflates the keyboard layout into itself and turns taps on the twelve
 * keys into characters through keyCharMap. Each character is appended to input, shown in
 * resultText and played as a key tone. The clear button deletes through handler messages, one per
 * tap or repeated while held. The end-call button reports through the static listener, which
 * setOnCallBtnCLickListener, onAttachedToWindow and onDetachedFromWindow keep pointed at its
 * owner, and the fold button animates the view closed. init binds every view field and listener,
 * so it must finish before any click.
 */
package com.eltaria.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eltaria.R;

import java.util.Map;

import ultra.ads.KeyTonePlayer;
import ultra.ads.Prefs;

public class DialKeyboardView extends LinearLayout implements View.OnClickListener {
    /**
     * Maps each key view id to the character it types. appendDigit uses it both to accept a click
     * and to pick the character and tone, so ids not in it are ignored.
     */
    public static final Map<Integer, Character> keyCharMap = new ArrayMap();
    /**
     * The listener is static, so all instances share it. The last setter wins, and the reference
     * stays until replaced or until the view that set it is detached.
     */
    public static CallButtonListener listener;
    /**
     * The listener this instance registered. Attach uses it to restore the shared static field,
     * and detach clears that field only if it still holds this one.
     */
    private CallButtonListener ownListener;
    public ImageView clearButton;
    /**
     * What resultText shows: the whole input, a shortened form of it, or empty.
     */
    public String displayText;
    public TextView keyEight;
    public TextView keyFive;
    public TextView keyFour;
    public TextView keyNine;
    public TextView keyOne;
    public TextView keyPound;
    public TextView keySeven;
    public TextView keySix;
    public TextView keyStar;
    public TextView keyThree;
    public TextView keyTwo;
    public TextView keyZero;
    /**
     * Every character typed so far, untruncated; null until the first key press.
     */
    public String input;
    /**
     * Set once repeated deletion has been scheduled, so later move events in the same press don't
     * schedule it again.
     */
    public boolean longPressing;
    /**
     * Time of the last ACTION_DOWN on the clear button, in milliseconds.
     */
    public long pressTime;
    public TextView resultText;
    // Message 1 repeats deletion while the clear button is held, message 2 deletes once
    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Any other message code is ignored.
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    return;
                }
                DialKeyboardView.this.deleteLastDigit();
            } else {
                DialKeyboardView.this.deleteLastDigit();
                // This reschedules itself every 200 ms until message 1 is removed, on release,
                // cancel or detach.
                DialKeyboardView.this.handler.sendEmptyMessageDelayed(1, 200L);
            }
        }
    };

    public interface CallButtonListener {
        void onEndCall();
    }

    static {
        // Filled once when the class loads; every instance shares these entries.
        keyCharMap.put(Integer.valueOf(R.id.one), '1');
        keyCharMap.put(Integer.valueOf(R.id.two), '2');
        keyCharMap.put(Integer.valueOf(R.id.three), '3');
        keyCharMap.put(Integer.valueOf(R.id.four), '4');
        keyCharMap.put(Integer.valueOf(R.id.five), '5');
        keyCharMap.put(Integer.valueOf(R.id.six), '6');
        keyCharMap.put(Integer.valueOf(R.id.seven), '7');
        keyCharMap.put(Integer.valueOf(R.id.eight), '8');
        keyCharMap.put(Integer.valueOf(R.id.nine), '9');
        keyCharMap.put(Integer.valueOf(R.id.zero), '0');
        keyCharMap.put(Integer.valueOf(R.id.pound), '#');
        keyCharMap.put(Integer.valueOf(R.id.star), '*');
    }

    public DialKeyboardView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout, so they can be found from either.
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_keyboard, this));
        bindListeners();
    }

    public final void bindViews(View view) {
        this.resultText = view.findViewById(R.id.tv_result);
        this.clearButton = view.findViewById(R.id.iv_clear);
        this.keyOne = view.findViewById(R.id.one);
        this.keyTwo = view.findViewById(R.id.two);
        this.keyThree = view.findViewById(R.id.three);
        this.keyFour = view.findViewById(R.id.four);
        this.keyFive = view.findViewById(R.id.five);
        this.keySix = view.findViewById(R.id.six);
        this.keySeven = view.findViewById(R.id.seven);
        this.keyEight = view.findViewById(R.id.eight);
        this.keyNine = view.findViewById(R.id.nine);
        this.keyZero = view.findViewById(R.id.zero);
        this.keyStar = view.findViewById(R.id.star);
        this.keyPound = view.findViewById(R.id.pound);
        // Starts with the smaller size used for empty text; the watcher below switches between 15
        // and 20.
        this.resultText.setTextSize(15.0f);
        ImageView endCallButton = view.findViewById(R.id.iv_end_call);
        // A stored DIALER_TYPE of 0 or 1 picks the end-call icon; any other value keeps the image
        // the layout declares.
        int dialerType = Prefs.get("DIALER_TYPE", 0);
        if (dialerType == 0) {
            endCallButton.setImageResource(R.drawable.icon_refuse_normal);
        } else if (1 == dialerType) {
            endCallButton.setImageResource(R.drawable.icon_refuse_classic);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        this.keyOne.setOnClickListener(this);
        this.keyTwo.setOnClickListener(this);
        this.keyThree.setOnClickListener(this);
        this.keyFour.setOnClickListener(this);
        this.keyFive.setOnClickListener(this);
        this.keySix.setOnClickListener(this);
        this.keySeven.setOnClickListener(this);
        this.keyEight.setOnClickListener(this);
        this.keyNine.setOnClickListener(this);
        this.keyZero.setOnClickListener(this);
        this.keyStar.setOnClickListener(this);
        this.keyPound.setOnClickListener(this);
        // These two buttons are looked up again because bindViews keeps no field for them; onClick
        // tells them apart by id.
        findViewById(R.id.iv_end_call).setOnClickListener(this);
        findViewById(R.id.iv_fold).setOnClickListener(this);
        this.resultText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text size follows whether anything is shown: 15 when empty, 20 otherwise.
                if (TextUtils.isEmpty(DialKeyboardView.this.resultText.getText().toString())) {
                    DialKeyboardView.this.resultText.setTextSize(15.0f);
                } else {
                    DialKeyboardView.this.resultText.setTextSize(20.0f);
                }
            }
        });
        // The clear button uses a touch listener rather than a click listener so it can time the
        // press.
        this.clearButton.setOnTouchListener((touchedView, motionEvent) -> onClearTouch(touchedView, motionEvent));
    }

    // A short tap deletes one digit; holding for 500 ms or more starts repeated deletion
    private boolean onClearTouch(View view, MotionEvent motionEvent) {
        // Release always stops repeating, but deletes once only if released within 500 ms.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.longPressing = false;
            this.handler.removeMessages(1);
            // A press of 500 ms or more counts as a hold, so release adds no deletion of its own.
            if (System.currentTimeMillis() - this.pressTime >= 500) {
                return false;
            }
            // Deletion goes through message 2 instead of a direct call, so it runs on the
            // handler's looper after this touch event returns.
            this.handler.sendEmptyMessage(2);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel stops repeating without deleting.
            this.longPressing = false;
            this.handler.removeMessages(1);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.pressTime = System.currentTimeMillis();
        } else {
            // Any other action, such as a move, is where a hold is detected. Once 500 ms have
            // passed since the press and no repeat is scheduled yet, message 1 is queued 200 ms
            // out. Repeating therefore starts only when such an event arrives, not from the timer
            // alone.
            if (System.currentTimeMillis() - this.pressTime < 500 || this.longPressing) {
                return false;
            }
            this.longPressing = true;
            this.handler.sendEmptyMessageDelayed(1, 200L);
        }
        return true;
    }

    public final void appendDigit(int viewId) {
        Map<Integer, Character> map = keyCharMap;
        if (map.containsKey(Integer.valueOf(viewId))) {
            StringBuilder sb = new StringBuilder();
            // A null or empty input counts as empty. Example: input "12" and key five give "125".
            sb.append(TextUtils.isEmpty(this.input) ? "" : this.input);
            sb.append(map.get(Integer.valueOf(viewId)));
            this.input = sb.toString();
            updateResultText();
            playTone(keyCharMap.get(Integer.valueOf(viewId)));
        }
    }

    public final void updateResultText() {
        // Nothing is updated when input is empty, which is why deleteLastDigit clears the text
        // itself.
        if (!TextUtils.isEmpty(this.input)) {
            // Long numbers are shown as the first and last five digits
            if (this.input.length() > 11) {
                // Example: input "123456789012" (12 characters) shows as "12345...89012"; 11 or
                // fewer characters show as they are.
                this.displayText = this.input.substring(0, 5) + "..." + this.input.substring(this.input.length() - 5);
            } else {
                this.displayText = this.input;
            }
            this.resultText.setText(this.displayText);
        }
    }

    /**
     * KeyTonePlayer is a single shared instance, so the key is set just before play to make the
     * tone match the pressed character.
     */
    public final void playTone(Character ch) {
        KeyTonePlayer player = KeyTonePlayer.INSTANCE;
        player.setKey(ch);
        player.play();
    }

    public final void deleteLastDigit() {
        if (!TextUtils.isEmpty(this.input)) {
            // Drops the last character. Example: "125" becomes "12".
            this.input = new StringBuilder(this.input).substring(0, this.input.length() - 1);
            updateResultText();
            // updateResultText leaves the old text showing once input is empty, so the last
            // visible digit is cleared here.
            if (this.input.isEmpty()) {
                this.displayText = "";
                this.resultText.setText(this.displayText);
            }
        } else {
            // With nothing to delete, the display is still reset to empty.
            this.displayText = "";
            this.resultText.setText(this.displayText);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // End-call uses the static listener, so it reaches whichever listener was registered last;
        // with none set, the click does nothing.
        if (id == R.id.iv_end_call) {
            CallButtonListener callButtonListener = listener;
            if (callButtonListener != null) {
                callButtonListener.onEndCall();
                return;
            }
            return;
        }
        // Folding hides the view with animation and sets its tag to false. Every other id goes to
        // appendDigit, which ignores ids without a character.
        if (id == R.id.iv_fold) {
            hide();
            setTag(false);
        } else {
            appendDigit(view.getId());
        }
    }

    /**
     * Fades in and scales vertically from 0 to 1 over 300 ms; the view is made visible right after
     * the animation starts.
     */
    public void show() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        animatorSet.playTogether(scaleAnimator, alphaAnimator, alphaAnimator);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        setVisibility(VISIBLE);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Runs the reverse animation over 200 ms. The view is set to GONE only in onAnimationEnd, so
     * it stays laid out while it fades.
     */
    public void hide() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        animatorSet.playTogether(scaleAnimator, alphaAnimator, alphaAnimator);
        animatorSet.setDuration(200L);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                DialKeyboardView.this.setVisibility(GONE);
            }
        });
    }

    /**
     * Registers this instance's listener again when reattached, since detaching may have cleared
     * it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.ownListener != null) {
            listener = this.ownListener;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener only if it still belongs to this view, so detaching one
        // keyboard leaves another's listener in place.
        if (listener == this.ownListener) {
            listener = null;
        }
        this.handler.removeMessages(2);
        this.handler.removeMessages(1);
        // Removes every pending message, stopping any repeating deletion and any queued single
        // delete.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets both fields: ownListener for later attach and detach, and the static listener so the
     * end-call button uses it at once.
     */
    public void setOnCallBtnCLickListener(CallButtonListener callButtonListener) {
        this.ownListener = callButtonListener;
        listener = callButtonListener;
    }
}
