/* Stand-in for the app's luaj fork: a real luaj-jse prototype, with its source and line info. */
package luaj;

public final class Prototype {
    final org.luaj.vm2.Prototype real;
    public final LuaString w;
    public final int[] t;

    Prototype(org.luaj.vm2.Prototype real) {
        this.real = real;
        w = real.source == null ? null : new LuaString(real.source);
        t = real.lineinfo;
    }
}
