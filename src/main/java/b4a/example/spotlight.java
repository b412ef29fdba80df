/*
 * A popup menu of pill-shaped items that slide out from a sender view over a translucent overlay
 * panel. Initialize stores the layout options, the sender view and the item height, and adds the
 * hidden overlay to the parent activity. AddItem builds one panel per item and appends it to a
 * shared list, using the list size as the item's index tag. Show measures the widest label, places
 * the items next to the sender from its on-screen location and animates them out one after
 * another. Touching an item calls the caller's Click sub with that index and then fades the
 * overlay; Initialize must run before the other calls, because they use the list, overlay and item
 * height it sets.
 */
package b4a.example;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class spotlight extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static, so all instances share it; the first instance to initialize fills it from its own
	 * methods through loadHtSubs.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Record holding an index and a text; Initialize sets the flag and resets both fields to 0 and
	 * the empty string.
	 */
	public static class _item{
		public boolean IsInitialized;
		public int index;
		public String text;
		public void Initialize() {
			IsInitialized = true;
			index = 0;
			text = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public ActivityWrapper _inactivity = null;
	public Object _act = null;
	public String _esub = "";
	public PanelWrapper _base = null;
	public float _maxlblwidth = 0f;
	public float _itemheight = 0f;
	public List _itemlist = null;
	/**
	 * When true the items stack below the sender, otherwise above it.
	 */
	public boolean _godown = false;
	/**
	 * When true every item starts at the same top and slides vertically to its row; otherwise each
	 * starts on its own row and only widens.
	 */
	public boolean _yanim = false;
	/**
	 * When true the items align with the sender's left edge, otherwise with its right edge.
	 */
	public boolean _goright = false;
	public ConcreteViewWrapper _vsender = null;
	/**
	 * Screen height minus activity height, subtracted from screen coordinates to get activity
	 * coordinates; a 1920 px screen and a 1845 px activity give 75.
	 */
	public float _abslutedifference = 0f;
	/**
	 * Creates the BA only once, then runs class_globals, which resets every field before
	 * Initialize assigns the real values.
	 */
	private void innerInitialize(BA _ba) throws Exception{
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.example.spotlight");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", spotlight.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	/**
	 * The corner radius itemheight/2 - 1 rounds both ends, e.g. 19 for a height of 40. The
	 * children must stay in the order label (0), button (1), "=" label (2), because ItemLabel,
	 * ItemIcon, GetMaxWidth and Show fetch them by these indexes. The _bg argument sets the text
	 * color.
	 */
	public String  _additem(String _text,int _bg,int _txtsize,CanvasWrapper.BitmapWrapper _icon) throws Exception{
ColorDrawable c = new ColorDrawable();
		c.Initialize(Colors.White,(int)((_itemheight/2d)-1));
		 PanelWrapper itempnl = new PanelWrapper();
		 itempnl.Initialize(ba,"itempnl");
		 // The tag is the list size before adding, so the first item gets 0 and the second 1; this
		 // is the value the Click sub receives.
		 itempnl.setTag(_itemlist.getSize());
		 itempnl.setBackground(c.getObject());
		 LabelWrapper itemlbl = new LabelWrapper();
		 itemlbl.Initialize(ba,"itemlbl");
		 itemlbl.setText(BA.ObjectToCharSequence(_text));
		 itemlbl.setTextColor(_bg);
		 itemlbl.setGravity(Gravity.CENTER_VERTICAL);
		 itemlbl.setTypeface(TypefaceWrapper.DEFAULT);
		 itemlbl.setTextSize((float)(_txtsize));
		 LabelWrapper itemlbl2 = new LabelWrapper();
		itemlbl2.Initialize(ba,"itemlbl2");	
		itemlbl2.setText(BA.ObjectToCharSequence("="));
		// Each channel is (int)(0.17*255) = 43, a dark gray.
		itemlbl2.setTextColor(Colors.RGB((int) (0.17*255), (int) (0.17*255), (int) (0.17*255)));
		itemlbl2.setTextSize(24);
		itemlbl2.setGravity(Gravity.CENTER);
    	itemlbl2.setTypeface(TypefaceWrapper.DEFAULT);
	    itemlbl2.setTag("lbl");
	     
	    ButtonWrapper btn = new ButtonWrapper();
			btn.Initialize(ba,"");
			btn.setTag("btn");
			btn.setColor(Colors.Transparent);
			// Without a usable icon the button is still added, transparent and with no image, so
			// the child indexes stay the same.
			if(_icon != null && _icon.IsInitialized()) {
				btn.SetBackgroundImage(_updatebmp(_icon).getObject());
				btn.setGravity(Gravity.FILL);
			}
		// The label starts with width 0; Show gives every label the widest measured text width.
		itempnl.AddView((View)(itemlbl.getObject()),(int)(_itemheight + Common.PerXToCurrent(2,ba)),0,0,(int)(_itemheight));
		// The button sits inset 10% on each side, e.g. at 4,4 with size 32 for a height of 40.
		itempnl.AddView((View)(btn.getObject()),(int)(_itemheight*.1d),(int)(_itemheight*.1d),(int)(_itemheight*.8d),(int)(_itemheight*.8d));
		// The "=" label starts at the left; Show moves it to the right end of the item.
		itempnl.AddView((View)(itemlbl2.getObject()),0,0,(int)(_itemheight),(int)(_itemheight));
		_itemlist.Add((Object)(itempnl.getObject()));
		return "";
	}
	/**
	 * A tap on the overlay outside the items closes the menu.
	 */
	public String  _base_click() throws Exception{
_dismiss();
		return "";
	}
	public String  _class_globals() throws Exception{
_inactivity = new ActivityWrapper();
_act = new Object();
_esub = "";
_base = new PanelWrapper();
_maxlblwidth = 0f;
_itemheight = 0f;
_itemlist = new List();
_godown = false;
_yanim = false;
_goright = false;
_vsender = new ConcreteViewWrapper();
_abslutedifference = 0f;
return "";
}
/**
 * Returns a canvas on a 50dip bitmap, first cleared to transparent and then clipped to a
 * 25dip-radius circle centered in it.
 */
public CanvasWrapper  _createbitmap() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _cvs = null;
CanvasWrapper.RectWrapper _r = null;
CanvasWrapper.PathWrapper _p = null;
JavaObject _jo = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (50)));
_cvs = new CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_cvs.DrawRect((Rect)(_r.getObject()),Colors.Transparent,Common.True,(float) (0));
_p = new CanvasWrapper.PathWrapper();
_p.Initialize((float) (0),(float) (0));
// clip the canvas to a circle so that icons drawn on it come out round
_jo = new JavaObject();
_jo.setObject((java.lang.Object)(_p.getObject()));
_jo.RunMethod("addCircle",new Object[]{(Object)((float) Common.DipToCurrent((int) (25))),(Object)((float) Common.DipToCurrent((int) (25))),(Object)((float) Common.DipToCurrent((int) (25))),(Object)("CW")});
_cvs.ClipPath((android.graphics.Path)(_p.getObject()));
return _cvs;
}
public String  _dismiss() throws Exception{
// Fades out over 300 ms only when visible; the item panels stay inside the overlay until the next
// Show removes them.
if (_base.getVisible()==Common.True) { 
_base.SetVisibleAnimated((int) (300),Common.False);
 };
return "";
}
/**
 * A null source rectangle takes the whole source bitmap, which is scaled into the full target
 * bitmap and so inside the circular clip.
 */
public String  _drawroundbitmap(CanvasWrapper _cvs,CanvasWrapper.BitmapWrapper _bmp1) throws Exception{
CanvasWrapper.RectWrapper _r2 = null;
_r2 = new CanvasWrapper.RectWrapper();
_r2.Initialize((int) (0),(int) (0),_cvs.getBitmap().getWidth(),_cvs.getBitmap().getHeight());
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp1.getObject()),(Rect)(Common.Null),(Rect)(_r2.getObject()));
return "";
}
/**
 * Returns half the first item's height minus 1, which is the corner radius used in AddItem, not
 * the height; a 40 px item gives 19, and an empty list gives 0.
 */
public int  _getitemheight() throws Exception{
PanelWrapper _p1 = null;
if (_itemlist.getSize()<=0) { 
Common.Log("Index is wrong.");
return (int) (0);
 };
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(_itemlist.Get((int) (0))));
return (int) (_p1.getHeight()/(double)2d-1);
}
/**
 * Fills a two-element array with the view's x and y in screen coordinates.
 */
public int[]  _getlocation(ConcreteViewWrapper _v) throws Exception{
int[] _location = null;
JavaObject _jo = null;
_location = new int[(int) (2)];
_jo = new JavaObject();
_jo.setObject((java.lang.Object)(_v.getObject()));
_jo.RunMethod("getLocationOnScreen",new Object[]{(Object)(_location)});
return _location;
}
/**
 * Measures the label (child 0) of every item with its own typeface and size and stores the largest
 * width, or 0 for an empty list.
 */
public String  _getmaxwidth() throws Exception{
float _maxlblwidthtemp = 0f;
PanelWrapper _p1 = null;
LabelWrapper _lbl1 = null;
float _size = 0f;
_maxlblwidthtemp = 0f;
_p1 = new PanelWrapper();
{
final BA.IterableList _items = _itemlist;
final int _count = _items.getSize();
int _index = 0;
for (; _index < _count;_index++){
_p1.setObject((ViewGroup)(_items.Get(_index)));
_lbl1 = new LabelWrapper();
_lbl1.setObject((TextView)(_p1.GetView((int) (0)).getObject()));
// The text size is truncated to an int before measuring.
_size = _measuretext(_lbl1.getText(),(TypefaceWrapper)(AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(_lbl1.getTypeface()))),(int) (_lbl1.getTextSize()));
if (_maxlblwidthtemp<_size) { 
_maxlblwidthtemp = _size;
 };
 }
};
_maxlblwidth = _maxlblwidthtemp;
return "";
}
/**
 * _activity receives the Click calls, and _esb is the sub-name prefix to which "_Click" is
 * appended.
 */
public String  _initialize(BA _ba,Object _activity,String _esb,float _itemsize,boolean _toright,boolean _todown,boolean _yanim1,ConcreteViewWrapper _sender,ActivityWrapper _parent) throws Exception{
innerInitialize(_ba);
_act = _activity;
_esub = _esb;
_itemlist.Initialize();
_base.Initialize(ba,"base");
// Alpha 80 of 255 gives a dim black veil over the activity.
_base.setColor(Colors.ARGB((int) (80),(int) (0),(int) (0),(int) (0)));
_base.setVisible(Common.False);
_base.SetElevationAnimated((int) (100),Common.DipToCurrent((int) (5)));
_maxlblwidth = (float) (0);
_itemheight = _itemsize;
_inactivity = _parent;
// The overlay covers the whole parent, so base_click catches taps anywhere outside the items.
_inactivity.AddView((View)(_base.getObject()),(int) (0),(int) (0),_inactivity.getWidth(),_inactivity.getHeight());
_goright = _toright;
_godown = _todown;
_yanim = _yanim1;
_vsender = _sender;
_abslutedifference = (float) (Common.GetDeviceLayoutValues(ba).Height-_inactivity.getHeight());
return "";
}
public boolean  _isopen() throws Exception{
return _base.getVisible();
}
/**
 * An index out of range logs and returns a wrapper around null.
 */
public ButtonWrapper  _itemicon(int _index) throws Exception{
PanelWrapper _p1 = null;
ConcreteViewWrapper _v = null;
ButtonWrapper _b = null;
if (_index<0 || _itemlist.getSize()<=_index) { 
Common.Log("Index is wrong.");
return (ButtonWrapper) (AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Null)));
 };
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(_itemlist.Get(_index)));
_v = new ConcreteViewWrapper();
_v = _p1.GetView((int) (1));
// Child 1 is the button added by AddItem.
if (_v.getObjectOrNull() instanceof Button) { 
_b = new ButtonWrapper();
_b.setObject((Button)(_v.getObject()));
return _b;
 }else {
Common.Log("No icon was set when Menuitem was intialized.");
return (ButtonWrapper) (AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button)(Common.Null)));
 }
}
public LabelWrapper  _itemlabel(int _index) throws Exception{
PanelWrapper _p1 = null;
LabelWrapper _lbl1 = null;
if (_index<0 || _itemlist.getSize()<=_index) { 
Common.Log("Index is wrong.");
return (LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Null)));
 };
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(_itemlist.Get(_index)));
_lbl1 = new LabelWrapper();
_lbl1.setObject((TextView)(_p1.GetView((int) (0)).getObject()));
return _lbl1;
}
public PanelWrapper  _itempanel(int _index) throws Exception{
PanelWrapper _p1 = null;
if (_index<0 || _itemlist.getSize()<=_index) { 
Common.Log("Index is wrong.");
return (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Null)));
 };
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(_itemlist.Get(_index)));
return _p1;
}
public String  _itempnl_touch(int _action,float _x,float _y) throws Exception{
PanelWrapper _p1 = null;
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(Common.Sender(ba)));
// On the finger lift the Click sub receives the item index from the tag, then the menu closes.
if (_action==android.view.MotionEvent.ACTION_UP) { 
Common.CallSubNew2(ba,_act,_esub+"_Click",_p1.getTag());
_dismiss();
 };
return "";
}
public List  _itemslist() throws Exception{
return _itemlist;
}
/**
 * The 200dip bitmap only provides a canvas for MeasureStringWidth; nothing is drawn on it.
 */
public float  _measuretext(String _text,TypefaceWrapper _tf,int _fontsize) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _cvs = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (200)));
_cvs = new CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
return _cvs.MeasureStringWidth(_text,(android.graphics.Typeface)(_tf.getObject()),(float) (_fontsize));
}
/**
 * Works as a toggle: a call while the menu is open dismisses it instead, and an empty list does
 * nothing.
 */
public String  _show() throws Exception{
float _basewidth = 0f;
float _baseheight = 0f;
float _starttop = 0f;
float _startleft = 0f;
float _endleft = 0f;
float _addtolist = 0f;
int[] _location = null;
int _ls = 0;
int _i = 0;
PanelWrapper _p1 = null;
LabelWrapper _lbl1 = null;
LabelWrapper _lbl2 = null;
if (_itemlist.getSize()==0) { 
return "";};
if (_base.getVisible()==Common.True) { 
_dismiss();
return "";
 };
// Detaching the panels from the last show lets them be added again.
_base.RemoveAllViews();
_base.SetVisibleAnimated((int) (300),Common.True);
_base.BringToFront();
_getmaxwidth();
// The width is item height + 18%x + widest label; for a height of 40, 18%x = 194.4 on a 1080 px
// width and a widest label of 120 this gives 354.4.
_basewidth = (float) (_itemheight+Common.PerXToCurrent((float) (18),ba)+_maxlblwidth);
_baseheight = (float) (_itemheight+_itemheight*0.2d);
_starttop = 0f;
_startleft = 0f;
_endleft = 0f;
_addtolist = 0f;
_location = _getlocation(_vsender);
if (_goright==Common.True) { 
_startleft = (float) (_location[(int) (0)]);
_endleft = (float) (_location[(int) (0)]);
 }else {
// Items added at the sender's right edge with width 0 grow leftward to endleft, so their right
// edges stay on that edge.
_startleft = (float) (_location[(int) (0)]+_vsender.getWidth());
_endleft = (float) (_location[(int) (0)]+_vsender.getWidth()-_basewidth);
 };
if (_godown==Common.True) { 
// Below: a gap of 0.2 item heights under the sender, and each next row 1.1 heights lower, e.g. 44
// px for a height of 40.
_starttop = (float) ((_location[(int) (1)]+_vsender.getHeight()+_itemheight*0.2d)-_abslutedifference);
_addtolist = (float) (_itemheight+_itemheight*.1d);
 }else {
// Above: the first row sits 1.2 item heights above the sender, and the negative step stacks the
// later rows upward.
_starttop = (float) (_location[(int) (1)]-_baseheight-_abslutedifference);
_addtolist = (float) (-1d*(_itemheight+_itemheight*.1d));
 };
_ls = (int) (_itemlist.getSize()-1);
{
final int _step = 1;
final int _limit = _ls;
_i = (int) (0) ;
for (;_i <= _limit ;_i = _i + _step ) {
_p1 = new PanelWrapper();
_p1.setObject((ViewGroup)(_itemlist.Get(_i)));
if (_yanim==Common.True) { 
_base.AddView((View)(_p1.getObject()),(int) (_startleft),(int) (_starttop),(int) (0),(int) (_itemheight));
// Durations of i*100+150 ms (150, 250, 350...) make the items arrive one after another, each
// ending at starttop + i*step.
_p1.SetLayoutAnimated((int) (_i*100+150),(int) (_endleft),(int) (_i*_addtolist+_starttop),(int) (_basewidth),_p1.getHeight());
 }else {
_base.AddView((View)(_p1.getObject()),(int) (_startleft),(int) (_starttop+_addtolist*_i),(int) (0),(int) (_itemheight));
// The panel was added on its own row, so only the left and width change.
_p1.SetLayoutAnimated((int) (_i*100+150),(int) (_endleft),_p1.getTop(),(int) (_basewidth),_p1.getHeight());
 };
_lbl1 = new LabelWrapper();
_lbl1.setObject((TextView)(_p1.GetView((int) (0)).getObject()));
// Equal label widths line up the "=" labels.
_lbl1.setWidth((int) (_maxlblwidth));
_lbl2 = new LabelWrapper();
_lbl2.setObject((TextView)(_p1.GetView((int) (2)).getObject()));
// Moves the "=" label to the right end of the widened item.
_lbl2.setLeft((int) (_basewidth-_itemheight));
 }
};
return "";
}
/**
 * Returns a circular 50dip copy of the given icon.
 */
public CanvasWrapper.BitmapWrapper  _updatebmp(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
CanvasWrapper _cvs = null;
_cvs = _createbitmap();
_drawroundbitmap(_cvs,_bmp);
return _cvs.getBitmap();
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
