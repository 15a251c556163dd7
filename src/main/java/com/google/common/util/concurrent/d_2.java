package com.google.common.util.concurrent;

import base.Checks;
import base.ObjectHelpers;
import futures.FailureAccess;
import futures.FutureFailures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class d_2 extends e_2 {

  /**
   * Registers the callback to run once the future completes. A null callback is rejected here, at
   * call time, before any listener is added.
   */
  public static void a(ListenableFuture future, FutureCallback callback, Executor executor) {
    Checks.checkNotNull(callback);
    future.addListener(new a_2(future, callback), executor);
  }

  /**
   * Only valid for a future that is already done. The check rejects a pending future instead of
   * letting the read wait.
   */
  public static Object b(Future future) throws ExecutionException {
    Checks.checkArgument(future.isDone(), "Future was expected to be done: %s", future);
    return i_2.a(future);
  }

  private static final class a_2 implements Runnable {
    final Future d;
    final FutureCallback e;

    a_2(Future d, FutureCallback e) {
      this.d = d;
      this.e = e;
    }

    @Override
    public void run() {
      Throwable failure;
      Object value;
      // A FailureAccess future can hand over its failure directly, without unwrapping an
      // ExecutionException. A null result means no failure, so the normal read below runs.
      if (this.d instanceof FailureAccess) {
        failure = FutureFailures.fastPathFailure((FailureAccess) this.d);
        if (failure != null) {
          this.e.onFailure(failure);
          return;
        }
      }
      try {
        value = d_2.b(this.d);
      } catch (ExecutionException e) {
        this.e.onFailure(e.getCause());
        return;
      } catch (RuntimeException | Error e) {
        this.e.onFailure(e);
        return;
      }
      this.e.onSuccess(value);
    }

    @Override
    public String toString() {
      return ObjectHelpers.toStringHelper(this).add(this.e).toString();
    }
  }
}
