/* Stand-in for the app's luaj fork: the frame of the Lua function that called the running Java
 * function, read from luaj-jse's debug call stack (package-private there, hence reflection). */
package luaj;

import java.lang.reflect.AccessibleObject;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.lib.DebugLib;

public final class CallFrame {
    public Prototype a;
    public String d;
    public int e;

    public static CallFrame caller(Globals globals) {
        try {
            Object stack = open(DebugLib.class.getDeclaredMethod("callstack")).invoke(globals.debuglib);
            Object frame = open(stack.getClass().getDeclaredMethod("getCallFrame", int.class)).invoke(stack, 1);
            if (frame == null) {
                return null;
            }
            CallFrame f = new CallFrame();
            Object function = open(frame.getClass().getDeclaredField("f")).get(frame);
            if (function instanceof org.luaj.vm2.LuaClosure) {
                f.a = new Prototype(((org.luaj.vm2.LuaClosure) function).p);
            } else {
                f.d = ((LuaFunction) function).name();
            }
            f.e = open(frame.getClass().getDeclaredField("pc")).getInt(frame);
            return f;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static <T extends AccessibleObject> T open(T member) {
        member.setAccessible(true);
        return member;
    }
}
