/*
 * Checked exception that RTLSRecordDecoder.decode throws on an unrecognized content-type byte.
 */
package olympus.rtls.common;

public class UnexpectedRecordException extends Exception {
}
