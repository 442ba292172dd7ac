/* Stand-in for the app's luaj fork: a real luaj-jse value, each call handed on to it. */
package luaj;

public class LuaValue extends Varargs {
    public static final LuaValue u = new LuaValue(org.luaj.vm2.LuaValue.NIL);
    public static final LuaBoolean v = new LuaBoolean(org.luaj.vm2.LuaValue.TRUE);
    public static final LuaBoolean w = new LuaBoolean(org.luaj.vm2.LuaValue.FALSE);

    protected LuaValue(org.luaj.vm2.LuaValue real) {
        super(real);
    }

    public static LuaValue of(org.luaj.vm2.LuaValue x) {
        if (x.isnil()) {
            return u;
        } else if (x instanceof org.luaj.vm2.LuaTable) {
            return new LuaTable((org.luaj.vm2.LuaTable) x);
        } else if (x instanceof org.luaj.vm2.LuaString) {
            return new LuaString((org.luaj.vm2.LuaString) x);
        } else if (x.isboolean()) {
            return b(x.toboolean());
        }
        return x instanceof org.luaj.vm2.LuaClosure ? new LuaClosure((org.luaj.vm2.LuaClosure) x) : new LuaValue(x);
    }

    public org.luaj.vm2.LuaValue real() { return (org.luaj.vm2.LuaValue) real; }
    public static LuaString m(String s) { return LuaString.c(s); }
    public static LuaString l(String s) { return LuaString.c(s); }
    public static LuaValue d(long n) { return of(org.luaj.vm2.LuaInteger.valueOf(n)); }
    public static LuaValue c(double n) { return of(org.luaj.vm2.LuaValue.valueOf(n)); }
    public static LuaValue valueOf(int n) { return of(org.luaj.vm2.LuaValue.valueOf(n)); }
    public static LuaBoolean b(boolean b) { return b ? v : w; }
    public static Varargs b(LuaValue first, Varargs rest) { return of(org.luaj.vm2.LuaValue.varargsOf(first.real(), rest.real)); }
    public boolean h_() { return real().isint(); }
    public boolean E() { return real().isnumber(); }
    public boolean N() { return real().istable(); }
    public LuaTable O() { return (LuaTable) of(real().checktable()); }
    public LuaValue C() { return of(real().checkfunction()); }
    public String y() { return real().tojstring(); }
    public int v() { return real().toint(); }
    public long w() { return real().tolong(); }
    public long q() { return real().checklong(); }
    public String i() { return real().typename(); }
    public Varargs a_(Varargs args) { return of(real().invoke(args.real)); }
    public Varargs a_() { return of(real().invoke()); }
    public LuaValue j(String key) { return of(real().get(key)); }
    public LuaValue k(String key) { return j(key); }
    public LuaValue d(int key) { return of(real().get(key)); }
    public LuaValue c_(int key) { return d(key); }

    @Override
    public String toString() {
        return y();
    }
}
