package android.ext;

import luaj.CallFrame;

import org.luaj.vm2.Varargs;

/** A gg function that reads the frame of the Lua function that called it. */
abstract class Script$DebugFunction extends Script$ApiFunction {
    CallFrame frame;

    @Override
    public Varargs invoke(Varargs args) {
        frame = CallFrame.caller(Script.instanceGlobals);
        return super.invoke(args);
    }
}
