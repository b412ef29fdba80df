/*
 * Provides static helpers for an Android app: opening the app's settings page, sharing text,
 * coloring the status bar and showing a positioned, colored toast. Most helpers build their own
 * wrappers per call, but _clearcache reuses the intent held in the shared mostCurrent instance.
 * That intent is created by _process_globals, which must run before _clearcache. Each activity
 * launch uses ba.processBA when it is set and falls back to ba otherwise.
 */
package com.pelvania.altius;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;

import b4a.example.dateutils;

public class mess 
{
/**
 * Single instance whose fields hold the shared intent and XUI objects; only _process_globals fills
 * them.
 */
private static mess mostCurrent = new mess();
    
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

public static IntentWrapper _intentcache = null;
public static B4XViewWrapper.XUI _xui2 = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public dbutils _dbutils = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Reuses the shared intent, so it is null unless _process_globals ran first; the data URI is
 * "package:" plus the running package name, e.g. package:com.pelvania.altius.
 */
public static String  _clearcache(BA ba) throws Exception{
// Opens the app details settings page so the user can clear the cache, then exits
mostCurrent._intentcache.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS","package:"+ba.context.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA != null ? ba.processBA : ba,(Object)(mostCurrent._intentcache.getObject()));
// Exiting right after the launch leaves the settings screen as what the user sees.
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Creates the shared objects once; calling it again replaces them with fresh, uninitialized
 * wrappers.
 */
public static String  _process_globals() throws Exception{
mostCurrent._intentcache = new IntentWrapper();
mostCurrent._xui2 = new B4XViewWrapper.XUI();
return "";
}
public static String  _send(BA ba,String _subject) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_SEND,"");
_intent1.SetType("text/*");
_intent1.PutExtra(_intent1.EXTRA_TEXT,(Object)(_subject));
_intent1.WrapAsIntentChooser("Choose");
anywheresoftware.b4a.keywords.Common.StartActivity(ba.processBA != null ? ba.processBA : ba,(Object)(_intent1.getObject()));
return "";
}
/**
 * Two independent version checks: from API 21 the window of _jobject, which must answer getWindow,
 * gets the color; from API 23 the light-status-bar flag is also set for dark icons. On 21 and 22
 * only the color changes, below 21 nothing does.
 */
public static String  _setstatusbarcolor(BA ba,Object _jobject,anywheresoftware.b4a.objects.ActivityWrapper _activity,int _color) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _window = null;
anywheresoftware.b4j.object.JavaObject _decorview = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_jo = new anywheresoftware.b4j.object.JavaObject();
_window = new anywheresoftware.b4j.object.JavaObject();
_decorview = new anywheresoftware.b4j.object.JavaObject();
if (_phone.getSdkVersion()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jobject));
_window = _jo.RunMethodJO("getWindow",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_window.RunMethod("addFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)});
_window.RunMethod("clearFlags",new Object[]{(Object)(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_color)});
 };
if (_phone.getSdkVersion()>=android.os.Build.VERSION_CODES.M) { 
_decorview = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(_activity.getObject())));
// This sets the visibility flags to the light-status-bar flag alone instead of adding it to the
// current flags.
_decorview.RunMethod("setSystemUiVisibility",new Object[]{(Object)(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)});
 };
return "";
}
public static String  _showtoastat(BA ba,int _x,int _y,String _txt,boolean _longduration,int _bgcolor) throws Exception{
int _duration = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4j.object.JavaObject _toastclass = null;
anywheresoftware.b4j.object.JavaObject _toast = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _viewwrapper = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_duration = 0;
_duration = android.widget.Toast.LENGTH_SHORT;
if (_longduration==anywheresoftware.b4a.keywords.Common.True) { 
_duration = android.widget.Toast.LENGTH_LONG;
 };
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(ba.processBA == null ? ba : ba.processBA);
_toastclass = new anywheresoftware.b4j.object.JavaObject();
_toastclass.InitializeStatic("android.widget.Toast");
_toast = new anywheresoftware.b4j.object.JavaObject();
_toast = _toastclass.RunMethodJO("makeText",new Object[]{(Object)(_r.GetContext(ba.processBA != null ? ba.processBA : ba)),(Object)(_txt),(Object)(_duration)});
// TOP|LEFT gravity makes x and y pixel offsets from the top-left corner; x=0, y=100 places the
// toast at the left edge, 100 px down.
_toast.RunMethod("setGravity",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT)),(Object)(_x),(Object)(_y)});
_viewwrapper = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_viewwrapper.setObject((android.view.View)(_toast.RunMethod("getView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The background is the given color with corners rounded to 20 dip, converted to pixels for the
// screen density.
_d.Initialize(_bgcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_viewwrapper.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
// Showing comes last so position and background apply before display.
_toast.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}
