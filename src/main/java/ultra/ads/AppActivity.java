package ultra.ads;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ultra.colorful.phone.themes.ringtone.R;

/**
 * Plain activity base: gives the application as {@link #appContext}, colours the status bar with
 * {@link #getStatusBarColor()}, calls {@link #initData()} in onCreate and {@link #initView()} once
 * the content view is in place.
 */
public abstract class AppActivity<A extends Application> extends AppCompatActivity {
    public A appContext;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (A) getApplication();
        int color = getStatusBarColor();
        if (color != 0) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
        initData();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
    }

    /** A colour resource for the status bar, or 0 to keep the theme's. */
    public int getStatusBarColor() {
        return 0;
    }

    public CharSequence getToolbarTitle() {
        return getTitle();
    }

    public int getBackIcon() {
        return R.drawable.ic_toolbar_back;
    }

    public void initData() {
    }

    public void initView() {
    }
}
