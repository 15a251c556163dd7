/*
 * Runs a callback once a future completes and reads the result of a future that is already done.
 * addCallback wraps the future and callback in a CallbackListener and registers it on the given
 * executor. When the future finishes, the listener reads the outcome through getDone and sends it
 * to onSuccess or onFailure. A failed future's cause is unwrapped from its ExecutionException
 * first, so callbacks see the original exception.
 */
package com.google.common.util.concurrent;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class d_2 extends GwtFuturesCatchingSpecialization {

  /**
   * The null check on the callback runs right away, so a missing callback fails on this call and
   * not later on the executor thread.
   */
  public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
    Preconditions.checkNotNull(callback);
    future.addListener(new CallbackListener(future, callback), executor);
  }

  /**
   * Throws IllegalArgumentException if the future has not finished. Because the future is done,
   * the uninterruptible get does not block. A failure comes out as ExecutionException, and a
   * cancelled future throws CancellationException.
   */
  public static Object getDone(Future future) throws ExecutionException {
    Preconditions.checkArgument(future.isDone(), "Future was expected to be done: %s", future);
    return Uninterruptibles.getUninterruptibly(future);
  }

  /**
   * Holds the future and the callback, and runs after completion to route the single outcome to
   * exactly one callback method.
   */
  private static final class CallbackListener implements Runnable {
    final Future future;
    final FutureCallback callback;

    CallbackListener(Future future, FutureCallback callback) {
      this.future = future;
      this.callback = callback;
    }

    @Override
    public void run() {
      Throwable failure;
      Object value;
      // An InternalFutureFailureAccess future can hand over its failure directly, without unwrapping an
      // ExecutionException. A null result means no failure, so the normal read below runs.
      if (this.future instanceof InternalFutureFailureAccess) {
        failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) this.future);
        if (failure != null) {
          this.callback.onFailure(failure);
          return;
        }
      }
      // A CancellationException or any other RuntimeException or Error raised while reading the
      // result is passed to onFailure as it is. Only ExecutionException is unwrapped to its cause.
      try {
        value = getDone(this.future);
      } catch (ExecutionException e) {
        this.callback.onFailure(e.getCause());
        return;
      } catch (RuntimeException | Error e) {
        this.callback.onFailure(e);
        return;
      }
      // onSuccess is outside the try, so an exception thrown by the callback itself is not routed
      // back into onFailure.
      this.callback.onSuccess(value);
    }

    @Override
    public String toString() {
      // Only the callback is shown, so printing the listener never reads the future's value.
      return MoreObjects.toStringHelper(this).addValue(this.callback).toString();
    }
  }
}
