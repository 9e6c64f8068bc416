package ultra.ads;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ultra.colorful.phone.themes.ringtone.R;

public class OverlayPermissionUtil {
	public static int cachedTargetSdk;

	/**
	 * 判断悬浮窗权限
	 */
	public static boolean hasOverlayPermission( Context context) {
		// Below API 23 there is no runtime overlay permission, so only the trial dialog decides.
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //6.0才用动态权限
			return canShowOverlayDialog(context);
		}

		// From API 23 the permission check and a real trial dialog must both pass.
		return canDrawOverlays(context) && canShowOverlayDialog(context);
	}

	/**
	 * 检查当前应用是否可以弹出悬浮ｄｉａｌｏｇ
	 */
	public static boolean canShowOverlayDialog( Context context) {
		Dialog dialog = new Dialog(context, R.style.OverlayDialog_Theme_Transparent);
		// TYPE_PHONE is deprecated from API 26, where overlay windows must use
		// TYPE_APPLICATION_OVERLAY.
		dialog.getWindow().setType(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O ?  WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :  WindowManager.LayoutParams.TYPE_PHONE);
		try {
			dialog.show();
		} catch (Exception e) {
			return false;
		} finally {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		return true;
	}

	/**
	 * 获取并缓存应用的 targetSdkVersion
	 */
	public static int getTargetSdkVersion( Context context) {
		// Zero means not read yet. Only a value of 14 or more stays cached; lower targets are read
		// again on each call.
		if (cachedTargetSdk < 14) {
			cachedTargetSdk = context.getApplicationInfo().targetSdkVersion;
		}
		return cachedTargetSdk;
	}

	@RequiresApi( api =  Build.VERSION_CODES.KITKAT)
	public static boolean checkOp( Context context, String op) {
		int uid =  context.getApplicationInfo().uid;
		try {
			Class<?> appOpsClass =  Class.forName( AppOpsManager.class
					.getName());
			Method checkOpNoThrowMethod =  appOpsClass.getMethod(
					"checkOpNoThrow", Integer.TYPE, Integer.TYPE,
					String.class);
			// The op constant is read by name from AppOpsManager, so a misspelt name throws and
			// lands in the catch.
			Field opValue =  appOpsClass.getDeclaredField(op);
			AppOpsManager appOpsManager =  (AppOpsManager) context
					.getSystemService(Context.APP_OPS_SERVICE);
			String packageName =  context.getApplicationContext()
					.getPackageName();
			int result =  (Integer) checkOpNoThrowMethod.invoke(
					appOpsManager, opValue.get(Integer.class), uid,
					packageName);
			return result ==  AppOpsManager.MODE_ALLOWED || result == 4 || result == 5;
		} catch (Throwable e) {
			return true;
		}
	}

	public static boolean canDrawOverlays( Context context) {
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		// 安卓6.0(MARSHMALLOW)，targetSdkVersion  6.0以上的
		if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		} else {
			return checkOp(context, "OP_SYSTEM_ALERT_WINDOW");
		}
	}
}
