package android.ext;

import obfuse.NPStringFog;

import org.luaj.vm2.Varargs;

final class Script$hideUiButton extends Script$ApiFunction {
    final Script script;

    Script$hideUiButton(Script script) {
        super();
        this.script = script;
    }

    @Override
    String apiName() {
        return NPStringFog.decode("");
    }

    @Override
    public Varargs doInvoke(Varargs args) {
        MainService.instance.showUiButton(false);
        return NIL;
    }

    @Override
    protected int maxArgs() {
        return 0;
    }
}
