package android.ext;

import luaj.Varargs;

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
        TaskDispatcher.post(new Script$diyToast$1(args.r(1), (int) args.a(2, -1L), (int) args.a(3, -12809254L)));
        return u;
    }
}
