// Stand-in for the B4A runtime's B4AClass: a class module holds its BA in ba.
package anywheresoftware.b4a;

public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
