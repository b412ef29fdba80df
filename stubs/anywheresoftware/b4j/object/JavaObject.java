// Stand-in for the JavaObject library: calls a public method by name through reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Wraps the class itself: RunMethod then calls its static methods. */
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	/**
	 * Calls the public method whose parameters take the arguments: boxed numbers go to primitives and a
	 * String to an enum. Null arguments mean none.
	 */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Object[] given = args == null ? new Object[0] : args;
		for (Method m : (target instanceof Class ? (Class<?>) target : target.getClass()).getMethods()) {
			Object[] converted = m.getName().equals(name) && m.getParameterCount() == given.length
					? convert(m.getParameterTypes(), given) : null;
			if (converted != null)
				return m.invoke(target instanceof Class ? null : target, converted);
		}
		throw new NoSuchMethodException(name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(name, args));
	}

	/** The arguments as the parameter types take them, or null where one doesn't fit. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] converted = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = types[i];
			Object a = args[i];
			if (type.isEnum() && a instanceof String)
				a = Enum.valueOf((Class) type, (String) a);
			else if (a instanceof Number && type == int.class)
				a = ((Number) a).intValue();
			else if (a instanceof Number && type == float.class)
				a = ((Number) a).floatValue();
			else if (a instanceof Number && type == long.class)
				a = ((Number) a).longValue();
			else if (a instanceof Number && type == double.class)
				a = ((Number) a).doubleValue();
			if (a == null ? type.isPrimitive() : !MethodType.methodType(type).wrap().returnType().isInstance(a))
				return null;
			converted[i] = a;
		}
		return converted;
	}
}
