/* Stand-in for the app's luaj fork: a real luaj-jse table, each call handed on to it. */
package luaj;

public class LuaTable extends LuaValue {
    public LuaTable() {
        this(new org.luaj.vm2.LuaTable());
    }

    public LuaTable(int narray, int nhash) {
        this(new org.luaj.vm2.LuaTable(narray, nhash));
    }

    LuaTable(org.luaj.vm2.LuaTable real) {
        super(real);
    }

    @Override
    public org.luaj.vm2.LuaTable real() { return (org.luaj.vm2.LuaTable) real; }
    public void b(int key, LuaValue value) { real().set(key, value.real()); }
    public void a(int key, LuaValue value) { b(key, value); }
    public void c(LuaValue key, LuaValue value) { real().set(key.real(), value.real()); }
    public void c(String key, String value) { real().set(key, value); }
    public void b(String key, LuaValue value) { real().set(key, value.real()); }
    public void b(String key, long value) { real().set(key, d(value).real()); }
    public void d(String key, String value) { real().set(key, value); }
    public void d(String key, int value) { real().set(key, value); }
    public void a(int narray, int nhash) { real().presize(narray, nhash); }
    public void d_(int narray) { real().presize(narray); }
    public int P() { return real().length(); }
    public int X() { return real().keyCount() - P(); }
    public int o_() { return X(); }
    public z S() { return new z(real()); }
}
