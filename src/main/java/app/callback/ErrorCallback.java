/*
 * Abstract callback that takes an error code and supplies a coroutine scope.
 */
package app.callback;

import kotlinx.coroutines.CoroutineScope;

public abstract class ErrorCallback<ErrorCode, Report, Result> {

    public abstract void onError(ErrorCode code);

    public abstract CoroutineScope getScope();

}
