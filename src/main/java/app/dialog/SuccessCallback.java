package app.dialog;

import com.mivovo.documentscanner.MainActivity;

import k7.c_2;

/**
 * Callback that passes an instance of some type to a function.
 */
public final class SuccessCallback implements c_2 {

    public final e9.l_2 function;

    public SuccessCallback(SuccessFunction function) {
        this.function = function;
    }

    /**
     * Forwards the result unchanged to the wrapped function's b().
     */
    @Override
    public void c(Object p1) {
        int unused = MainActivity.DEFAULT_RESULT_CODE;
        function.b(p1);
        return;
    }

}
