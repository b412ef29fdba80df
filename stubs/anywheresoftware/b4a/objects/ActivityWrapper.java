// Stand-in for the B4A runtime's ActivityWrapper: the activity's root view.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class ActivityWrapper extends ViewWrapper<ViewGroup> {
}
