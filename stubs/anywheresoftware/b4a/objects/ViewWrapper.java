// Stand-in for the B4A runtime's view wrappers: each wraps a real Android view, placed at absolute
// positions as in an AbsoluteLayout. SetLayoutAnimated moves a placed view over its duration; the other
// Animated setters apply their end state at once.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Wraps view and joins its events to the BA's subs: click to eventName_click, touch to eventName_touch. */
	protected void innerInitialize(BA ba, String eventName, T view) {
		setObject(view);
		String e = eventName.toLowerCase(Locale.ROOT);
		// Only click and touch subs are looked up: B4A's views also raise eventName_longclick,
		// which this stub never joins.
		if (ba.htSubs.containsKey(e + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent2(v, false, e + "_click", false));
		if (ba.htSubs.containsKey(e + "_touch"))
			view.setOnTouchListener((v, event) -> {
				ba.raiseEvent2(v, false, e + "_touch", false, event.getAction(), event.getX(), event.getY());
				return true;
			});
	}

	/** The place last set by AddView or SetLayoutAnimated, or null for a view placed by neither. */
	private AbsoluteLayout.LayoutParams place() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof AbsoluteLayout.LayoutParams ? (AbsoluteLayout.LayoutParams) lp : null;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public ConcreteViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public void RemoveViewFromParent() {
		if (getObject().getParent() != null)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		View view = getObject();
		if (duration <= 0 || place() == null) {
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
			return;
		}
		int l0 = getLeft(), t0 = getTop(), w0 = getWidth(), h0 = getHeight();
		ValueAnimator move = ValueAnimator.ofFloat(0, 1).setDuration(duration);
		move.addUpdateListener(a -> {
			float f = a.getAnimatedFraction();
			view.setLayoutParams(new AbsoluteLayout.LayoutParams(Math.round(w0 + f * (width - w0)),
					Math.round(h0 + f * (height - h0)), Math.round(l0 + f * (left - l0)), Math.round(t0 + f * (top - t0))));
		});
		move.start();
	}

	public int getLeft() {
		return place() != null ? place().x : getObject().getLeft();
	}

	public int getTop() {
		return place() != null ? place().y : getObject().getTop();
	}

	public int getWidth() {
		return place() != null ? place().width : getObject().getWidth();
	}

	public int getHeight() {
		return place() != null ? place().height : getObject().getHeight();
	}

	public void setLeft(int left) {
		SetLayoutAnimated(0, left, getTop(), getWidth(), getHeight());
	}

	public void setWidth(int width) {
		SetLayoutAnimated(0, getLeft(), getTop(), width, getHeight());
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	/** A toast's view may be missing: then there is nothing to set. */
	public void setBackground(Drawable background) {
		if (getObject() != null)
			getObject().setBackground(background);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}

	public void SetElevationAnimated(int duration, float elevation) {
		getObject().setElevation(elevation);
	}
}
