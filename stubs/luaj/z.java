/* Stand-in for the app's luaj fork: walks a real luaj-jse table with next(). */
package luaj;

public final class z {
    private final org.luaj.vm2.LuaTable table;
    private org.luaj.vm2.LuaValue key = org.luaj.vm2.LuaValue.NIL;
    private org.luaj.vm2.LuaValue value;

    z(org.luaj.vm2.LuaTable table) {
        this.table = table;
    }

    public boolean a() {
        org.luaj.vm2.Varargs next = table.next(key);
        key = next.arg1();
        value = next.arg(2);
        return !key.isnil();
    }

    public int b() { return key.isinttype() && key.toint() > 0 ? key.toint() : 0; }
    public LuaValue c() { return LuaValue.of(key); }
    public LuaValue d() { return LuaValue.of(value); }
}
