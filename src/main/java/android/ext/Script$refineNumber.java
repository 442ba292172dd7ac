package android.ext;

/** gg.refineNumber: searchNumber among the results that there are. */
final class Script$refineNumber extends Script$searchNumber {
    Script$refineNumber(Script script) {
        super(script);
    }
}
