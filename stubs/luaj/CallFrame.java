/* Stand-in for the app's luaj fork: the frame of the Lua function that called the running Java
 * function, read from luaj-jse's debug call stack (package-private there, hence reflection). */
package luaj;

import java.lang.reflect.AccessibleObject;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaClosure;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.Prototype;
import org.luaj.vm2.lib.DebugLib;

public final class CallFrame {
    /** The calling function's prototype, or null when it is not a Lua function. */
    public Prototype p;
    /** The calling function's name when it is not a Lua function. */
    public String name;
    public int pc;

    public static CallFrame caller(Globals globals) {
        try {
            Object stack = open(DebugLib.class.getDeclaredMethod("callstack")).invoke(globals.debuglib);
            Object frame = open(stack.getClass().getDeclaredMethod("getCallFrame", int.class)).invoke(stack, 1);
            if (frame == null) {
                return null;
            }
            CallFrame f = new CallFrame();
            Object function = open(frame.getClass().getDeclaredField("f")).get(frame);
            if (function instanceof LuaClosure) {
                f.p = ((LuaClosure) function).p;
            } else {
                f.name = ((LuaFunction) function).name();
            }
            f.pc = open(frame.getClass().getDeclaredField("pc")).getInt(frame);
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
