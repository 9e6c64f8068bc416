/*
 * A dialog showing five permission rows, each with a status icon, a label and a description.
 * onViewCreated and onRequestPermissionsResult both call updatePermissionIcons, which reads the
 * current grants, chooses one of two drawables for each row, and sets this fragment as each icon's
 * click listener. onClick asks for the row's runtime permissions, shows a PolicyDialog for the
 * overlay row, or opens the notification-policy settings screen. The runtime-permission rows
 * return without dismissing, so the result callback can refresh the icons; the overlay and
 * notification rows dismiss the dialog.
 */
package ultra.ads;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.Objects;

import ultra.colorful.phone.themes.ringtone.R;

public class PermissionDialogFragment extends DialogFragment implements View.OnClickListener {
    public PermissionDialogFragment() {
    }

    public String getLocalizedString(int resId) {
        return StringResolver.getString(this.getContext(), resId);
    }

    public final void updatePermissionIcons(View view) {
        // Returns early when the fragment is no longer attached, for example when a permission
        // result arrives late.
        if (this.getContext() == null) {
            return;
        }
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted permission, and a row
        // counts as granted only when every permission it lists is granted.
        boolean hasPhonePermission = ContextCompat.checkSelfPermission(this.getContext(), "android.permission.CALL_PHONE") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_PHONE_STATE") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_CONTACTS") == 0;

        boolean hasDeviceStatsPermission = ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.RECORD_AUDIO") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.CAMERA") == 0;

        boolean hasBackgroundPermission = PermissionHelper.hasOverlayPermission(this.getContext());

        // This row checks two of the same permissions as the device-stats row, so granting that
        // row also turns this icon to granted.
        boolean hasFilePermission = ContextCompat.checkSelfPermission(this.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 &&
                ContextCompat.checkSelfPermission(this.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;

        NotificationManager mNotificationManager = (NotificationManager) this.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // isNotificationPolicyAccessGranted exists from API 23, so on older devices this row
        // always shows as not granted.
        boolean hasNotificationPermission = Build.VERSION.SDK_INT >= 23 && mNotificationManager != null && mNotificationManager.isNotificationPolicyAccessGranted();


        ImageView ivPhonePermission = view.findViewById(R.id.h9);
        ImageView ivDeviceStatsPermission = view.findViewById(R.id.h_);
        ImageView ivBackgroundPermission = view.findViewById(R.id.ha);
        ImageView ivFilePermission = view.findViewById(R.id.hb);
        ImageView ivNotificationPermission = view.findViewById(R.id.hc);

        // Each row shows the first drawable when granted and the second otherwise.
        ivPhonePermission.setImageResource(hasPhonePermission ? R.drawable.gs : R.drawable.gz);
        ivDeviceStatsPermission.setImageResource(hasDeviceStatsPermission ? R.drawable.gs : R.drawable.gz);
        ivBackgroundPermission.setImageResource(hasBackgroundPermission ? R.drawable.gs : R.drawable.gz);
        ivFilePermission.setImageResource(hasFilePermission ? R.drawable.gs : R.drawable.gz);
        ivNotificationPermission.setImageResource(hasNotificationPermission ? R.drawable.gs : R.drawable.gz);

        // Listeners are set again on every refresh; each icon gets the same listener, so repeated
        // calls change nothing.
        ivPhonePermission.setOnClickListener(this);
        ivDeviceStatsPermission.setOnClickListener(this);
        ivBackgroundPermission.setOnClickListener(this);
        ivFilePermission.setOnClickListener(this);
        ivNotificationPermission.setOnClickListener(this);

        TextView tvPhoneLabel = view.findViewById(R.id.xa);
        TextView tvDeviceStatsLabel = view.findViewById(R.id.xb);
        TextView tvBackgroundLabel = view.findViewById(R.id.xc);
        TextView tvFileLabel = view.findViewById(R.id.xd);
        TextView tvNotificationLabel = view.findViewById(R.id.xe);

        TextView tvPhoneDesc = view.findViewById(R.id.vx);
        TextView tvDeviceStatsDesc = view.findViewById(R.id.vy);
        TextView tvBackgroundDesc = view.findViewById(R.id.vz);
        TextView tvFileDesc = view.findViewById(R.id.w0);
        TextView tvNotificationDesc = view.findViewById(R.id.w1);

        tvPhoneLabel.setText(getLocalizedString(R.string.bs));
        tvDeviceStatsLabel.setText(getLocalizedString(R.string.bt));
        tvBackgroundLabel.setText(getLocalizedString(R.string.bv));
        tvFileLabel.setText(getLocalizedString(R.string.bw));
        tvNotificationLabel.setText(getLocalizedString(R.string.bx));

        tvPhoneDesc.setText(getLocalizedString(R.string.bm));
        tvDeviceStatsDesc.setText(getLocalizedString(R.string.bn));
        tvBackgroundDesc.setText(getLocalizedString(R.string.bp));
        tvFileDesc.setText(getLocalizedString(R.string.bq));
        tvNotificationDesc.setText(getLocalizedString(R.string.br));
    }

    public final void showPolicyDialog() {
        // Shows nothing when overlay permission is already held, but onClick still dismisses the
        // dialog afterwards.
        if (!PermissionHelper.hasOverlayPermission(getContext())) {
            PolicyDialog builder = new PolicyDialog(getActivity());
            builder.show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.h9) {
            String[] phonePermissions = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CONTACTS
            };
            // All three request rows use the same request code, which works because
            // onRequestPermissionsResult ignores the code and refreshes every row.
            this.requestPermissions(phonePermissions, 50010);
            return;
        } else if (id == R.id.h_) {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            }, 50010);
            return;
        } else if (id == R.id.ha) {
            showPolicyDialog();
        } else if (id == R.id.hb) {
            String[] filePermissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            requestPermissions(filePermissions, 50010);
            return;
        } else if (id == R.id.hc) {
            NotificationManager mNotificationManager = (NotificationManager) view.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Settings opens only while access is still missing; the dialog is dismissed either
            // way.
            if (Build.VERSION.SDK_INT >= 23 && mNotificationManager != null && !mNotificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                this.startActivity(intent);
            }
        } else {
            return;
        }

        this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        // Throws if the fragment has no dialog. The no-title feature must be requested before the
        // dialog's content is set.
        Objects.requireNonNull(this.getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // With a null container the inflated layout itself is returned; with a non-null container
        // the layout is attached to it and the container is returned.
        View rootView = inflater.inflate(
                R.layout.c5, container);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Ignores the request code and the grant results and reads every grant afresh, so rows
        // outside this request are updated too.
        this.updatePermissionIcons(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.updatePermissionIcons(view);
    }
}
