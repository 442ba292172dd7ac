/* Stand-in for the app's luaj fork: a real luaj-jse boolean. */
package luaj;

public final class LuaBoolean extends LuaValue {
    LuaBoolean(org.luaj.vm2.LuaValue real) {
        super(real);
    }
}
