// Stand-in for the B4A runtime's PanelWrapper: a view group whose children sit at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		// B4A's own panel is built on its BALayout; this stub uses an AbsoluteLayout.
		innerInitialize(ba, eventName, new AbsoluteLayout(ba.context));
	}
}
