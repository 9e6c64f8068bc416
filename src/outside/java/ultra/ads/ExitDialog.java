/*
 * A bottom-anchored dialog that cannot be cancelled and asks whether to leave the host activity.
 * The constructor sets up a FloatDialog builder with its layout, animation and background.
 * bindListeners wires two buttons: one dismisses the dialog, records that the exit dialog was
 * shown and finishes the activity, and the other only dismisses.
 */
package ultra.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.UcpApplication;

import ultra.colorful.phone.themes.ringtone.R;

public final class ExitDialog extends BaseDialog<Activity, ExitDialog> {

    public ExitDialog(Activity activity) {
        super(activity);
        FloatDialogBuilder<Activity> builder = FloatDialog.builder(activity);
        builder.setCancelable(false);
        builder.setLayoutSpec(new LayoutSpec(R.layout.bo));
        // 80 equals Gravity.BOTTOM, so the dialog sits at the bottom of the screen.
        builder.setGravity(80);
        builder.setAnimation(R.anim.a4);
        builder.setBackgroundColor(R.color.aa);
        this.builder = builder;
    }

    public static final Activity activityOf(ExitDialog dialog) {
        return dialog.activity;
    }

    @Override
    public void bindListeners() {
        ((TextView) this.view.findViewById(R.id.w7)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog is dismissed before its owning activity is finished.
                ExitDialog.this.dismiss();
                UcpApplication.get().setExitShown(true);
                ExitDialog.activityOf(ExitDialog.this).finish();
            }
        });
        ((TextView) this.view.findViewById(R.id.vo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitDialog.this.dismiss();
            }
        });
    }
}
