/*
 * Stores an integer ranges value from Lua into the RANGES config entry and saves the config,
 * returning nil. writeArg renders an integer argument 1 against the ranges flags.
 */
package android.ext;

import java.io.IOException;
import java.io.Writer;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$setRanges
  extends Script$ApiFunction
{
  final Script script;

  Script$setRanges(Script script)
  {
    super();
    this.script = script;
  }

  @Override
  String apiName()
  {
    return NPStringFog.decode("");
  }

  @Override
  protected int maxArgs()
  {
    return 1;
  }

  @Override
  protected boolean writeArg(Writer writer, int index, LuaValue value) throws IOException
  {
    switch (index) {
    case 1:
      if (value.isint()) {
        return writeFlags(writer, this.script.consts.ranges, value);
      }
      break;
    }
    return super.writeArg(writer, index, value);
  }

  @Override
  public Varargs doInvoke(Varargs args)
  {
    // checkint raises a Lua error for a missing or non-integer argument, so the config stays
    // untouched.
    int ranges = args.checkint(1);
    Config.get(Config.RANGES).value = ranges;
    // Saving right after the assignment means the new value persists beyond this script.
    Config.save();
    return LuaValue.NIL;
  }
}
