package com.sollelix.sollelix.billing;

/**
 * The outcome of a billing operation: the response code (0 for success; Google Play's codes are
 * positive, the helper's own are negative) and a message for the log.
 */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		// The code is appended, e.g. "Success" with 0 gives "Success (response: 0)".
		this.message = message + " (response: " + response + ")";
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Only 0 is success; every negative helper code and positive Play code is failure.
	 */
	public boolean isSuccess() {
		return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
