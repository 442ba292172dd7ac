/* Stand-in for the string obfuscator's decoder: the hidden strings stay as they are. */
package obfuse;

public final class NPStringFog {
    public static String decode(String s) {
        return s;
    }
}
