/*
 * Gives every screen of this kind a shared lifetime: a view binding found by reflection on the
 * subclass's generic type arguments, a message-bus subscription and a main-thread handler for
 * delayed messages, all created in onCreate and torn down in onDestroy. Bus traffic enters through
 * dispatchEvent, which sorts each object by runtime type and key into the empty overridable hooks.
 * Permission results are likewise split into granted and denied lists before reaching their hooks.
 * The rest are helpers for the toolbar, status bar, full screen and checking whether the app is
 * the default dialer.
 */
package ultra.ads;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * You should extends this class instead of {@link AppActivity} if you need a behavior like some kind of
 * toolbar, a bar with title text, return icon and something else you need custom.
 * You can change the status bar color, toolbar color and toolbar text color.
 * <p>
 * The binding class VB given as type argument is inflated in onCreate and set as content view;
 * then {@link #initBinding()} and {@link #initViews()} run. Every message of the app's message
 * bus reaches {@link #onMessageEvent}; ad events ({@link AppEvent}) also reach {@link #onAdEvent},
 * downloads {@link #onDownloadEvent}, tasks {@link #onTaskStart}/{@link #onTaskComplete}.
 */
public abstract class BaseActivity<A extends BaseApplication, VB extends ViewBinding> extends AppActivity<A> {
    /**
     * Set from the superclass's appContext in initData; getApp returns null until that has run.
     */
    private A app;
    /**
     * Created in onCreate; stays null when bindingClass finds no ViewBinding type argument, and
     * then no content view is set here.
     */
    private VB inflated;
    /**
     * Owns the message-bus subscription, so cancelling it in onDestroy stops further dispatchEvent
     * calls.
     */
    private final EventScope eventScope = new EventScope();
    /**
     * Main-looper handler used only by sendDelayedMessage, so onDelayedMessage runs on the UI
     * thread.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    public A getApp() {
        return app;
    }

    public VB obtainBinding() {
        return inflated;
    }

    public abstract void initBinding();

    public abstract void initViews();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTransparent()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Example: for class Home extends BaseActivity<MyApp, HomeBinding> this yields
        // HomeBinding, whose static inflate(LayoutInflater) is then invoked with a null receiver.
        Class<?> bindingClass = bindingClass(getClass());
        if (bindingClass != null) {
            try {
                inflated = (VB) bindingClass.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, getLayoutInflater());
            } catch (ReflectiveOperationException e) {
                // A binding class without a public static inflate(LayoutInflater), or one whose
                // inflate throws, aborts creation instead of leaving inflated null.
                throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
            }
            setContentView(inflated.getRoot());
        }
        // Subscribes before initBinding and initViews so that events posted from them already
        // reach this screen.
        MessageBus.listen(eventScope, this::dispatchEvent);
        initBinding();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPrivacyDialog();
    }

    @Override
    protected void onDestroy() {
        // The subscription and pending delayed posts are dropped before super.onDestroy, so no
        // hook fires on a torn-down screen; the null token removes every callback and message.
        eventScope.cancel();
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The first concrete ViewBinding class among the type arguments of the class's supertypes. */
    static Class<?> bindingClass(Class<?> cls) {
        // Walks from the runtime class up to Object; type variables are not Class instances, so a
        // generic intermediate class is passed over until a level binds VB to a concrete type.
        // ViewBinding itself is excluded, and the first match wins.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && arg != ViewBinding.class
                            && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        // Null makes onCreate skip inflation and setContentView.
        return null;
    }

    private void dispatchEvent(String key, Object event) {
        // The key, not the object, picks the hook: KEY_START goes to onTaskStart and any other key
        // to onTaskComplete.
        if (event instanceof CorTaskSign) {
            if (CorTaskSign.KEY_START.equals(key)) {
                onTaskStart((CorTaskSign) event);
            } else {
                onTaskComplete((CorTaskSign) event);
            }
        } else if (event instanceof MessageEvent) {
            MessageEvent message = (MessageEvent) event;
            // These checks are independent, so an event that is both a DownloadEvent and an
            // AppEvent reaches both hooks, and every MessageEvent reaches onMessageEvent last;
            // objects of other types are dropped.
            if (message instanceof DownloadEvent) {
                onDownloadEvent((DownloadEvent) message);
            }
            if (message instanceof AppEvent) {
                Object name = message.getData();
                // A null payload becomes an empty name rather than null.
                onAdEvent(message.getWhat(), name == null ? "" : name.toString());
            }
            onMessageEvent(message);
        }
    }

    public void onMessageEvent(MessageEvent messageEvent) {
    }

    public void onAdEvent(int which, String name) {
    }

    public void onTaskStart(CorTaskSign corTaskSign) {
    }

    public void onTaskComplete(CorTaskSign corTaskSign) {
    }

    public void onDownloadEvent(DownloadEvent downloadEvent) {
    }

    public void onDelayedMessage(int which) {
    }

    /** {@link #onDelayedMessage} gets which after delayMs, unless the screen is destroyed first. */
    public void sendDelayedMessage(long delayMs, int which) {
        delayHandler.postDelayed(() -> onDelayedMessage(which), delayMs);
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void requestPermission(String permission) {
        // Every single-permission request uses request code 0.
        requestPermission(new String[]{permission}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs results by index up to the shorter array; an empty result, as from a cancelled
        // request, calls neither hook.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Granted is reported before denied, each only if non-empty, with the original request
        // code.
        if (!granted.isEmpty()) {
            onPermissionsGranted(granted, requestCode);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(denied, requestCode);
        }
    }

    public void onPermissionsGranted(List<String> permissions, int requestCode) {
    }

    public void onPermissionsDenied(List<String> permissions, int requestCode) {
    }

    public String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        // Zero parts give an empty string; a null part is appended as the text null by
        // StringBuilder.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** A transparent status bar that the content is laid out under. */
    public boolean isStatusBarTransparent() {
        return false;
    }

    /** Runs on every resume; a screen that asks for the privacy consent shows its dialog here. */
    public void checkPrivacyDialog() {
    }

    public boolean shouldSkipDialog() {
        // True once the screen is finishing or destroyed; callers check it before showing a
        // dialog.
        return isFinishing() || isDestroyed();
    }

    @Override
    public int getStatusBarColor(){
        // Side effect: on API 23 and above it adds the light-status-bar flag when
        // useLightStatusBar is true, and never clears it. The return value is a color resource id,
        // not a color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useLightStatusBar()) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
        if(toolbar == null)return;
        // Set color to toolbar background.
        if( getToolbarBgColor() != 0)
        toolbar.setBackgroundColor(getResources().getColor(getToolbarBgColor()));

        TextView title = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        if(title != null){
            title.setText(getToolbarTitle());
            title.setTextColor(getResources().getColor(getToolbarTextColor()));
        }
        // The back icon is looked up in the whole window, not only inside the toolbar.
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
    public final void initData() {
        // The only place app is assigned.
        app = appContext;
    }

    @Override
    public final void initView() {
        setupToolbar();
    }

    public boolean isDefaultDialer() {
        // Below API 23 this is false; API 29 and above ask RoleManager whether the dialer role
        // exists and is held; API 23 to 28 compare the default dialer package with this package.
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
