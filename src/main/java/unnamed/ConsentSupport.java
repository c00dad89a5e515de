/*
 * Holds only the shared log tag constant for consent code.
 */
package unnamed;

/**
 * The app's consent adapter (ConsentChecker); TAG is its log tag.
 */
public interface ConsentSupport {

    String TAG = "Consent";
}
