package booster.game.strange.iap.util;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an associated
 * IabResult (an error).
 * To verify which error occurred, use {@link #getResult()}.
 */
public class IabException extends Exception {
    /**
     * Set only by the constructors; getResult() exposes it so callers can check which error
     * occurred.
     */
    IabResult mResult;

    /**
     * Constructor
     *
     * @param result The result (error) from the in-app billing operation.
     */
    public IabException(IabResult result) {
        // Delegates with no cause, so getCause() returns null.
        this(result, null);
    }

    /**
     * Constructor
     *
     * @param response The response code from the in-app billing operation.
     * @param message The message to use.
     */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    /**
     * The exception message comes from the result, so result must not be null; cause may be null.
     */
    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        mResult = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /**
     * @return The result (error) of the failed operation.
     */
    public IabResult getResult() {
        return mResult;
    }
}
