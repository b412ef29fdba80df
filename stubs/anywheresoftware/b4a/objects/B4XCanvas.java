// Stand-in for the B4A runtime's B4XCanvas: only its rectangle is used here.
package anywheresoftware.b4a.objects;

public class B4XCanvas {
	public static class B4XRect {
		public float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public void setLeft(float left) {
			this.left = left;
		}

		public void setTop(float top) {
			this.top = top;
		}

		public void setRight(float right) {
			this.right = right;
		}

		public void setBottom(float bottom) {
			this.bottom = bottom;
		}
	}
}
