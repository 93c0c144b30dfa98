/*
 * Decoder exception with a message and an optional cause, both passed straight to
 * DecoderException.
 */
package exception;

import com.google.android.exoplayer2.decoder.DecoderException;

public final class AztecException extends DecoderException {

  public AztecException(String message) {
    super(message);
  }

  public AztecException(String message, Throwable cause) {
    super(message, cause);
  }
}
