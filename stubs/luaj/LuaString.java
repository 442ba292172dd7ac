/* Stand-in for the app's luaj fork: a real luaj-jse string, each call handed on to it. */
package luaj;

public class LuaString extends LuaValue {
    public final int d;

    LuaString(org.luaj.vm2.LuaString real) {
        super(real);
        d = real.length();
    }

    public static LuaString c(String s) { return new LuaString(org.luaj.vm2.LuaString.valueOf(s)); }
    public void a(int from, byte[] to, int offset, int length) { ((org.luaj.vm2.LuaString) real).copyInto(from, to, offset, length); }
    public String d_() { return y(); }
}
