// Stand-in for the B4A runtime's text members of views: sizes are in sp, as B4A gives them.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class TextViewWrapper<T extends View> extends ViewWrapper<T> {
	private TextView text() {
		return (TextView) getObject();
	}

	public void setText(CharSequence text) {
		text().setText(text);
	}

	public String getText() {
		return text().getText().toString();
	}

	public void setTextColor(int color) {
		text().setTextColor(color);
	}

	public void setGravity(int gravity) {
		text().setGravity(gravity);
	}

	public void setTypeface(Typeface typeface) {
		text().setTypeface(typeface);
	}

	public Typeface getTypeface() {
		return text().getTypeface();
	}

	public void setTextSize(float size) {
		text().setTextSize(size);
	}

	public float getTextSize() {
		return text().getTextSize() / text().getResources().getDisplayMetrics().scaledDensity;
	}
}
