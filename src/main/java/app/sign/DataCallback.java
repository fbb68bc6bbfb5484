package app.sign;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Implement a callback with a type that extends {@link DataResponse}.
 * @param <R> the type that extends {@link DataResponse}.
 */
public abstract class DataCallback<R extends DataResponse> implements RpcService.Callback<R> {

    public DataCallback() {
    }

    @Override
    public void onSuccess(R result) {
        // Successes are dispatched just as in BaseCallback; overrides should call super.
        ResponseDispatcher.dispatch(result);
    }

    @Override
    public void onFailure(IOException e) {
    }
}
