package android.ext;

/** gg.refineAddress: searchAddress among the results that there are. */
final class Script$refineAddress extends Script$searchAddress {
    Script$refineAddress(Script script) {
        super(script);
    }
}
