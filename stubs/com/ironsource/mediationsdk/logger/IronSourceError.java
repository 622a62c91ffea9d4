// Stand-in for the IronSource SDK's error (see IronSource).
package com.ironsource.mediationsdk.logger;

/**
 * Has no getErrorCode or getErrorMessage, unlike IronSource's error.
 */
public class IronSourceError {
}
