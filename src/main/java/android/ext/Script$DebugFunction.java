package android.ext;

import luaj.CallFrame;
import luaj.Varargs;

import org.luaj.vm2.Globals;

/** A gg function that reads the frame of the Lua function that called it. */
abstract class Script$DebugFunction extends Script$ApiFunction {
    CallFrame frame;

    @Override
    public Varargs a_(Varargs args) {
        frame = CallFrame.caller((Globals) Script.instanceGlobals.real());
        return super.a_(args);
    }
}
