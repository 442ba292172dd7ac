package android.ext;

import org.luaj.vm2.Varargs;

/** gg.diyToast(text, textColor, background): shows a toast in the given colours. */
final class Script$diyToast extends Script$ApiFunction {
    @Override
    String apiName() {
        return "diyToast";
    }

    @Override
    protected int maxArgs() {
        return 3;
    }

    @Override
    public Varargs runAndWait(Varargs args) {
        TaskDispatcher.post(new Script$diyToast$1(args.checkjstring(1), (int) args.optlong(2, -1L), (int) args.optlong(3, -12809254L)));
        return NIL;
    }
}
