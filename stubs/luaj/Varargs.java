/* Stand-in for the app's luaj fork: holds real luaj-jse values and hands each call on to them. */
package luaj;

public class Varargs {
    protected org.luaj.vm2.Varargs real;

    protected Varargs(org.luaj.vm2.Varargs real) {
        this.real = real;
    }

    public static Varargs of(org.luaj.vm2.Varargs v) {
        return v instanceof org.luaj.vm2.LuaValue && v != org.luaj.vm2.LuaValue.NONE ? LuaValue.of((org.luaj.vm2.LuaValue) v) : new Varargs(v);
    }

    public org.luaj.vm2.Varargs real() { return real; }
    public int narg() { return real.narg(); }
    public String r(int i) { return real.checkjstring(i); }
    public int o(int i) { return real.checkint(i); }
    public long p(int i) { return real.checklong(i); }
    public double m(int i) { return real.checkdouble(i); }
    public boolean k(int i) { return real.checkboolean(i); }
    public LuaString s(int i) { return (LuaString) LuaValue.of(real.checkstring(i)); }
    public LuaTable t(int i) { return (LuaTable) LuaValue.of(real.checktable(i)); }
    public LuaClosure l(int i) { return (LuaClosure) LuaValue.of(real.checkclosure(i)); }
    public String y(int i) { return real.tojstring(i); }
    public LuaValue c(int i) { return LuaValue.of(real.arg(i)); }
    public int d(int i, int def) { return real.optint(i, def); }
    public long a(int i, long def) { return real.optlong(i, def); }
    public boolean a(int i, boolean def) { return real.optboolean(i, def); }
    public LuaTable a(int i, LuaTable def) { return real.isnil(i) ? def : t(i); }
    public String c(int i, String def) { return real.optjstring(i, def); }
    public Varargs v(int i) { return of(real.subargs(i)); }
    public Varargs e_(int i) { return v(i); }
}
