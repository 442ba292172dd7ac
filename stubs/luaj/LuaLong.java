/* Stand-in for the app's luaj fork: makes a luaj-jse number of a long. */
package luaj;

public final class LuaLong {
    public static LuaValue b(long n) { return LuaValue.d(n); }
}
