package ultra.ads;

import android.app.role.RoleManager;
import android.os.Build;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.UcpApplication;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * You should extends this class instead of {@link AppActivity} if you need a behavior like some kind of
 * toolbar, a bar with title text, return icon and something else you need custom.
 * You can change the status bar color, toolbar color and toolbar text color.
 */
public abstract class BaseActivity extends AppActivity {
    public UcpApplication app;

    @Override
    public int getStatusBarColor(){
        // The light status bar flag exists only from M up. This method also sets the flag as a
        // side effect before returning the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useLightStatusBar()) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.color.color_index_page_gray;
    }

    public boolean useLightStatusBar(){
        return false;
    }

    public int getToolbarBgColor(){
        return R.color.color_index_page_gray;
    }

    public int getToolbarTextColor(){
        return R.color.color_text_black;
    }

    public final void setupToolbar() {
        // Return here if there is no toolbar.
        View toolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar skip all setup, including the back button.
        if(toolbar == null)return;
        // Set color to toolbar background.
        if( getToolbarBgColor() != 0)
        toolbar.setBackgroundColor(getResources().getColor(getToolbarBgColor()));

        TextView title = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        if(title != null){
            title.setText(getToolbarTitle());
            title.setTextColor(getResources().getColor(getToolbarTextColor()));
        }
        ImageView backIcon = findViewById(R.id.iv_back);
        if (backIcon != null) {
            // Set click listener to back button.
            backIcon.setOnClickListener((view) -> onBackClick(view));
            backIcon.setImageResource(getBackIcon());
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initData() {

        // app stays null when the context is not a UcpApplication.
        if(appContext instanceof UcpApplication)
            app = (UcpApplication) appContext;
    }

    @Override
    public void initView() {
        setupToolbar();
    }

    /**
     * From Q, the dialer is a role, so RoleManager is checked. Between M and P, the default dialer
     * package is compared instead.
     */
    public boolean isDefaultDialer() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = getSystemService(RoleManager.class);
            return (roleManager != null) && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
        } else {
            TelecomManager telecomManager = getSystemService(TelecomManager.class);
            return getPackageName().equals(telecomManager.getDefaultDialerPackage());
        }
    }
}
