package android.ext;

import dalvik.annotation.DeclosingClass;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

@DeclosingClass(Script.class)
final class Script$isVPN extends Script$ApiFunction {
    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        return LuaValue.valueOf(isVPNUsed());
    }

    public static boolean isVPNUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList == null) {
                return false;
            }
            for (NetworkInterface intf : Collections.list(niList)) {
                if (intf.isUp() && intf.getInterfaceAddresses().size() != 0 && (NPStringFog.decode("").equals(intf.getName()) || NPStringFog.decode("").equals(intf.getName()))) {
                    return true;
                }
            }
            return false;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected int maxArgs() {
        return 0;
    }
}
