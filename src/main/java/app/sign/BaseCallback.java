package app.sign;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

/**
 * Implement a callback with a type that extends {@link BaseResponse}.
 */
public abstract class BaseCallback<T extends BaseResponse> implements RpcService.Callback<T> {

    public BaseCallback() {
    }

    @Override
    public void onSuccess(T result) {
        // Every success goes to ResponseDispatcher; an override should call super to keep this.
        ResponseDispatcher.dispatch(result);
    }

    @Override
    public void onFailure(IOException e) {

    }
}
