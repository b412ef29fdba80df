// Stand-in for the BitmapCreator library: a picture held as ARGB pixels in memory.
package b4a.example;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator {
	public int _mwidth;
	public int _mheight;
	public B4XCanvas.B4XRect _targetrect;
	private int[] pixels;

	public static class _argbcolor {
		public int a, r, g, b;
	}

	public String _initialize(BA ba, int width, int height) {
		_mwidth = width;
		_mheight = height;
		pixels = new int[width * height];
		_targetrect = new B4XCanvas.B4XRect();
		_targetrect.Initialize(0, 0, width, height);
		return "";
	}

	/** Takes the bitmap's pixels, scaled to this creator's size. */
	public String _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper bitmap) {
		Bitmap.createScaledBitmap(bitmap.getObject(), _mwidth, _mheight, true).getPixels(pixels, 0, _mwidth, 0, 0, _mwidth, _mheight);
		return "";
	}

	public String _fillrect(int color, B4XCanvas.B4XRect rect) {
		for (int y = Math.max(0, (int) rect.top); y < Math.min(_mheight, (int) rect.bottom); y++)
			for (int x = Math.max(0, (int) rect.left); x < Math.min(_mwidth, (int) rect.right); x++)
				pixels[y * _mwidth + x] = color;
		return "";
	}

	/**
	 * Draws the source's rectangle with its top left at x, y; what falls outside is left out. Unless
	 * skipBlending is set, source pixels are laid over these by their alpha.
	 */
	public String _drawbitmapcreator(bitmapcreator source, B4XCanvas.B4XRect sourceRect, int x, int y, boolean skipBlending) {
		for (int sy = (int) sourceRect.top; sy < (int) sourceRect.bottom; sy++)
			for (int sx = (int) sourceRect.left; sx < (int) sourceRect.right; sx++) {
				int tx = x + sx - (int) sourceRect.left, ty = y + sy - (int) sourceRect.top;
				if (tx < 0 || ty < 0 || tx >= _mwidth || ty >= _mheight || sx < 0 || sy < 0 || sx >= source._mwidth || sy >= source._mheight)
					continue;
				int s = source.pixels[sy * source._mwidth + sx], d = pixels[ty * _mwidth + tx], a = s >>> 24, blended = 0;
				for (int shift = 0; shift < 32; shift += 8)
					blended |= (((shift == 24 ? 255 : s >>> shift & 255) * a + (d >>> shift & 255) * (255 - a)) / 255) << shift;
				pixels[ty * _mwidth + tx] = skipBlending ? s : blended;
			}
		return "";
	}

	public _argbcolor _getargb(int x, int y, _argbcolor color) {
		int p = pixels[y * _mwidth + x];
		color.a = p >>> 24;
		color.r = p >> 16 & 255;
		color.g = p >> 8 & 255;
		color.b = p & 255;
		return color;
	}

	public String _setargb(int x, int y, _argbcolor color) {
		pixels[y * _mwidth + x] = color.a << 24 | color.r << 16 | color.g << 8 | color.b;
		return "";
	}

	public B4XViewWrapper.B4XBitmapWrapper _getbitmap() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
				Bitmap.createBitmap(pixels, _mwidth, _mheight, Bitmap.Config.ARGB_8888));
	}
}
