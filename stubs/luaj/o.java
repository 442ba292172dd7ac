/* Stand-in for the app's luaj fork: luaj-jse's LuaError. */
package luaj;

public class o extends org.luaj.vm2.LuaError {
    public o(String message) {
        super(message);
    }

    public o(Throwable cause) {
        super(cause);
    }
}
