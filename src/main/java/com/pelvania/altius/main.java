/*
 * Builds the launcher screen in code and sends its events on to mess. onCreate sets up the process
 * and activity BA contexts. It runs mess's process globals on the first launch only. It then posts
 * _activity_create, so the views are built once the root has its size. _activity_create tints the
 * status bar, adds a bar panel that bottomenu takes over with four letter slots, and adds a Menu
 * button whose spotlight menu has three rows. The bm, btnmenu and sp events come back to the
 * static subs below through mostCurrent, which onCreate sets before anything else runs.
 */
package com.pelvania.altius;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.spotlight;

/**
 * The launcher activity: the bottom bar, the Menu button with its spotlight menu, and the calls into mess.
 */
@SuppressWarnings("deprecation")
public class main extends Activity {
/**
 * The static subs reach this instance's views only through this field, so it must be set before
 * any sub runs.
 */
public static main mostCurrent;
public static BA processBA;
/**
 * Static, so it stays false when the activity is recreated within the same process.
 */
public static boolean isFirst = true;
/**
 * Holds the root view, which PerXToCurrent measures against, and the subs table that events are
 * dispatched through.
 */
public BA activityBA;
public ActivityWrapper _activity;
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public bottomenu _bm = null;
public spotlight _sp = null;
public ButtonWrapper _btnmenu = null;

/**
 * The subs of an activity are static: callers name the activity by its class.
 */
public static Object getObject() {
    // bottomenu and spotlight get the class itself as their callback module, so the static subs
    // are invoked with a null target.
    return main.class;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
AbsoluteLayout root = new AbsoluteLayout(this);
setContentView(root);
// processBA comes first because activityBA takes it as its parent.
processBA = new BA(this, null, null, null);
activityBA = new BA(this, root, processBA, null);
// Registers every public method starting with '_' under its lower-cased name without the '_', so
// an event such as bm_selected finds _bm_selected.
activityBA.loadHtSubs(main.class);
_activity = new ActivityWrapper();
_activity.setObject(root);
// Read and then cleared, so only the first onCreate in the process runs mess._process_globals, and
// a recreated activity passes false.
final boolean firsttime = isFirst;
isFirst = false;
try {
if (firsttime) {
mess._process_globals();
}
} catch (Exception e) {
throw new RuntimeException(e);
}
// The classes read the activity's real size, so they are created once the root has been laid out.
root.post(() -> {
try {
_activity_create(firsttime);
} catch (Exception e) {
throw new RuntimeException(e);
}
});
}
public static String  _activity_create(boolean _firsttime) throws Exception{
PanelWrapper _pnlbase = null;
Map _props = null;
mostCurrent._xui = new B4XViewWrapper.XUI();
// RGB 227,242,253 is 0xFFE3F2FD.
mess._setstatusbarcolor(mostCurrent.activityBA,(Object)(mostCurrent),mostCurrent._activity,Colors.RGB((int) (227),(int) (242),(int) (253)));
// The bottom bar, made in code as the designer would: a base panel, then its custom view.
_pnlbase = new PanelWrapper();
_pnlbase.Initialize(mostCurrent.activityBA,"");
// The full width is known here only because this sub runs from root.post, after layout. The height
// is 80 dip, for example 160 px at density 2.
mostCurrent._activity.AddView((View)(_pnlbase.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),Common.DipToCurrent((int) (80)));
_props = new Map();
_props.Initialize();
_props.Put((Object)("BackGroundColor"),(Object)(Colors.RGB((int) (25),(int) (118),(int) (210))));
mostCurrent._bm = new bottomenu();
// The event prefix bm routes a slot selection to _bm_selected.
mostCurrent._bm._initialize(mostCurrent.activityBA,main.getObject(),"bm");
mostCurrent._bm._designercreateview(_pnlbase.getObject(),new LabelWrapper(),_props);
// The slots get positions 0 to 3 in the order they are added.
mostCurrent._bm._addmenu("A",mostCurrent._xui.CreateDefaultBoldFont((float) (20)));
mostCurrent._bm._addmenu("B",mostCurrent._xui.CreateDefaultBoldFont((float) (20)));
mostCurrent._bm._addmenu("C",mostCurrent._xui.CreateDefaultBoldFont((float) (20)));
mostCurrent._bm._addmenu("D",mostCurrent._xui.CreateDefaultBoldFont((float) (20)));
mostCurrent._btnmenu = new ButtonWrapper();
// The event name btnmenu routes clicks to _btnmenu_click.
mostCurrent._btnmenu.Initialize(mostCurrent.activityBA,"btnmenu");
mostCurrent._btnmenu.setText(BA.ObjectToCharSequence("Menu"));
mostCurrent._activity.AddView((View)(mostCurrent._btnmenu.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (50)));
// The menu opens rightwards and downwards from the button, its rows sliding into place.
mostCurrent._sp = new spotlight();
// The item height is 50 dip. The button is handed over wrapped as a ConcreteViewWrapper, and the
// prefix sp routes row taps to _sp_click.
mostCurrent._sp._initialize(mostCurrent.activityBA,main.getObject(),"sp",(float) (Common.DipToCurrent((int) (50))),Common.True,Common.True,Common.True,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._btnmenu.getObject())),mostCurrent._activity);
// Rows get indices 0, 1 and 2 in the order added, which the cases in _sp_click follow. An
// uninitialised BitmapWrapper gives a row without an icon bitmap.
mostCurrent._sp._additem("Share",Colors.Black,(int) (16),new CanvasWrapper.BitmapWrapper());
mostCurrent._sp._additem("Toast",Colors.Black,(int) (16),new CanvasWrapper.BitmapWrapper());
mostCurrent._sp._additem("Clear cache",Colors.Black,(int) (16),new CanvasWrapper.BitmapWrapper());
return "";
}
/**
 * _position is the slot index from 0 to 3, so the text reads, for example, "Selected 2".
 */
public static String  _bm_selected(int _position) throws Exception{
mess._showtoastat(mostCurrent.activityBA,Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (100)),"Selected "+BA.ObjectToString(_position),Common.False,Colors.RGB((int) (25),(int) (118),(int) (210)));
return "";
}
/**
 * When the menu is already open, _show closes it.
 */
public static String  _btnmenu_click() throws Exception{
mostCurrent._sp._show();
return "";
}
/**
 * Index 0 shares text, 1 shows a toast and 2 clears the cache. Any other index does nothing.
 */
public static String  _sp_click(int _index) throws Exception{
switch (_index) {
case 0:
mess._send(mostCurrent.activityBA,"Sent from Altius");
break;
case 1:
mess._showtoastat(mostCurrent.activityBA,Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (100)),"Hello from Altius",Common.False,Colors.RGB((int) (25),(int) (118),(int) (210)));
break;
case 2:
mess._clearcache(mostCurrent.activityBA);
break;
}
return "";
}
}
