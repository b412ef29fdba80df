/*
 * Draws a bottom menu bar: a row of text entries spread evenly across a base panel, with a round
 * selection image over the chosen entry. Entries live in _chrmenu as maps holding CharText and
 * Font, and _invalidate rebuilds every child view from that list, _positiones and the size fields.
 * A click on an entry label runs Label_Click, which slides the selection to the entry, plays a
 * bitmap transition and a swing animation, then calls <eventname>_Selected on the callback. The
 * shared _run flag lets a newer click stop animations still running from an older one. _initialize
 * has to run before the view is attached, because it creates the list and the selection view.
 */
package com.pelvania.altius;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bottomenu
    extends
    B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so every instance shares it; innerInitialize fills it once from the first instance's
     * class methods.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    /**
     * Base panel that holds every view this class draws; _invalidate empties and refills it.
     */
    public B4XViewWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Fills the bar and the upper part of the selection bitmap, and is the border color of the
     * round image views.
     */
    public int _backgroundcolor = 0;
    /**
     * 0 picks the pixel-group transition in Label_Click; any other value picks the cross-fade.
     */
    public int _transitiontype = 0;
    /**
     * One map per entry, keys CharText and Font, in display order; an entry's index is its
     * position and its label tag.
     */
    public List _chrmenu = null;
    /**
     * Index of the selected entry; Label_Click and _setposition write it, and _invalidate and the
     * Selected event read it.
     */
    public int _positiones = 0;
    /**
     * Pixel sizes converted from dip in _class_globals; at density 2 the bar is 160 px, the
     * selection image 120, labels 80 and the border 40.
     */
    public int _panelheight = 0;
    public int _imageviewlsize = 0;
    public int _labelsize = 0;
    public int _bordersize = 0;
    /**
     * White strip drawn below the selection's top area.
     */
    public B4XViewWrapper _secondpanel = null;
    /**
     * Image view that shows the selected-entry bitmap; the animations re-parent it and move it
     * around.
     */
    public B4XViewWrapper _slct = null;
    /**
     * Cooperative stop flag: Label_Click clears it, and every animation loop checks it each frame
     * and ends early when it is false.
     */
    public boolean _run = false;
    public dateutils _dateutils = null;
    public com.pelvania.altius.main _main = null;
    public com.pelvania.altius.starter _starter = null;
    public com.pelvania.altius.dbutils _dbutils = null;
    public com.pelvania.altius.mess _mess = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * One 6x6 block of the source bitmap in TransitionAnimated: SrcX and SrcY are its origin in
     * the source, x and y its current draw position, and dx and dy its move per step.
     */
    public static class _bcepixelgroup {
        public boolean IsInitialized;
        public int SrcX;
        public int SrcY;
        public float x;
        public float y;
        public float dx;
        public float dy;

        public void Initialize() {
            IsInitialized = true;
            SrcX = 0;
            SrcY = 0;
            x = 0f;
            y = 0f;
            dx = 0f;
            dy = 0f;
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
/**
 * Appends an entry, rebuilds the layout and raises the bar above its siblings; a duplicate text is
 * stored as a separate entry.
 */
public String _addmenu(String _text,B4XViewWrapper.B4XFont _font) throws Exception{
Map _m1 = null;
_m1 = new Map();
_m1.Initialize();
_m1.Put((Object)("CharText"),(Object)(_text));
_m1.Put((Object)("Font"),(Object)(_font));
_chrmenu.Add(_m1.getObject());
_invalidate();
_mbase.BringToFront();
return "";
}
/**
 * Ignores the passed size and re-anchors the bar to the bottom of its parent at full parent width
 * and _panelheight; a parent 800 px high with a 160 px bar puts its top at 640.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_mbase.SetLayoutAnimated((int) (0),(int) (0),(int) (_mbase.getParent().getHeight()-_panelheight),_mbase.getParent().getWidth(),_panelheight);
_invalidate();
return "";
}
/**
 * Sets defaults. It runs from innerInitialize before _initialize assigns the event name, callback
 * and list, so anything set earlier is overwritten.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_backgroundcolor = 0;
_transitiontype = 0;
_chrmenu = new List();
_positiones = 0;
_panelheight = Common.DipToCurrent((int) (80));
_imageviewlsize = Common.DipToCurrent((int) (60));
_labelsize = Common.DipToCurrent((int) (40));
_bordersize = Common.DipToCurrent((int) (20));
_secondpanel = new B4XViewWrapper();
_slct = new B4XViewWrapper();
_run = Common.True;
return "";
}
/**
 * Empties the entry list only; views already on screen stay until the next _invalidate, and
 * _positiones is left as is.
 */
public String  _clear() throws Exception{
_chrmenu.Clear();
return "";
}
/**
 * Builds a white circle of diameter _bordersize: the border width is 0 and the corner radius is
 * half the size. Its position is set again when a parent adds it.
 */
public B4XViewWrapper  _creaball() throws Exception{
LabelWrapper _lab = null;
B4XViewWrapper _lb = null;
_lab = new LabelWrapper();
_lab.Initialize(ba,"");
_lb = new B4XViewWrapper();
_lb = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lab.getObject())));
// Placeholder layout; _generatebitmapselected gives the final position when it adds the view.
_lb.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_bordersize,_bordersize);
_lb.SetColorAndBorder(_xui.Color_White,(int) (0),_xui.Color_Black,(int) (_bordersize/(double)2));
return _lb;
}
/**
 * _width and _height are not used; the size comes from the AddView that places it. The corner
 * radius of _imageviewlsize/2 makes it round once it is _imageviewlsize wide.
 */
public B4XViewWrapper  _creaimageview(String _tag,int _width,int _height) throws Exception{
ImageViewWrapper _imageview = null;
B4XViewWrapper _b4xiw = null;
_imageview = new ImageViewWrapper();
_imageview.Initialize(ba,_tag);
_b4xiw = new B4XViewWrapper();
_b4xiw = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_imageview.getObject())));
_b4xiw.SetColorAndBorder(_xui.Color_White,(int) (_bordersize/(double)2),_backgroundcolor,(int) (_imageviewlsize/(double)2));
return _b4xiw;
}
/**
 * The tag is passed to Initialize as the event name, so labels made with "Label" send clicks to
 * _label_click.
 */
public B4XViewWrapper  _crealabel(String _tag,String _txt,int _clr,B4XViewWrapper.B4XFont _font) throws Exception{
LabelWrapper _label = null;
B4XViewWrapper _b4xl = null;
_label = new LabelWrapper();
_label.Initialize(ba,_tag);
_b4xl = new B4XViewWrapper();
_b4xl = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_label.getObject())));
_b4xl.setText(BA.ObjectToCharSequence(_txt));
_b4xl.setTextColor(_clr);
_b4xl.setFont(_font);
_b4xl.SetTextAlignment("CENTER","CENTER");
return _b4xl;
}
/**
 * Sizes the creator in logical units by dividing by the bitmap scale, so a 160x160 px bitmap at
 * scale 2 gives an 80x80 creator.
 */
public bitmapcreator  _createbc(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
bitmapcreator _cbc = null;
_cbc = new bitmapcreator();
_cbc._initialize(ba,(int) (_bmp.getWidth()/(double)_bmp.getScale()),(int) (_bmp.getHeight()/(double)_bmp.getScale()));
_cbc._copypixelsfrombitmap(_bmp);
return _cbc;
}
/**
 * Starts the animation at once and returns a wrapper that Label_Click waits on for complete.
 */
public Common.ResumableSubWrapper  _dangles(B4XViewWrapper _lb) throws Exception{
ResumableSub_Dangles rsub = new ResumableSub_Dangles(this,_lb);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Swings the selection icon back and forth around the X axis.
public static class ResumableSub_Dangles extends BA.ResumableSub {
public ResumableSub_Dangles(com.pelvania.altius.bottomenu parent,B4XViewWrapper _lb) {
this.parent = parent;
this._lb = _lb;
}
com.pelvania.altius.bottomenu parent;
B4XViewWrapper _lb;
int _height = 0;
int _top = 0;
B4XViewWrapper _paneldanglese = null;
B4XViewWrapper _panelsupport = null;
int _i = 0;
int step1;
int limit1;
int step5;
int limit5;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs the animation as a state machine: each case is one step, break goes back to the switch
    // with the new state, and return suspends until Sleep resumes it at the stored state.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Height and top put the centre of the swinging panel, which is its rotation pivot, at y =
// (_imageviewlsize-_bordersize)/2, the top edge of _secondpanel. At density 1 the selection is 80
// high: height 80-20 = 60, top 20-60 = -40, and the pivot is at -40+60 = 20.
_height = (int) (parent._slct.getHeight()-(parent._imageviewlsize-parent._bordersize)/(double)2);
_top = (int) ((parent._imageviewlsize-parent._bordersize)/(double)2-_height);
_paneldanglese = new B4XViewWrapper();
_paneldanglese = parent._xui.CreatePanel(ba,"");
_panelsupport = new B4XViewWrapper();
_panelsupport = parent._xui.CreatePanel(ba,"");
// Full-size support panel so the swinging panel can extend above the bar's top edge.
parent._mbase.AddView((View)(_panelsupport.getObject()),(int) (0),(int) (0),(int) (parent._mbase.getWidth()),(int) (parent._mbase.getHeight()));
// Turns the clicked label white for the swing; state 28 gives it back the grey that _invalidate
// uses.
_lb.setTextColor(parent._xui.Color_White);
_panelsupport.AddView((View)(_paneldanglese.getObject()),parent._slct.getLeft(),_top,parent._slct.getWidth(),(int) (_height*2));
parent._slct.RemoveViewFromParent();
// Offset by -_top so the selection keeps its on-screen position after the move into the swinging
// panel.
_paneldanglese.AddView((View)(parent._slct.getObject()),(int) (0),-_top,parent._slct.getWidth(),parent._slct.getHeight());
if (true) break;

case 1:
this.state = 10;
// Three loops swing 0 to -45, -45 to 45, and 45 back to 0 in 15-degree steps: 4+7+4 = 15 frames of
// 40 ms, about 600 ms.
step1 = (int) (-15);
limit1 = (int) (-45);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// A cleared _run leaves this loop for the next one; each later loop checks at once and leaves too,
// so cleanup in state 28 still runs.
if (parent._run== Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
this.state = 10;
if (true) break;

case 9:
this.state = 30;
parent._rotate(_paneldanglese,_i,0f,0f);
Common.Sleep(ba,this,(int) (40));
this.state = 31;
return;

case 10:
this.state = 19;
step5 = (int) (15);
limit5 = (int) (45);
_i = (int) (-45) ;
this.state = 32;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent._run== Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
this.state = 19;
if (true) break;

case 18:
this.state = 33;
parent._rotate(_paneldanglese,_i,0f,0f);
Common.Sleep(ba,this,(int) (40));
this.state = 34;
return;

case 19:
this.state = 28;
step8 = (int) (-15);
limit8 = (int) (0);
_i = (int) (45) ;
this.state = 35;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (parent._run== Common.False) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
this.state = 28;
if (true) break;

case 27:
this.state = 36;
parent._rotate(_paneldanglese,_i,0f,0f);
Common.Sleep(ba,this,(int) (40));
this.state = 37;
return;

// Returns the selection to the base panel at the swinging panel's left and removes both helper
// panels, so the view tree matches its state before the swing.
case 28:
this.state = -1;
_lb.setTextColor(-7829368);
parent._slct.RemoveViewFromParent();
parent._mbase.AddView((View)(parent._slct.getObject()),_paneldanglese.getLeft(),(int) (0),parent._slct.getWidth(),parent._slct.getHeight());
_paneldanglese.RemoveViewFromParent();
_panelsupport.RemoveViewFromParent();
Common.ReturnFromResumableSub(this, Common.True);
return;

// Loop test for the first loop: states 29, 30 and 31 check the bound, advance _i and resume after
// Sleep. The other loops use the same pattern.
case 29:
this.state = 10;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 30:
this.state = 29;
_i = (int) (_i+0 + step1);
if (true) break;

case 31:
this.state = 30;
if (true) break;

case 32:
this.state = 19;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 12;
if (true) break;

case 33:
this.state = 32;
_i = (int) (_i+0 + step5);
if (true) break;

case 34:
this.state = 33;
if (true) break;

case 35:
this.state = 28;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 21;
if (true) break;

case 36:
this.state = 35;
_i = (int) (_i+0 + step8);
if (true) break;

case 37:
this.state = 36;
if (true) break;

            }
        }
    }
}
/**
 * _lbl is not used. Reads the designer BackGroundColor property, then anchors and lays out the bar
 * the same way _base_resize does.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_base)));
_backgroundcolor = _xui.PaintOrColorToColor(_props.Get((Object)("BackGroundColor")));
_mbase.SetLayoutAnimated((int) (0),(int) (0),(int) (_mbase.getParent().getHeight()-_panelheight),_mbase.getParent().getWidth(),_panelheight);
_invalidate();
return "";
}
/**
 * Renders the selection icon off-screen and returns a snapshot. The panel is
 * (_imageviewlsize+_bordersize) square: at density 1 it is 80x80, the top band is 30 high, white
 * balls 20 wide sit at x -10 and 70, y 20, and the round character label 60x60 sits at x 10.
 */
public B4XViewWrapper.B4XBitmapWrapper  _generatebitmapselected(String _char,int _color,B4XViewWrapper.B4XFont _font) throws Exception{
B4XViewWrapper _imagepanel = null;
B4XViewWrapper _toppanel = null;
B4XViewWrapper _charlabel = null;
B4XViewWrapper _leftball = null;
B4XViewWrapper _rightball = null;
_imagepanel = new B4XViewWrapper();
_imagepanel = _xui.CreatePanel(ba,"");
_toppanel = new B4XViewWrapper();
_toppanel = _xui.CreatePanel(ba,"");
_charlabel = new B4XViewWrapper();
_charlabel = _crealabel("",_char,_color,_font);
_leftball = new B4XViewWrapper();
_leftball = _creaball();
_rightball = new B4XViewWrapper();
_rightball = _creaball();
_imagepanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_imageviewlsize+_bordersize,_imageviewlsize+_bordersize);
// Upper half filled with the background color
_imagepanel.AddView((View)(_toppanel.getObject()),(int) (0),(int) (0),_imageviewlsize+_bordersize,(int) (_imageviewlsize/(double)2));
_toppanel.setColor(_backgroundcolor);
_imagepanel.AddView((View)(_leftball.getObject()),(int) (-_bordersize/(double)2),(int) ((_imageviewlsize-_bordersize)/(double)2),_bordersize,_bordersize);
_imagepanel.AddView((View)(_rightball.getObject()),(int) (_imageviewlsize+_bordersize/(double)2),(int) ((_imageviewlsize-_bordersize)/(double)2),_bordersize,_bordersize);
_charlabel.setTextSize(22f);
_imagepanel.AddView((View)(_charlabel.getObject()),(int) (_bordersize/(double)2),(int) (0),_imageviewlsize,_imageviewlsize);
// Fills the label white with a border a third of _bordersize in the bar color; the corner radius
// makes it a circle.
_charlabel.SetColorAndBorder(_xui.Color_White,(int) (_bordersize*0.33),_backgroundcolor,(int) (_imageviewlsize/(double)2));
return _imagepanel.Snapshot();
}
public int  _getposition() throws Exception{
return _positiones;
}
/**
 * innerInitialize runs _class_globals, so the event name, callback and list must be set after it.
 * The selection view is made here, before any layout, because _invalidate adds it.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_chrmenu.Initialize();
// Event name Slct sends taps on the selection to the empty _slct_click.
_slct = _creaimageview("Slct",_imageviewlsize,_imageviewlsize);
_secondpanel = _xui.CreatePanel(ba,"");
_secondpanel.setColor(_xui.Color_White);
return "";
}
/**
 * Rebuilds every child view. With 4 entries on a 400 px bar at density 1, slots are 100 wide with
 * centres 50, 150, 250 and 350; labels start at centre-20, and the selection starts at centre-40.
 * With no entries the floating-point division throws nothing, the loop does not run, and only the
 * background and strip are drawn.
 */
public String  _invalidate() throws Exception{
float _labelwidth = 0f;
int _x = 0;
int _top = 0;
int _i = 0;
B4XViewWrapper _label = null;
Map _m = null;
_labelwidth = (float) (_mbase.getWidth()/(double)_chrmenu.getSize());
// Horizontal center of the current slot
_x = (int) (_labelwidth/(double)2);
_top = (int) ((_imageviewlsize-_bordersize)/(double)2);
// Removes every child, including _slct, which is added back only when an entry matches
// _positiones.
_mbase.RemoveAllViews();
_mbase.setColor(_backgroundcolor);
// The white strip starts at (_imageviewlsize-_bordersize)/2, level with the selection balls, and
// runs to the bottom.
_mbase.AddView((View)(_secondpanel.getObject()),(int) (0),_top,(int) (_mbase.getWidth()),(int) (_panelheight-_top));
_secondpanel.setColor(_xui.Color_White);
_m = new Map();
{
final BA.IterableList group14 = _chrmenu;
final int groupLen14 = group14.getSize();
int index14 = 0;
for (; index14 < groupLen14;index14++){
_m = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group14.Get(index14))));
_label = _crealabel("Label",BA.ObjectToString(_m.Get((Object)("CharText"))),-7829368,(B4XViewWrapper.B4XFont)(_m.Get((Object)("Font"))));
// The tag is the entry index that Label_Click reads to find the clicked entry.
_label.setTag((Object)(_i));
_mbase.AddView((View)(_label.getObject()),(int) (_x-_labelsize/(double)2),_bordersize,_labelsize,_labelsize);
if (_i==_positiones) { 
// Only the selected entry gets a new selection bitmap with its character.
_slct.SetBitmap((android.graphics.Bitmap)(_generatebitmapselected(BA.ObjectToString(_m.Get((Object)("CharText"))),Common.Colors.Black,(B4XViewWrapper.B4XFont)(_m.Get((Object)("Font")))).getObject()));
_slct.RemoveViewFromParent();
_mbase.AddView((View)(_slct.getObject()),(int) (_x-(_imageviewlsize+_bordersize)/(double)2),(int) (0),_imageviewlsize+_bordersize,_imageviewlsize+_bordersize);
 }
_x = (int) (_x+_labelwidth);
_i = (int) (_i+1);
 }
}
return "";
}
/**
 * Event handler for entry labels; it starts the resumable sub and returns no wrapper because
 * nothing awaits it.
 */
public void  _label_click() throws Exception{
ResumableSub_Label_Click rsub = new ResumableSub_Label_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Label_Click extends BA.ResumableSub {
public ResumableSub_Label_Click(com.pelvania.altius.bottomenu parent) {
this.parent = parent;
}
com.pelvania.altius.bottomenu parent;
B4XViewWrapper _b4xl = null;
int _i = 0;
float _label_width = 0f;
int _left = 0;
Map _m = null;
boolean _bl = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_b4xl = new B4XViewWrapper();
_b4xl = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Common.Sender(ba))));
// The clicked label's tag is its index from _invalidate.
_i = (int) (BA.ObjectToNumber(_b4xl.getTag()));
_label_width = (float) (parent._mbase.getWidth()/(double)parent._chrmenu.getSize());
// Left of the selection so it centres on the slot: 4 entries on 400 px at density 1 with index 2
// gives 2.5*100-40 = 210.
_left = (int) (((_i+0.5)*_label_width)-(parent._imageviewlsize+parent._bordersize)/(double)2);
_m = new Map();
_m = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._chrmenu.Get(_i))));
// Stop any running animation before starting the new one
parent._run = Common.False;
// The 150 ms pause lets animations that check _run each frame see the cleared flag and finish.
Common.Sleep(ba,this,(int) (150));
this.state = 20;
return;

case 1:
this.state = 13;
// A later click in the pauses clears _run again; this run then skips the animations and only
// places the selection and raises the event.
if (parent._run) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Both transitions get duration 0 here; what that gives is noted on each transition.
if (parent._transitiontype==0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
Common.WaitFor("complete", ba, this, (Object)(parent._transitionanimated((int) (0),parent._generatebitmapselected(BA.ObjectToString(_m.Get((Object)("CharText"))),Common.Colors.Black,(B4XViewWrapper.B4XFont)(_m.Get((Object)("Font")))),parent._slct)));
this.state = 22;
return;

case 8:
this.state = 9;
Common.WaitFor("complete", ba, this, (Object)(parent._transitionanimated2((int) (0),parent._generatebitmapselected("",Common.Colors.Black,parent._xui.CreateDefaultBoldFont((float) (16))),parent._generatebitmapselected(BA.ObjectToString(_m.Get((Object)("CharText"))),Common.Colors.Black,(B4XViewWrapper.B4XFont)(_m.Get((Object)("Font")))),parent._slct)));
this.state = 23;
return;

case 9:
this.state = 12;
if (parent._run) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// The swing runs only if no newer click cleared _run during the transition.
Common.WaitFor("complete", ba, this, (Object)(parent._dangles(_b4xl)));
this.state = 24;
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 14;
parent._slct.RemoveViewFromParent();
// The selection is placed again because the swing re-parents it; this puts it back in the base
// panel at its final slot.
parent._mbase.AddView((View)(parent._slct.getObject()),_left,(int) (0),parent._bordersize+parent._imageviewlsize,parent._bordersize+parent._imageviewlsize);
if (true) break;

case 14:
this.state = 19;
// Raises the event only if the callback has <eventname>_Selected with one parameter; it passes
// _positiones, which a later click may already have changed.
if (parent._xui.SubExists(ba,parent._mcallback,parent._meventname+"_Selected",(int) (1))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 19;
Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"_Selected",(Object)(parent._positiones));
if (true) break;

case 19:
this.state = -1;
if (true) break;

case 20:
this.state = 1;
// Sets the flag again so the animations started below can run.
parent._run = Common.True;
parent._positiones = _i;
parent._slct.BringToFront();
// Shows a blank-character icon while the selection slides for 200 ms to the new slot.
parent._slct.SetBitmap((android.graphics.Bitmap)(parent._generatebitmapselected("",Common.Colors.Black,parent._xui.CreateDefaultBoldFont((float) (16))).getObject()));
parent._slct.SetLayoutAnimated((int) (200),_left,(int) (0),parent._bordersize+parent._imageviewlsize,parent._bordersize+parent._imageviewlsize);
Common.Sleep(ba,this,(int) (200));
this.state = 21;
return;

case 21:
this.state = 1;
if (true) break;

case 22:
this.state = 9;
// Each awaited animation returns True through complete; the value is kept but not tested.
_bl = (Boolean) result[0];
if (true) break;

case 23:
this.state = 9;
_bl = (Boolean) result[0];
if (true) break;

case 24:
this.state = 12;
_bl = (Boolean) result[0];
if (true) break;

            }
        }
    }
}
/**
 * Rotates a view in 3D around its centre; setCameraDistance scaled by density moves the virtual
 * camera back so the X rotation shows less perspective.
 */
public String  _rotate(B4XViewWrapper _view,float _degreesx,float _degreesy,float _degreesz) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_view.getObject())));
_jo.RunMethod("setCameraDistance",new Object[]{(Object)(Common.Density*1280f)});
_jo.RunMethod("setPivotX",new Object[]{(Object)((float) (_view.getWidth()/(double)2))});
_jo.RunMethod("setPivotY",new Object[]{(Object)((float) (_view.getHeight()/(double)2))});
_jo.RunMethod("setRotationX",new Object[]{(Object)(_degreesx)});
_jo.RunMethod("setRotationY",new Object[]{(Object)(_degreesy)});
_jo.RunMethod("setRotation",new Object[]{(Object)(_degreesz)});
return "";
}
/**
 * Takes effect on the next _invalidate; no layout happens here.
 */
public String  _setbackgroundcolor(int _clr) throws Exception{
_backgroundcolor = _xui.PaintOrColorToColor(_clr);
return "";
}
/**
 * Accepts any index below the entry count and lays out again with no animation and no Selected
 * event.
 */
public String  _setposition(int _position) throws Exception{
if (_position<_chrmenu.getSize()) { 
_positiones = _position;
_invalidate();
 }
return "";
}
/**
 * Replaces the entry at an existing index; an index at or past the entry count is ignored.
 */
public String  _setvalueat(int _position,String _text,B4XViewWrapper.B4XFont _font) throws Exception{
Map _m = null;
if (_position<_chrmenu.getSize()) { 
_m = new Map();
_m.Initialize();
_m.Put((Object)("CharText"),(Object)(_text));
_m.Put((Object)("Font"),(Object)(_font));
_chrmenu.Set(_position,(Object)(_m.getObject()));
_invalidate();
 }
return "";
}
/**
 * Starts the pixel-group animation and returns a wrapper for waiting on complete.
 */
public Common.ResumableSubWrapper  _transitionanimated(int _duration,B4XViewWrapper.B4XBitmapWrapper _bmp,B4XViewWrapper _imageview) throws Exception{
ResumableSub_TransitionAnimated rsub = new ResumableSub_TransitionAnimated(this,_duration,_bmp,_imageview);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Assembles the bitmap from pixel groups that fly in from scattered start points.
public static class ResumableSub_TransitionAnimated extends BA.ResumableSub {
public ResumableSub_TransitionAnimated(com.pelvania.altius.bottomenu parent,int _duration,B4XViewWrapper.B4XBitmapWrapper _bmp,B4XViewWrapper _imageview) {
this.parent = parent;
this._duration = _duration;
this._bmp = _bmp;
this._imageview = _imageview;
}
com.pelvania.altius.bottomenu parent;
int _duration;
B4XViewWrapper.B4XBitmapWrapper _bmp;
B4XViewWrapper _imageview;
bitmapcreator _source = null;
int _numberofsteps = 0;
int _steps = 0;
int _groupsize = 0;
int _w = 0;
int _h = 0;
_bcepixelgroup[][] _pgs = null;
bitmapcreator _target = null;
int _x = 0;
int _y = 0;
_bcepixelgroup _pg = null;
B4XCanvas.B4XRect _r = null;
int _i = 0;
int step13;
int limit13;
int step19;
int limit19;
int step26;
int limit26;
int step31;
int limit31;
int step32;
int limit32;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_source = parent._createbc(_bmp);
// One step per 20 ms of duration, e.g. 400 ms gives 20 steps; a duration below 20 gives 0 steps,
// no frames, and only the final bitmap.
_numberofsteps = (int) (_duration/(double)20);
_steps = _numberofsteps;
_groupsize = (int) (6);
// Grid size in whole 6-pixel blocks, leftover pixels dropped: an 80x80 logical bitmap gives 13x13
// groups and a 78x78 target.
_w = (int) (_bmp.getWidth()/(double)_bmp.getScale()/(double)_groupsize);
_h = (int) (_bmp.getHeight()/(double)_bmp.getScale()/(double)_groupsize);
_pgs = new _bcepixelgroup[_w][];
{
int d0 = _pgs.length;
int d1 = _h;
for (int i0 = 0;i0 < d0;i0++) {
_pgs[i0] = new _bcepixelgroup[d1];
for (int i1 = 0;i1 < d1;i1++) {
_pgs[i0][i1] = new _bcepixelgroup();
}
}
}
_target = new bitmapcreator();
_target._initialize(ba,(int) (_w*_groupsize),(int) (_h*_groupsize));
if (true) break;

case 1:
this.state = 24;
step13 = 1;
limit13 = (int) (_w-1);
_x = (int) (0) ;
this.state = 49;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 23;
step19 = 1;
limit19 = (int) (_h-1);
_y = (int) (0) ;
this.state = 51;
if (true) break;

case 6:
this.state = 7;
_pg = _pgs[_x][_y];
_pg.SrcX = (int) (_x*_groupsize);
_pg.SrcY = (int) (_y*_groupsize);
if (true) break;

case 7:
this.state = 22;
// Only groups in the central band start away from home: with 13 columns and rows, x is 5 to 8 and
// y is 3 to 6. All other groups start on their source spot, so their dx and dy are 0.
if (_x>(_w*0.33) && _x<(_w*0.66) && _y>(_h*0.2) && _y<(_h*0.5)) { 
this.state = 9;
}else {
this.state = 21;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// Rnd(0,4) gives 0 to 3, choosing the left, right, top or bottom line of the target's central half
// as the start point.
switch (BA.switchObjectToInt(Common.Rnd((int) (0),(int) (4)),(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
this.state = 12;
if (true) break;
}
case 1: {
this.state = 14;
if (true) break;
}
case 2: {
this.state = 16;
if (true) break;
}
case 3: {
this.state = 18;
if (true) break;
}
}
if (true) break;

case 12:
this.state = 19;
_pg.x = (float) (_target._mwidth*.25);
_pg.y = Common.Rnd((int) (_target._mheight*.25),(int) (_target._mheight*.75));
if (true) break;

case 14:
this.state = 19;
_pg.x = (float) (_target._mwidth*.75);
_pg.y = Common.Rnd((int) (_target._mheight*.25),(int) (_target._mheight*.75));
if (true) break;

case 16:
this.state = 19;
_pg.x = Common.Rnd((int) (_target._mwidth*.25),(int) (_target._mwidth*.75));
_pg.y = (float) (_target._mheight*.25);
if (true) break;

case 18:
this.state = 19;
_pg.x = Common.Rnd((int) (_target._mwidth*.25),(int) (_target._mwidth*.75));
_pg.y = (float) (_target._mheight*.75);
if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
_pg.x = (float) (_x*_groupsize);
_pg.y = (float) (_y*_groupsize);
if (true) break;

case 22:
this.state = 52;
// Per-step move so the group reaches its source spot after _steps steps: from x 19.5 to SrcX 36
// over 20 steps is 0.825 per step.
_pg.dx = (float) ((_pg.SrcX-_pg.x)/(double)_steps);
_pg.dy = (float) ((_pg.SrcY-_pg.y)/(double)_steps);
if (true) break;

case 23:
this.state = 50;
if (true) break;

case 24:
this.state = 25;
_r = new B4XCanvas.B4XRect();
_r.Initialize((float) (0),(float) (0),(float) (0),(float) (0));
if (true) break;

case 25:
this.state = 48;
step26 = 1;
limit26 = (int) (_steps-1);
_i = (int) (0) ;
this.state = 53;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (parent._run==Common.False) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
this.state = 48;
if (true) break;

case 33:
this.state = 34;
// Clears the whole target with color 0 before redrawing all groups at their new positions.
_target._fillrect(0,_target._targetrect);
if (true) break;

case 34:
this.state = 41;
step31 = 1;
limit31 = (int) (_w-1);
_x = (int) (0) ;
this.state = 55;
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 40;
step32 = 1;
limit32 = (int) (_h-1);
_y = (int) (0) ;
this.state = 57;
if (true) break;

case 39:
this.state = 58;
_pg = _pgs[_x][_y];
_pg.x = (float) (_pg.x+_pg.dx);
_pg.y = (float) (_pg.y+_pg.dy);
_r.setLeft((float) (_pg.SrcX));
_r.setRight((float) (_pg.SrcX+_groupsize));
_r.setTop((float) (_pg.SrcY));
_r.setBottom((float) (_pg.SrcY+_groupsize));
// Copies the group's source block to its current rounded position.
_target._drawbitmapcreator(_source,_r,(int) (_pg.x),(int) (_pg.y),Common.True);
if (true) break;

case 40:
this.state = 56;
if (true) break;

case 41:
this.state = 42;
_imageview.SetBitmap((android.graphics.Bitmap)(_target._getbitmap().getObject()));
if (true) break;

case 42:
this.state = 47;
// Waits 5 ms between frames on iOS and 16 ms elsewhere.
if (parent._xui.getIsB4i()) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
Common.Sleep(ba,this,(int) (5));
this.state = 59;
return;

case 46:
this.state = 47;
Common.Sleep(ba,this,(int) (16));
this.state = 60;
return;

case 47:
this.state = 54;
if (true) break;

case 48:
this.state = -1;
// Always ends on the exact source bitmap, even after a stop, then returns True.
_imageview.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
Common.ReturnFromResumableSub(this, Common.True);
return;

case 49:
this.state = 24;
if ((step13 > 0 && _x <= limit13) || (step13 < 0 && _x >= limit13)) this.state = 3;
if (true) break;

case 50:
this.state = 49;
_x = (int) (_x+0 + step13);
if (true) break;

case 51:
this.state = 23;
if ((step19 > 0 && _y <= limit19) || (step19 < 0 && _y >= limit19)) this.state = 6;
if (true) break;

case 52:
this.state = 51;
_y = (int) (_y+0 + step19);
if (true) break;

case 53:
this.state = 48;
if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 27;
if (true) break;

case 54:
this.state = 53;
_i = (int) (_i+0 + step26);
if (true) break;

case 55:
this.state = 41;
if ((step31 > 0 && _x <= limit31) || (step31 < 0 && _x >= limit31)) this.state = 36;
if (true) break;

case 56:
this.state = 55;
_x = (int) (_x+0 + step31);
if (true) break;

case 57:
this.state = 40;
if ((step32 > 0 && _y <= limit32) || (step32 < 0 && _y >= limit32)) this.state = 39;
if (true) break;

case 58:
this.state = 57;
_y = (int) (_y+0 + step32);
if (true) break;

case 59:
this.state = 47;
if (true) break;

case 60:
this.state = 47;
if (true) break;
}
        }
    }
}
/**
 * Starts the cross-fade and returns a wrapper for waiting on complete.
 */
public Common.ResumableSubWrapper  _transitionanimated2(int _duration,B4XViewWrapper.B4XBitmapWrapper _frombmp,B4XViewWrapper.B4XBitmapWrapper _tobmp,B4XViewWrapper _imageview) throws Exception{
ResumableSub_TransitionAnimated2 rsub = new ResumableSub_TransitionAnimated2(this,_duration,_frombmp,_tobmp,_imageview);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Cross-fades between two bitmaps by blending their pixels over time.
public static class ResumableSub_TransitionAnimated2 extends BA.ResumableSub {
public ResumableSub_TransitionAnimated2(com.pelvania.altius.bottomenu parent,int _duration,B4XViewWrapper.B4XBitmapWrapper _frombmp,B4XViewWrapper.B4XBitmapWrapper _tobmp,B4XViewWrapper _imageview) {
this.parent = parent;
this._duration = _duration;
this._frombmp = _frombmp;
this._tobmp = _tobmp;
this._imageview = _imageview;
}
com.pelvania.altius.bottomenu parent;
int _duration;
B4XViewWrapper.B4XBitmapWrapper _frombmp;
B4XViewWrapper.B4XBitmapWrapper _tobmp;
B4XViewWrapper _imageview;
bitmapcreator _frombc = null;
bitmapcreator _tobc = null;
bitmapcreator _target = null;
long _starttime = 0L;
long _endtime = 0L;
bitmapcreator._argbcolor _fromclr = null;
bitmapcreator._argbcolor _toclr = null;
float _progress = 0f;
int _x = 0;
int _y = 0;
int step20;
int limit20;
int step22;
int limit22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_frombc = parent._createbc(_frombmp);
_tobc = parent._createbc(_tobmp);
_target = new bitmapcreator();
// The target and both pixel loops use the from-bitmap's size, so the to-bitmap must be at least
// that large.
_target._initialize(ba,_frombc._mwidth,_frombc._mheight);
_starttime = DateTime.getNow();
_endtime = (long) (_starttime+_duration);
_fromclr = new bitmapcreator._argbcolor();
_toclr = new bitmapcreator._argbcolor();
if (true) break;

case 1:
this.state = 24;
// Frames run until the end time; with duration 0 the loop is skipped and the to-bitmap is set at
// once.
if (DateTime.getNow()<_endtime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent._run==Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Moving the end time to now makes this frame the last one.
_endtime = DateTime.getNow();
if (true) break;

case 9:
this.state = 10;
// Fraction of the duration elapsed: 150 ms into 300 is 0.5, so a channel going from 200 to 100 is
// drawn as 150.
_progress = (float) ((DateTime.getNow()-_starttime)/(double)_duration);
if (true) break;

case 10:
this.state = 17;
step20 = 1;
limit20 = (int) (_frombc._mwidth-1);
_x = (int) (0) ;
this.state = 25;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
step22 = 1;
limit22 = (int) (_frombc._mheight-1);
_y = (int) (0) ;
this.state = 27;
if (true) break;

case 15:
this.state = 28;
_frombc._getargb(_x,_y,_fromclr);
_tobc._getargb(_x,_y,_toclr);
// _toclr holds the blended result; this is correct because both colors are read again for every
// pixel.
_toclr.a = (int) (_fromclr.a+_progress*(_toclr.a-_fromclr.a));
_toclr.r = (int) (_fromclr.r+_progress*(_toclr.r-_fromclr.r));
_toclr.g = (int) (_fromclr.g+_progress*(_toclr.g-_fromclr.g));
_toclr.b = (int) (_fromclr.b+_progress*(_toclr.b-_fromclr.b));
_target._setargb(_x,_y,_toclr);
if (true) break;

case 16:
this.state = 26;
if (true) break;

case 17:
this.state = 18;
_imageview.SetBitmap((android.graphics.Bitmap)(_target._getbitmap().getObject()));
if (true) break;

case 18:
this.state = 23;
if (parent._xui.getIsB4i()) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
Common.Sleep(ba,this,(int) (5));
this.state = 29;
return;

case 22:
this.state = 23;
Common.Sleep(ba,this,(int) (16));
this.state = 30;
return;

case 23:
this.state = 1;
if (true) break;

case 24:
this.state = -1;
// Shows the exact to-bitmap at the end, including after a stop, then returns True.
_imageview.SetBitmap((android.graphics.Bitmap)(_tobmp.getObject()));
Common.ReturnFromResumableSub(this, Common.True);
return;

case 25:
this.state = 17;
if ((step20 > 0 && _x <= limit20) || (step20 < 0 && _x >= limit20)) this.state = 12;
if (true) break;

case 26:
this.state = 25;
_x = (int) (_x+0 + step20);
if (true) break;

case 27:
this.state = 16;
if ((step22 > 0 && _y <= limit22) || (step22 < 0 && _y >= limit22)) this.state = 15;
if (true) break;

case 28:
this.state = 27;
_y = (int) (_y+0 + step22);
if (true) break;

case 29:
this.state = 23;
if (true) break;

case 30:
this.state = 23;
if (true) break;
}
        }
    }
}
/**
 * Stores the sender for Common.Sender and always answers SubNotFound, so no sub is dispatched
 * directly here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty sub with the name and boolean parameter of the complete event that Label_Click waits for.
 */
public void  _complete(boolean _bl) throws Exception{
}
/**
 * Target for the selection view's Slct event name; taps on the selection do nothing.
 */
public String  _slct_click() throws Exception{
return "";
}
/**
 * Creates the runtime context once per instance and loads the static sub table once per class. It
 * then runs _class_globals, by reflection in shell mode and as an event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
    ba = new BA(_ba, this, htSubs, "com.pelvania.altius.bottomenu");
    if (htSubs == null) {
      ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
  }
  if (BA.isShellModeRuntimeCheck(ba))
    this.getClass().getMethod("_class_globals", com.pelvania.altius.bottomenu.class).invoke(this, new Object[] {null});
  else
    ba.raiseEvent2(null, true, "class_globals", false);
}

}
