package ultra.ads;

import android.content.Context;

import com.UcpApplication;

/**
 * The program's Application as the Java code names it: AppContext.getInstance() and get() are the
 * running {@link UcpApplication}.
 */
public final class AppContext {
    private AppContext() {
    }

    public static UcpApplication getInstance() {
        return UcpApplication.getInstance();
    }

    public static UcpApplication get() {
        return UcpApplication.getInstance();
    }

    public static Context getContext() {
        return UcpApplication.getInstance();
    }
}
