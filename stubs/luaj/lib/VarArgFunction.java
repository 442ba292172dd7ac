/* Stand-in for the app's luaj fork: a luaj-jse function whose calls come to a_(). */
package luaj.lib;

import luaj.LuaValue;
import luaj.Varargs;

public class VarArgFunction extends LuaValue {
    public VarArgFunction() {
        super(null);
        real = new org.luaj.vm2.lib.VarArgFunction() {
            @Override
            public org.luaj.vm2.Varargs invoke(org.luaj.vm2.Varargs args) {
                Varargs result = a_(Varargs.of(args));
                return result == null ? NONE : result.real();
            }
        };
    }

    @Override
    public Varargs a_(Varargs args) {
        return u;
    }
}
