/*
 * Tracks one outgoing message while it waits for acknowledgement, pairing it with a scheduled
 * timeout and an optional future for the caller. markSuccessful sets ACKED and completes the
 * future with the message. markFailed sets an ERROR receipt, marks the message FAILED and fails
 * the future with the reason. cancel stops the timer and fails the future without changing the
 * retry state. Each path completes the future only if it is not already done, so the first outcome
 * wins. Equality and hashing use only the wrapped OutgoingMessage and ignore the futures.
 */
package to.go.evtavia;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ScheduledFuture;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.SendingAttribute;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

public class UnsentMessage {

  private final OutgoingMessage _message;
  private final ScheduledFuture<?> _timeoutFuture;

  private final SettableFuture<OutgoingMessage> _responseFuture;


  UnsentMessage(
      OutgoingMessage message,
      ScheduledFuture<?> timeoutFuture,
      SettableFuture<OutgoingMessage> responseFuture) {
    _message = message;
    _timeoutFuture = timeoutFuture;
    _responseFuture = responseFuture;
  }

  void markSuccessful() {
    getSendingAttribute().setRetryState(SendingAttribute.RetryState.ACKED);
    cancelTimeoutFuture();
    setResponseFuture();
  }

  private void setResponseFuture()  {
    if (_responseFuture != null && !_responseFuture.isDone()) {
      _responseFuture.set(_message);
    }
  }

  void markFailed(String failureReason) {
    cancelTimeoutFuture();
    getMessage().updateReceipt(ReceiptType.ERROR);
    getSendingAttribute().setRetryState(SendingAttribute.RetryState.FAILED);
    cancelResponseFuture(failureReason);
  }

  private void cancelResponseFuture(String reason) {
    if (_responseFuture != null && !_responseFuture.isDone()) {
      // The reason becomes the message of a plain Throwable, which callers see as the failure
      // cause.
      _responseFuture.setException(new Throwable(reason));
    }
  }

  public void cancel() {
    cancelTimeoutFuture();
    cancelResponseFuture("Message cancelled");
  }


  private void cancelTimeoutFuture() {
    if (_timeoutFuture != null && !_timeoutFuture.isDone()) {
      // Not interrupted: the timer cancels itself when it expires the message, and an interrupt
      // there fails the history lookup that marks the message failed.
      _timeoutFuture.cancel(false);
    }
  }

  SendingAttribute getSendingAttribute() {
    return getMessage().getSendingAttribute();
  }

  public SettableFuture<OutgoingMessage> getResponseFuture() {
    return _responseFuture;
  }

  OutgoingMessage getOutgoingMessage() {
    return _message;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UnsentMessage)) return false;

    UnsentMessage that = (UnsentMessage) o;

    if (!_message.equals(that.getOutgoingMessage())) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return _message.hashCode();
  }

  /**
   * Changes only the retry state; the timer and the caller's future stay pending.
   */
  void keepTrying() {
    getSendingAttribute().setRetryState(SendingAttribute.RetryState.KEEP_TRYING);
  }

  boolean isRetryNeeded() {
    return getSendingAttribute().isRetryNeeded();
  }

  SendingAttribute.RetryState getRetryState() {
    return getSendingAttribute().getRetryState();
  }

  public String getCid() {
    return getMessage().getMessageId().getCid();
  }

  public Message getMessage() {
    return _message.getMessage();
  }

}
