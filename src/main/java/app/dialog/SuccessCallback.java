package app.dialog;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Callback that passes an instance of some type to a function.
 */
public final class SuccessCallback implements OnSuccessListener {

    public final Function1 function;

    public SuccessCallback(Function1 function) {
        this.function = function;
    }

    /**
     * Forwards the result unchanged to the wrapped function's invoke().
     */
    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }

}
