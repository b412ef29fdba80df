// Stand-in for the B4A runtime's Common keywords, written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Process;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;

import java.lang.reflect.Method;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	private static final Random random = new Random();

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class LayoutValues {
		public int Height;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	/** x percent of the activity's width. */
	public static int PerXToCurrent(float x, BA ba) {
		return (int) (x / 100 * ba.vg.getWidth());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		// Only Height is set here; B4A also fills Width and Scale.
		lv.Height = ba.context.getResources().getDisplayMetrics().heightPixels;
		return lv;
	}

	/** A random integer from min, inclusive, to max, exclusive. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** Calls the sub on a class instance, or on an activity's class whose subs are static. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		Method m = BA.findSub(component, sub);
		return m == null ? "" : m.invoke(component instanceof Class ? null : component, argument);
	}

	public static void StartActivity(BA ba, Object intent) {
		ba.context.startActivity((Intent) intent);
	}

	/** Ends the app's process; under Robolectric the host records it and the JVM goes on. */
	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
		rs.resumeLater(ba, null, milliseconds);
	}

	/** rs is resumed with the waited sub's result when that sub returns. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		((ResumableSubWrapper) sender).getObject().waitFor(ba, rs);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object result) {
		rs.returnResult(result);
	}
}
