// Stand-in for the Reflection library: the members that this app calls.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Activity GetActivity(BA ba) {
		return (Activity) ba.context;
	}

	public Context GetContext(BA ba) {
		return ba.context;
	}
}
