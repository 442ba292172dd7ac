/* Stand-in for the app's luaj fork: a real luaj-jse closure and its prototype. */
package luaj;

public final class LuaClosure extends LuaValue {
    public final Prototype a;

    LuaClosure(org.luaj.vm2.LuaClosure real) {
        super(real);
        a = new Prototype(real.p);
    }
}
