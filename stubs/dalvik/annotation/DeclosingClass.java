/* Stand-in for an annotation that the compiler of the original build left on a class. */
package dalvik.annotation;

public @interface DeclosingClass { Class<?> value(); }
