// Stand-in for the B4A runtime's cross-platform view, B4XViewWrapper, with XUI, B4XFont and B4XBitmapWrapper.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

import java.lang.reflect.Method;

public class B4XViewWrapper extends TextViewWrapper<View> {
	public B4XViewWrapper getParent() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), getObject().getParent());
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(color);
		background.setStroke(borderWidth, borderColor);
		background.setCornerRadius(cornerRadius);
		getObject().setBackground(background);
	}

	public void setFont(B4XFont font) {
		setTypeface(font.typeface);
		setTextSize(font.size);
	}

	/** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		setGravity((vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL)
				| (horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
	}

	public void SetBitmap(Bitmap bitmap) {
		((ImageView) getObject()).setImageBitmap(bitmap);
	}

	/** Draws the view, laid out at its set size, into a new bitmap. */
	public B4XBitmapWrapper Snapshot() {
		View v = getObject();
		v.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
		v.layout(0, 0, getWidth(), getHeight());
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), bitmap);
	}

	public static class XUI {
		public static final int Color_White = Colors.White;
		public static final int Color_Black = Colors.Black;

		public int PaintOrColorToColor(Object color) {
			return ((Number) color).intValue();
		}

		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper panel = new PanelWrapper();
			panel.Initialize(ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject());
		}

		public B4XFont CreateDefaultBoldFont(float size) {
			return new B4XFont(Typeface.DEFAULT_BOLD, size);
		}

		public boolean getIsB4i() {
			return false;
		}

		/** Whether component has the sub, taking that many parameters. */
		public boolean SubExists(BA ba, Object component, String sub, int numberOfParameters) {
			Method m = BA.findSub(component, sub);
			// Here the parameter count must match exactly, whereas B4A ignores it and uses it only
			// on B4i.
			return m != null && m.getParameterCount() == numberOfParameters;
		}
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		/** Device pixels per logical pixel. */
		public float getScale() {
			return getObject().getDensity() / 160f;
		}
	}
}
