// Stand-in for the B4A runtime's BA, written from this app's callers: a module's context, its subs and
// its events.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public final Context context;
	/** The activity's root view, the base of sizes in percent. */
	public final ViewGroup vg;
	public final BA processBA;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;

	public BA(Context context, ViewGroup vg, BA processBA, Object eventsTarget) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.eventsTarget = eventsTarget;
	}

	/** A class's BA: context and processBA come from the parent. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this(parent.context, parent.vg, parent.processBA, eventsTarget);
		this.htSubs = htSubs;
	}

	/** Fills htSubs with the class's subs, each under its lower-cased name without the leading '_'. */
	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
	}

	/** Calls the sub that handles the event, where there is one, with the sender set. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		// allowDuringPause and throwErrorIfMissing are ignored here, so a missing sub always gives
		// null. B4A throws when throwErrorIfMissing is true and skips events while the activity is
		// paused unless they are allowed.
		Method m = htSubs.get(event.toLowerCase(Locale.ROOT));
		if (m == null)
			return null;
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The public sub named "_" + sub in any case on a class instance, or on a class whose subs are static. */
	public static Method findSub(Object component, String sub) {
		for (Method m : (component instanceof Class ? (Class<?>) component : component.getClass()).getMethods())
			if (m.getName().equalsIgnoreCase("_" + sub))
				return m;
		return null;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String TypeToString(Object o, boolean type) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getFields())
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	/** The index of the first value equal to o, or -1. */
	public static int switchObjectToInt(Object o, int... values) {
		for (int i = 0; i < values.length; i++)
			if (ObjectToNumber(o) == values[i])
				return i;
		return -1;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String method, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	/** A sub that waits: resume runs it on from its state. */
	public abstract static class ResumableSub {
		public int state;
		private ResumableSub waiter;
		private BA waiterBA;
		private Object[] returned;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Resumes this sub on the main looper after ms milliseconds. */
		public void resumeLater(BA ba, Object[] result, long ms) {
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				try {
					resume(ba, result);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}, ms);
		}

		/** The waiter is resumed with this sub's result, at once if it has already returned. */
		public void waitFor(BA ba, ResumableSub waiter) {
			this.waiter = waiter;
			this.waiterBA = ba;
			if (returned != null)
				waiter.resumeLater(ba, returned, 0);
		}

		public void returnResult(Object result) {
			returned = new Object[] {result};
			if (waiter != null)
				waiter.resumeLater(waiterBA, returned, 0);
		}
	}
}
